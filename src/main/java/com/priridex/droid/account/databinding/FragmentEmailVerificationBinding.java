/*
 * Base binding for the email-verification layout. It keeps references to the layout's cancel and
 * submit buttons, title, message, email input and its wrapper, and container, and it holds the
 * email verification view model as a bindable variable. Every inflate and bind overload that takes
 * no component uses DataBindingUtil's default component, and all of them end in ViewDataBinding
 * with the fragment_email_verification layout. Setting the view model is left to the concrete
 * subclass.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class FragmentEmailVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus emailVerificationBtnCancel;

  @NonNull
  public final ButtonPlus emailVerificationBtnSubmit;

  @NonNull
  public final TextViewPlus emailVerificationDialogTitle;

  @NonNull
  public final EditTextPlus emailVerificationEtPrimaryEmail;

  @NonNull
  public final TextInputLayoutPlus emailVerificationTilPrimaryEmail;

  @NonNull
  public final TextViewPlus emailVerificationTvMessage;

  @NonNull
  public final LinearLayout layoutEmailVerification;

  /**
   * Returned by getEmailVerificationViewModel and written by the subclass's setter; it is null
   * until a model is set.
   */
  @Bindable
  public EmailVerificationViewModel mEmailVerificationViewModel;

  public FragmentEmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus emailVerificationBtnCancel, ButtonPlus emailVerificationBtnSubmit,
      TextViewPlus emailVerificationDialogTitle, EditTextPlus emailVerificationEtPrimaryEmail,
      TextInputLayoutPlus emailVerificationTilPrimaryEmail, TextViewPlus emailVerificationTvMessage,
      LinearLayout layoutEmailVerification) {
    // _localFieldCount tells the base class how many observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailVerificationBtnCancel = emailVerificationBtnCancel;
    this.emailVerificationBtnSubmit = emailVerificationBtnSubmit;
    this.emailVerificationDialogTitle = emailVerificationDialogTitle;
    this.emailVerificationEtPrimaryEmail = emailVerificationEtPrimaryEmail;
    this.emailVerificationTilPrimaryEmail = emailVerificationTilPrimaryEmail;
    this.emailVerificationTvMessage = emailVerificationTvMessage;
    this.layoutEmailVerification = layoutEmailVerification;
  }

  public abstract void setEmailVerificationViewModel(
      @Nullable EmailVerificationViewModel emailVerificationViewModel);

  @Nullable
  public EmailVerificationViewModel getEmailVerificationViewModel() {
    return mEmailVerificationViewModel;
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which passes a null parent and false, so the inflated view
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_verification, null, false, component);
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; root may be null only when
    // it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentEmailVerificationBinding>inflateInternal(inflater, R.layout.fragment_email_verification, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentEmailVerificationBinding bind(@NonNull View view) {
    // Uses the default component; the view is expected to come from fragment_email_verification.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout's id, and its result is cast to this type.
    return (FragmentEmailVerificationBinding)bind(component, view, R.layout.fragment_email_verification);
  }
}
