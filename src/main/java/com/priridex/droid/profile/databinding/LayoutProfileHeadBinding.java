/*
 * Wraps the inflated profile header layout, whose root is a CardView, in an object exposing that
 * root and 12 child views as final fields. The inflate overloads inflate
 * R.layout.layout_profile_head and pass the result to bind, the only caller of the private
 * constructor. bind looks up each id in a fixed order and throws on the first one it cannot find,
 * so a binding exists only when all 12 views are present.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public final class LayoutProfileHeadBinding implements ViewBinding {

    /**
     * Private and returned by getRoot as a CardView; bind casts the root to this type, so the
     * layout's top view must be a CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * barrierBottom, barrierEnd, barrierStart and barrierTop are all typed Guideline, so the views
     * carrying these ids must be Guideline instances or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final Guideline barrierBottom;

    @NonNull
    public final Guideline barrierEnd;

    @NonNull
    public final Guideline barrierStart;

    @NonNull
    public final Guideline barrierTop;

    @NonNull
    public final ButtonPlus viewProfileBtnBasicEditProfile;

    /**
     * The experience and name fields are AppCompatTextView while the qualification, speciality and
     * register fields are TextViewPlus; the declared type decides which methods callers can reach
     * without a cast.
     */
    @NonNull
    public final AppCompatTextView viewProfileDoctorExperienceTv;

    @NonNull
    public final AppCompatTextView viewProfileDoctorNameTv;

    @NonNull
    public final TextViewPlus viewProfileDoctorQualificationTv;

    @NonNull
    public final TextViewPlus viewProfileDoctorSpecialityTv;

    @NonNull
    public final BezelImageView viewProfilePhotoIv;

    @NonNull
    public final TextViewPlus viewProfileRegisterCouncil;

    @NonNull
    public final TextViewPlus viewProfileRegisterNumber;

    /**
     * Assigns each argument unchanged; reached only from bind after every lookup succeeded.
     */
    private LayoutProfileHeadBinding(@NonNull CardView rootView, @NonNull Guideline barrierBottom, @NonNull Guideline barrierEnd, @NonNull Guideline barrierStart, @NonNull Guideline barrierTop, @NonNull ButtonPlus viewProfileBtnBasicEditProfile, @NonNull AppCompatTextView viewProfileDoctorExperienceTv, @NonNull AppCompatTextView viewProfileDoctorNameTv, @NonNull TextViewPlus viewProfileDoctorQualificationTv, @NonNull TextViewPlus viewProfileDoctorSpecialityTv, @NonNull BezelImageView viewProfilePhotoIv, @NonNull TextViewPlus viewProfileRegisterCouncil, @NonNull TextViewPlus viewProfileRegisterNumber) {

        this.rootView = rootView;

        this.barrierBottom = barrierBottom;

        this.barrierEnd = barrierEnd;

        this.barrierStart = barrierStart;

        this.barrierTop = barrierTop;

        this.viewProfileBtnBasicEditProfile = viewProfileBtnBasicEditProfile;

        this.viewProfileDoctorExperienceTv = viewProfileDoctorExperienceTv;

        this.viewProfileDoctorNameTv = viewProfileDoctorNameTv;

        this.viewProfileDoctorQualificationTv = viewProfileDoctorQualificationTv;

        this.viewProfileDoctorSpecialityTv = viewProfileDoctorSpecialityTv;

        this.viewProfilePhotoIv = viewProfilePhotoIv;

        this.viewProfileRegisterCouncil = viewProfileRegisterCouncil;

        this.viewProfileRegisterNumber = viewProfileRegisterNumber;

    }

    @Override
    @NonNull
    public CardView getRoot() {

        return rootView;

    }


    /**
     * Inflates with no parent, leaving the CardView without container layout params until the
     * caller attaches it.
     */
    @NonNull
    public static LayoutProfileHeadBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }


    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static LayoutProfileHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates with attach false even when a parent is given, so the returned View is the
        // CardView itself rather than parent, while parent still supplies its layout params.
        View root = inflater.inflate(R.layout.layout_profile_head, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        // bind runs after addView, so a missing id throws with the card already attached to
        // parent.
        return bind(root);

    }


    /**
     * Needs this layout's CardView root; a root of any other class fails the cast just before the
     * constructor.
     */
    @NonNull
    public static LayoutProfileHeadBinding bind(@NonNull View rootView) {

        // On the first missing view, leaves the block with its id for the error message.

        int id;
        missingId: {
        // Each lookup first stores its id, so a break leaves id naming the missing view; with
        // barrier_top and view_profile_photo_iv both absent, barrier_top is reported because it is
        // checked earlier.
        id = R.id.barrier_bottom;
        Guideline barrierBottom = ViewBindings.findChildViewById(rootView, id);
        if (barrierBottom == null) {
            break missingId;
        }

        id = R.id.barrier_end;
        Guideline barrierEnd = ViewBindings.findChildViewById(rootView, id);
        if (barrierEnd == null) {
            break missingId;
        }

        id = R.id.barrier_start;
        Guideline barrierStart = ViewBindings.findChildViewById(rootView, id);
        if (barrierStart == null) {
            break missingId;
        }

        id = R.id.barrier_top;
        Guideline barrierTop = ViewBindings.findChildViewById(rootView, id);
        if (barrierTop == null) {
            break missingId;
        }

        id = R.id.view_profile_btn_basic_edit_profile;
        ButtonPlus viewProfileBtnBasicEditProfile = ViewBindings.findChildViewById(rootView, id);
        if (viewProfileBtnBasicEditProfile == null) {
            break missingId;
        }

        id = R.id.view_profile_doctor_experience_tv;
        AppCompatTextView viewProfileDoctorExperienceTv = ViewBindings.findChildViewById(rootView, id);
        if (viewProfileDoctorExperienceTv == null) {
            break missingId;
        }

        id = R.id.view_profile_doctor_name_tv;
        AppCompatTextView viewProfileDoctorNameTv = ViewBindings.findChildViewById(rootView, id);
        if (viewProfileDoctorNameTv == null) {
            break missingId;
        }

        id = R.id.view_profile_doctor_qualification_tv;
        TextViewPlus viewProfileDoctorQualificationTv = ViewBindings.findChildViewById(rootView, id);
        if (viewProfileDoctorQualificationTv == null) {
            break missingId;
        }

        id = R.id.view_profile_doctor_speciality_tv;
        TextViewPlus viewProfileDoctorSpecialityTv = ViewBindings.findChildViewById(rootView, id);
        if (viewProfileDoctorSpecialityTv == null) {
            break missingId;
        }

        id = R.id.view_profile_photo_iv;
        BezelImageView viewProfilePhotoIv = ViewBindings.findChildViewById(rootView, id);
        if (viewProfilePhotoIv == null) {
            break missingId;
        }

        id = R.id.view_profile_register_council;
        TextViewPlus viewProfileRegisterCouncil = ViewBindings.findChildViewById(rootView, id);
        if (viewProfileRegisterCouncil == null) {
            break missingId;
        }

        id = R.id.view_profile_register_number;
        TextViewPlus viewProfileRegisterNumber = ViewBindings.findChildViewById(rootView, id);
        if (viewProfileRegisterNumber == null) {
            break missingId;
        }

        // Reached only when all 12 lookups succeeded; returning here skips the error path below.
        return new LayoutProfileHeadBinding((CardView) rootView, barrierBottom, barrierEnd, barrierStart, barrierTop, viewProfileBtnBasicEditProfile, viewProfileDoctorExperienceTv, viewProfileDoctorNameTv, viewProfileDoctorQualificationTv, viewProfileDoctorSpecialityTv, viewProfilePhotoIv, viewProfileRegisterCouncil, viewProfileRegisterNumber);
        }

        // Turns the numeric id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException(("Missing required view with ID: ".concat(missingId)));

    }

}
