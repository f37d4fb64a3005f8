/*
 * Declares the typed binding for the forgot-password activity. It exposes the toolbar, its button
 * and its title view as fields fixed at construction, and holds the ForgotPasswordViewModel that a
 * concrete subclass stores through its setter.
 */
package com.priridex.droid.account.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Binding for the activity_forgot_password layout, with access to its toolbar views.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public final ImageButton toolbarButton;

    public final TextViewPlus toolbarTitle;

    public ForgotPasswordViewModel mForgotPasswordViewModel;

    /**
     * The subclass finds the three views and passes them in; localFieldCount sets how many
     * observable slots the binding tracks.
     */
    public ActivityForgotPasswordBinding(Object bindingComponent, View root, int localFieldCount,
            Toolbar toolbar, ImageButton toolbarButton, TextViewPlus toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.toolbarButton = toolbarButton;
        this.toolbarTitle = toolbarTitle;
    }

    public ForgotPasswordViewModel getForgotPasswordViewModel() {
        return mForgotPasswordViewModel;
    }

    /**
     * Abstract; getForgotPasswordViewModel returns only what a subclass stores in
     * mForgotPasswordViewModel.
     */
    public abstract void setForgotPasswordViewModel(ForgotPasswordViewModel forgotPasswordViewModel);
}
