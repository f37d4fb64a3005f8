/*
 * Abstract binding for a provisional-diagnosis editor with a close image, save and add-more
 * buttons, a notes edit field, and a ProvisionalDiagnosisViewModel set through setViewModel. The
 * labelPd argument is accepted but not stored as a field.
 */
package app.prescription.summary.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.prescription.injection.provisionaldiagnosis.viewmodel.ProvisionalDiagnosisViewModel;

public abstract class PrescriptionDetailBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final ButtonPlus addMoreButton;

  public final ButtonPlus savePdButton;

  public final EditTextPlus editText;

  /**
   * PrescriptionDetailBindingImpl reads this both when pushing notes into the edit field and when
   * writing edits back.
   */
  public ProvisionalDiagnosisViewModel mViewModel;

  public PrescriptionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ButtonPlus addMoreButton, ButtonPlus savePdButton,
      EditTextPlus editText, TextViewPlus labelPd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.addMoreButton = addMoreButton;
    this.savePdButton = savePdButton;
    this.editText = editText;
  }

  public abstract void setViewModel(ProvisionalDiagnosisViewModel viewModel);
}
