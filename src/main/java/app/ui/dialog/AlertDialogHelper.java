package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.priridex.droid.common.ui.TextViewPlus;

import androidx.core.content.ContextCompat;

import app.common.ui.AttrResources;
import app.common.ui.LayoutRes;
import app.ui.ViewIds;

/**
 * Helps to create the user interface for {@link AlertDialog} and shows it.
 */
public class AlertDialogHelper {

    public com.priridex.droid.common.ui.TextViewPlus titleView;
    public RelativeLayout contentLayout;
    public com.priridex.droid.common.ui.TextViewPlus messageView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public ViewGroup buttonBar;
    public AppCompatImageView imageView;
    public AlertDialog dialog;
    public boolean dismissOnClick = true;

    public AlertDialogHelper() {
    }

    /**
     * Inflates the horizontal or vertical button layout and hides every optional part; the setters
     * show only what is used. A null context returns at once and leaves every field null, so most
     * later calls throw NullPointerException.
     */
    public AlertDialogHelper(Context context,
                             boolean verticalButtons,
                             View customView,
                             int theme,
                             boolean dismissOnClick) {
        if (context == null)
            return;

        // Only a positive theme id is passed on; 0 or below uses the builder without a theme.
        if (theme > 0) {
            dialog = new AlertDialog.Builder(context, theme)
                    .create();
        } else {
            dialog = new AlertDialog.Builder(context)
                    .create();
        }

        int layoutResId = LayoutRes.dialog_alert_horizontal_button;
        if (verticalButtons)
            layoutResId = LayoutRes.dialog_alert_vertical_button;

        // Inflated with no parent, so layout params on the layout's root are not applied.
        View dialogLayout = LayoutInflater.from(context).inflate(layoutResId,
                null);

        titleView = (com.priridex.droid.common.ui.TextViewPlus) dialogLayout
                .findViewById(ViewIds.dialog_alert_tv_title);
        contentLayout = (RelativeLayout) dialogLayout
                .findViewById(ViewIds.content_lay);
        FrameLayout contentView = (FrameLayout) dialogLayout
                .findViewById(ViewIds.content_view);
        messageView = (com.priridex.droid.common.ui.TextViewPlus) dialogLayout
                .findViewById(ViewIds.dialog_alert_tv_message);
        positiveButton = (Button) dialogLayout
                .findViewById(ViewIds.dialog_alert_btn_1);
        negativeButton = (Button) dialogLayout
                .findViewById(ViewIds.dialog_alert_btn_2);
        neutralButton = (Button) dialogLayout
                .findViewById(ViewIds.dialog_alert_btn_3);
        buttonBar = (ViewGroup) dialogLayout
                .findViewById(ViewIds.bottom_button_lay);

        // Lets a long message scroll inside its own text view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        imageView = (AppCompatImageView) dialogLayout
                .findViewById(ViewIds.dialog_alert_image);

        // Only the horizontal layout gives the negative button the secondary text colour.
        if (!verticalButtons) {
            negativeButton.setTextColor(ContextCompat.getColor(context, AttrResources.colorTextSecondary));
        }

        // Reset
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        neutralButton.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);


        // Whether to dismiss the dialog on positive, negative and neutral button click.
        this.dismissOnClick = dismissOnClick;

        // addView throws if customView already has a parent, so a view can back only one dialog at
        // a time.
        if (customView != null) {
            contentView.setVisibility(View.VISIBLE);
            contentView.addView(customView);
        }

