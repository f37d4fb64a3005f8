/*
 * Connects a form of patient fields to a PatientViewModel through AndroidX data binding: text
 * fields, a gender radio group, unit spinners with fallback unit texts, error texts and two
 * included error and progress layouts. Each observed LiveData or observable gets a local field id
 * from 0 to 28, and its change sets the matching bit in mDirtyFlags. executeBindings snapshots
 * those bits, re-reads only the affected view-model values and pushes them into the views. Five
 * inverse listeners carry user edits in the opposite direction, back into the view model's
 * MutableLiveData. mDirtyFlags is shared between change callbacks and the binding pass, so every
 * access to it is made under synchronized(this). The constructor ends with invalidateAll, so the
 * first pass binds every view and installs the listeners.
 */
package app.prescription.summary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.BindingConstants;
import app.resources2.ViewIds;
import app.prescription.injection.patient.PatientViewModel;
import app.ui.binding.ToolbarWithActionBinding;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.ButtonPlus;

/**
 * Extends DrugFormBinding, which holds the view fields and mViewModel; this class adds only the
 * flag bookkeeping, the binding pass and the listeners. Bits 0 to 28 of mDirtyFlags follow the
 * local field ids, bit 29 (0x20000000) means a new view model and bit 30 (0x40000000) means full
 * invalidation.
 */
public class PatientDetailsBinding extends DrugFormBinding {

    /**
     * The outermost ConstraintLayout, taken from slot 0 of the mapped bindings array.
     */
    public final ConstraintLayout rootLayout4;
    /**
     * Describes which included layouts sit under which parent slot, so that mapBindings can create
     * their child bindings.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to bindings-array slots for views that carry an id but no bound expression, so
     * they are still found and stored.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        // The 34 slots are indexes 0 to 33; every index used by the constructor casts falls inside
        // that range.
        includes = new ViewDataBinding.IncludedLayouts(34);
        // Both includes hang off slot 0, the root, and their child bindings land in slots 24 and
        // 25, which the constructor casts to the error and progress binding types.
        includes.setIncludes(0, new String[]{"layout_error_with_retry_data_binding", "layout_progress_data_binding_white"}
                , new int[]{24, 25}
                , new int[]{R.layout.layout_error_with_retry_data_binding, R.layout.layout_progress_data_binding_white});
        // Slots 23 and 26 to 33 are filled only through this table, so these views hold no binding
        // expressions of their own.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.layout_toolbar, 23);
        viewsWithIds.put(ViewIds.layout_patient_name, 26);
        viewsWithIds.put(ViewIds.rb_male, 27);
        viewsWithIds.put(ViewIds.rb_female, 28);
        viewsWithIds.put(ViewIds.rb_other, 29);
        viewsWithIds.put(ViewIds.layout_patient_age, 30);
        viewsWithIds.put(ViewIds.layout_patient_weight, 31);
        viewsWithIds.put(ViewIds.layout_patient_height, 32);
        // Slot 33 is the one cast to ButtonPlus and passed first to the superclass constructor.
        viewsWithIds.put(ViewIds.btn_update_patient_details, 33);
    }

    public PatientDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an Object[34] whose slots hold
        // views or included bindings at the indexes fixed above; a slot stays null when its view
        // is absent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, includes, viewsWithIds));
    }

    public PatientDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 29 passed here is the number of local observable field ids, 0 to 28, which must
        // match the cases in onFieldChange and the ids used in executeBindings. The toolbar slot
        // is bound through ToolbarWithActionBinding only when its view exists, otherwise the
        // superclass gets null.
        super(bindingComponent, root, 29
                , (ButtonPlus) bindings[33]
                , (AppCompatEditText) bindings[9]
                , (EditText) bindings[4]
                , (AppCompatEditText) bindings[14]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[13]
                , (LayoutErrorWithRetryDataBindingBinding) bindings[24]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[30]
                , (ConstraintLayout) bindings[32]
                , (ConstraintLayout) bindings[26]
                , (ConstraintLayout) bindings[31]
                , (LayoutProgressDataBindingWhiteBinding) bindings[25]
                , bindings[23] != null ? ToolbarWithActionBinding.bind((View) bindings[23]) : null
                , (RadioButton) bindings[28]
                , (RadioButton) bindings[27]
                , (RadioButton) bindings[29]
                , (RadioGroup) bindings[7]
                , (AppCompatSpinner) bindings[11]
                , (AppCompatSpinner) bindings[21]
                , (AppCompatSpinner) bindings[16]
                , (AppCompatTextView) bindings[19]
                , (TextView) bindings[10]
                , (AppCompatTextView) bindings[12]
                , (TextView) bindings[20]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (TextView) bindings[15]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[6]
        );
        // Clears the tags that mapBindings used to locate each bound view, so those tags no longer
        // carry binding markers.
        etAge.setTag(null);
        etName.setTag(null);
        etWeight.setTag(null);
        labelAge.setTag(null);
        labelHeight.setTag(null);
        labelName.setTag(null);
        labelWeight.setTag(null);
        // Registers the included error layout as a child binding, so lifecycle and rebinding reach
        // it through this binding.
        setContainedBinding(layoutError);
        layoutContent.setTag(null);
        setContainedBinding(layoutProgress);
        // rootLayout4 is assigned here rather than passed to the superclass, because it is a field
        // of this class.
        rootLayout4 = (ConstraintLayout) bindings[0];
        rootLayout4.setTag(null);
        rgGender.setTag(null);
        spinnerAgeUnit.setTag(null);
        spinnerHeightUnit.setTag(null);
        spinnerWeightUnit.setTag(null);
        tvHeight.setTag(null);
        tvAgeUnit.setTag(null);
        tvAgeError.setTag(null);
        tvHeightUnit.setTag(null);
        tvHeightError.setTag(null);
        tvHeader.setTag(null);
        tvNameError.setTag(null);
        tvWeightUnit.setTag(null);
        tvWeightError.setTag(null);
        labelGender.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Must come after every field is set: it marks everything dirty and schedules the first
        // pass, which needs all views and both included bindings to exist.
        invalidateAll();
    }

    /**
     * Storing the new model and setting bit 29 together make every per-field mask in
     * executeBindings match, because each mask includes 0x20000000. As a result, all LiveData
     * registrations are moved to the new model in the next pass, and a null model clears them. Bit
     * 30 is not set, so the text-watcher and radio-group listeners are not installed again; they
     * read mViewModel when they fire, so they follow the new model anyway.
     */
    @Override
    public void setViewModel(PatientViewModel viewModel) {
        mViewModel = viewModel;
        // The lock guards mDirtyFlags against a concurrent binding pass that is reading and
        // clearing it.
        synchronized (this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BindingConstants.viewModel);
        super.requestRebind();
    }

