/*
 * Base class for the fragment-container binding that exposes only the container as a field. The
 * constructor also receives the root layout, the progress bar and the progress text but does not
 * keep them. Subclasses implement setViewModel.
 */
package app.prescription.summary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.prescription.injection.PrescriptionViewModel;

public abstract class FrameBindingBase extends ViewDataBinding {
  public final FrameLayout fragmentContainer;

  public FrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ConstraintLayout rootLayout, ProgressBar progress,
      TextView textProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setViewModel(PrescriptionViewModel viewModel);
}
