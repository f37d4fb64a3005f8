package app.consult.di;

import com.priridex.droid.consult.view.sendbird.detail.ChatDetailFragment;

import h.c.b;

/**
 * Typed to ChatDetailFragment; the nested factory must name the same type.
 */
public interface ChatDetailFragmentSubcomponent extends
        b<ChatDetailFragment> {


    interface ChatDetailFragmentSubcomponentFactory
            extends b.a<ChatDetailFragment> {

    }
}
