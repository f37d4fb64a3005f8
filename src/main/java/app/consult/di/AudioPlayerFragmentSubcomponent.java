package app.consult.di;

import com.priridex.droid.consult.view.sendbird.detail.AudioPlayerFragment;

import h.c.b;

/**
 * Typed to AudioPlayerFragment; the nested factory must name the same type.
 */
public interface AudioPlayerFragmentSubcomponent extends
        b<AudioPlayerFragment> {


    interface AudioPlayerFragmentSubcomponentFactory
            extends b.a<AudioPlayerFragment> {

    }
}