    /**
     * Accepts only the viewModel variable id and returns false for any other, so the caller can
     * tell that the variable is not used by this layout. A value of the wrong type for that id
     * fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (BindingConstants.viewModel == variableId) {
            setViewModel((PatientViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Reports pending work if any bit of its own is set or if either included layout still has
     * pending bindings; the included layouts are checked outside the lock because their state is
     * theirs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        if (layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with bit 30 alone instead of OR-ing. Nothing is lost by this, because
     * every update mask in executeBindings contains bit 30, so the whole form is re-read. Bit 30
     * is also the only trigger for installing the inverse listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1073741824L;
        }
        layoutError.invalidateAll();
        layoutProgress.invalidateAll();
        requestRebind();
    }

    /**
     * Passes the owner on to both included bindings, because LiveData observed inside them needs
     * the same owner to receive updates.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutError.setLifecycleOwner(lifecycleOwner);
        layoutProgress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The library calls this when a registered observable changes. Each case number is the id
     * under which executeBindings registered that object, and a handler that returns true leads
     * the library to request a rebind. Ids 16 and 21 are the included layouts, and id 23 is the
     * BaseViewModel observable; all other ids are LiveData. Adding an observed value means
     * choosing a new id here, in the handler and in executeBindings, and raising the count passed
     * to the superclass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWeightLabel((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelNameError((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelNameLabel((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelAgeLabel((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelHeight((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelShowWeightError((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelShowAgeError((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelGenderLabel((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelWeightError((MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelAge((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelShowHeightUnitSpinner((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelAgeUnit((MutableLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelAgeError((MutableLiveData) object, fieldId);
            case 13 :
                return onChangeViewModelShowWeightUnitSpinner((MutableLiveData) object, fieldId);
            case 14 :
                return onChangeViewModelHeightError((MutableLiveData) object, fieldId);
            case 15 :
                return onChangeViewModelHeightUnit((MutableLiveData) object, fieldId);
            case 16 :
                return onChangeLayoutError((LayoutErrorWithRetryDataBindingBinding) object, fieldId);
            case 17 :
                return onChangeViewModelName((MutableLiveData) object, fieldId);
            case 18 :
                return onChangeViewModelGenderId((MutableLiveData) object, fieldId);
            case 19 :
                return onChangeViewModelShowContent((MutableLiveData) object, fieldId);
            case 20 :
                return onChangeViewModelShowAgeUnitSpinner((MutableLiveData) object, fieldId);
            case 21 :
                return onChangeLayoutProgress((LayoutProgressDataBindingWhiteBinding) object, fieldId);
            case 22 :
                return onChangeViewModelShowNameError((MutableLiveData) object, fieldId);
            case 23 :
                return onChangeViewModelBaseViewModel((BaseViewModel) object, fieldId);
            case 24 :
                return onChangeViewModelHeightLabel((MutableLiveData) object, fieldId);
            case 25 :
                return onChangeViewModelShowHeightError((MutableLiveData) object, fieldId);
            case 26 :
                return onChangeViewModelWeight((MutableLiveData) object, fieldId);
            case 27 :
                return onChangeViewModelShowHeader((MutableLiveData) object, fieldId);
            case 28 :
                return onChangeViewModelWeightUnit((MutableLiveData) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Sets bit 27 (0x8000000, which is 1 << 27) for the LiveData registered under id 27, which
     * executeBindings reads from getLoaded() to show or hide tvHeader.
     */
    public final boolean onChangeViewModelShowHeader(MutableLiveData<Boolean> showHeader, int fieldId) {
        // Only whole-object notifications (_all) mark the field; any other fieldId is reported as
        // unhandled and causes no rebind.
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 19 (0x80000) for the getLoaded() LiveData registered under id 19, which drives the
     * visibility of layoutContent.
     */
    public final boolean onChangeViewModelShowContent(MutableLiveData<Boolean> showContent, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 17 (0x20000) for getPatientDisplayName(), whose value is written into etName;
     * nameListener writes edits to the same LiveData, so user typing also lands here.
     */
    public final boolean onChangeViewModelName(MutableLiveData<String> name, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 (0x2) for getNameError(), whose value becomes the text of tvNameError.
     */
    public final boolean onChangeViewModelNameError(MutableLiveData<String> nameError, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 22 (0x400000) for getNameErrorVisible(), which decides whether tvNameError is
     * VISIBLE or GONE.
     */
    public final boolean onChangeViewModelShowNameError(MutableLiveData<Boolean> showNameError, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4) for getPatientName(), whose value is shown in labelName rather than in the
     * editable name field.
     */
    public final boolean onChangeViewModelNameLabel(MutableLiveData<String> nameLabel, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 26 (0x4000000) for getWeightValue(), which feeds etWeight and is also written by
     * weightListener.
     */
    public final boolean onChangeViewModelWeight(MutableLiveData<String> weight, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 8 (0x100) for getWeightError(), whose value becomes the text of tvWeightError.
     */
    public final boolean onChangeViewModelWeightError(MutableLiveData<String> weightError, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 5 (0x20) for getWeightErrorVisible(), which decides whether tvWeightError is
     * VISIBLE or GONE.
     */
    public final boolean onChangeViewModelShowWeightError(MutableLiveData<Boolean> showWeightError, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 13 (0x2000) for getWeightOptionsVisible(), which switches between spinnerWeightUnit
     * and tvWeightUnit.
     */
    public final boolean onChangeViewModelShowWeightUnitSpinner(MutableLiveData<Boolean> showWeightUnitSpinner, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0 (0x1) for the LiveData under id 0; executeBindings takes it from getWeightUnit()
     * and shows it in labelWeight.
     */
    public final boolean onChangeViewModelWeightLabel(MutableLiveData<String> weightLabel, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 28 (0x10000000) for getSelectedWeightUnitLive(), shown in tvWeightUnit; its mask
     * 0x70000000 is bit 28 together with bits 29 and 30.
     */
    public final boolean onChangeViewModelWeightUnit(MutableLiveData<String> weightUnit, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 16 (0x10000) for the included error binding. That bit lies outside 0x7fdeffff, so
     * it makes no view-model value be re-read, but it still keeps hasPendingBindings true until
     * the next pass.
     */
    public final boolean onChangeLayoutError(LayoutErrorWithRetryDataBindingBinding layoutError, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 21 (0x200000) for the included progress binding; like bit 16, it is excluded from
     * 0x7fdeffff and only leads to a pass in which executeBindingsOn runs for the included
     * layouts.
     */
    public final boolean onChangeLayoutProgress(LayoutProgressDataBindingWhiteBinding layoutProgress, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 9 (0x200) for getAgeValue(), which feeds etAge and is also written by ageListener.
     */
    public final boolean onChangeViewModelAge(MutableLiveData<String> age, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 12 (0x1000) for getAgeError(). For example, a new error string sets 0x1000, only
     * the block with mask 0x60001000 matches, and only the text of tvAgeError is set again.
     */
    public final boolean onChangeViewModelAgeError(MutableLiveData<String> ageError, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6 (0x40) for getAgeErrorVisible(), which decides whether tvAgeError is VISIBLE or
     * GONE.
     */
    public final boolean onChangeViewModelShowAgeError(MutableLiveData<Boolean> showAgeError, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 20 (0x100000) for getAgeOptionsVisible(), which switches between spinnerAgeUnit and
     * tvAgeUnit.
     */
    public final boolean onChangeViewModelShowAgeUnitSpinner(MutableLiveData<Boolean> showAgeUnitSpinner, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3 (0x8) for the LiveData under id 3; executeBindings takes it from getAgeUnit() and
     * shows it in labelAge.
     */
    public final boolean onChangeViewModelAgeLabel(MutableLiveData<String> ageLabel, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 11 (0x800) for getSelectedAgeUnitLive(), whose value is the text of tvAgeUnit.
     */
    public final boolean onChangeViewModelAgeUnit(MutableLiveData<String> ageUnit, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 23 (0x800000) for the BaseViewModel observable, which is then handed to both
     * included layouts.
     */
    public final boolean onChangeViewModelBaseViewModel(BaseViewModel baseViewModel, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 18 (0x40000) for getGenderId(), which selects the checked button in rgGender and is
     * also written by genderListener.
     */
    public final boolean onChangeViewModelGenderId(MutableLiveData<Integer> genderId, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 7 (0x80) for getGenderValue(), whose value is the text of labelGender.
     */
    public final boolean onChangeViewModelGenderLabel(MutableLiveData<String> genderLabel, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 4 (0x10) for getHeightValue(), which feeds tvHeight and is also written by
     * heightListener.
     */
    public final boolean onChangeViewModelHeight(MutableLiveData<String> height, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 14 (0x4000) for getHeightError(), whose value becomes the text of tvHeightError.
     */
    public final boolean onChangeViewModelHeightError(MutableLiveData<String> heightError, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 25 (0x2000000) for getHeightErrorVisible(), which decides whether tvHeightError is
     * VISIBLE or GONE.
     */
    public final boolean onChangeViewModelShowHeightError(MutableLiveData<Boolean> showHeightError, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 10 (0x400) for getHeightOptionsVisible(), which switches between spinnerHeightUnit
     * and tvHeightUnit.
     */
    public final boolean onChangeViewModelShowHeightUnitSpinner(MutableLiveData<Boolean> showHeightUnitSpinner, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 24 (0x1000000) for the LiveData under id 24; executeBindings takes it from
     * getHeightUnit() and shows it in labelHeight.
     */
    public final boolean onChangeViewModelHeightLabel(MutableLiveData<String> heightLabel, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 15 (0x8000) for getSelectedHeightUnitLive(), whose value is the text of
     * tvHeightUnit.
     */
    public final boolean onChangeViewModelHeightUnit(MutableLiveData<String> heightUnit, int fieldId) {
        if (fieldId == BindingConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It reads the dirty bits, refreshes only the values whose mask
     * matches, re-registers each such LiveData under its field id, then applies each value to its
     * view under the same mask and finally runs the included bindings. A value is re-read when its
     * own bit, bit 29 or bit 30 is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags as one step under the lock, so a change arriving during the
        // pass sets a fresh bit for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the model once into a local, so all values in one pass come from the same model
        // even if setViewModel runs meanwhile.
        PatientViewModel viewModel = mViewModel;
        String viewModelAgeUnit;
        int heightUnitTextVisibility;
        String viewModelNameError;
        String viewModelNameLabel;
        int weightErrorVisibility;
        int ageErrorVisibility;
        String viewModelHeight;
        String viewModelGenderLabel;
        String viewModelAgeLabel;
        String viewModelWeightError;
        int headerVisibility;
        String viewModelAge;
        String viewModelAgeError;
        int weightUnitSpinnerVisibility;
        String viewModelHeightError;
        String viewModelHeightUnit;
        String viewModelName;
        int viewModelGenderId;
        int weightUnitTextVisibility;
        int contentVisibility;
        int nameErrorVisibility;
        BaseViewModel viewModelBaseViewModel;
        int heightErrorVisibility;
        String viewModelWeight;
        String viewModelWeightUnit;
        String viewModelWeightLabel;
        int ageUnitSpinnerVisibility;
        String viewModelHeightLabel;
        int heightUnitSpinnerVisibility;
        int ageUnitTextVisibility;

        // The 0x7fdeffff mask covers bits 0 to 30 except 16 and 21. If only the included layouts
        // changed, the whole re-read block is skipped.
        if ((dirtyFlags & 0x7fdeffffL) != 0L) {
            if ((dirtyFlags & 0x60000001L) != 0L) {
                // Passing a null LiveData to updateLiveDataRegistration drops the earlier
                // registration under that id, so a null model stops all observing. This value
                // comes from getWeightUnit() but is shown in labelWeight.
                LiveData data = viewModel != null ? viewModel.getWeightUnit() : null;
                updateLiveDataRegistration(0, data);
                viewModelWeightLabel = data != null ? (String) data.getValue() : null;
            } else {
                viewModelWeightLabel = null;
            }
            if ((dirtyFlags & 0x60000002L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getNameError() : null;
                updateLiveDataRegistration(1, data);
                viewModelNameError = data != null ? (String) data.getValue() : null;
            } else {
                viewModelNameError = null;
            }
            if ((dirtyFlags & 0x60000004L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getPatientName() : null;
                updateLiveDataRegistration(2, data);
                viewModelNameLabel = data != null ? (String) data.getValue() : null;
            } else {
                viewModelNameLabel = null;
            }
            if ((dirtyFlags & 0x60000008L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getAgeUnit() : null;
                updateLiveDataRegistration(3, data);
                viewModelAgeLabel = data != null ? (String) data.getValue() : null;
            } else {
                viewModelAgeLabel = null;
            }
            if ((dirtyFlags & 0x60000010L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getHeightValue() : null;
                updateLiveDataRegistration(4, data);
                viewModelHeight = data != null ? (String) data.getValue() : null;
            } else {
                viewModelHeight = null;
            }
            // The result of the mask is kept so the same test can decide both the value and the
            // extra branch bits.
            long showWeightErrorFlags = dirtyFlags & 0x60000020L;
            if (showWeightErrorFlags != 0L) {
                LiveData data = viewModel != null ? viewModel.getWeightErrorVisible() : null;
                updateLiveDataRegistration(5, data);
                // safeUnbox turns a null Boolean, from a missing model or an unset LiveData, into
                // false, so the error text then becomes GONE.
                boolean showWeightError = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (showWeightErrorFlags != 0L) {
                    // These extra bits (1 << 44 when the flag is true, 1 << 43 when false) are set
                    // only on the local copy, so mDirtyFlags is unaffected.
                    dirtyFlags |= showWeightError ? 17592186044416L : 8796093022208L;
                }
                weightErrorVisibility = showWeightError ? View.VISIBLE : View.GONE;
            } else {
                // This 0 is never applied, because the setVisibility call below is guarded by the
                // same 0x60000020 mask as this branch.
                weightErrorVisibility = 0;
            }
            long showAgeErrorFlags = dirtyFlags & 0x60000040L;
            if (showAgeErrorFlags != 0L) {
                LiveData data = viewModel != null ? viewModel.getAgeErrorVisible() : null;
                updateLiveDataRegistration(6, data);
                boolean showAgeError = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (showAgeErrorFlags != 0L) {
                    dirtyFlags |= showAgeError ? 4294967296L : 2147483648L;
                }
                ageErrorVisibility = showAgeError ? View.VISIBLE : View.GONE;
            } else {
                ageErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x60000080L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getGenderValue() : null;
                updateLiveDataRegistration(7, data);
                viewModelGenderLabel = data != null ? (String) data.getValue() : null;
            } else {
                viewModelGenderLabel = null;
            }
            if ((dirtyFlags & 0x60000100L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getWeightError() : null;
                updateLiveDataRegistration(8, data);
                viewModelWeightError = data != null ? (String) data.getValue() : null;
            } else {
                viewModelWeightError = null;
            }
            if ((dirtyFlags & 0x60000200L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getAgeValue() : null;
                updateLiveDataRegistration(9, data);
                viewModelAge = data != null ? (String) data.getValue() : null;
            } else {
                viewModelAge = null;
            }
            // One flag drives two views in opposite ways. For example, true gives the spinner
            // VISIBLE and tvHeightUnit GONE, while false or null gives the spinner GONE and the
            // text VISIBLE.
            long showHeightUnitSpinnerFlags = dirtyFlags & 0x60000400L;
            if (showHeightUnitSpinnerFlags != 0L) {
                LiveData data = viewModel != null ? viewModel.getHeightOptionsVisible() : null;
                updateLiveDataRegistration(10, data);
                boolean showHeightUnitSpinner = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (showHeightUnitSpinnerFlags != 0L) {
                    if (showHeightUnitSpinner) {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 4503599627370496L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 2251799813685248L;
                    }
                }
                heightUnitTextVisibility = showHeightUnitSpinner ? View.GONE : View.VISIBLE;
                heightUnitSpinnerVisibility = showHeightUnitSpinner ? View.VISIBLE : View.GONE;
            } else {
                heightUnitSpinnerVisibility = 0;
                heightUnitTextVisibility = 0;
            }
            if ((dirtyFlags & 0x60000800L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getSelectedAgeUnitLive() : null;
                updateLiveDataRegistration(11, data);
                viewModelAgeUnit = data != null ? (String) data.getValue() : null;
            } else {
                viewModelAgeUnit = null;
            }
            if ((dirtyFlags & 0x60001000L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getAgeError() : null;
                updateLiveDataRegistration(12, data);
                viewModelAgeError = data != null ? (String) data.getValue() : null;
            } else {
                viewModelAgeError = null;
            }
            long showWeightUnitSpinnerFlags = dirtyFlags & 0x60002000L;
            if (showWeightUnitSpinnerFlags != 0L) {
                LiveData data = viewModel != null ? viewModel.getWeightOptionsVisible() : null;
                updateLiveDataRegistration(13, data);
                boolean showWeightUnitSpinner = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (showWeightUnitSpinnerFlags != 0L) {
                    if (showWeightUnitSpinner) {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 1099511627776L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 549755813888L;
                    }
                }
                weightUnitTextVisibility = showWeightUnitSpinner ? View.GONE : View.VISIBLE;
                weightUnitSpinnerVisibility = showWeightUnitSpinner ? View.VISIBLE : View.GONE;
            } else {
                weightUnitSpinnerVisibility = 0;
                weightUnitTextVisibility = 0;
            }
            if ((dirtyFlags & 0x60004000L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getHeightError() : null;
                updateLiveDataRegistration(14, data);
                viewModelHeightError = data != null ? (String) data.getValue() : null;
            } else {
                viewModelHeightError = null;
            }
            if ((dirtyFlags & 0x60008000L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getSelectedHeightUnitLive() : null;
                updateLiveDataRegistration(15, data);
                viewModelHeightUnit = data != null ? (String) data.getValue() : null;
            } else {
                viewModelHeightUnit = null;
            }
            if ((dirtyFlags & 0x60020000L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getPatientDisplayName() : null;
                updateLiveDataRegistration(17, data);
                viewModelName = data != null ? (String) data.getValue() : null;
            } else {
                viewModelName = null;
            }
            if ((dirtyFlags & 0x60040000L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getGenderId() : null;
                updateLiveDataRegistration(18, data);
                // A null model or a null value unboxes to 0, and that 0 is passed to
                // setCheckedButton below.
                viewModelGenderId = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                viewModelGenderId = 0;
            }
            // Both this block and the showHeader block read getLoaded(), under ids 19 and 27, so
            // layoutContent and tvHeader follow the same value whenever both are re-read.
            long showContentFlags = dirtyFlags & 0x60080000L;
            if (showContentFlags != 0L) {
                LiveData data = viewModel != null ? viewModel.getLoaded() : null;
                updateLiveDataRegistration(19, data);
                boolean showContent = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (showContentFlags != 0L) {
                    dirtyFlags |= showContent ? 281474976710656L : 140737488355328L;
                }
                contentVisibility = showContent ? View.VISIBLE : View.GONE;
            } else {
                contentVisibility = 0;
            }
            long showAgeUnitSpinnerFlags = dirtyFlags & 0x60100000L;
            if (showAgeUnitSpinnerFlags != 0L) {
                LiveData data = viewModel != null ? viewModel.getAgeOptionsVisible() : null;
                updateLiveDataRegistration(20, data);
                boolean showAgeUnitSpinner = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (showAgeUnitSpinnerFlags != 0L) {
                    if (showAgeUnitSpinner) {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 4398046511104L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 2199023255552L;
                    }
                }
                ageUnitSpinnerVisibility = showAgeUnitSpinner ? View.VISIBLE : View.GONE;
                ageUnitTextVisibility = showAgeUnitSpinner ? View.GONE : View.VISIBLE;
            } else {
                ageUnitTextVisibility = 0;
                ageUnitSpinnerVisibility = 0;
            }
            long showNameErrorFlags = dirtyFlags & 0x60400000L;
            if (showNameErrorFlags != 0L) {
                LiveData data = viewModel != null ? viewModel.getNameErrorVisible() : null;
                updateLiveDataRegistration(22, data);
                boolean showNameError = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (showNameErrorFlags != 0L) {
                    dirtyFlags |= showNameError ? 18014398509481984L : 9007199254740992L;
                }
                nameErrorVisibility = showNameError ? View.VISIBLE : View.GONE;
            } else {
                nameErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x60800000L) != 0L) {
                // BaseViewModel is observed with updateRegistration, the path for non-LiveData
                // observables, under id 23.
                viewModelBaseViewModel = viewModel != null ? viewModel.getBaseViewModel() : null;
                updateRegistration(23, viewModelBaseViewModel);
            } else {
                viewModelBaseViewModel = null;
            }
            if ((dirtyFlags & 0x61000000L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getHeightUnit() : null;
                updateLiveDataRegistration(24, data);
                viewModelHeightLabel = data != null ? (String) data.getValue() : null;
            } else {
                viewModelHeightLabel = null;
            }
            long showHeightErrorFlags = dirtyFlags & 0x62000000L;
            if (showHeightErrorFlags != 0L) {
                LiveData data = viewModel != null ? viewModel.getHeightErrorVisible() : null;
                updateLiveDataRegistration(25, data);
                boolean showHeightError = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (showHeightErrorFlags != 0L) {
                    dirtyFlags |= showHeightError ? 70368744177664L : 35184372088832L;
                }
                heightErrorVisibility = showHeightError ? View.VISIBLE : View.GONE;
            } else {
                heightErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x64000000L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getWeightValue() : null;
                updateLiveDataRegistration(26, data);
                viewModelWeight = data != null ? (String) data.getValue() : null;
            } else {
                viewModelWeight = null;
            }
            long showHeaderFlags = dirtyFlags & 0x68000000L;
            if (showHeaderFlags != 0L) {
                LiveData data = viewModel != null ? viewModel.getLoaded() : null;
                updateLiveDataRegistration(27, data);
                boolean showHeader = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (showHeaderFlags != 0L) {
                    dirtyFlags |= showHeader ? 1125899906842624L : 562949953421312L;
                }
                headerVisibility = showHeader ? View.VISIBLE : View.GONE;
            } else {
                headerVisibility = 0;
            }
            // The mask 0x70000000 is bit 28 together with bits 29 and 30, the same test that
            // guards the text of tvWeightUnit below.
            if ((0x70000000L & dirtyFlags) != 0L) {
                LiveData data = viewModel != null ? viewModel.getSelectedWeightUnitLive() : null;
                updateLiveDataRegistration(28, data);
                viewModelWeightUnit = data != null ? (String) data.getValue() : null;
            } else {
                viewModelWeightUnit = null;
            }
        } else {
            ageUnitSpinnerVisibility = 0;
            viewModelAge = null;
            viewModelName = null;
            viewModelHeightLabel = null;
            viewModelNameLabel = null;
            viewModelAgeLabel = null;
            heightUnitSpinnerVisibility = 0;
            ageUnitTextVisibility = 0;
            viewModelWeight = null;
            viewModelBaseViewModel = null;
            viewModelWeightLabel = null;
            contentVisibility = 0;
            viewModelGenderId = 0;
            viewModelWeightUnit = null;
            viewModelHeightError = null;
            viewModelHeightUnit = null;
            viewModelAgeError = null;
            viewModelAgeUnit = null;
            weightUnitSpinnerVisibility = 0;
            heightUnitTextVisibility = 0;
            weightUnitTextVisibility = 0;
            ageErrorVisibility = 0;
            heightErrorVisibility = 0;
            headerVisibility = 0;
            viewModelNameError = null;
            nameErrorVisibility = 0;
            weightErrorVisibility = 0;
            viewModelHeight = null;
            viewModelGenderLabel = null;
            viewModelWeightError = null;
        }
        // Each view update is guarded by the same mask that re-read its value, so a view changes
        // only when its value was refreshed in this pass.
        if ((dirtyFlags & 0x60000200L) != 0L) {
            TextViewBindingAdapter.setText(etAge, viewModelAge);
        }
        // Only bit 30, set by invalidateAll, installs the listeners, so this runs on the first
        // pass and after later invalidations, not on setViewModel. The null arguments mean no
        // before, on or after text callbacks are attached, only the inverse listener.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(etAge, null, null, null, ageListener);
            TextViewBindingAdapter.setTextWatcher(etName, null, null, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(etWeight, null, null, null, weightListener);
            RadioGroupBindingAdapter.setListeners(rgGender, null, genderListener);
            TextViewBindingAdapter.setTextWatcher(tvHeight, null, null, null, heightListener);
        }
        if ((dirtyFlags & 0x60020000L) != 0L) {
            TextViewBindingAdapter.setText(etName, viewModelName);
        }
        if ((dirtyFlags & 0x64000000L) != 0L) {
            TextViewBindingAdapter.setText(etWeight, viewModelWeight);
        }
        if ((dirtyFlags & 0x60000008L) != 0L) {
            TextViewBindingAdapter.setText(labelAge, viewModelAgeLabel);
        }
        if ((dirtyFlags & 0x61000000L) != 0L) {
            TextViewBindingAdapter.setText(labelHeight, viewModelHeightLabel);
        }
        if ((dirtyFlags & 0x60000004L) != 0L) {
            TextViewBindingAdapter.setText(labelName, viewModelNameLabel);
        }
        if ((dirtyFlags & 0x60000001L) != 0L) {
            TextViewBindingAdapter.setText(labelWeight, viewModelWeightLabel);
        }
        // Both included layouts receive the same BaseViewModel, or null when the model is missing.
        if ((dirtyFlags & 0x60800000L) != 0L) {
            layoutError.setBaseViewModel(viewModelBaseViewModel);
            layoutProgress.setBaseViewModel(viewModelBaseViewModel);
        }
        if ((0x60080000L & dirtyFlags) != 0L) {
            layoutContent.setVisibility(contentVisibility);
        }
        if ((0x60040000L & dirtyFlags) != 0L) {
            // Checks the radio button whose id equals the genderId value; a null value reaches
            // here as 0.
            RadioGroupBindingAdapter.setCheckedButton(rgGender, viewModelGenderId);
        }
        if ((0x60100000L & dirtyFlags) != 0L) {
            spinnerAgeUnit.setVisibility(ageUnitSpinnerVisibility);
            tvAgeUnit.setVisibility(ageUnitTextVisibility);
        }
        if ((0x60000400L & dirtyFlags) != 0L) {
            spinnerHeightUnit.setVisibility(heightUnitSpinnerVisibility);
            tvHeightUnit.setVisibility(heightUnitTextVisibility);
        }
        if ((0x60002000L & dirtyFlags) != 0L) {
            spinnerWeightUnit.setVisibility(weightUnitSpinnerVisibility);
            tvWeightUnit.setVisibility(weightUnitTextVisibility);
        }
        if ((dirtyFlags & 0x60000010L) != 0L) {
            TextViewBindingAdapter.setText(tvHeight, viewModelHeight);
        }
        if ((0x60000800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvAgeUnit, viewModelAgeUnit);
        }
        if ((0x60001000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvAgeError, viewModelAgeError);
        }
        if ((dirtyFlags & 0x60000040L) != 0L) {
            tvAgeError.setVisibility(ageErrorVisibility);
        }
        if ((0x60008000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvHeightUnit, viewModelHeightUnit);
        }
        if ((0x60004000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvHeightError, viewModelHeightError);
        }
        if ((0x62000000L & dirtyFlags) != 0L) {
            tvHeightError.setVisibility(heightErrorVisibility);
        }
        if ((0x68000000L & dirtyFlags) != 0L) {
            tvHeader.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x60000002L) != 0L) {
            TextViewBindingAdapter.setText(tvNameError, viewModelNameError);
        }
        if ((0x60400000L & dirtyFlags) != 0L) {
            tvNameError.setVisibility(nameErrorVisibility);
        }
        if ((0x70000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvWeightUnit, viewModelWeightUnit);
        }
        if ((0x60000100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvWeightError, viewModelWeightError);
        }
        if ((dirtyFlags & 0x60000020L) != 0L) {
            tvWeightError.setVisibility(weightErrorVisibility);
        }
        if ((dirtyFlags & 0x60000080L) != 0L) {
            TextViewBindingAdapter.setText(labelGender, viewModelGenderLabel);
        }
        // The included bindings run after the parent's updates, so the BaseViewModel handed over
        // just above is applied to them in this same pass.
        ViewDataBinding.executeBindingsOn(layoutError);
        ViewDataBinding.executeBindingsOn(layoutProgress);
    }

    // callback impls
    public InverseBindingListener nameListener = new InverseBindingListener() {
        // Copies the current text of etName into getPatientDisplayName(). That LiveData is also
        // the source of etName, so the edit returns through id 17 and is set on the view again. If
        // the model or its LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            String callbackArg = TextViewBindingAdapter.getTextString(etName);
            PatientViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelName = viewModel.getPatientDisplayName();
                if (viewModelName != null) {
                    viewModelName.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Writes the text of etAge into getAgeValue(), the same LiveData that fills etAge under id 9.
     * With no model attached, the edit is not stored anywhere.
     */
    public InverseBindingListener ageListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg = TextViewBindingAdapter.getTextString(etAge);
            PatientViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelAge = viewModel.getAgeValue();
                if (viewModelAge != null) {
                    viewModelAge.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Writes the text of tvHeight into getHeightValue(), which also feeds tvHeight under id 4. The
     * watcher is attached to a TextView, so it fires whenever that text changes, including changes
     * made in code.
     */
    public InverseBindingListener heightListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg = TextViewBindingAdapter.getTextString(tvHeight);
            PatientViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelHeight = viewModel.getHeightValue();
                if (viewModelHeight != null) {
                    viewModelHeight.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Stores the id of the checked radio button in getGenderId(). RadioGroup returns -1 when no
     * button is checked, so -1 can reach the view model; that value then comes back to
     * setCheckedButton.
     */
    public InverseBindingListener genderListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int callbackArg = rgGender.getCheckedRadioButtonId();
            PatientViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelGenderId = viewModel.getGenderId();
                if (viewModelGenderId != null) {
                    viewModelGenderId.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Writes the text of etWeight into getWeightValue(), which feeds etWeight under id 26. The
     * model is read at call time, so after setViewModel the listener writes to the new model
     * without being installed again.
     */
    public InverseBindingListener weightListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg = TextViewBindingAdapter.getTextString(etWeight);
            PatientViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelWeight = viewModel.getWeightValue();
                if (viewModelWeight != null) {
                    viewModelWeight.setValue(callbackArg);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
