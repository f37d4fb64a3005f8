/*
 * Shows alert dialogs with up to three buttons and reports taps and dismissal through one callback
 * interface. Every public show method forwards to showDialog. showDialog fills a builder from the
 * separate dialog package and adds a button only when its text is non-empty. It wires each button
 * to the matching callback method and shows the dialog at once. The wrapper methods differ only in
 * the defaults they pass: vertical buttons, icon resource 0, no third button, and cancelable
 * unless the dismiss flag says otherwise.
 */
package app.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.ui.dialog.AlertDialogHelper.Builder;

/**
 * AlertDialog Helper to understand when user selected a button.
 *
 */

public class AlertDialogHelper {

	/**
	 * Implementers must supply all three click methods even when a dialog shows fewer buttons.
	 * Only dismissal has a default body, and that body does nothing.
	 */
	public interface DialogCallback {
		public void onButtonOneClick(DialogInterface dialog);

		public void onButtonTwoClick(DialogInterface dialog);

		public void onButtonThreeClick(DialogInterface dialog);

		default void onDismissListener(DialogInterface dialog) {
		}
	}

	public static void showSimpleDialog(final Context context,
										final String title,
                                        final String message,
                                        final String button1Text,
                                        final String button2Text,
                                        final DialogCallback callback) {

		// Fixes vertical buttons on, icon 0, no third button and cancelable true.
		showDialog(context, title, message, button1Text, button2Text, callback, true, 0, null, true);
	}

	public static void showCancelableDialog(final Context context,
                                            final String title,
                                            final String message,
                                            final String button1Text,
                                            final String button2Text,
                                            final DialogCallback callback,
                                            final boolean isVertical) {

		// Unlike showSimpleDialog, the caller picks the button layout here. The dialog is still
		// always cancelable.
		showDialog(context, title, message, button1Text, button2Text, callback, isVertical, 0, null, true);
	}

	public static void showDialogWithExtras(final Context context,
                                            final String title,
                                            final String message,
                                            final String button1Text,
                                            final String button2Text,
                                            final DialogCallback callback, final boolean isVertical,
                                            final int resourceId,
                                            final String button3Text) {

        showDialog(context, title, message, button1Text, button2Text, callback, isVertical, resourceId, button3Text, true);
	}

	public static void showDialog(final Context context,
                                   final String title,
                                   final String message,
                                   final String button1Text,
                                   final String button2Text,
                                   final DialogCallback callback,
                                   final boolean isVertical,
                                   final int resourceId,
                                   final String button3Text,
                                   final boolean isCancellable) {
		// A null context makes the whole call a silent no-op: no dialog is shown and no callback
		// ever fires.
		if (context != null) {
			Builder dialogBuilder = new Builder(context);
			dialogBuilder.setVerticalButtons(isVertical);
			dialogBuilder.setTitle(title);
			dialogBuilder.setMessage(message);
			// resourceId is passed through unchecked. The wrappers that take no icon argument pass
			// 0.
			dialogBuilder.setIconResource(resourceId);

			// TextUtils.isEmpty treats null and an empty string alike, so either one leaves this
			// button out. With all three texts empty, the dialog has no buttons.
			if (!TextUtils.isEmpty(button1Text)) {
				// The listener's which argument is ignored; the button the listener is attached to
				// alone decides which callback method runs.
				dialogBuilder.setPositiveButton(button1Text,
						(dialog, which) -> callback.onButtonOneClick(dialog));
			}

			if (!TextUtils.isEmpty(button2Text)) {
				dialogBuilder.setNegativeButton(button2Text,
						(dialog, which)-> callback.onButtonTwoClick(dialog));
			}

			if (!TextUtils.isEmpty(button3Text)) {
				dialogBuilder.setNeutralButton(button3Text,
						(dialog, which)-> callback.onButtonThreeClick(dialog));
			}

			// The bound method reference is evaluated right here. A null callback therefore throws
			// NullPointerException before the dialog is shown, even when no button was added.
			dialogBuilder.setOnDismissListener(callback::onDismissListener);
			dialogBuilder.setCancelable(isCancellable);
			// Every setting must be applied before create(), which builds the dialog from the
			// builder's state.
			dialogBuilder.create().show();
		}
	}

	public static void showDialogWithDismissFlag(final Context context,
                                                 final String title, final String message, final String button1Text,
                                                 final String button2Text, final boolean dismiss, final DialogCallback callback) {
		// dismiss becomes isCancellable; every other argument matches showSimpleDialog.
		showDialog(context, title, message, button1Text, button2Text, callback, true, 0, null, dismiss);
	}
}
