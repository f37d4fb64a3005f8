/*
 * Binds the detail screen to a detail view model, covering the toolbar texts, the support button's
 * click handler and a nested detail layout. Setters and change callbacks OR bits into mDirtyFlags
 * (0x1 subtitle, 0x2 view model, 0x4 title, 0x8 full invalidate) and request a rebind.
 * executeBindings clears the bits under the lock and updates only the views whose masks match. The
 * two toolbar strings are observable themselves, so they are re-registered in slots 0 and 2 each
 * time they are read.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core.base.feedback.BR;
import app.feedback.FeedbackLayouts;
import app.feedback.FeedbackViewIds;
import app.ui.binding.ToolbarMessageBinding;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

public class FeedbackDetailBindingImpl extends FeedbackDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The root, slot 0, includes the detail layout, whose binding is placed in slot 5 of the
    // seven-entry array. The toolbar is found by id and goes into slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"layout_feedback_detail"},
        new int[] {5}, new int[] {FeedbackLayouts.layout_feedback_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(FeedbackViewIds.toolbar, 6);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final LayoutFeedbackDetailBinding detailLayout;
  // listeners
  public SupportClickListener supportClickListener;

  // bind
  public FeedbackDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FeedbackDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three observable slots: 0 for the subtitle string, 1 for the view model and 2 for the title
    // string.
    super(bindingComponent, root, 3
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
    );
    this.rootLayout =  (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 4 is bound only when that view is present in the inflated layout.
    if (bindings[4] != null) {
      ToolbarMessageBinding.bind((View) bindings[4]);
    }
    this.detailLayout =  (LayoutFeedbackDetailBinding) bindings[5];
    setContainedBinding(this.detailLayout);
    this.toolbarSubtitle.setTag(null);
    this.supportButton.setTag(null);
    this.toolbarTitle.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is part of every mask executeBindings tests (0xa, 0xb, 0xe), so one full invalidate
      // refreshes every view.
      mDirtyFlags = 0x8L;
    }
    detailLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (detailLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the detailViewModel variable id is accepted, and it is stored as mViewModel.
    if (BR.detailViewModel == variableId) {
      setViewModel((FeedbackDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackDetailViewModel viewModel) {
    // Slot 1 observes the view model itself. The strings it holds get their own slots when
    // executeBindings reads them.
    updateRegistration(1, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.detailViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    detailLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each observed slot to its dirty bit: slot 0 to 0x1, slot 1 to 0x2 and slot 2 to 0x4.
    switch (localFieldId) {
      case 0 :
        return onToolbarSubtitleChange((BindableString) object, fieldId);
      case 1 :
        return onViewModelChange((FeedbackDetailViewModel) object, fieldId);
      case 2 :
        return onToolbarTitleChange((BindableString) object, fieldId);
    }
    return false;
  }
  public final boolean onToolbarSubtitleChange(BindableString ToolbarSubtitle, int fieldId) {
    // Only a BR._all notification marks the subtitle dirty; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onViewModelChange(FeedbackDetailViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onToolbarTitleChange(BindableString ToolbarTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and reset under the lock, so updates raised while binding schedule a new
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedbackDetailViewModel viewModel = mViewModel;
    BindableString viewModelBToolbarTitle = null;
    SupportClickListener viewModelOnSupportButtonClickListener = null;
    BindableString viewModelBToolbarSubTitle;

    // Mask 0xf means any bit. When no bit is set, both strings stay null and no view below is
    // touched.
    if ((dirtyFlags & 0xfL) != 0) {
      // The listener is refreshed only for a view-model or full change with a non-null view model;
      // otherwise the local stays null.
      if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
        // the click listener is created once and reused
        SupportClickListener supportClickListenerCast = supportClickListener;
        // One listener instance is reused across passes; only its target view model is replaced.
        if (supportClickListenerCast == null) {
          supportClickListenerCast = new SupportClickListener();
          this.supportClickListener = supportClickListenerCast;
        }
        viewModelOnSupportButtonClickListener = supportClickListenerCast.setValue(viewModel);
      } else {
        viewModelOnSupportButtonClickListener = null;
      }
      // Mask 0xb covers a subtitle, view-model or full change. Example: a subtitle-only
      // notification gives flags 0x1. Then 0x1 & 0xb rebinds the subtitle, while 0x1 & 0xa and 0x1
      // & 0xe are zero and leave the button and title alone.
      if ((dirtyFlags & 0xbL) != 0) {
        if (viewModel != null) {
          // read viewModel.bToolbarSubTitle
          viewModelBToolbarSubTitle = viewModel.bToolbarSubTitle;
        } else {
          viewModelBToolbarSubTitle = null;
        }
        // Points observer slot 0 at the string just read, or clears it when the view model is
        // null, so later subtitle changes call onToolbarSubtitleChange.
        updateRegistration(0, viewModelBToolbarSubTitle);
      } else {
        viewModelBToolbarSubTitle = null;
      }
      // Mask 0xe covers a title, view-model or full change. The title string is re-registered in
      // slot 2 the same way.
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.bToolbarTitle
          viewModelBToolbarTitle = viewModel.bToolbarTitle;
        }
        updateRegistration(2, viewModelBToolbarTitle);
      }
    } else {
      viewModelBToolbarTitle = null;
      viewModelBToolbarSubTitle = null;
    }
    // A null view model clears the button's click listener and is still passed to the nested
    // layout.
    if ((dirtyFlags & 0xaL) != 0) {

      this.detailLayout.setDetailViewModel(viewModel);
      this.supportButton.setOnClickListener(viewModelOnSupportButtonClickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      TextViewBindingAttribute.bindText(this.toolbarSubtitle, viewModelBToolbarSubTitle);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      TextViewBindingAttribute.bindText(this.toolbarTitle, viewModelBToolbarTitle);
    }
    // Runs the nested detail binding's pending work as part of this pass.
    executeBindingsOn(detailLayout);
  }
  // Listener Stub Implementations
  public static class SupportClickListener implements android.view.View.OnClickListener{
    /**
     * The view model that clicks are forwarded to. It is replaced on each bind instead of
     * allocating a new listener.
     */
    public FeedbackDetailViewModel value;
    public SupportClickListener setValue(FeedbackDetailViewModel value) {
      this.value = value;
      // Returning null for a null value makes the button get no listener at all, rather than one
      // with no target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the view model's support handler.
      value.onSupportButtonClick(arg0); 
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
