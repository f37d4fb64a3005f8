/*
 * Shows a message bubble next to an anchor view inside a full-screen, transparent dialog, in
 * either a plain layout or an onboarding layout with up to two buttons, a step message and a
 * highlighted target view. Each public show method calls showTooltip with a flag position, a
 * layout type and a pointer step. The flag string records shown tooltips as '1' characters: a set
 * position suppresses the tooltip, and dismissing the dialog reports the updated string through
 * TooltipCallback. The view builders read the public fields when the dialog is created, so setters
 * must be called before showing. Clicks go through private handlers that may notify
 * TooltipActionListener, click the anchor or onboarding target, and dismiss the dialog.
 */
package app.res2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.priridex.droid.common.tooltip.RelativeLayoutWithHole;
import com.priridex.droid.common.tooltip.RelativeLayoutWithPointer;
import com.priridex.droid.common.tooltip.RelativeLayoutWithRectangle;

import app.common.ui.FontLoader;

import java.util.List;

/**
 * Tooltip is used to display messages attached to a view. Attach the message to a view
 * and call one of the show methods.
 * <p>
 * Supports an onBoarding layout message with 2 buttons
 * - use {@link Tooltip#Tooltip(Activity, String, String, View, View)} to set onBoarding View
 * - use {@link Tooltip#setOnBoarding(boolean)} to make sure its onBoarding view
 * - Use showOnboarding method for onBoarding or showOnboardingAlt for alternate layout
 */

public final class Tooltip {

    /**
     * Gates handleOnBoardingClick: while false, taps on the target rectangle of the onboarding
     * layout do nothing.
     */
    public boolean onBoarding;
    public Activity activity;
    public String title;
    public String message;
    public String button1Text;
    public String button2Text;
    public String stepMessage;
    public View anchor;
    /**
     * Read only by createOnboardingView, which calls getLocationInWindow on it, so it must be
     * non-null before an onboarding tooltip is shown.
     */
    public View onBoardingTarget;
    /**
     * Applied to the title and message only in the default layout; the onboarding layout keeps its
     * layout's text colors.
     */
    public int textColor = Color.BLACK;
    /**
     * Fills the text container, title, message and pointer bitmap of the default layout; the
     * onboarding layout draws its pointer bitmap transparent instead.
     */
    public int backgroundColor = Color.WHITE;
    /**
     * Copied into Dialog.setCancelable by both builders; the constructor starts it at true.
     */
    public boolean cancelable;
    /**
     * TextViews in this list are greyed and lose their click listeners when a tooltip is shown,
     * and this class does not restore them afterwards.
     */
    public List<View> disabledViews;
    public TooltipActionListener actionListener;


    /**
     * Receives the flag string with this tooltip's position set to '1', or null when the flag
     * position is -1.
     */
    public interface TooltipCallback {
        void onResult(String tooltipFlags);
    }

    /**
     * Both methods receive the anchor view, not the clicked button, and run before the result
     * callback and the dismissal.
     */
    public interface TooltipActionListener {
        void onButton1Click(View anchor);

        void onButton2Click(View anchor);
        }

