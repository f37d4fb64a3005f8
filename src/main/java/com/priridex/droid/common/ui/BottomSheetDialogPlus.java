package com.priridex.droid.common.ui;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet dialog that opens in the given BottomSheetBehavior state (e.g. STATE_COLLAPSED)
 * and lets its subclasses move the sheet to another state.
 */
public class BottomSheetDialogPlus extends BottomSheetDialog {

    private final int initialState;

    public BottomSheetDialogPlus(Context context, int initialState) {
        super(context);
        this.initialState = initialState;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setState(initialState);
    }

    public void setState(int state) {
        getBehavior().setState(state);
    }

    public void setBottomSheetState(int state) {
        setState(state);
    }
}
