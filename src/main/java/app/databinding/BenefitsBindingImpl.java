/*
 * Concrete binding for the benefits layout. The constructor gathers the layout's views into a
 * five-slot array with mapBindings, passes them to the base class and forces a first full bind.
 * Changes arrive through setViewModel or, for the observed button-text field, through
 * onFieldChange; each one sets a bit in mDirtyFlags. executeBindings snapshots and clears the
 * flags under the lock, reads viewModel.getButtonText(), re-registers that observable as local
 * field 0 and pushes its current string onto the button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.res3.ResourceIds;
import app.ray.signup.TrialViewModel;

public class BenefitsBindingImpl extends BenefitsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots 2 to 4 of the bindings array; slots 0 (root layout) and 1 (button)
    // are not listed here but are still read by the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.toolbar_layout, 2);
        sViewsWithIds.put(ResourceIds.benefits_view_pager, 3);
        sViewsWithIds.put(ResourceIds.pager_indicator, 4);
      }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public BenefitsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 sizes the array to hold slots 0 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public BenefitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: a single observable slot, index 0, which executeBindings
    // uses for the button-text field.
    super(bindingComponent, root, 1
        , (com.priridex.droid.common.ui.ViewPagerPlus) bindings[3]
        , (com.priridex.droid.common.ui.ButtonPlus) bindings[1]
        , (com.viewpagerindicator.CirclePageIndicator) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.button.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll sets bit 0x4, so the first executeBindings passes the 0x7 mask and sets the
    // button text even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: any pending bits are replaced by the single full-rebind bit
        // 0x4, which the 0x7 mask still treats as dirty.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.viewModel is accepted; any other id returns false and leaves the binding
      // unchanged.
      if (BR.viewModel == variableId) {
      setViewModel((TrialViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TrialViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 records that the model reference itself changed, so the next pass re-reads
      // buttonText from the new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 only ever holds the ObservableField passed to updateRegistration(0, ...) in
        // executeBindings, which is why this cast holds.
        return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a BR.all change marks the text dirty. Any other property id returns false and schedules
   * no rebind.
   */
  public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
    if (fieldId == BR.all) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under one lock means a bit set after this point is kept for the next
      // pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidXDatabindingViewsAdapterSetTextToAppButtonTextViewModelButtonText = null;
    TrialViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelButtonText = null;

    // The mask 0x7 covers all three flags, so any change recomputes; for example, 0x1 from
    // onTitleChanged gives 0x1 & 0x7 = 1, which is non-zero.
    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
              // read viewModel.buttonText
              viewModelButtonText = viewModel.getButtonText();
            }
        // Runs even when the field is null, so a field observed earlier is dropped when the model
        // or its field goes away.
        updateRegistration(0, viewModelButtonText);


            if (viewModelButtonText != null) {
              // read viewModel.buttonText.get()
              androidXDatabindingViewsAdapterSetTextToAppButtonTextViewModelButtonText = viewModelButtonText.get();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // Runs on every dirty pass, including with a null string when there is no model or no field.
      TextViewBindingAdapter.setText(this.button, androidXDatabindingViewsAdapterSetTextToAppButtonTextViewModelButtonText);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.buttonText
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
