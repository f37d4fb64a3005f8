/*
 * Gives typed, direct access to the views of the layout_edit_doctor layout, so callers need no
 * repeated id lookups. Control enters through inflate, which builds the view tree from that layout
 * and passes its root to bind, or directly through bind when a tree already exists. bind resolves
 * every required id under the root in a fixed order and wraps three included sub-layouts in their
 * own binding objects. Only then does it call the private constructor, so a returned instance
 * never holds a null view. If any lookup fails, no instance is made and bind throws instead.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.AutoCompleteTextViewPlus;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Every field is
 * final and set once by the private constructor, so the set of references never changes after bind
 * returns, though the views they point to stay mutable.
 */
public final class LayoutEditDoctorBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind fills this field and scrollView from the
     * same cast of its argument, so both refer to one ScrollView instance.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EditTextPlus IDNumberEt;

    /**
     * The eight barrier fields are Guideline instances. Each positions itself by a set offset or
     * percent rather than by the bounds of other views, so moving content does not move them.
     */
    @NonNull
    public final Guideline barrierBasicsDetails;

    @NonNull
    public final Guideline barrierBasicsDetailsEnd;

    @NonNull
    public final Guideline barrierEduEnd;

    @NonNull
    public final Guideline barrierEduStart;

    @NonNull
    public final Guideline barrierIDEnd;

    @NonNull
    public final Guideline barrierIDStart;

    @NonNull
    public final Guideline barrierRegistrationEnd;

    @NonNull
    public final Guideline barrierRegistrationStart;

    @NonNull
    public final AppCompatTextView basicDetails;

    /**
     * The five CardView fields are required like every other field. Deleting any of their ids from
     * the layout makes bind throw rather than leave the field null.
     */
    @NonNull
    public final CardView cardProfileBasicDetails;

    @NonNull
    public final CardView cardProfileEduQualification;

    @NonNull
    public final CardView cardProfileID;

    @NonNull
    public final CardView cardProfilePic;

    @NonNull
    public final CardView cardProfileRegistration;

    @NonNull
    public final EditTextPlus editCityEt;

    @NonNull
    public final ButtonPlus editDoctorBtnPhoto;

    @NonNull
    public final EditTextPlus editDoctorFullName;

    @NonNull
    public final BezelImageView editDoctorIvPhoto;

    @NonNull
    public final EditTextPlus editQualificationEt;

    @NonNull
    public final EditTextPlus editSpecialisationEt;

    /**
     * Typed AutoCompleteTextViewPlus, unlike the other edit fields, which are EditTextPlus. Code
     * that handles all edit fields alike must allow for the different class.
     */
    @NonNull
    public final AutoCompleteTextViewPlus editTitleEt;

    /**
     * bind only finds this view and changes none of its properties, so its starting visibility and
     * text are whatever the layout declares.
     */
    @NonNull
    public final TextViewPlus genderErrorMessageTv;

    /**
     * A ConstraintLayout Group. Setting its visibility applies to every view it references, so one
     * call shows or hides a whole set. qualificationUploadVisibility and
     * registrationUploadVisibility work the same way.
     */
    @NonNull
    public final Group identityUploadVisibility;

    @NonNull
    public final TextViewPlus lblEduQua;

    /**
     * lblEduQualification, lblIDQualification and lblRegistrationQualification are
     * AppCompatTextView, while the other lbl fields are TextViewPlus. Code that walks the labels
     * should not assume one class for all of them.
     */
    @NonNull
    public final AppCompatTextView lblEduQualification;

    @NonNull
    public final TextViewPlus lblGender;

    @NonNull
    public final TextViewPlus lblIDProof;

    @NonNull
    public final AppCompatTextView lblIDQualification;

    @NonNull
    public final TextViewPlus lblName;

    @NonNull
    public final TextViewPlus lblRegProof;

    @NonNull
    public final AppCompatTextView lblRegistrationQualification;

    @NonNull
    public final TextViewPlus lblTitle;

    @NonNull
    public final TextViewPlus lblUploadIdentity;

    @NonNull
    public final TextViewPlus lblUploadQualification;

    @NonNull
    public final TextViewPlus lblUploadQualificationDesc;

    @NonNull
    public final TextViewPlus lblUploadRegistration;

    @NonNull
    public final TextViewPlus lblYearsOfExp;

    /**
     * The two radio buttons are bound as fields separate from rgGender. bind looks each one up
     * under the root on its own, so the binding itself does not tie them to that group.
     */
    @NonNull
    public final RadioButton profileRadioFemale;

    @NonNull
    public final RadioButton profileRadioMale;

    @NonNull
    public final Group qualificationUploadVisibility;

    @NonNull
    public final EditTextPlus registrationNumberEt;

    @NonNull
    public final Group registrationUploadVisibility;

    @NonNull
    public final RadioGroup rgGender;

    /**
     * The three RecyclerView fields are only located by bind. Callers must give each one a layout
     * manager and an adapter before it shows any item.
     */
    @NonNull
    public final RecyclerView rvEducationProof;

    @NonNull
    public final RecyclerView rvIDProof;

    @NonNull
    public final RecyclerView rvRegistrationProof;

    /**
     * The same instance as rootView, since bind takes both from the one cast of its argument. It
     * is public, whereas rootView is private and reached through getRoot.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * tilDoctorYearOfExperience is a TextInputLayoutPlus, whereas tilEditDoctorYearOfExperience
     * below holds an EditTextPlus. Keep the two apart when wiring text and layout calls.
     */
    @NonNull
    public final TextInputLayoutPlus tilDoctorYearOfExperience;

    @NonNull
    public final TextInputLayoutPlus tilEditCity;

    @NonNull
    public final TextInputLayoutPlus tilEditDoctorEduQualification;

    @NonNull
    public final TextInputLayoutPlus tilEditDoctorName;

    @NonNull
    public final TextInputLayoutPlus tilEditDoctorSpecialisation;

    @NonNull
    public final TextInputLayoutPlus tilEditDoctorTitle;

    /**
     * Typed EditTextPlus even though its id starts with til_. Every other til field in this class
     * is a TextInputLayoutPlus.
     */
    @NonNull
    public final EditTextPlus tilEditDoctorYearOfExperience;

    @NonNull
    public final TextInputLayoutPlus tilEditIDNumber;

    @NonNull
    public final TextInputLayoutPlus tilEditRegistrationNumber;

    /**
     * The three viewReUpload fields hold nested bindings, not views. bind finds each included root
     * and wraps it with LayoutProofReUploadErrorViewBinding.bind, so inner views are reached
     * through these objects.
     */
    @NonNull
    public final LayoutProofReUploadErrorViewBinding viewReUploadEducation;

    @NonNull
    public final LayoutProofReUploadErrorViewBinding viewReUploadIdentity;

    @NonNull
    public final LayoutProofReUploadErrorViewBinding viewReUploadRegistration;

    /**
     * Private, so bind is the only way to build an instance. It stores each argument in the
     * matching field and checks nothing, relying on bind to pass only views it has already found.
     */
    private LayoutEditDoctorBinding(@NonNull ScrollView rootView, @NonNull EditTextPlus IDNumberEt,
            @NonNull Guideline barrierBasicsDetails, @NonNull Guideline barrierBasicsDetailsEnd,
            @NonNull Guideline barrierEduEnd, @NonNull Guideline barrierEduStart,
            @NonNull Guideline barrierIDEnd, @NonNull Guideline barrierIDStart,
            @NonNull Guideline barrierRegistrationEnd, @NonNull Guideline barrierRegistrationStart,
            @NonNull AppCompatTextView basicDetails, @NonNull CardView cardProfileBasicDetails,
            @NonNull CardView cardProfileEduQualification, @NonNull CardView cardProfileID,
            @NonNull CardView cardProfilePic, @NonNull CardView cardProfileRegistration,
            @NonNull EditTextPlus editCityEt, @NonNull ButtonPlus editDoctorBtnPhoto,
            @NonNull EditTextPlus editDoctorFullName, @NonNull BezelImageView editDoctorIvPhoto,
            @NonNull EditTextPlus editQualificationEt, @NonNull EditTextPlus editSpecialisationEt,
            @NonNull AutoCompleteTextViewPlus editTitleEt,
            @NonNull TextViewPlus genderErrorMessageTv, @NonNull Group identityUploadVisibility,
            @NonNull TextViewPlus lblEduQua, @NonNull AppCompatTextView lblEduQualification,
            @NonNull TextViewPlus lblGender, @NonNull TextViewPlus lblIDProof,
            @NonNull AppCompatTextView lblIDQualification, @NonNull TextViewPlus lblName,
            @NonNull TextViewPlus lblRegProof,
            @NonNull AppCompatTextView lblRegistrationQualification, @NonNull TextViewPlus lblTitle,
            @NonNull TextViewPlus lblUploadIdentity,
            @NonNull TextViewPlus lblUploadQualification,
            @NonNull TextViewPlus lblUploadQualificationDesc,
            @NonNull TextViewPlus lblUploadRegistration, @NonNull TextViewPlus lblYearsOfExp,
            @NonNull RadioButton profileRadioFemale, @NonNull RadioButton profileRadioMale,
            @NonNull Group qualificationUploadVisibility, @NonNull EditTextPlus registrationNumberEt,
            @NonNull Group registrationUploadVisibility, @NonNull RadioGroup rgGender,
            @NonNull RecyclerView rvEducationProof, @NonNull RecyclerView rvIDProof,
            @NonNull RecyclerView rvRegistrationProof, @NonNull ScrollView scrollView,
            @NonNull TextInputLayoutPlus tilDoctorYearOfExperience,
            @NonNull TextInputLayoutPlus tilEditCity,
            @NonNull TextInputLayoutPlus tilEditDoctorEduQualification,
            @NonNull TextInputLayoutPlus tilEditDoctorName,
            @NonNull TextInputLayoutPlus tilEditDoctorSpecialisation,
            @NonNull TextInputLayoutPlus tilEditDoctorTitle,
            @NonNull EditTextPlus tilEditDoctorYearOfExperience,
            @NonNull TextInputLayoutPlus tilEditIDNumber,
            @NonNull TextInputLayoutPlus tilEditRegistrationNumber,
            @NonNull LayoutProofReUploadErrorViewBinding viewReUploadEducation,
            @NonNull LayoutProofReUploadErrorViewBinding viewReUploadIdentity,
            @NonNull LayoutProofReUploadErrorViewBinding viewReUploadRegistration) {
        // Plain assignments only. Their order carries no meaning, since no field is read while
        // they run.
        this.rootView = rootView;
        this.IDNumberEt = IDNumberEt;
        this.barrierBasicsDetails = barrierBasicsDetails;
        this.barrierBasicsDetailsEnd = barrierBasicsDetailsEnd;
        this.barrierEduEnd = barrierEduEnd;
        this.barrierEduStart = barrierEduStart;
        this.barrierIDEnd = barrierIDEnd;
        this.barrierIDStart = barrierIDStart;
        this.barrierRegistrationEnd = barrierRegistrationEnd;
        this.barrierRegistrationStart = barrierRegistrationStart;
        this.basicDetails = basicDetails;
        this.cardProfileBasicDetails = cardProfileBasicDetails;
        this.cardProfileEduQualification = cardProfileEduQualification;
        this.cardProfileID = cardProfileID;
        this.cardProfilePic = cardProfilePic;
        this.cardProfileRegistration = cardProfileRegistration;
        this.editCityEt = editCityEt;
        this.editDoctorBtnPhoto = editDoctorBtnPhoto;
        this.editDoctorFullName = editDoctorFullName;
        this.editDoctorIvPhoto = editDoctorIvPhoto;
        this.editQualificationEt = editQualificationEt;
        this.editSpecialisationEt = editSpecialisationEt;
        this.editTitleEt = editTitleEt;
        this.genderErrorMessageTv = genderErrorMessageTv;
        this.identityUploadVisibility = identityUploadVisibility;
        this.lblEduQua = lblEduQua;
        this.lblEduQualification = lblEduQualification;
        this.lblGender = lblGender;
        this.lblIDProof = lblIDProof;
        this.lblIDQualification = lblIDQualification;
        this.lblName = lblName;
        this.lblRegProof = lblRegProof;
        this.lblRegistrationQualification = lblRegistrationQualification;
        this.lblTitle = lblTitle;
        this.lblUploadIdentity = lblUploadIdentity;
        this.lblUploadQualification = lblUploadQualification;
        this.lblUploadQualificationDesc = lblUploadQualificationDesc;
        this.lblUploadRegistration = lblUploadRegistration;
        this.lblYearsOfExp = lblYearsOfExp;
        this.profileRadioFemale = profileRadioFemale;
        this.profileRadioMale = profileRadioMale;
        this.qualificationUploadVisibility = qualificationUploadVisibility;
        this.registrationNumberEt = registrationNumberEt;
        this.registrationUploadVisibility = registrationUploadVisibility;
        this.rgGender = rgGender;
        this.rvEducationProof = rvEducationProof;
        this.rvIDProof = rvIDProof;
        this.rvRegistrationProof = rvRegistrationProof;
        this.scrollView = scrollView;
        this.tilDoctorYearOfExperience = tilDoctorYearOfExperience;
        this.tilEditCity = tilEditCity;
        this.tilEditDoctorEduQualification = tilEditDoctorEduQualification;
        this.tilEditDoctorName = tilEditDoctorName;
        this.tilEditDoctorSpecialisation = tilEditDoctorSpecialisation;
        this.tilEditDoctorTitle = tilEditDoctorTitle;
        this.tilEditDoctorYearOfExperience = tilEditDoctorYearOfExperience;
        this.tilEditIDNumber = tilEditIDNumber;
        this.tilEditRegistrationNumber = tilEditRegistrationNumber;
        this.viewReUploadEducation = viewReUploadEducation;
        this.viewReUploadIdentity = viewReUploadIdentity;
        this.viewReUploadRegistration = viewReUploadRegistration;
    }

    /**
     * Meets ViewBinding with the narrower ScrollView return type, which Java allows for an
     * override. Callers get the same object as the scrollView field.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Builds a binding over a tree already inflated from layout_edit_doctor. rootView must be a
     * ScrollView, and every listed id must exist under it; otherwise a NullPointerException naming
     * the first missing id is thrown. Example: if rv_ID_proof is absent, the earlier lookups
     * succeed, the lookup for that id yields null, and nothing after it runs, including the root
     * cast and the nested binds.
     */
    @NonNull
    public static LayoutEditDoctorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out
        // with its id so that the error names it.
        int id;
        // The labelled block gives every failed lookup one shared exit. break jumps past the block
        // to the error code, while the success path returns from inside it, so the lines after the
        // block run only when a view is missing.
        missingId: {
            // Lookups run in this fixed order and stop at the first null. If two ids are missing,
            // only the earlier one is reported, and adding it back brings the next one to light on
            // the following run.
            id = R.id.ID_number_et;
            // findChildViewById is generic, so its result is cast to the declared local type when
            // it is assigned. A view found with this id but of another class fails here with
            // ClassCastException rather than coming back as null.
            EditTextPlus IDNumberEt = ViewBindings.findChildViewById(rootView, id);
            if (IDNumberEt == null) {
                break missingId;
            }

            id = R.id.barrier_basics_details;
            Guideline barrierBasicsDetails = ViewBindings.findChildViewById(rootView, id);
            if (barrierBasicsDetails == null) {
                break missingId;
            }

            id = R.id.barrier_basics_details_end;
            Guideline barrierBasicsDetailsEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierBasicsDetailsEnd == null) {
                break missingId;
            }

            id = R.id.barrier_edu_end;
            Guideline barrierEduEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierEduEnd == null) {
                break missingId;
            }

            id = R.id.barrier_edu_start;
            Guideline barrierEduStart = ViewBindings.findChildViewById(rootView, id);
            if (barrierEduStart == null) {
                break missingId;
            }

            id = R.id.barrier_ID_end;
            Guideline barrierIDEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierIDEnd == null) {
                break missingId;
            }

            id = R.id.barrier_ID_start;
            Guideline barrierIDStart = ViewBindings.findChildViewById(rootView, id);
            if (barrierIDStart == null) {
                break missingId;
            }

            id = R.id.barrier_registration_end;
            Guideline barrierRegistrationEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierRegistrationEnd == null) {
                break missingId;
            }

            id = R.id.barrier_registration_start;
            Guideline barrierRegistrationStart = ViewBindings.findChildViewById(rootView, id);
            if (barrierRegistrationStart == null) {
                break missingId;
            }

            id = R.id.basic_details;
            AppCompatTextView basicDetails = ViewBindings.findChildViewById(rootView, id);
            if (basicDetails == null) {
                break missingId;
            }

            id = R.id.card_profile_basic_details;
            CardView cardProfileBasicDetails = ViewBindings.findChildViewById(rootView, id);
            if (cardProfileBasicDetails == null) {
                break missingId;
            }

            id = R.id.card_profile_edu_qualification;
            CardView cardProfileEduQualification = ViewBindings.findChildViewById(rootView, id);
            if (cardProfileEduQualification == null) {
                break missingId;
            }

            id = R.id.card_profile_ID;
            CardView cardProfileID = ViewBindings.findChildViewById(rootView, id);
            if (cardProfileID == null) {
                break missingId;
            }

            id = R.id.card_profile_pic;
            CardView cardProfilePic = ViewBindings.findChildViewById(rootView, id);
            if (cardProfilePic == null) {
                break missingId;
            }

            id = R.id.card_profile_registration;
            CardView cardProfileRegistration = ViewBindings.findChildViewById(rootView, id);
            if (cardProfileRegistration == null) {
                break missingId;
            }

            id = R.id.edit_city_et;
            EditTextPlus editCityEt = ViewBindings.findChildViewById(rootView, id);
            if (editCityEt == null) {
                break missingId;
            }

            id = R.id.edit_doctor_btn_photo;
            ButtonPlus editDoctorBtnPhoto = ViewBindings.findChildViewById(rootView, id);
            if (editDoctorBtnPhoto == null) {
                break missingId;
            }

            id = R.id.edit_doctor_full_name;
            EditTextPlus editDoctorFullName = ViewBindings.findChildViewById(rootView, id);
            if (editDoctorFullName == null) {
                break missingId;
            }

            id = R.id.edit_doctor_iv_photo;
            BezelImageView editDoctorIvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (editDoctorIvPhoto == null) {
                break missingId;
            }

            id = R.id.edit_qualification_et;
            EditTextPlus editQualificationEt = ViewBindings.findChildViewById(rootView, id);
            if (editQualificationEt == null) {
                break missingId;
            }

            id = R.id.edit_specialisation_et;
            EditTextPlus editSpecialisationEt = ViewBindings.findChildViewById(rootView, id);
            if (editSpecialisationEt == null) {
                break missingId;
            }

            // The local is typed AutoCompleteTextViewPlus, so the view with edit_title_et in the
            // layout must be of that class or a subclass, or the assignment cast fails.
            id = R.id.edit_title_et;
            AutoCompleteTextViewPlus editTitleEt = ViewBindings.findChildViewById(rootView, id);
            if (editTitleEt == null) {
                break missingId;
            }

            id = R.id.gender_error_message_tv;
            TextViewPlus genderErrorMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (genderErrorMessageTv == null) {
                break missingId;
            }

            // Groups are looked up like ordinary views. A Group missing from the layout stops bind
            // just as a missing visible view would.
            id = R.id.identity_upload_visibility;
            Group identityUploadVisibility = ViewBindings.findChildViewById(rootView, id);
            if (identityUploadVisibility == null) {
                break missingId;
            }

            id = R.id.lbl_edu_qua;
            TextViewPlus lblEduQua = ViewBindings.findChildViewById(rootView, id);
            if (lblEduQua == null) {
                break missingId;
            }

            id = R.id.lbl_edu_qualification;
            AppCompatTextView lblEduQualification = ViewBindings.findChildViewById(rootView, id);
            if (lblEduQualification == null) {
                break missingId;
            }

            id = R.id.lbl_gender;
            TextViewPlus lblGender = ViewBindings.findChildViewById(rootView, id);
            if (lblGender == null) {
                break missingId;
            }

            id = R.id.lbl_ID_proof;
            TextViewPlus lblIDProof = ViewBindings.findChildViewById(rootView, id);
            if (lblIDProof == null) {
                break missingId;
            }

            id = R.id.lbl_ID_qualification;
            AppCompatTextView lblIDQualification = ViewBindings.findChildViewById(rootView, id);
            if (lblIDQualification == null) {
                break missingId;
            }

            id = R.id.lbl_name;
            TextViewPlus lblName = ViewBindings.findChildViewById(rootView, id);
            if (lblName == null) {
                break missingId;
            }

            id = R.id.lbl_reg_proof;
            TextViewPlus lblRegProof = ViewBindings.findChildViewById(rootView, id);
            if (lblRegProof == null) {
                break missingId;
            }

            id = R.id.lbl_registration_qualification;
            AppCompatTextView lblRegistrationQualification = ViewBindings.findChildViewById(rootView, id);
            if (lblRegistrationQualification == null) {
                break missingId;
            }

            id = R.id.lbl_title;
            TextViewPlus lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            id = R.id.lbl_upload_identity;
            TextViewPlus lblUploadIdentity = ViewBindings.findChildViewById(rootView, id);
            if (lblUploadIdentity == null) {
                break missingId;
            }

            id = R.id.lbl_upload_qualification;
            TextViewPlus lblUploadQualification = ViewBindings.findChildViewById(rootView, id);
            if (lblUploadQualification == null) {
                break missingId;
            }

            id = R.id.lbl_upload_qualification_desc;
            TextViewPlus lblUploadQualificationDesc = ViewBindings.findChildViewById(rootView, id);
            if (lblUploadQualificationDesc == null) {
                break missingId;
            }

            id = R.id.lbl_upload_registration;
            TextViewPlus lblUploadRegistration = ViewBindings.findChildViewById(rootView, id);
            if (lblUploadRegistration == null) {
                break missingId;
            }

            id = R.id.lbl_years_of_exp;
            TextViewPlus lblYearsOfExp = ViewBindings.findChildViewById(rootView, id);
            if (lblYearsOfExp == null) {
                break missingId;
            }

            // The two buttons and then rg_gender are each searched from the root. Their order here
            // is the only order the error reporting follows.
            id = R.id.profile_radio_female;
            RadioButton profileRadioFemale = ViewBindings.findChildViewById(rootView, id);
            if (profileRadioFemale == null) {
                break missingId;
            }

            id = R.id.profile_radio_male;
            RadioButton profileRadioMale = ViewBindings.findChildViewById(rootView, id);
            if (profileRadioMale == null) {
                break missingId;
            }

            id = R.id.qualification_upload_visibility;
            Group qualificationUploadVisibility = ViewBindings.findChildViewById(rootView, id);
            if (qualificationUploadVisibility == null) {
                break missingId;
            }

            id = R.id.registration_number_et;
            EditTextPlus registrationNumberEt = ViewBindings.findChildViewById(rootView, id);
            if (registrationNumberEt == null) {
                break missingId;
            }

            id = R.id.registration_upload_visibility;
            Group registrationUploadVisibility = ViewBindings.findChildViewById(rootView, id);
            if (registrationUploadVisibility == null) {
                break missingId;
            }

            id = R.id.rg_gender;
            RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
            if (rgGender == null) {
                break missingId;
            }

            // The RecyclerView lookups come just before the root cast, so a missing list id is
            // reported even when the root has the wrong class.
            id = R.id.rv_education_proof;
            RecyclerView rvEducationProof = ViewBindings.findChildViewById(rootView, id);
            if (rvEducationProof == null) {
                break missingId;
            }

            id = R.id.rv_ID_proof;
            RecyclerView rvIDProof = ViewBindings.findChildViewById(rootView, id);
            if (rvIDProof == null) {
                break missingId;
            }

            id = R.id.rv_registration_proof;
            RecyclerView rvRegistrationProof = ViewBindings.findChildViewById(rootView, id);
            if (rvRegistrationProof == null) {
                break missingId;
            }

            // The root is cast rather than searched for. The cast throws ClassCastException when
            // rootView is not a ScrollView, but only after every earlier lookup has succeeded, so
            // a missing earlier id is reported first.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.til_doctor_year_of_experience;
            TextInputLayoutPlus tilDoctorYearOfExperience = ViewBindings.findChildViewById(rootView, id);
            if (tilDoctorYearOfExperience == null) {
                break missingId;
            }

            id = R.id.til_edit_city;
            TextInputLayoutPlus tilEditCity = ViewBindings.findChildViewById(rootView, id);
            if (tilEditCity == null) {
                break missingId;
            }

            id = R.id.til_edit_doctor_edu_qualification;
            TextInputLayoutPlus tilEditDoctorEduQualification = ViewBindings.findChildViewById(rootView, id);
            if (tilEditDoctorEduQualification == null) {
                break missingId;
            }

            id = R.id.til_edit_doctor_name;
            TextInputLayoutPlus tilEditDoctorName = ViewBindings.findChildViewById(rootView, id);
            if (tilEditDoctorName == null) {
                break missingId;
            }

            id = R.id.til_edit_doctor_specialisation;
            TextInputLayoutPlus tilEditDoctorSpecialisation = ViewBindings.findChildViewById(rootView, id);
            if (tilEditDoctorSpecialisation == null) {
                break missingId;
            }

            id = R.id.til_edit_doctor_title;
            TextInputLayoutPlus tilEditDoctorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tilEditDoctorTitle == null) {
                break missingId;
            }

            // The generic lookup casts to EditTextPlus here. The view with this til_ id must
            // therefore be an EditTextPlus or a subclass, unlike the TextInputLayoutPlus views
            // found around it.
            id = R.id.til_edit_doctor_year_of_experience;
            EditTextPlus tilEditDoctorYearOfExperience = ViewBindings.findChildViewById(rootView, id);
            if (tilEditDoctorYearOfExperience == null) {
                break missingId;
            }

            id = R.id.til_edit_ID_number;
            TextInputLayoutPlus tilEditIDNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilEditIDNumber == null) {
                break missingId;
            }

            id = R.id.til_edit_registration_number;
            TextInputLayoutPlus tilEditRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilEditRegistrationNumber == null) {
                break missingId;
            }

            // Included sub-layouts are first found as plain View. This null check covers only the
            // root of the include, and its inner views are checked by the nested bind that
            // follows.
            id = R.id.view_re_upload_education;
            View viewReUploadEducation = ViewBindings.findChildViewById(rootView, id);
            if (viewReUploadEducation == null) {
                break missingId;
            }
            // Each include is wrapped right after its own lookup. If a nested bind throws, the
            // exception leaves this method and the later includes are never looked up.
            LayoutProofReUploadErrorViewBinding binding_viewReUploadEducation = LayoutProofReUploadErrorViewBinding.bind(viewReUploadEducation);

            id = R.id.view_re_upload_identity;
            View viewReUploadIdentity = ViewBindings.findChildViewById(rootView, id);
            if (viewReUploadIdentity == null) {
                break missingId;
            }
            LayoutProofReUploadErrorViewBinding binding_viewReUploadIdentity = LayoutProofReUploadErrorViewBinding.bind(viewReUploadIdentity);

            id = R.id.view_re_upload_registration;
            View viewReUploadRegistration = ViewBindings.findChildViewById(rootView, id);
            if (viewReUploadRegistration == null) {
                break missingId;
            }
            LayoutProofReUploadErrorViewBinding binding_viewReUploadRegistration = LayoutProofReUploadErrorViewBinding.bind(viewReUploadRegistration);

            // Reached only when every lookup and nested bind has succeeded. The argument order
            // must match the constructor's parameter order exactly, because many parameters share
            // a type and a swap would still compile but put the wrong view in a field.
            return new LayoutEditDoctorBinding((ScrollView) rootView, IDNumberEt,
                    barrierBasicsDetails, barrierBasicsDetailsEnd, barrierEduEnd, barrierEduStart,
                    barrierIDEnd, barrierIDStart, barrierRegistrationEnd, barrierRegistrationStart,
                    basicDetails, cardProfileBasicDetails, cardProfileEduQualification,
                    cardProfileID, cardProfilePic, cardProfileRegistration, editCityEt,
                    editDoctorBtnPhoto, editDoctorFullName, editDoctorIvPhoto, editQualificationEt,
                    editSpecialisationEt, editTitleEt, genderErrorMessageTv,
                    identityUploadVisibility, lblEduQua, lblEduQualification, lblGender, lblIDProof,
                    lblIDQualification, lblName, lblRegProof, lblRegistrationQualification, lblTitle,
                    lblUploadIdentity, lblUploadQualification, lblUploadQualificationDesc,
                    lblUploadRegistration, lblYearsOfExp, profileRadioFemale, profileRadioMale,
                    qualificationUploadVisibility, registrationNumberEt, registrationUploadVisibility,
                    rgGender, rvEducationProof, rvIDProof, rvRegistrationProof, scrollView,
                    tilDoctorYearOfExperience, tilEditCity, tilEditDoctorEduQualification,
                    tilEditDoctorName, tilEditDoctorSpecialisation, tilEditDoctorTitle,
                    tilEditDoctorYearOfExperience, tilEditIDNumber, tilEditRegistrationNumber,
                    binding_viewReUploadEducation, binding_viewReUploadIdentity,
                    binding_viewReUploadRegistration);
        }
        // Runs only after a break. id still holds the last value assigned, which is the id that
        // failed. getResourceName turns it into its package-qualified name; a missing rg_gender,
        // for example, is reported by a name ending in id/rg_gender.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers need no try block. concat builds the
        // message as the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and does not attach. The root's layout_ attributes then have no
     * parent to build layout params from, so the caller supplies params when adding the view
     * somewhere.
     */
    @NonNull
    public static LayoutEditDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params that fit it, even when the view is not
     * attached.
     */
    @NonNull
    public static LayoutEditDoctorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always turned off here and done by hand below. This way inflate returns the
        // layout's own root, the ScrollView that bind expects, rather than parent.
        View root = inflater.inflate(R.layout.layout_edit_doctor, parent, false);
        if (attachToParent) {
            // parent is dereferenced only on this branch, so it must be non-null when
            // attachToParent is true and may be null otherwise.
            parent.addView(root);
        }
        // bind runs after any attach, so if it throws, the view has already been added to parent.
        return bind(root);
    }
}
