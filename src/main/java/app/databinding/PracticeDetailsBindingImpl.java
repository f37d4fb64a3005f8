/*
 * Connects the practice details form to a RaySignUpViewModel in both directions. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * snapshots the bits and pushes the matching view model values into the views. Text typed into
 * five edit fields flows back through InverseBindingListener watchers into the view model's
 * ObservableFields, which notify onFieldChange and so reach executeBindings again. Clicks on four
 * views pass through numbered callbacks to the fragment's onClick. The watchers, click listeners
 * and validators are attached only on the pass that carries the static setup bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import com.priridex.droid.R;
import app.generated.callback.OnClickListener;
import app.ray.signup.RaySignUpViewModel;

import com.priridex.droid.common.databinding.EditTextBindingAttribute;
import com.priridex.droid.common.databinding.RadioGroupBindingAdapter;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.signup.PracticeDetailsFragment;

/**
 * Implements OnClickListener.Listener so the four numbered click callbacks can call back into
 * _internalCallbackOnClick.
 */
public class PracticeDetailsBindingImpl extends PracticeDetailsBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with no bound expressions are found by resource id rather than by binding tag;
        // each id gets a slot from 15 to 23 in the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_practice_name, 15);
        sViewsWithIds.put(R.id.til_practice_phone_number, 16);
        sViewsWithIds.put(R.id.ray_radio_mobile, 17);
        sViewsWithIds.put(R.id.ray_radio_web, 18);
        sViewsWithIds.put(R.id.practice_own_yes, 19);
        sViewsWithIds.put(R.id.practice_own_no, 20);
        sViewsWithIds.put(R.id.staff_count_1, 21);
        sViewsWithIds.put(R.id.staff_count_2_5, 22);
        sViewsWithIds.put(R.id.staff_count_5_plus, 23);
    }
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout containerLayout;
    /**
     * The constructor creates each watcher once, and the static setup pass of executeBindings
     * attaches it to its field.
     */
    public InverseBindingListener cityWatcher;
    /**
     * Each callback carries a number that _internalCallbackOnClick switches on, and all four end
     * in the fragment's onClick.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    public InverseBindingListener emailWatcher;
    public InverseBindingListener nameWatcher;
    public InverseBindingListener phoneWatcher;
    public InverseBindingListener specialityWatcher;
    // bits 0x1-0x80: observed view model fields, 0x100: fragment, 0x200: view model, 0x400: static setup
    public long mDirtyFlags = -1L;

    public PracticeDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one past the highest slot used, 23; slots not listed in sViewsWithIds are located
        // through the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public PracticeDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observables this binding can register, local ids 0 to 7, matching the
        // updateRegistration calls in executeBindings. The casts follow the superclass parameter
        // order, so bindings[7] becomes clinicCity and bindings[10] becomes email.
        super(bindingComponent, root, 8
            , (EditTextPlus) bindings[7]
            , (EditTextPlus) bindings[10]
            , (EditTextPlus) bindings[3]
            , (EditTextPlus) bindings[8]
            , (EditTextPlus) bindings[5]
            , (RadioGroup) bindings[11]
            , (RadioGroup) bindings[12]
            , (RadioButton) bindings[20]
            , (RadioButton) bindings[19]
            , (RadioButton) bindings[17]
            , (RadioButton) bindings[18]
            , (RadioButton) bindings[21]
            , (RadioButton) bindings[22]
            , (RadioButton) bindings[23]
            , (RadioGroup) bindings[14]
            , (TextViewPlus) bindings[2]
            , (TextInputLayoutPlus) bindings[6]
            , (TextInputLayoutPlus) bindings[9]
            , (TextInputLayoutPlus) bindings[15]
            , (TextInputLayoutPlus) bindings[16]
            , (TextInputLayoutPlus) bindings[4]
            , (TextViewPlus) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.clinicCity.setTag(null);
        this.email.setTag(null);
        this.clinicName.setTag(null);
        this.clinicPhone.setTag(null);
        this.clinicSpeciality.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[13];
        this.containerLayout.setTag(null);
        this.platformGroup.setTag(null);
        this.ownershipGroup.setTag(null);
        this.staffCountGroup.setTag(null);
        this.headerText.setTag(null);
        this.tilCity.setTag(null);
        this.tilEmail.setTag(null);
        this.tilSpeciality.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // These numbers are the sourceId values that _internalCallbackOnClick receives: 1 for
        // tilSpeciality, 2 for clinicSpeciality, 3 for tilCity and 4 for clinicCity, as wired in
        // executeBindings.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // each watcher copies the typed text into the matching view model field
        cityWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads mViewModel at change time, so text typed while no view model is set is
                // dropped rather than queued.
                String text = TextViewBindingAdapter.getTextString(clinicCity);
                RaySignUpViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Because both the view model and its field are null-checked, a missing target
                    // silently discards the text.
                    ObservableField<String> viewModelCityLabel = viewModel.cityLabel;
                    if (viewModelCityLabel != null) {
                        // set notifies this binding through local id 4, so the value returns
                        // through onCityChanged and executeBindings. The library setText leaves
                        // the field alone when the text already matches, which ends the round
                        // trip.
                        viewModelCityLabel.set(text);
                    }
                }
            }
        };
        emailWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(email);
                RaySignUpViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelContactEmail = viewModel.contactEmail;
                    if (viewModelContactEmail != null) {
                        viewModelContactEmail.set(text);
                    }
                }
            }
        };
        nameWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(clinicName);
                RaySignUpViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelPracticeName = viewModel.practiceName;
                    if (viewModelPracticeName != null) {
                        viewModelPracticeName.set(text);
                    }
                }
            }
        };
        // clinicPhone pairs with primaryContact: this watcher writes it, and the 0x4 block reads
        // it back into clinicPhone.
        phoneWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(clinicPhone);
                RaySignUpViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelPrimaryContact = viewModel.primaryContact;
                    if (viewModelPrimaryContact != null) {
                        viewModelPrimaryContact.set(text);
                    }
                }
            }
        };
        // The speciality field writes into ownerName, which is the same field the 0x40 block reads
        // back into clinicSpeciality.
        specialityWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(clinicSpeciality);
                RaySignUpViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ObservableField<String> viewModelOwnerName = viewModel.ownerName;
                    if (viewModelOwnerName != null) {
                        viewModelOwnerName.set(text);
                    }
                }
            }
        };
        // Schedules the first pass. The 0x400 bit selects every block of executeBindings, so all
        // views get values and all listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x400 alone. Because each observable block tests
            // 0x600 plus its own bit, 0x400 still runs all of them.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the fragment bit 0x100, which no block
            // in executeBindings acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a matching id with an object of the wrong type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((PracticeDetailsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((RaySignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PracticeDetailsFragment Fragment) {
        // Only the field and bit 0x100 change. executeBindings has no block for 0x100 because the
        // click callbacks read mFragment when a click happens.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RaySignUpViewModel ViewModel) {
        // Bit 0x200 appears in every mask of executeBindings, so a new view model has all its
        // values re-read and each updateRegistration moves to the new model's observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so changes arriving during the pass set fresh
            // bits and request another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelError = null;
        String viewModelPhone = null;
        String viewModelCountryCode = null;
        String viewModelContactEmailGet = null;
        String viewModelDetailsMessage = null;
        String viewModelCityLabelGet = null;
        String viewModelPracticeNameGet = null;
        boolean viewModelEnabledGet = false;
        String viewModelSignUpTitle = null;
        int viewModelNameMinLength = 0;
        RaySignUpViewModel viewModel = mViewModel;
        String viewModelOwnerEmail = null;
        String viewModelPrimaryContactGet = null;
        String viewModelPracticeNameError = null;
        String viewModelOwnerNameGet = null;
        boolean viewModelTitleVisible = false;
        String viewModelUserName = null;
        boolean viewModelFormValidGet = false;
        boolean viewModelHasNoEmail = false;

        // 0x6ff covers the eight field bits plus the view model and static setup bits; only the
        // fragment bit 0x100 is left out.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // Values that are not observed are read only when the view model bit or the static
            // setup bit is set; with a null view model they keep the defaults declared above.
            if ((dirtyFlags & 0x600L) != 0) {
                boolean viewModelHasEmail = false;
                if (viewModel != null) {
                    // read viewModel.nameMinLength
                    viewModelNameMinLength = viewModel.nameMinLength;
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.titleVisible;
                    // read viewModel.getSignUpTitle()
                    viewModelSignUpTitle = viewModel.getSignUpTitle();
                    // read viewModel.getDetailsMessage()
                    viewModelDetailsMessage = viewModel.getDetailsMessage();
                    // read viewModel.hasEmail
                    viewModelHasEmail = viewModel.hasEmail;
                    // read viewModel.getPhone()
                    viewModelPhone = viewModel.getPhone();
                    // read viewModel.countryCode
                    viewModelCountryCode = viewModel.countryCode;
                    // read viewModel.getUserName()
                    viewModelUserName = viewModel.getUserName();
                    // read viewModel.getOwnerEmail()
                    viewModelOwnerEmail = viewModel.getOwnerEmail();
                    // read viewModel.practiceNameError
                    viewModelPracticeNameError = viewModel.practiceNameError;
                }
                // Example: with no view model, hasEmail stays false, so viewModelHasNoEmail is
                // true and bindVisible receives true for tilEmail.
                viewModelHasNoEmail = !viewModelHasEmail;
            }
            if ((dirtyFlags & 0x601L) != 0) {
                    ObservableField<Boolean> viewModelEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                    }
                    // Registers local id 0 on the current enabled field and replaces the earlier
                    // registration; a null field just removes the old one.
                    updateRegistration(0, viewModelEnabled);

                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled.get());
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.error;
                    }
                    // The error field object itself, not its current value, is what
                    // validateErrorString receives below.
                    updateRegistration(1, viewModelError);

                    if (viewModelError != null) {
                        // read viewModel.error.get()
                        viewModelError.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    ObservableField<String> viewModelPrimaryContact = null;
                    if (viewModel != null) {
                        // read viewModel.primaryContact
                        viewModelPrimaryContact = viewModel.primaryContact;
                    }
                    // Registration ids 0 to 7 must match the cases in onFieldChange, because the
                    // id chosen here decides which handler and which bit a later notification
                    // reaches.
                    updateRegistration(2, viewModelPrimaryContact);

                    if (viewModelPrimaryContact != null) {
                        // read viewModel.primaryContact.get()
                        viewModelPrimaryContactGet = viewModelPrimaryContact.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    ObservableField<String> viewModelContactEmail = null;
                    if (viewModel != null) {
                        // read viewModel.contactEmail
                        viewModelContactEmail = viewModel.contactEmail;
                    }
                    updateRegistration(3, viewModelContactEmail);

                    if (viewModelContactEmail != null) {
                        // read viewModel.contactEmail.get()
                        viewModelContactEmailGet = viewModelContactEmail.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    ObservableField<String> viewModelCityLabel = null;
                    if (viewModel != null) {
                        // read viewModel.cityLabel
                        viewModelCityLabel = viewModel.cityLabel;
                    }
                    updateRegistration(4, viewModelCityLabel);

                    if (viewModelCityLabel != null) {
                        // read viewModel.cityLabel.get()
                        viewModelCityLabelGet = viewModelCityLabel.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    ObservableField<String> viewModelPracticeName = null;
                    if (viewModel != null) {
                        // read viewModel.practiceName
                        viewModelPracticeName = viewModel.practiceName;
                    }
                    updateRegistration(5, viewModelPracticeName);

                    if (viewModelPracticeName != null) {
                        // read viewModel.practiceName.get()
                        viewModelPracticeNameGet = viewModelPracticeName.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    ObservableField<String> viewModelOwnerName = null;
                    if (viewModel != null) {
                        // read viewModel.ownerName
                        viewModelOwnerName = viewModel.ownerName;
                    }
                    updateRegistration(6, viewModelOwnerName);

                    if (viewModelOwnerName != null) {
                        // read viewModel.ownerName.get()
                        viewModelOwnerNameGet = viewModelOwnerName.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    ObservableField<Boolean> viewModelFormValid = null;
                    if (viewModel != null) {
                        // read viewModel.formValid
                        viewModelFormValid = viewModel.formValid;
                    }
                    updateRegistration(7, viewModelFormValid);

                    if (viewModelFormValid != null) {
                        // read viewModel.formValid.get()
                        viewModelFormValidGet = ViewDataBinding.safeUnbox(viewModelFormValid.get());
                    }
            }
        }
        // Runs only on a pass after invalidateAll. It attaches the click listeners, the text
        // watchers that feed edits back to the view model, and the empty and email validators;
        // their labels are fixed strings and resources, so no later pass needs to redo them.
        if ((dirtyFlags & 0x400L) != 0) {
            this.clinicCity.setOnClickListener(mCallback4);
            TextViewBindingAdapter.setTextWatcher(this.clinicCity, null, null, null, cityWatcher);
            EditTextBindingAttribute.validateEmpty(this.clinicCity, "Clinic city", null);
            EditTextBindingAttribute.validateEmail(this.email, this.email.getResources().getString(R.string.invalid_email));
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailWatcher);
            EditTextBindingAttribute.validateEmpty(this.email, "Email", null);
            TextViewBindingAdapter.setTextWatcher(this.clinicName, null, null, null, nameWatcher);
            EditTextBindingAttribute.validateEmpty(this.clinicName, "Clinic name", null);
            TextViewBindingAdapter.setTextWatcher(this.clinicPhone, null, null, null, phoneWatcher);
            EditTextBindingAttribute.validateEmpty(this.clinicPhone, "Clinic phone number", null);
            this.clinicSpeciality.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.clinicSpeciality, null, null, null, specialityWatcher);
            EditTextBindingAttribute.validateEmpty(this.clinicSpeciality, "Clinic speciality", null);
            this.tilCity.setOnClickListener(mCallback3);
            this.tilSpeciality.setOnClickListener(mCallback1);
        }
        // Example: if only cityLabel changes, onCityChanged sets 0x10, which passes both 0x6ff and
        // 0x610. Only the city block reads cityLabel and this setText runs, and every other block
        // is skipped.
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.clinicCity, viewModelCityLabelGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.email, viewModelContactEmailGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The email error check reruns whenever the error field is registered again or sends a
            // notification.
            EditTextBindingAttribute.validateErrorString(this.email, viewModelError);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.clinicName.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.clinicName, viewModelPracticeNameGet);
        }
        // These rerun on a new view model or on the static setup pass; the three radio groups
        // receive the phone, owner email and user name values as radio text.
        if ((dirtyFlags & 0x600L) != 0) {
            EditTextBindingAttribute.validateMinLength(this.clinicName, viewModelNameMinLength, viewModelPracticeNameError);
            EditTextBindingAttribute.validateMobile(this.clinicPhone, this.clinicPhone.getResources().getString(R.string.invalid_phone_number), viewModelCountryCode);
            RadioGroupBindingAdapter.setRadioText(this.platformGroup, viewModelPhone);
            RadioGroupBindingAdapter.setRadioText(this.ownershipGroup, viewModelOwnerEmail);
            RadioGroupBindingAdapter.setRadioText(this.staffCountGroup, viewModelUserName);
            TextViewBindingAdapter.setText(this.headerText, viewModelDetailsMessage);
            ViewBindingAttribute.bindVisible(this.tilEmail, viewModelHasNoEmail);
            TextViewBindingAdapter.setText(this.titleText, viewModelSignUpTitle);
            ViewBindingAttribute.bindVisible(this.titleText, viewModelTitleVisible);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.clinicPhone, viewModelPrimaryContactGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.clinicSpeciality, viewModelOwnerNameGet);
        }
        // Passes formValid, or false when it is absent, to bindVisible for containerLayout.
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBindingAttribute.bindVisible(this.containerLayout, viewModelFormValidGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                PracticeDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onClick(view);
                }
                break;
            }
            case 2: {
                PracticeDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onClick(view);
                }
                break;
            }
            case 3: {
                PracticeDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onClick(view);
                }
                break;
            }
            case 4: {
                PracticeDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onClick(view);
                }
                break;
            }
        }
    }

    /**
     * 0 = enabled
     * 1 = error
     * 2 = primaryContact
     * 3 = contactEmail
     * 4 = cityLabel
     * 5 = practiceName
     * 6 = ownerName
     * 7 = formValid
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the observable to the type registered under that id and sets its bit
        // through a handler; unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return ((onNameEnabledChanged((ObservableField<Boolean>) object, fieldId)) ? (true) : (false));
            case 1 :
                return onEmailErrorChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onPhoneChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onEmailChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onCityChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onSpecialityChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return ((onContainerVisibleChanged((ObservableField<Boolean>) object, fieldId)) ? (true) : (false));
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind. Only notifications carrying BR.all
     * set the bit, and any other field id is ignored.
     */
    public final boolean onEmailErrorChanged(ObservableField<String> viewModelError, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 feeds the 0x601 block, which enables or disables clinicName.
     */
    public final boolean onNameEnabledChanged(ObservableField<Boolean> viewModelEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds the 0x680 block that drives containerLayout.
     */
    public final boolean onContainerVisibleChanged(ObservableField<Boolean> viewModelFormValid, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the 0x610 block that refills clinicCity.
     */
    public final boolean onCityChanged(ObservableField<String> viewModelCityLabel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0x608 block that refills email.
     */
    public final boolean onEmailChanged(ObservableField<String> viewModelContactEmail, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refills clinicName through the 0x620 block.
     */
    public final boolean onNameChanged(ObservableField<String> viewModelPracticeName, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refills clinicSpeciality through the 0x640 block.
     */
    public final boolean onSpecialityChanged(ObservableField<String> viewModelOwnerName, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refills clinicPhone through the 0x604 block.
     */
    public final boolean onPhoneChanged(ObservableField<String> viewModelPrimaryContact, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
