/*
 * Declares the binding type for the practice progress card layout: ten public view references, the
 * current PracticeProgressCardViewModel, and static factories that either inflate
 * layout_profile_progress_practice or attach to an already inflated view.
 * setPracticeProgressViewModel is abstract, while getPracticeProgressViewModel only returns the
 * mPracticeProgressViewModel field, which this class never assigns. The no-component factories
 * pass DataBindingUtil's default component to the overloads that take one.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel;

public abstract class LayoutProfileProgressPracticeBinding extends ViewDataBinding {
    @NonNull
    public final com.priridex.droid.common.ui.ButtonPlus btnEditPracticeProfile;
    @NonNull
    public final com.priridex.droid.common.ui.ButtonPlus buttonAddClinic;
    @NonNull
    public final com.priridex.droid.common.ui.ButtonPlus buttonEditClinic;
    @NonNull
    public final com.priridex.droid.common.ui.ButtonPlus buttonSelectClinic;
    @NonNull
    public final LinearLayout layoutMultiplePractice;
    @NonNull
    public final LinearLayout layoutNoPractice;
    @NonNull
    public final RelativeLayout layoutPractice;
    @NonNull
    public final TextViewPlus practiceHeading;
    @NonNull
    public final ImageButton practiceInforButton;
    @NonNull
    public final RecyclerView practiceProfileRecyclerView;
    /**
     * Read by getPracticeProgressViewModel; nothing in this class writes it, so it stays null
     * until an implementation of the setter stores a value.
     */
    public PracticeProgressCardViewModel mPracticeProgressViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding to size the table of observable slots; the
     * view arguments are stored as-is in the final fields.
     */
    public LayoutProfileProgressPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.priridex.droid.common.ui.ButtonPlus btnEditPracticeProfile
        , com.priridex.droid.common.ui.ButtonPlus buttonAddClinic
        , com.priridex.droid.common.ui.ButtonPlus buttonEditClinic
        , com.priridex.droid.common.ui.ButtonPlus buttonSelectClinic
        , LinearLayout layoutMultiplePractice
        , LinearLayout layoutNoPractice
        , RelativeLayout layoutPractice
        , TextViewPlus practiceHeading
        , ImageButton practiceInforButton
        , RecyclerView practiceProfileRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditPracticeProfile = btnEditPracticeProfile;
        this.buttonAddClinic = buttonAddClinic;
        this.buttonEditClinic = buttonEditClinic;
        this.buttonSelectClinic = buttonSelectClinic;
        this.layoutMultiplePractice = layoutMultiplePractice;
        this.layoutNoPractice = layoutNoPractice;
        this.layoutPractice = layoutPractice;
        this.practiceHeading = practiceHeading;
        this.practiceInforButton = practiceInforButton;
        this.practiceProfileRecyclerView = practiceProfileRecyclerView;
    }
    public abstract void setPracticeProgressViewModel(@Nullable PracticeProgressCardViewModel practiceProgressViewModel);
    @Nullable
    public PracticeProgressCardViewModel getPracticeProgressViewModel() {
        return mPracticeProgressViewModel;
    }

    /**
     * parent supplies layout parameters for the inflated root, and attachToParent decides whether
     * the root is added to it.
     */
    @NonNull
    public static LayoutProfileProgressPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutProfileProgressPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for this layout is of this type; inflating
        // any other layout id here would fail at the cast.
        return (LayoutProfileProgressPracticeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_profile_progress_practice, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static LayoutProfileProgressPracticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutProfileProgressPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so the root gets no parent layout parameters and is not attached.
        return (LayoutProfileProgressPracticeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_profile_progress_practice, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from layout_profile_progress_practice instead of inflating a
     * new one.
     */
    public static LayoutProfileProgressPracticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutProfileProgressPracticeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding check that the view came from this layout before
        // returning the binding.
        return (LayoutProfileProgressPracticeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_profile_progress_practice);
    }
}
