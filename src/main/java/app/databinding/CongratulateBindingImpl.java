/*
 * Concrete binding that fills the message view with a formatted string built from the practice
 * name. setPracticeName stores the name, sets dirty bit 0x1 and requests a rebind; executeBindings
 * then formats StringResources.ray_practice_setup_done with that name and sets the result on
 * messageView. It observes no fields, so its local field count is 0 and onFieldChange always
 * returns false.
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
import app.StringResources;

public class CongratulateBindingImpl extends CongratulateBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public CongratulateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public CongratulateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageView.setTag(null);
    setRootTag(root);
    // Bit 0x2 makes the first pass format the message even before any name is set, passing a null
    // name to getString.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
      if (BR.practiceName == variableId) {
      setPracticeName((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPracticeName(@Nullable String PracticeName) {
    this.mPracticeName = PracticeName;
    synchronized(this) {
      // Bit 0x1 marks the name as changed; notifyPropertyChanged then tells this binding's
      // listeners about BR.practiceName.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.practiceName);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable slots, so every call falls through and returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidXDatabindingViewsAdapterSetTextToAppMessageViewMPracticeNameMessageVi = null;
    java.lang.String mPracticeName = this.mPracticeName;

    // The mask 0x3 covers both the practice-name bit and the full-rebind bit.
    if ((dirtyFlags & 0x3L) != 0) {

      // The string is resolved through the message view's own Resources and takes mPracticeName as
      // its format argument.
      androidXDatabindingViewsAdapterSetTextToAppMessageViewMPracticeNameMessageVi = messageView.getResources().getString(StringResources.ray_practice_setup_done, mPracticeName);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.messageView, androidXDatabindingViewsAdapterSetTextToAppMessageViewMPracticeNameMessageVi);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): practiceName
      flag 1 (0x2L): null
    flag mapping end*/
}