    /**
     * Leaves buttons, step message and listener unset, so the default layout shows no button and
     * no hole until button1Text is set.
     */
    public Tooltip(Activity activity,
                   String title,
                   String message,
                   View anchor, View onBoardingTarget) {
        this.title = title;
        this.message = message;
        this.activity = activity;
        this.anchor = anchor;

        this.onBoardingTarget = onBoardingTarget;
        cancelable = true;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Flag position -1 is never suppressed and never recorded: isFlagSet returns false and
     * setFlagBit returns null.
     */
    public void showTooltipDefault(float offsetX, float offsetY, String flags,
                                   TooltipCallback callback) {
        showTooltip(-1, 1, 2, offsetX, offsetY, flags, callback);
    }

    /**
     * Placement above or below is decided in createTooltipView from where the anchor sits; this
     * method differs from its siblings only by the flag position (3) it checks and records.
     */
    public void showTooltipBelow(float offsetX, float offsetY, String flags,
                                 TooltipCallback callback) {
        showTooltip(3, 1, 2, offsetX, offsetY, flags, callback);
    }

    public void showTooltipRight(float offsetX, float offsetY, String flags,
                                 TooltipCallback callback) {
        showTooltip(5, 1, 2, offsetX, offsetY, flags, callback);
    }

    public void showTooltipLeft(float offsetX, float offsetY, String flags,
                                TooltipCallback callback) {
        showTooltip(2, 1, 2, offsetX, offsetY, flags, callback);
    }

    /**
     * Records at flag position 6, the same one isSixthFlagSet reads, and shifts the anchor point
     * up by 50 dp.
     */
    public void showTooltipCentered(String flags, TooltipCallback callback) {
        showTooltip(6, 1, 2, 0, -50, flags, callback);
    }

    /**
     * Pointer step 2 puts the bubble pointer at 2/4 of the anchor width, i.e. its horizontal
     * center.
     */
    public void showOnboarding(float offsetX, float offsetY, String flags,
                               TooltipCallback callback) {
        showTooltip(-1, 2, 2, offsetX, offsetY, flags, callback);
    }

    /**
     * Pointer step 3 puts the pointer at 3/4 of the anchor width.
     */
    public void showOnboardingAlt(float offsetX, float offsetY, String flags,
                                  TooltipCallback callback) {
        showTooltip(-1, 2, 3, offsetX, offsetY, flags, callback);
    }

    /**
     * type 1 builds the default layout and type 2 the onboarding layout; any other type returns
     * without showing anything. pointer is used only by the onboarding layout.
     */
    public final void showTooltip(int index, int type, int pointer, float offsetX, float offsetY,
                                  String flags, TooltipCallback callback) {
        // Nothing is shown for a finishing activity, a missing anchor, or a tooltip whose flag is
        // already '1'.
        if (activity == null || activity.isFinishing() || anchor == null || isFlagSet(index, flags)) {
            return;
        }

        // disable any views as per request
        if (disabledViews != null && !disabledViews.isEmpty()) {
            // Only TextView entries are changed; other view types in the list are left as they
            // are.
            for (View v : disabledViews) {
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(activity, TooltipColors.colorTextDisabled));
                    v.setOnClickListener(null);
                }
            }

        }

        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        // Every dismissal path (buttons, hole or target tap, outside tap, back press when
        // cancelable) ends here and reports this tooltip's flag as set.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onResult(setFlagBit(index, true, flags));
            }
        });

        // A transparent window background lets only the inflated overlay layout draw.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view;
        if (type == 1) {
            view = createTooltipView(dialog, index, offsetX, offsetY, flags, callback);
        } else if (type == 2) {
            view = createOnboardingView(dialog, index, pointer, offsetX, offsetY, flags, callback);
        } else {
            return;
        }

        if (view == null) {
            return;
        }

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Set after setContentView so the window fills the screen and the screen-size coordinates
        // computed in the builders line up with the overlay.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // remove the dim behind the tooltip
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.show();

    }

    /**
     * Builds the default bubble: hides empty title or message, places the bubble below or above
     * the anchor, and either cuts a clickable hole at the anchor with an OK button or makes the
     * whole overlay dismiss on tap.
     */
    public final View createTooltipView(final Dialog dialog, final int index, float offsetX, float offsetY,
                                        final String flags, final TooltipCallback callback) {
        int[] outLocation = {0, 0};
        // getDimension returns pixels, so margin can be mixed directly with the window coordinates
        // below.
        float margin = activity.getResources().getDimension(Dimens.tooltip_side_margin);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);


        RelativeLayoutWithHole mainViewHolder = (RelativeLayoutWithHole)
                LayoutInflater.from(activity).inflate(TooltipLayouts.dialog_tooltip, null);

        // get references to the texts and hook them up with our fonts
        RelativeLayoutWithPointer dialogViewHolder =
                mainViewHolder.findViewById(TooltipIds.dialog_view_holder);

        TextView tvTitle = mainViewHolder.findViewById(TooltipIds.tooltip_tv_title);

        // title is optional in default view
        if (!TextUtils.isEmpty(title)) {
            // get title from the text and set font
            tvTitle.setText(title);
            Typeface font = FontLoader.getTypeface(activity.getApplicationContext(), 8);
            tvTitle.setTypeface(font);
            tvTitle.setTextColor(textColor);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvMessage = mainViewHolder.findViewById(TooltipIds.tooltip_tv_message);
        if (!TextUtils.isEmpty(message)) {
            // get message from the text and set font
            tvMessage.setText(message);
            Typeface fontMsg = FontLoader.getTypeface(activity.getApplicationContext(), 4);
            tvMessage.setTypeface(fontMsg);
            tvMessage.setTextColor(textColor);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        anchor.getLocationInWindow(outLocation);

        // add the offsets to the current location of the anchor
        outLocation[0] = outLocation[0] + (int) dpToPx(activity, offsetX);
        outLocation[1] = outLocation[1] + (int) dpToPx(activity, offsetY);


        // An anchor whose top (after offsets) lies in the upper half of the display gets the
        // bubble below it; e.g. on a 1920 px tall display, a top of 600 goes below and 1500 goes
        // above.
        if (outLocation[1] < size.y / 2) {

            // Bubble top is the anchor's vertical center and its pointer faces up; the pointer x
            // is the anchor's horizontal center less the side margin.
            dialogViewHolder.setY(outLocation[1] + anchor.getHeight() / 2f);
            dialogViewHolder.setPointer(outLocation[0] + anchor.getWidth() / 2f
                    - margin, true);
        } else {

            RelativeLayout.LayoutParams lLayoutParams =
                    (RelativeLayout.LayoutParams) dialogViewHolder.getLayoutParams();
            lLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // The bottom margin lifts the bubble so its bottom edge sits on the anchor's top line:
            // display 1920 px, top 1500 gives 420 px.
            lLayoutParams.setMargins((int) margin, 0, (int) margin,
                    size.y - outLocation[1]);

            dialogViewHolder.setLayoutParams(lLayoutParams);
            dialogViewHolder.setPointer(outLocation[0] + anchor.getWidth() / 2f
                    - margin, false);

        }

        Button button = mainViewHolder.findViewById(TooltipIds.tooltip_ok_button);

        // With OK text, the button and the anchor hole both close the tooltip; without it, a tap
        // anywhere closes it.
        if (!TextUtils.isEmpty(button1Text)) {
            // draw the rectangle around our anchor. when clicked this should trigger anchor view click
            button.setVisibility(View.VISIBLE);
            button.setText(button1Text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onResult(setFlagBit(index, true, flags));
                    dialog.dismiss();
                }
            });

            // The hole is centered horizontally on the anchor at its top edge with a radius of
            // half the anchor width; tapping it runs handleHoleClick, which also clicks the
            // anchor.
            mainViewHolder.setHole(outLocation[0] + anchor.getWidth() / 2f, outLocation[1],
                    anchor.getWidth() / 2f, true, () -> handleHoleClick(dialog, callback, index, flags));

        } else {

            // clicking anywhere on the dimmed area dismisses the dialog
            button.setVisibility(View.GONE);
            // An empty hole with no action, since the whole overlay becomes the dismiss target
            // below.
            mainViewHolder.setHole(0.0F, 0.0F, 0.0F, false,null);
            mainViewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        mainViewHolder.findViewById(TooltipIds.dialog_text_container)
                .setBackgroundColor(backgroundColor);
        tvMessage.setBackgroundColor(backgroundColor);
        tvTitle.setBackgroundColor(backgroundColor);

        dialogViewHolder.setBitmap(size.x, size.y, backgroundColor);

        mainViewHolder.setBitmap(size.x, size.y);

        dialog.setCancelable(cancelable);

        return mainViewHolder;

    }

    /**
     * Builds the onboarding bubble with two optional buttons, an optional step message, a
     * rectangle around the anchor and a clickable rectangle around onBoardingTarget.
     */
    public final View createOnboardingView(final Dialog dialog, final int index, int pointerIndex,
                                           float offsetX, float offsetY,
                                           final String flags, final TooltipCallback callback) {
        int[] outLocation = {0, 0};
        float margin = activity.getResources().getDimension(Dimens.tooltip_side_margin);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);


        RelativeLayoutWithRectangle mainViewHolder = (RelativeLayoutWithRectangle)
                LayoutInflater.from(activity).inflate(TooltipLayouts.dialog_onboarding_tooltip, null);

        // get references to the texts
        RelativeLayoutWithPointer dialogViewHolder =
                mainViewHolder.findViewById(TooltipIds.dialog_view_holder);

        TextView tvTitle = dialogViewHolder.findViewById(TooltipIds.tooltip_tv_title);
        // get title and message for this tooltip and set
        tvTitle.setText(title);
        tvTitle.setTypeface(null, Typeface.BOLD);

        // When the step message is empty the step TextView keeps whatever text the layout gives
        // it.
        if (!TextUtils.isEmpty(stepMessage)) {
            TextView stepText = mainViewHolder.findViewById(TooltipIds.tooltip_step_message);
            stepText.setText(stepMessage);
        }

        TextView tvMessage = dialogViewHolder.findViewById(TooltipIds.tooltip_tv_message);
        tvMessage.setText(message);

        Button button1 = dialogViewHolder.findViewById(TooltipIds.button1);

        if (!TextUtils.isEmpty(button1Text)) {
            // enable the ok button and set text
            button1.setVisibility(View.VISIBLE);
            button1.setText(button1Text);

        } else {
            button1.setVisibility(View.GONE);
        }
        // hook up the ok button and on clicking hide dialog
        button1.setOnClickListener(new TooltipClickListener(this,
                callback,
                index,
                flags,
                dialog));

        Button button2 = dialogViewHolder.findViewById(TooltipIds.button2);
        if (!TextUtils.isEmpty(button2Text)) {
            button2.setVisibility(View.VISIBLE);
            button2.setText(button2Text);
        } else {
            button2.setVisibility(View.GONE);
        }

        // Both buttons get listeners whether visible or not; button1 goes through
        // TooltipClickListener to handleButton1Click, button2 goes straight to handleButton2Click.
        button2.setOnClickListener(v -> handleButton2Click(callback, index, flags, dialog, v));

        anchor.getLocationInWindow(outLocation);
        // add the offsets to the current location of the anchor
        outLocation[0] = outLocation[0] + (int) offsetX;
        // Unlike createTooltipView, offsets here are added as raw pixels, with no dp conversion.
        outLocation[1] = outLocation[1] + (int) offsetY;


        if (outLocation[1] < size.y / 2) {
            // Below the anchor the bubble starts one extra side margin under the anchor's vertical
            // center.
            dialogViewHolder.setY(outLocation[1] + anchor.getHeight() / 2f + margin);
            // Pointer x is pointerIndex quarters across the anchor, less the margin: left 200,
            // width 120, step 3, margin 16 gives 200 + 90 - 16 = 274.
            dialogViewHolder.setPointer(outLocation[0] + (float) pointerIndex * anchor.getWidth() / 4f
                    - margin, true);
        } else {
            RelativeLayout.LayoutParams lLayoutParams =
                    (RelativeLayout.LayoutParams) dialogViewHolder.getLayoutParams();
            lLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Bottom margin = display height - top + half anchor height - half navigation bar +
            // margin; e.g. 1920 - 1500 + 50 - 63 + 16 = 423 px for a 100 px anchor and 126 px bar.
            lLayoutParams.setMargins((int) margin, 0, (int) margin,
                    size.y - outLocation[1] + anchor.getHeight() / 2
                            - getNavigationBarHeight(activity) / 2 + (int) margin);


            dialogViewHolder.setLayoutParams(lLayoutParams);
            dialogViewHolder.setPointer(outLocation[0] + (float) pointerIndex * anchor.getWidth() / 4f
                    - margin, false);
        }


        // The anchor rectangle takes no click action; only the target rectangle below reacts to
        // taps.
        mainViewHolder.setAnchorRectangle(outLocation[0], outLocation[1],
                anchor.getHeight(), anchor.getWidth(), null);
        // set the onboarding target rectangle

        int[] o2 = {0, 0};
        // The target's own window location is used, without the anchor offsets.
        onBoardingTarget.getLocationInWindow(o2);

        // Tapping the target rectangle runs handleOnBoardingClick, which acts only while
        // onBoarding is true.
        mainViewHolder.setTargetRectangle(o2[0], o2[1],
                onBoardingTarget.getHeight(), onBoardingTarget.getWidth(),
                () -> handleOnBoardingClick(dialog,
                        callback,
                        index,
                        flags));

        mainViewHolder.setBitmap(size.x, size.y);

        dialog.setCancelable(cancelable);

        dialogViewHolder.setBitmap(size.x, size.y, Color.TRANSPARENT);

        return mainViewHolder;
    }

    /**
     * Scales by densityDpi / 160, e.g. 8 dp at 480 dpi gives 8 * 480 / 160 = 24 px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi /
                DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system has no such dimension, so the height falls back
        // to 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Returns a copy of flags with position flagIndex set: flags "01", index 3, value true pads to
     * "0100" and gives "0101". flags must be non-null unless flagIndex is -1, because the
     * StringBuilder is built from it.
     */
    public static String setFlagBit(int flagIndex, boolean value, String flags) {
        if (flagIndex == -1) {
            return null;
        }

        // pad with '0' so that flagIndex exists, then set the bit
        final StringBuilder sb = new StringBuilder(flags);
        char bit = (value) ? '1' : '0';
        // Padding appends '0' until flagIndex is a valid position, so shorter strings never throw.
        while (sb.length() <= flagIndex) {
            sb.append('0');
        }

        sb.setCharAt(flagIndex, bit);
        return sb.toString();
    }

    /**
     * Reads position 6, the one showTooltipCentered checks and records.
     */
    public static boolean isSixthFlagSet(String flags) {
        return isFlagSet(6, flags);
    }

    /**
     * Missing, empty or too-short strings count as unset; e.g. "0010" with flag 2 is true and with
     * flag 5 is false.
     */
    public static boolean isFlagSet(final int flag, final String flagList) {
        if (flag == -1) {
            return false;
        }
        return !TextUtils.isEmpty(flagList)
                && flagList.length() > flag
                && flagList.charAt(flag) == '1';
    }

    /**
     * Closes the tooltip, then forwards the tap to the anchor, then reports the flag as set.
     */
    private void handleHoleClick(final Dialog dialog,
                                final TooltipCallback callback,
                                final  int index,
                                final String flags) {
        dialog.dismiss();
        anchor.performClick();
        callback.onResult(setFlagBit(index, true, flags));
    }

    /**
     * Reached only through dispatchButtonClick from TooltipClickListener; the action listener is
     * optional, the result callback is not.
     */
    private void handleButton1Click(TooltipCallback callback,
                                    int index,
                                    String flags,
                                    Dialog dialog,
                                    View view) {
        if (actionListener != null) {
            actionListener.onButton1Click(anchor);
        }
        callback.onResult(setFlagBit(index, true, flags));
        dialog.dismiss();
    }

    /**
     * Same order as handleButton1Click: optional action listener, then the flag result, then
     * dismissal.
     */
    private void handleButton2Click(TooltipCallback callback,
                                    int index,
                                    String flags,
                                    Dialog dialog,
                                    View view) {
        if (actionListener != null) {
            actionListener.onButton2Click(anchor);
        }

        callback.onResult(setFlagBit(index, true, flags));
        dialog.dismiss();
    }

    private void handleOnBoardingClick(Dialog dialog,
                                       TooltipCallback callback,
                                       int index,
                                       String flags) {
        if (onBoarding) {
            dialog.dismiss();
            // The tag is set before performClick, so the target's click listener can read it while
            // handling this click.
            onBoardingTarget.setTag(TooltipIds.TAG_ON_BOARDING, true);
            onBoardingTarget.performClick();
            callback.onResult(setFlagBit(index, true, flags));
        }
    }

    /*
     * provide your own tooltip actions on button clicks.
     */
    public void setActionListener(TooltipActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnBoarding(boolean onBoarding) {
        this.onBoarding = onBoarding;
    }

    public void setButton1Text(String button1Text) {
        this.button1Text = button1Text;
    }

    public void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setStepMessage(String stepMessage) {
        this.stepMessage = stepMessage;
    }

    public void setDisabledViews(List<View> disabledViews) {
        this.disabledViews = disabledViews;
    }

    public void setCancelable(boolean cancel) {
        this.cancelable = cancel;
    }

    /**
     * Public entry that lets TooltipClickListener reach the private button1 handler.
     */
    public void dispatchButtonClick(TooltipCallback callback, int index, String flags, Dialog dialog, View v) {
        handleButton1Click(callback, index, flags, dialog, v);
    }
}
