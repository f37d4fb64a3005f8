package app.consult.di;

import com.priridex.droid.consult.dialog.VideoIntroDialogFragment;

import h.c.b;

/**
 * Typed to VideoIntroDialogFragment; the nested factory must name the same type.
 */
public interface VideoIntroDialogFragmentSubcomponent extends
        b<VideoIntroDialogFragment> {


    interface VideoIntroDialogFragmentSubcomponentFactory
            extends b.a<VideoIntroDialogFragment> {

    }
}
