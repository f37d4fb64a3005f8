/*
 * Abstract binding for a preview-and-send screen that keeps only the send button as a field. The
 * toolbar binding and preview WebView are passed to the constructor but not stored, and setModel
 * is left to the subclass.
 */
package app.prescription.summary.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.prescription.view.preview.viewmodel.PreviewAndSendViewModel;

import app.ui.binding.ToolbarWithActionBinding;

public abstract class PreviewAndSendBinding extends ViewDataBinding {
  public final ButtonPlus sendButton;

  public PreviewAndSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus sendButton, ToolbarWithActionBinding toolbar, WebView webViewPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
  }

  public abstract void setModel(PreviewAndSendViewModel model);
}
