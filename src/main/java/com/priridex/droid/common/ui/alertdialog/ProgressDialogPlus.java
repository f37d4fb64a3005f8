/*
 * ProgressDialog with a custom layout that shows its message in a TextViewPlus. A message set
 * before onCreate is stored and applied once the view is found. After that, setMessage updates the
 * view directly.
 */
package com.priridex.droid.common.ui.alertdialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.priridex.droid.common.ui.TextViewPlus;

import app.common.ui.ViewIds;
import app.common.ui.LayoutRes;

public class ProgressDialogPlus extends ProgressDialog {

  public TextViewPlus messageView;
  public String message;

  public ProgressDialogPlus(Context context) {
    super(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.layout_custom_progress_dialog);
    messageView =
        findViewById(ViewIds.text_view_loading_message);
    // This shows the message stored by any earlier setMessage call. If none was made, it shows
    // null.
    messageView.setText(message);
  }

  @Override public void setMessage(CharSequence message) {
    // The message must not be null here, because toString is called on it.
    this.message = message.toString();
    if (messageView != null) {
      messageView.setText(message);
    }
    // The superclass still receives the message, so ProgressDialog's own state stays in step.
    super.setMessage(message);
  }
}
