/*
 * Static method that takes a dialog callback and a dialog and does nothing.
 */
package app.common.ui;

import android.content.DialogInterface;

public final class NoOpDialogHandler {

	public static void handleDialogClick(
	        final AlertDialogHelper.DialogCallback listener,
			final DialogInterface dialog) {
	}
}
