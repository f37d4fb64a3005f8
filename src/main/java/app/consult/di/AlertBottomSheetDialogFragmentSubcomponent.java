package app.consult.di;

import com.priridex.droid.consult.dialog.AlertBottomSheetDialogFragment;

import h.c.b;

/**
 * Typed to AlertBottomSheetDialogFragment; the nested factory must name the same type.
 */
public interface AlertBottomSheetDialogFragmentSubcomponent extends
        b<AlertBottomSheetDialogFragment> {


    interface AlertBottomSheetDialogFragmentSubcomponentFactory
            extends b.a<AlertBottomSheetDialogFragment> {

    }
}
