/*
 * Declares the binding for the fragment_claim_web_profile layout. It exposes the WebView and the
 * bound WebProfileViewModel and leaves the setter to a subclass. Static inflate and bind helpers
 * fall back to the default binding component when none is given.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.profile.common.search.viewmodel.WebProfileViewModel;

public abstract class FragmentClaimWebProfileBinding extends ViewDataBinding {

    /**
     * The WebView found in the layout when the binding was created, passed in by the subclass
     * constructor.
     */
    public final WebView webView;

    /**
     * Holds the last model given to setWebProfileViewModel; it is null until one is set.
     */
    public WebProfileViewModel mWebProfileViewModel;

    /**
     * _localFieldCount is the number of observables the subclass will track.
     */
    public FragmentClaimWebProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setWebProfileViewModel (WebProfileViewModel WebProfileViewModel);

    public WebProfileViewModel getWebProfileViewModel() {
        return mWebProfileViewModel;
    }

    /**
     * Every inflate and bind overload ends in one of the deprecated methods, which take the
     * component as Object.
     */
    @Deprecated
    public static FragmentClaimWebProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object dataBindingComponent) {
        return (FragmentClaimWebProfileBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_claim_web_profile, viewGroup, attachToRoot, dataBindingComponent);
    }
    /**
     * Resolves to the two-argument inflate, so the view is inflated with no parent and is not
     * attached.
     */
    public static FragmentClaimWebProfileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClaimWebProfileBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }@Deprecated public static FragmentClaimWebProfileBinding inflate(android.view.LayoutInflater inflater,
        Object component) {
        return (FragmentClaimWebProfileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_claim_web_profile,
            null, false, component);
    }
    public static FragmentClaimWebProfileBinding inflate(android.view.LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view; the cast holds only when the view came from
     * fragment_claim_web_profile.
     */
    @Deprecated public static FragmentClaimWebProfileBinding bind(android.view.View view, Object component) {
        return (FragmentClaimWebProfileBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_claim_web_profile);
    }
}
