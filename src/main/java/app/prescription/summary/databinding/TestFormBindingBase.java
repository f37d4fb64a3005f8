/*
 * Base class for the diagnostic test form binding that keeps the divider, the notes field, the
 * test-name label and the current view model as fields. The constructor also receives both
 * buttons, the toolbar binding and two label views but stores none of them. Subclasses implement
 * setViewModel, and TestFormBinding's version assigns viewModel.
 */
package app.prescription.summary.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.prescription.injection.dx.viewmodel.DiagnosticTestViewModel;
import app.ui.binding.ToolbarWithActionBinding;

public abstract class TestFormBindingBase extends ViewDataBinding {
  public final View divider;

  public final EditTextPlus etTestNotes;

  public final TextViewPlus tvLabelTestName;

  /**
   * Read by executeBindings and by the notes listener in TestFormBinding; it is null until
   * setViewModel runs.
   */
  public DiagnosticTestViewModel viewModel;

  public TestFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus btnSaveAddMore, ButtonPlus btnSaveTest, View divider, EditTextPlus etTestNotes,
      ToolbarWithActionBinding layoutToolbar, TextViewPlus layoutLabelTestName,
      TextViewPlus layoutLabelTestNotes, TextViewPlus tvLabelTestName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.etTestNotes = etTestNotes;
    this.tvLabelTestName = tvLabelTestName;
  }

  public abstract void setViewModel(DiagnosticTestViewModel viewModel);
}
