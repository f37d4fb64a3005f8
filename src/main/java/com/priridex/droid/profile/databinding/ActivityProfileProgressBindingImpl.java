/*
 * Binds a ProfileProgressViewModel to the activity_profile_progress layout. It finds every view
 * and included sub-binding, watches the view model and six of its properties, and pushes their
 * values into the header text, visibility flags and included card layouts. Change callbacks
 * arriving through onFieldChange, and the view model setter, set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock and refreshes
 * only the parts whose bits are set. Each included binding is invalidated, checked for pending
 * work, given the lifecycle owner and executed together with this one.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.SupportToolbarBinding;
import app.ui.binding.ToolbarMessageBinding;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.profile.BR;
import com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel;
import com.priridex.droid.profile.common.cards.ImageProgressCardViewModel;
import com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel;
import com.priridex.droid.profile.dashboard.progress.viewmodel.ProfileProgressViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityProfileProgressBindingImpl
  extends ActivityProfileProgressBinding
{
  /**
   * Says which included layouts sit under which parent slot and which binding index each one gets,
   * so mapBindings can create the nested bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids that have no binding expression to binding slots; only the scroll view is
   * listed, at slot 13.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private final SupportToolbarBinding mboundView0;
  private final LinearLayout mboundView01;
  private final LayoutErrorWithRetryDataBindingBinding mboundView02;
  private final LayoutProgressDataBindingWhiteBinding mboundView03;
  private final ToolbarMessageBinding mboundView1;
  private final TextViewPlus mboundView2;
  private final LinearLayout mboundView3;
  private final LayoutProfileProgressDoctorBinding mboundView31;
  private final LayoutProfileProgressProofsBinding mboundView32;
  private final FrameLayout mboundView4;
  private final LayoutClaimFooterButtonBinding mboundView41;
  /**
   * One bit per watched field: 0x1 practice card, 0x2 practice layout binding, 0x4 doctor card,
   * 0x8 image card, 0x10 the view model, 0x20 profile progress layout flag, 0x40 header text, 0x80
   * header visibility, and 0x100, set by invalidateAll to force a full refresh. It starts as -1,
   * but the constructor's invalidateAll replaces that with 0x100.
   */
  private long mDirtyFlags = -1L;
  
  static
  {
    // Fourteen slots in total: 0 to 6 hold views of this layout, 7 to 12 hold included layouts and
    // 13 holds the scroll view.
    IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
    sIncludes = includedLayouts;
    // Slot 0, the root, includes the error-with-retry and white progress layouts, which land at
    // slots 7 and 8.
    includedLayouts.setIncludes(0, new String[] { "layout_error_with_retry_data_binding", "layout_progress_data_binding_white" }, new int[] { 7, 8 }, new int[] { com.priridex.droid.R.layout.layout_error_with_retry_data_binding, R.layout.layout_progress_data_binding_white });
    
    // Slot 3 includes the doctor, practice and proofs layouts at 9, 10 and 11; slot 10 becomes the
    // inherited practiceProgressLayout field.
    sIncludes.setIncludes(3, new String[] { "layout_profile_progress_doctor", "layout_profile_progress_practice", "layout_profile_progress_proofs" }, new int[] { 9, 10, 11 }, new int[] { com.priridex.droid.R.layout.layout_profile_progress_doctor, com.priridex.droid.R.layout.layout_profile_progress_practice, com.priridex.droid.R.layout.layout_profile_progress_proofs });
    
    sIncludes.setIncludes(4, new String[] { "layout_claim_footer_button" }, new int[] { 12 }, new int[] { com.priridex.droid.R.layout.layout_claim_footer_button });
    
    sViewsWithIds.put(com.priridex.droid.R.id.dashboard_scroll_view, 13);
  }
  
  public ActivityProfileProgressBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings walks the root view once and fills an array of 14 entries, which the private
    // constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  
  private ActivityProfileProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // 8 is the number of local observable slots, matching the registration ids 0 to 7 used below;
    // slots 13, 10 and 1 fill the public fields.
    super(bindingComponent, root, 8, (ScrollView)bindings[13], (LayoutProfileProgressPracticeBinding)bindings[10], (LinearLayout)bindings[1]);
    SupportToolbarBinding supportToolbarBinding;
    // Slots 5 and 6 may be absent from the mapped tree, so their bindings are made only when a
    // view was found and are otherwise left null.
    if (bindings[5] != null) {
      supportToolbarBinding = SupportToolbarBinding.bind((View)bindings[5]);
    } else {
      supportToolbarBinding = null;
    }
    mboundView0 = supportToolbarBinding;
    mboundView01 = ((LinearLayout)bindings[0]);
    // Clears the binding tag this view carried in the inflated layout.
    mboundView01.setTag(null);
    mboundView02 = ((LayoutErrorWithRetryDataBindingBinding)bindings[7]);
    // Registers the included binding as a child of this one.
    setContainedBinding(mboundView02);
    mboundView03 = ((LayoutProgressDataBindingWhiteBinding)bindings[8]);
    setContainedBinding(mboundView03);
    ToolbarMessageBinding toolbarMessageBinding;
    if (bindings[6] != null) {
      toolbarMessageBinding = ToolbarMessageBinding.bind((View)bindings[6]);
    } else {
      toolbarMessageBinding = null;
    }
    mboundView1 = toolbarMessageBinding;
    mboundView2 = ((TextViewPlus)bindings[2]);
    mboundView2.setTag(null);
    mboundView3 = ((LinearLayout)bindings[3]);
    mboundView3.setTag(null);
    mboundView31 = ((LayoutProfileProgressDoctorBinding)bindings[9]);
    setContainedBinding(mboundView31);
    mboundView32 = ((LayoutProfileProgressProofsBinding)bindings[11]);
    setContainedBinding(mboundView32);
    mboundView4 = ((FrameLayout)bindings[4]);
    mboundView4.setTag(null);
    mboundView41 = ((LayoutClaimFooterButtonBinding)bindings[12]);
    setContainedBinding(mboundView41);
    setContainedBinding(practiceProgressLayout);
    progressLayout.setTag(null);
    // Stores this binding on the root view, so a later lookup on that view finds it.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view, even before any view
    // model is set.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Overwrites rather than ORs, because 0x100 alone is in every mask tested in executeBindings
      // and already forces a full refresh.
      mDirtyFlags = 256L;
    }
    // Children are invalidated too, because their dirty flags are kept apart from this binding's.
    mboundView02.invalidateAll();
    mboundView03.invalidateAll();
    mboundView31.invalidateAll();
    practiceProgressLayout.invalidateAll();
    mboundView32.invalidateAll();
    mboundView41.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Read under the same lock that the setter and change callbacks use when they set bits.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // An included binding with its own pending work also counts; they are checked in the same
    // order they are executed.
    if (mboundView02.hasPendingBindings()) {
      return true;
    }
    if (mboundView03.hasPendingBindings()) {
      return true;
    }
    if (mboundView31.hasPendingBindings()) {
      return true;
    }
    if (practiceProgressLayout.hasPendingBindings()) {
      return true;
    }
    if (mboundView32.hasPendingBindings()) {
      return true;
    }
    if (mboundView41.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled = true;
    if (BR.profileProgressViewModel == variableId) {
      setProfileProgressViewModel((ProfileProgressViewModel)variable);
    } else {
      // Returning false tells the caller that this binding has no variable with that id.
      handled = false;
    }
    return handled;
  }
  
  @Override
  public void setProfileProgressViewModel(ProfileProgressViewModel profileProgressViewModel)
  {
    // Moves the slot 4 listener to the new view model, dropping the one on the previous object.
    updateRegistration(4, profileProgressViewModel);
    mProfileProgressViewModel = profileProgressViewModel;
    synchronized (this)
    {
      // Setting 0x10 selects every branch in executeBindings, since each mask includes it, so all
      // six properties are read again from the new view model.
      mDirtyFlags |= 0x10;
    }
    notifyPropertyChanged(BR.profileProgressViewModel);
    // Schedules executeBindings rather than running it now, so several changes can be handled in
    // one pass.
    super.requestRebind();
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Taking and clearing the bits in one locked step means a change that arrives during this
      // pass sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    
    PracticeProgressCardViewModel practiceProgressCardViewModel = null;
    DoctorProgressCardViewModel doctorProgressCardViewModel = null;
    ImageProgressCardViewModel imageProgressCardViewModel = null;
    BindableBoolean profileProgressLayout = null;
    BindableString progressHeader = null;
    BindableBoolean progressHeaderVisible = null;
    ProfileProgressViewModel profileProgressViewModel = mProfileProgressViewModel;
    // 0x1FD covers 0x1, 0x4 through 0x80, and 0x100; the view model's properties are read only
    // when one of those bits is set.
    if ((0x1FD & dirtyFlags) != 0L)
    {
      // Each property has its own mask: its own bit, plus 0x10 for a new view model and 0x100 for
      // a full refresh. For example, flags of 0x1 match only 0x111, so just the practice card is
      // read again and registered again.
      if ((dirtyFlags & 0x111) != 0L)
      {
        // With no view model the property stays null, and registering null drops the old listener,
        // so the previous model's card no longer triggers updates.
        if (profileProgressViewModel != null) {
          practiceProgressCardViewModel = profileProgressViewModel.getPracticeProgressCardViewModel();
        }
        updateRegistration(0, practiceProgressCardViewModel);
      }
      if ((dirtyFlags & 0x114) != 0L)
      {
        if (profileProgressViewModel != null) {
          doctorProgressCardViewModel = profileProgressViewModel.getDoctorProgressCardViewModel();
        }
        updateRegistration(2, doctorProgressCardViewModel);
      }
      if ((dirtyFlags & 0x118) != 0L)
      {
        if (profileProgressViewModel != null) {
          imageProgressCardViewModel = profileProgressViewModel.getImageProgressCardViewModel();
        }
        updateRegistration(3, imageProgressCardViewModel);
      }
      if ((dirtyFlags & 0x130) != 0L)
      {
        if (profileProgressViewModel != null) {
          profileProgressLayout = profileProgressViewModel.getProfileProgressLayout();
        }
        updateRegistration(5, profileProgressLayout);
      }
      if ((dirtyFlags & 0x150) != 0L)
      {
        if (profileProgressViewModel != null) {
          progressHeader = profileProgressViewModel.getProgressHeader();
        }
        updateRegistration(6, progressHeader);
      }
      if ((dirtyFlags & 0x190) != 0L)
      {
        if (profileProgressViewModel != null) {
          progressHeaderVisible = profileProgressViewModel.getProgressHeaderVisible();
        }
        updateRegistration(7, progressHeaderVisible);
      }
    }
    // 0x110 matches only on a new view model or a full refresh; the error, progress and footer
    // layouts take the whole view model, not one property.
    if ((dirtyFlags & 0x110) != 0L)
    {
      mboundView02.setBaseViewModel(profileProgressViewModel);
      mboundView03.setBaseViewModel(profileProgressViewModel);
      mboundView41.setViewModel(profileProgressViewModel);
    }
    // Header text and visibility use separate bits, so a text change, 0x40, leaves visibility
    // alone and a visibility change, 0x80, leaves the text alone.
    if ((0x150 & dirtyFlags) != 0L) {
      TextViewBindingAttribute.bindText(mboundView2, progressHeader);
    }
    if ((0x190 & dirtyFlags) != 0L) {
      ViewBindingAttribute.bindVisible(mboundView2, progressHeaderVisible);
    }
    if ((dirtyFlags & 0x114) != 0L) {
      mboundView31.setDoctorProgressViewModel(doctorProgressCardViewModel);
    }
    if ((dirtyFlags & 0x118) != 0L) {
      mboundView32.setImageProgressViewModel(imageProgressCardViewModel);
    }
    if ((0x130 & dirtyFlags) != 0L)
    {
      // One flag drives both the footer frame and the progress list, so they show and hide
      // together.
      ViewBindingAttribute.bindVisible(mboundView4, profileProgressLayout);
      ViewBindingAttribute.bindVisible(progressLayout, profileProgressLayout);
    }
    if ((dirtyFlags & 0x111) != 0L) {
      practiceProgressLayout.setPracticeProgressViewModel(practiceProgressCardViewModel);
    }
    // Included bindings run after this binding has handed them their new view models, so they bind
    // the values set above.
    ViewDataBinding.executeBindingsOn(mboundView02);
    ViewDataBinding.executeBindingsOn(mboundView03);
    ViewDataBinding.executeBindingsOn(mboundView31);
    ViewDataBinding.executeBindingsOn(practiceProgressLayout);
    ViewDataBinding.executeBindingsOn(mboundView32);
    ViewDataBinding.executeBindingsOn(mboundView41);
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Each included binding gets the same owner, so it observes with the same lifecycle as this
    // binding.
    mboundView02.setLifecycleOwner(lifecycleOwner);
    mboundView03.setLifecycleOwner(lifecycleOwner);
    mboundView31.setLifecycleOwner(lifecycleOwner);
    practiceProgressLayout.setLifecycleOwner(lifecycleOwner);
    mboundView32.setLifecycleOwner(lifecycleOwner);
    mboundView41.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the slot passed to updateRegistration; each case sets the matching dirty
    // bit.
    switch (localFieldId)
    {
    case 4: 
      return onChangeProfileProgressViewModel((ProfileProgressViewModel)object, fieldId);
    case 3: 
      return onChangeProfileProgressViewModelImageProgressCardViewModel((ImageProgressCardViewModel)object, fieldId);
    case 2: 
      return onChangeProfileProgressViewModelDoctorProgressCardViewModel((DoctorProgressCardViewModel)object, fieldId);
    case 1: 
      return onChangePracticeProgressLayout((LayoutProfileProgressPracticeBinding)object, fieldId);
    case 0: 
      return onChangeProfileProgressViewModelPracticeProgressCardViewModel((PracticeProgressCardViewModel)object, fieldId);
    case 5: 
      return onChangeProfileProgressViewModelProfileProgressLayout((BindableBoolean)object, fieldId);
    case 6: 
      return onChangeProfileProgressViewModelProgressHeader((BindableString)object, fieldId);
    case 7: 
      return onChangeProfileProgressViewModelProgressHeaderVisible((BindableBoolean)object, fieldId);
    }
    return false;
  }
  
  private boolean onChangeProfileProgressViewModelPracticeProgressCardViewModel(PracticeProgressCardViewModel practiceProgressCardViewModel, int fieldId)
  {
    // Only BR._all, a change reported for the whole object, marks the bit; a notification for a
    // single property id returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x1;
        // Returning true tells the caller that this binding now needs a rebind.
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangePracticeProgressLayout(LayoutProfileProgressPracticeBinding practiceProgressBinding, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeProfileProgressViewModelDoctorProgressCardViewModel(DoctorProgressCardViewModel doctorProgressCardViewModel, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x4;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeProfileProgressViewModelImageProgressCardViewModel(ImageProgressCardViewModel imageProgressCardViewModel, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x8;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeProfileProgressViewModel(ProfileProgressViewModel profileProgressViewModel, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x10;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeProfileProgressViewModelProfileProgressLayout(BindableBoolean profileProgressLayout, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x20;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeProfileProgressViewModelProgressHeader(BindableString progressHeader, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x40;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeProfileProgressViewModelProgressHeaderVisible(BindableBoolean progressHeaderVisible, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x80;
        return true;
      }
    }
    return false;
  }
}
