/*
 * Gives typed access to the views of the activity_profile_progress layout and to the
 * ProfileProgressViewModel shown in it. The static inflate methods build that layout, and the bind
 * methods attach to a view tree that already holds it; each casts the result to this type.
 * setProfileProgressViewModel is left abstract so the concrete subclass decides how a new view
 * model registers for changes and schedules a rebind.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.dashboard.progress.viewmodel.ProfileProgressViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityProfileProgressBinding
  extends ViewDataBinding
{
  public final ScrollView dashboardScrollView;
  public final LayoutProfileProgressPracticeBinding practiceProgressLayout;
  public final LinearLayout progressLayout;
  /**
   * Written by the subclass setter and returned as is by getProfileProgressViewModel; stays null
   * until a view model is supplied.
   */
  public ProfileProgressViewModel mProfileProgressViewModel;
  
  public ActivityProfileProgressBinding(Object bindingComponent, View root, int localFieldCount, ScrollView dashboardScrollView, LayoutProfileProgressPracticeBinding practiceProgressLayout, LinearLayout progressLayout)
  {
    super(bindingComponent, root, localFieldCount);
    this.dashboardScrollView = dashboardScrollView;
    this.practiceProgressLayout = practiceProgressLayout;
    this.progressLayout = progressLayout;
  }
  
  public static ActivityProfileProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // Passes the default binding component, so this gives the same result as the four-argument
    // form for callers with no custom component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  public static ActivityProfileProgressBinding bind(View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityProfileProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    // With attachToParent false, the parent only supplies layout parameters and the caller must
    // add the root view itself.
    return (ActivityProfileProgressBinding)ViewDataBinding.inflateInternal(inflater, com.priridex.droid.R.layout.activity_profile_progress, parent, attachToParent, bindingComponent);
  }
  
  public static ActivityProfileProgressBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityProfileProgressBinding inflate(LayoutInflater inflater, Object bindingComponent)
  {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return (ActivityProfileProgressBinding)ViewDataBinding.inflateInternal(inflater, com.priridex.droid.R.layout.activity_profile_progress, null, false, bindingComponent);
  }
  
  @Deprecated
  public static ActivityProfileProgressBinding bind(View view, Object bindingComponent)
  {
    return (ActivityProfileProgressBinding)ViewDataBinding.bind(bindingComponent, view, com.priridex.droid.R.layout.activity_profile_progress);
  }
  
  public abstract void setProfileProgressViewModel(ProfileProgressViewModel profileProgressViewModel);
  
  public ProfileProgressViewModel getProfileProgressViewModel()
  {
    return mProfileProgressViewModel;
  }
}
