/*
 * Stores the arguments of one onboarding tooltip's first button and, on click, passes them with
 * the clicked view to Tooltip.dispatchButtonClick, which runs the action listener, records the
 * flag and dismisses the dialog.
 */
package app.res2;

import android.app.Dialog;
import android.view.View;

public final class TooltipClickListener implements View.OnClickListener {
    public final Tooltip tooltip;
    public final Tooltip.TooltipCallback callback;
    public final int flagIndex;
    public final String flags;
    public final Dialog dialog;

    public TooltipClickListener(Tooltip tooltip, Tooltip.TooltipCallback callback, int flagIndex, String flags, Dialog dialog) {
        this.tooltip = tooltip;
        this.callback = callback;
        this.flagIndex = flagIndex;
        this.flags = flags;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        tooltip.dispatchButtonClick(callback, flagIndex, flags, dialog, view);
    }
}
