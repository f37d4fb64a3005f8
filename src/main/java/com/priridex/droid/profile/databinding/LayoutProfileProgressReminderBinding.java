/*
 * Wraps a layout whose only view is its SpinnerPlus root, so this binding needs no id lookups:
 * bind casts the root and stores it in both fields. The inflate overloads inflate
 * R.layout.layout_profile_progress_reminder and pass the root to bind.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priridex.droid.common.ui.SpinnerPlus;
import com.priridex.droid.R;

public final class LayoutProfileProgressReminderBinding implements ViewBinding {

    @NonNull
    private final SpinnerPlus rootView;

    @NonNull
    public final SpinnerPlus profileReminderView;

    private LayoutProfileProgressReminderBinding(@NonNull SpinnerPlus rootView, @NonNull SpinnerPlus profileReminderView) {

        this.rootView = rootView;

        this.profileReminderView = profileReminderView;

    }

    @Override
    @NonNull
    public SpinnerPlus getRoot() {

        return rootView;

    }


    @NonNull
    public static LayoutProfileProgressReminderBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }


    @NonNull
    public static LayoutProfileProgressReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(R.layout.layout_profile_progress_reminder, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull
    public static LayoutProfileProgressReminderBinding bind(@NonNull View rootView) {

        // Fails fast with a message naming the argument, since the root is the only view there is
        // to check.
        if (rootView == null) {

            throw new NullPointerException("rootView");

        }

        // profileReminderView and rootView end up as the same object; a root of any other class
        // throws ClassCastException here.
        SpinnerPlus profileReminderView = (SpinnerPlus) rootView;

        return new LayoutProfileProgressReminderBinding((SpinnerPlus) rootView, profileReminderView);

    }

}
