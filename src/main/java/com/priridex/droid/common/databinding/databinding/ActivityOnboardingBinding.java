/*
 * Gives typed access to the views of the onboarding layout and provides the factories that create
 * it. The inflate overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * ones that take it, which inflate R.layout.activity_onboarding through
 * ViewDataBinding.inflateInternal; bind does the same for a view already inflated from that
 * layout. ActivityOnboardingBindingImpl finds the nine views and hands them to the constructor,
 * which stores them in final fields, so each field is set once and never changes.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Typed references to the views of activity_onboarding, the description screen that a feature's
 * onboarding shows (image, title, text, the button, and the requesting, success and error states).
 * This layout declares no variables, so there is no model setter.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus descriptionScreenButton;

  @NonNull
  public final TextViewPlus descriptionScreenErrorMessage;

  @NonNull
  public final ImageView descriptionScreenImage;

  @NonNull
  public final TextViewPlus descriptionScreenProgressMessage;

  @NonNull
  public final RelativeLayout descriptionScreenRequestSuccessLayout;

  @NonNull
  public final LinearLayout descriptionScreenRequestingLayout;

  @NonNull
  public final TextViewPlus descriptionScreenSuccessMessage;

  @NonNull
  public final TextViewPlus descriptionScreenText;

  @NonNull
  public final TextViewPlus descriptionScreenTitle;

  /**
   * The fields are assigned straight from the arguments, in the order given. Six arguments share
   * the type TextViewPlus, so a caller that swaps two of them still compiles but leaves those
   * fields pointing at the wrong views. _localFieldCount is passed on unchanged to
   * ViewDataBinding.
   */
  public ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus descriptionScreenButton, TextViewPlus descriptionScreenErrorMessage,
      ImageView descriptionScreenImage, TextViewPlus descriptionScreenProgressMessage,
      RelativeLayout descriptionScreenRequestSuccessLayout,
      LinearLayout descriptionScreenRequestingLayout, TextViewPlus descriptionScreenSuccessMessage,
      TextViewPlus descriptionScreenText, TextViewPlus descriptionScreenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionScreenButton = descriptionScreenButton;
    this.descriptionScreenErrorMessage = descriptionScreenErrorMessage;
    this.descriptionScreenImage = descriptionScreenImage;
    this.descriptionScreenProgressMessage = descriptionScreenProgressMessage;
    this.descriptionScreenRequestSuccessLayout = descriptionScreenRequestSuccessLayout;
    this.descriptionScreenRequestingLayout = descriptionScreenRequestingLayout;
    this.descriptionScreenSuccessMessage = descriptionScreenSuccessMessage;
    this.descriptionScreenText = descriptionScreenText;
    this.descriptionScreenTitle = descriptionScreenTitle;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout parameters, and a null root supplies none.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given a parent's layout
   * parameters.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  /**
   * Expects the root view of an inflated activity_onboarding layout, which it binds with the
   * default component.
   */
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