        dialog.setView(dialogLayout);
    }

    /**
     * Uses none of this helper's fields. It returns a Builder that shows nothing until create or
     * show is called on it. Null or empty title, message and labels are ignored by the Builder's
     * setters.
     */
    public Builder createBuilder(Context context,
                                 String title,
                                 String message,
                                 String positiveLabel,
                                 DialogInterface.OnClickListener positiveListener,
                                 String negativeLabel,
                                 DialogInterface.OnClickListener negativeListener) {
        Builder builder = new Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveLabel, positiveListener);
        builder.setNegativeButton(negativeLabel, negativeListener);
        return builder;
    }

    public Builder createBuilderWithView(Context context,
                                         String title,
                                         String message,
                                         String positiveLabel,
                                         DialogInterface.OnClickListener positiveListener,
                                         String negativeLabel,
                                         DialogInterface.OnClickListener negativeListener,
                                         View customView) {
        Builder builder = createBuilder(context, title, message,
                positiveLabel, positiveListener,
                negativeLabel, negativeListener);
        builder.setCustomView(customView);
        return builder;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void hideButtonBar() {
        buttonBar.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public final void resetContentPadding() {
        contentLayout.setPadding(0, 0, 0, 0);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * imageView is null on a helper made with the no-argument constructor. This is the only setter
     * that checks for that.
     */
    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(String label,
                                  final DialogInterface.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(label);
        // The listener gets the button's view id as its second argument. dismissOnClick is read at
        // click time, so changing it later still affects this button.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(dialog, negativeButton.getId());
                }
                if (dismissOnClick)
                    dialog.dismiss();
            }
        });
    }

    public void setNeutralButton(String label,
                                 final DialogInterface.OnClickListener listener) {
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(label);
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(dialog, neutralButton.getId());
                }
                if (dismissOnClick)
                    dialog.dismiss();
            }
        });
    }

    public final void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
    }

    public void setPositiveButton(String label,
                                  final DialogInterface.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(label);
        // Same contract as the negative button: the view id is passed, and dismissal follows
        // dismissOnClick at click time.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(dialog, positiveButton.getId());
                }
                if (dismissOnClick)
                    dialog.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    /**
     * {@link AlertDialogHelper.Builder} provides a simple way to create an {@link AlertDialog}.
     */
    public static class Builder {

        /**
         * Setters only store values until create(). A dialog that was already created does not see
         * later changes.
         */
        public DialogInterface.OnDismissListener dismissListener;
        public AlertDialogHelper dialogWrapper;
        public String message;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public String neutralText;
        public DialogInterface.OnClickListener neutralListener;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public int iconRes;
        public String title;
        public Context context;
        public View customView;
        /**
         * Defaults are cancelable and dismissOnClick true, theme 0 for no explicit theme, and
         * iconRes 0 for no icon.
         */
        public boolean cancelable = true;
        public boolean verticalButtons;
        public boolean dismissOnClick = true;
        public int theme;

        /**
         * Constructor using a context for this builder and the {@link AlertDialog} it creates.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * Each call builds a new helper and dialog and replaces dialogWrapper. dismiss and
         * isShowing act only on the latest one.
         */
        public AlertDialog create() {
            dialogWrapper = new AlertDialogHelper(context,
                    verticalButtons,
                    customView,
                    theme,
                    dismissOnClick);
            // Stays true when no button label passes the checks below. The content padding is then
            // reset to zero.
            boolean noButtons = true;

            // Blank text such as "   " is skipped like null and empty, so its view stays hidden.
            if (title != null && !TextUtils.isEmpty(title.trim()))
                dialogWrapper.setTitle(title);

            if (message != null && !TextUtils.isEmpty(message.trim()))
                dialogWrapper.setMessage(message);

            if (iconRes > 0) {
                dialogWrapper.setImageResource(iconRes);
            }

            // A button appears only with a non-blank label. A listener without a label is dropped.
            if (positiveText != null && !TextUtils.isEmpty(positiveText.trim())) {
                dialogWrapper.setPositiveButton(positiveText, positiveListener);
                noButtons = false;
            }

            if (negativeText != null && !TextUtils.isEmpty(negativeText.trim())) {
                dialogWrapper.setNegativeButton(negativeText, negativeListener);
                noButtons = false;
            }

            if (neutralText != null && !TextUtils.isEmpty(neutralText.trim())) {
                dialogWrapper.setNeutralButton(neutralText, neutralListener);
                noButtons = false;
            }

            if (dismissListener != null)
                dialogWrapper.setOnDismissListener(dismissListener);

            if (noButtons) {
                dialogWrapper.resetContentPadding();
            }

            dialogWrapper.setCancelable(cancelable);
            // Returned without being shown; call show() on it or on this builder.
            return dialogWrapper.dialog;
        }

        public void dismiss() {
            if (dialogWrapper != null)
                dialogWrapper.dismiss();
        }

        public boolean isShowing() {
            return dialogWrapper != null && dialogWrapper.isShowing();
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismiss) {
            this.dismissOnClick = dismiss;
            return this;
        }

        /**
         * Set the icon to display in the dialog.
         */
        public Builder setIconResource(int resId) {
            iconRes = resId;
            return this;
        }

        public Builder setVerticalButtons(boolean verticalButtons) {
            this.verticalButtons = verticalButtons;
            return this;
        }

        /**
         * Set the resource id of the {@link String} to be used as the message for the
         * {@link AlertDialog}.
         */
        public Builder setMessageResource(int textResId) {
            // Stores whatever the resource gives, even an empty string, which create() then skips.
            // context must be non-null here.
            message = context.getString(textResId);
            return this;
        }

        /**
         * Set the {@link String} to be used as the message for the
         * {@link AlertDialog}.
         */
        public Builder setMessage(CharSequence text) {
            // Null or empty text keeps any earlier message rather than clearing it.
            if (text != null && !TextUtils.isEmpty(text))
                message = text.toString();
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param textResId the resource id of text to display in the negative button
         * @param listener  the {@link android.content.DialogInterface.OnClickListener} to use.
         */
        public Builder setNegativeButtonResource(int textResId,
                                                 DialogInterface.OnClickListener listener) {
            negativeText = context.getString(textResId);
            negativeListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param text     The text to display in the negative button
         * @param listener The {@link android.content.DialogInterface.OnClickListener} to use.
         */
        public Builder setNegativeButton(CharSequence text,
                                         DialogInterface.OnClickListener listener) {
            // Empty text keeps the earlier label, but the listener is always replaced, even by
            // null.
            if (!TextUtils.isEmpty(text))
                negativeText = text.toString();
            negativeListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         *
         * @param textId   the resource id of text to display in the neutral button
         * @param listener the {@link android.content.DialogInterface.OnClickListener} to use.
         */
        public Builder setNeutralButtonResource(int textId,
                                                DialogInterface.OnClickListener listener) {
            neutralText = context.getString(textId);
            neutralListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         *
         * @param text     The text to display in the neutral button
         * @param listener The {@link android.content.DialogInterface.OnClickListener} to use.
         */
        public Builder setNeutralButton(CharSequence text,
                                        DialogInterface.OnClickListener listener) {
            // Unlike the positive and negative setters, text must not be null here, and empty text
            // replaces the earlier label.
            neutralText = text.toString();
            neutralListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textId   the resource id of text to display in the positive button
         * @param listener the {@link android.content.DialogInterface.OnClickListener} to use.
         */
        public Builder setPositiveButtonResource(int textId,
                                                 DialogInterface.OnClickListener listener) {
            positiveText = context.getString(textId);
            positiveListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param text     The text to display in the positive button
         * @param listener The {@link android.content.DialogInterface.OnClickListener} to use.
         */
        public Builder setPositiveButton(CharSequence text,
                                         DialogInterface.OnClickListener listener) {
            // Empty text keeps the earlier label, but the listener is always replaced.
            if (!TextUtils.isEmpty(text))
                positiveText = text.toString();
            positiveListener = listener;
            return this;
        }

        /**
         * Set the resource id of the {@link String} to be used as the title for the
         * {@link AlertDialog}.
         */
        public Builder setTitleResource(int textId) {
            title = context.getString(textId);
            return this;
        }

        /**
         * Set the {@link String} to be used as the title for the
         * {@link AlertDialog}.
         */
        public Builder setTitle(CharSequence text) {
            // Null or empty text keeps any earlier title.
            if (text != null && !TextUtils.isEmpty(text))
                title = text.toString();
            return this;
        }

        /**
         * Sets a {@link View} as the custom content of the {@link AlertDialog}.
         */
        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        /**
         * Show the {@link AlertDialog} created by this builder.
         */
        public void show() {
            // Creates only on the first call. Later calls show the same dialog again and ignore
            // setter changes made since.
            if (dialogWrapper == null)
                create();
            dialogWrapper.show();
        }

        public void showDialog() {
            show();
        }
    }
}
