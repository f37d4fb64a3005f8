/*
 * Binds a prescription summary layout to a view model that exposes LiveData values: seventeen
 * LiveData sources fill text and visibility on views, and three input views write typed text back
 * into the view model. The parts share one dirty-bit word guarded by synchronized(this).
 * setViewModel, invalidateAll and the per-slot change handlers set bits in it. executeBindings
 * takes a snapshot, clears the word, rereads only the LiveData whose own bit or a global bit is
 * set, re-registers their observers and writes to the matching views. An included progress layout
 * is invalidated, rebound and given the lifecycle owner together with this binding.
 */
package app.prescription.summary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.priridex.droid.common.network.ui.CircularImageView;

import app.common.ui.LayoutRes;
import app.ui.binding.ProgressBinding;
import app.client.core.prescription.BR;
import app.resources2.ViewIds;

public class PrescriptionSummaryBindingImpl extends PrescriptionSummaryBinding {

    /**
     * Tells mapBindings that view index 0, the root, contains one included layout, and that its
     * binding goes into slot 20 of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array, so mapBindings can place each view
     * found by its id. Every slot listed here must stay below 55, the array size used in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // 55 is the total slot count. It must equal the size passed to mapBindings in the
        // one-argument constructor, and every index from 0 to 54 is read somewhere in the
        // three-argument constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        // The tag, slot and layout arrays run in parallel. Entry 0 of each describes the same
        // include, so their lengths and order must match.
        sIncludes.setIncludes(0,
                new String[]{"layout_progress"},
                new int[]{20},
                new int[]{LayoutRes.layout_progress});

        sViewsWithIds = new SparseIntArray();
        // Slot 18 holds the toolbar view, which the constructor wraps with
        // ToolbarWithActionBinding.bind. Slots 21 to 54 are all passed to the superclass
        // constructor as typed views. The slots not listed here (0 to 17, 19 and 20) are filled in
        // some other way than through this id map.
        sViewsWithIds.put(ViewIds.layout_toolbar_with_title, 18);
        sViewsWithIds.put(ViewIds.layout_patient_info, 21);
        sViewsWithIds.put(ViewIds.circular_image_view_patient, 22);
        sViewsWithIds.put(ViewIds.btn_edit_patient, 23);
        sViewsWithIds.put(ViewIds.image_view_weight, 24);
        sViewsWithIds.put(ViewIds.image_view_height, 25);
        sViewsWithIds.put(ViewIds.layout_input_fields, 26);
        sViewsWithIds.put(ViewIds.section_chief_complaints, 27);
        sViewsWithIds.put(ViewIds.text_view_chief_complaints, 28);
        sViewsWithIds.put(ViewIds.layout_et_chief_complaints, 29);
        sViewsWithIds.put(ViewIds.section_medical_history, 30);
        sViewsWithIds.put(ViewIds.text_view_medical_history, 31);
        sViewsWithIds.put(ViewIds.section_allergies, 32);
        sViewsWithIds.put(ViewIds.text_view_allergies, 33);
        sViewsWithIds.put(ViewIds.section_pd, 34);
        sViewsWithIds.put(ViewIds.btn_add_provisional_diagnosis, 35);
        sViewsWithIds.put(ViewIds.divider_pd, 36);
        sViewsWithIds.put(ViewIds.rv_pd, 37);
        sViewsWithIds.put(ViewIds.layout_tests, 38);
        sViewsWithIds.put(ViewIds.layout_dx_tests, 39);
        sViewsWithIds.put(ViewIds.btn_add_diagnostic_test, 40);
        sViewsWithIds.put(ViewIds.rv_tests, 41);
        sViewsWithIds.put(ViewIds.layout_medicine, 42);
        sViewsWithIds.put(ViewIds.layout_medicine_header, 43);
        sViewsWithIds.put(ViewIds.btn_add_drugs, 44);
        sViewsWithIds.put(ViewIds.rv_drugs, 45);
        sViewsWithIds.put(ViewIds.layout_general_advice, 46);
        sViewsWithIds.put(ViewIds.section_general_advice, 47);
        sViewsWithIds.put(ViewIds.text_view_general_advice, 48);
        sViewsWithIds.put(ViewIds.layout_et_general_advice, 49);
        sViewsWithIds.put(ViewIds.layout_clinic_address, 50);
        sViewsWithIds.put(ViewIds.text_view_clinic_address_title, 51);
        sViewsWithIds.put(ViewIds.btn_change_clinic, 52);
        sViewsWithIds.put(ViewIds.signature_agreement, 53);
        sViewsWithIds.put(ViewIds.btn_save_prescription, 54);
    }

    /**
     * Bits 0 to 16 each mark one LiveData slot as changed. Bit 17 (0x20000) marks a new view
     * model, and bit 18 (0x40000) asks for a full rebind. The starting value of -1 sets every bit,
     * but the constructor's invalidateAll overwrites it with 0x40000. All reads and writes happen
     * inside synchronized(this).
     */
    public long mDirtyFlags = -1;
    /**
     * Slot 0 of the bindings array. The view model never writes to it; its tag is only reset.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The binding of the include in slot 20. It is registered as a contained binding, so
     * invalidation, pending checks, execution and the lifecycle owner are all forwarded to it.
     */
    public final ProgressBinding layoutProgress;
    /**
     * Slot 12. executeBindings sets its visibility from the LiveData in observer slot 11.
     */
    public final Group groupVitals;
    /**
     * Slot 13. Its visibility comes from observer slot 2, which reads getDiagnosesVisibilityLive.
     */
    public final ConstraintLayout layoutMedicine;
    /**
     * Slot 14. Its visibility comes from observer slot 4, which reads getMedicinesVisibilityLive.
     */
    public final ConstraintLayout layoutTests;

    /**
     * Walks the inflated root view to fill a 55-slot array, using sIncludes and sViewsWithIds, and
     * then hands that array to the main constructor.
     */
    public PrescriptionSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    /**
     * Takes views out of the filled array by fixed index. Each cast assumes the view at that index
     * has that type, so a layout whose views do not match throws ClassCastException during
     * construction. The call ends by requesting a full rebind.
     */
    public PrescriptionSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observer slots, and it matches the ids 0 to 16 handled in
        // onFieldChange and used with updateLiveDataRegistration. Slot 18 is wrapped only when
        // present, so the toolbar binding passed up may be null.
        super(bindingComponent, root, 17
                , (androidx.appcompat.widget.AppCompatButton) bindings[40]
                , (androidx.appcompat.widget.AppCompatButton) bindings[44]
                , (androidx.appcompat.widget.AppCompatButton) bindings[35]
                , (android.widget.Button) bindings[52]
                , (android.widget.ImageButton) bindings[23]
                , (com.priridex.droid.common.ui.ButtonPlus) bindings[54]
                , (CircularImageView) bindings[22]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[15]
                , (android.widget.EditText) bindings[9]
                , (androidx.constraintlayout.widget.Group) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (com.google.android.material.textfield.TextInputLayout) bindings[29]
                , (com.google.android.material.textfield.TextInputLayout) bindings[49]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (bindings[18] != null) ? app.ui.binding.ToolbarWithActionBinding.bind((android.view.View) bindings[18]) : null
                , (androidx.recyclerview.widget.RecyclerView) bindings[45]
                , (androidx.recyclerview.widget.RecyclerView) bindings[37]
                , (androidx.recyclerview.widget.RecyclerView) bindings[41]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (com.priridex.droid.common.ui.CheckedTextViewPlus) bindings[53]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Resets the tag on each view that executeBindings writes to, after mapBindings has
        // finished reading the views.
        this.divider.setTag(null);
        this.frequencyLabel.setTag(null);
        this.customDosageInput.setTag(null);
        this.durationInput.setTag(null);
        this.frequencyInput.setTag(null);
        this.morningGroup.setTag(null);
        this.eveningGroup.setTag(null);
        // The root view comes from slot 0. Setting it here, after the superclass constructor, is
        // why the cast appears in the body and not in the argument list.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutProgress = (app.ui.binding.ProgressBinding) bindings[20];
        // Makes layoutProgress a child binding of this one, which other calls in this class rely
        // on when they forward to it.
        setContainedBinding(this.layoutProgress);
        // Slot 19 may be absent. When it is present, the empty-state view is bound, but the result
        // is not kept in any field.
        Object _tmpIncludedView = bindings[19];
        if (_tmpIncludedView != null) {
            app.ui.binding.EmptyStateBinding.bind((android.view.View) _tmpIncludedView);
        }
        this.groupVitals = (androidx.constraintlayout.widget.Group) bindings[12];
        this.groupVitals.setTag(null);
        this.layoutMedicine = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.layoutMedicine.setTag(null);
        this.layoutTests = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.layoutTests.setTag(null);
        this.sosTitle.setTag(null);
        this.sosSubtitle.setTag(null);
        this.titleText.setTag(null);
        this.dosageLabel.setTag(null);
        this.timingText.setTag(null);
        this.consumptionText.setTag(null);
        this.summaryText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Puts mDirtyFlags at 0x40000 and schedules the first executeBindings. That first pass
        // reads every LiveData and attaches the three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000L;
        }
        layoutProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDiagnosisVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDiagnosisText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelChiefVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelChiefComplaintsText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDxTestsVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelClinicAddress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMedicalHistory((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMedicineVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelDrugsText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelHeightText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelAllergies((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelSectionVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelGeneralAdviceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelDiagnosisTestsText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelPatientVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelSpannableText((androidx.lifecycle.LiveData<android.text.SpannableString>) object, fieldId);
            case 16 :
                return onChangeViewModelTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0. executeBindings registers getAdviceVisibilityMutable here. A change with fieldId
     * BR._all sets 0x1, and the next pass reapplies divider visibility. Any other fieldId returns
     * false and leaves the flags alone, which the other sixteen handlers below also do.
     */
    public final boolean onChangeViewModelDiagnosisVisibility(androidx.lifecycle.LiveData<Integer> ViewModelDiagnosisVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, which is registered to getAllergies. Setting 0x2 makes the next pass reread that
     * value into frequencyLabel. For example, a change that leaves only 0x2 dirty runs just the
     * 0x60002 branches.
     */
    public final boolean onChangeViewModelDiagnosisText(androidx.lifecycle.MutableLiveData<String> ViewModelDiagnosisText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, which is registered to getDiagnosesVisibilityLive. Setting 0x4 reapplies
     * layoutMedicine visibility on the next pass.
     */
    public final boolean onChangeViewModelChiefVisibility(androidx.lifecycle.LiveData<Integer> ViewModelChiefVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, which is registered to getNotes. Setting 0x8 rewrites customDosageInput's text.
     * chiefComplaintsWatcher writes typed text into this same LiveData, so an edit can come back
     * through this handler.
     */
    public final boolean onChangeViewModelChiefComplaintsText(androidx.lifecycle.MutableLiveData<String> ViewModelChiefComplaintsText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, which is registered to getMedicinesVisibilityLive. Setting 0x10 reapplies
     * layoutTests visibility.
     */
    public final boolean onChangeViewModelDxTestsVisibility(androidx.lifecycle.LiveData<Integer> ViewModelDxTestsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, which is registered to getUserPhoneLive. Setting 0x20 rewrites titleText on the next
     * pass.
     */
    public final boolean onChangeViewModelClinicAddress(androidx.lifecycle.LiveData<String> ViewModelClinicAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, which is registered to getClinicNameLive. Setting 0x40 rewrites sosSubtitle.
     */
    public final boolean onChangeViewModelMedicalHistory(androidx.lifecycle.LiveData<String> ViewModelMedicalHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, which is registered to getContactVisibilityLive. Setting 0x80 reapplies morningGroup
     * visibility.
     */
    public final boolean onChangeViewModelMedicineVisibility(androidx.lifecycle.LiveData<Integer> ViewModelMedicineVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, which is registered to getDoctorNameLive. Setting 0x100 rewrites consumptionText.
     */
    public final boolean onChangeViewModelDrugsText(androidx.lifecycle.LiveData<String> ViewModelDrugsText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, which is registered to getUserNameLive. Setting 0x200 rewrites summaryText.
     */
    public final boolean onChangeViewModelHeightText(androidx.lifecycle.LiveData<String> ViewModelHeightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, which is registered to getPrescriptionNote. Setting 0x400 rewrites frequencyInput,
     * the view that allergiesWatcher reads back into that same LiveData.
     */
    public final boolean onChangeViewModelAllergies(androidx.lifecycle.MutableLiveData<String> ViewModelAllergies, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, which is registered to getVisibilityLive. Setting 0x800 reapplies groupVitals
     * visibility.
     */
    public final boolean onChangeViewModelSectionVisibility(androidx.lifecycle.MutableLiveData<Integer> ViewModelSectionVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, which is registered to getDiagnosis. Setting 0x1000 rewrites durationInput, whose
     * edits generalAdviceWatcher writes back into getDiagnosis.
     */
    public final boolean onChangeViewModelGeneralAdviceText(androidx.lifecycle.MutableLiveData<String> ViewModelGeneralAdviceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, which is registered to getUserAddressLive. Setting 0x2000 rewrites timingText.
     */
    public final boolean onChangeViewModelDiagnosisTestsText(androidx.lifecycle.LiveData<String> ViewModelDiagnosisTestsText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, which is registered to getAddressVisibilityLive. Setting 0x4000 reapplies
     * eveningGroup visibility.
     */
    public final boolean onChangeViewModelPatientVisibility(androidx.lifecycle.LiveData<Integer> ViewModelPatientVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, which is registered to getProvisionalDiagnosisLive. Its value is a SpannableString,
     * and setting 0x8000 passes it unchanged to dosageLabel, so any spans are kept.
     */
    public final boolean onChangeViewModelSpannableText(androidx.lifecycle.LiveData<android.text.SpannableString> ViewModelSpannableText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, which is registered to getClinicAddressLive. Setting 0x10000 rewrites sosTitle.
     * This is the highest per-slot bit, just below the view-model bit 0x20000.
     */
    public final boolean onChangeViewModelTitleText(androidx.lifecycle.LiveData<String> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and schedules another pass, and is not wiped out by this
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel viewModel = mViewModel;
        // Each local starts at null or 0. A branch that does not run leaves it unused, because the
        // matching write below uses the same mask.
        int viewModelDiagnosisVisibilityGetValue = 0;
        java.lang.String viewModelAllergiesGetValueViewModelAllergies = null;
        int viewModelMedicineVisibilityGetValue = 0;
        java.lang.String viewModelNotesGetValueViewModelNotes = null;
        int viewModelDxTestsVisibilityGetValue = 0;
        java.lang.String viewModelUserPhoneGetValueViewModelUserPhone = null;
        java.lang.String viewModelClinicNameGetValueViewModelClinicName = null;
        int viewModelContactVisibilityGetValue = 0;
        java.lang.String viewModelDoctorNameGetValueViewModelDoctorName = null;
        java.lang.String viewModelUserNameGetValueViewModelUserName = null;
        java.lang.String viewModelPrescriptionNoteGetValueViewModelPrescriptionNote = null;
        int viewModelAdviceVisibilityGetValue = 0;
        java.lang.String viewModelDiagnosisGetValueViewModelDiagnosis = null;
        java.lang.String viewModelUserAddressGetValueViewModelUserAddress = null;
        int viewModelAddressVisibilityGetValue = 0;
        android.text.SpannableString viewModelProvisionalDiagnosisGetValueViewModelProvisionalDiagnosis = null;
        java.lang.String viewModelClinicAddressGetValueViewModelClinicAddress = null;

        // 0x7ffff covers all 19 bits, so this guard passes whenever anything at all is dirty.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Each mask is one slot bit plus 0x60000, that is, the view-model and full-rebind
            // bits. For example, 0x60001 runs when slot 0 changed, when a new view model was set,
            // or when everything was invalidated.
            if ((dirtyFlags & 0x60001L) != 0) {
                LiveData<java.lang.Integer> viewModelDiagnosisVisibility = null;
                if (viewModel != null) {
                    viewModelDiagnosisVisibility = viewModel.getAdviceVisibilityMutable();
                }
                // Moves observer slot 0 onto the current LiveData. A null view model or getter
                // result passes null, which leaves the slot with nothing registered.
                updateLiveDataRegistration(0, viewModelDiagnosisVisibility);
                // safeUnbox turns a null LiveData or a null value into 0. The divider then
                // receives setVisibility(0), which is View.VISIBLE, when there is no data.
                viewModelDiagnosisVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelDiagnosisVisibility != null ? viewModelDiagnosisVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                LiveData<java.lang.String> viewModelAllergies = null;
                if (viewModel != null) {
                    viewModelAllergies = viewModel.getAllergies();
                }
                updateLiveDataRegistration(1, viewModelAllergies);
                // The text stays null when the LiveData itself is null, and setText below then
                // receives null.
                if (viewModelAllergies != null) {
                    viewModelAllergiesGetValueViewModelAllergies = viewModelAllergies.getValue();
                }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                LiveData<java.lang.Integer> viewModelMedicineVisibility = null;
                if (viewModel != null) {
                    viewModelMedicineVisibility = viewModel.getDiagnosesVisibilityLive();
                }
                updateLiveDataRegistration(2, viewModelMedicineVisibility);
                // Slot 2 feeds layoutMedicine. As elsewhere, a missing value becomes 0, which
                // shows the view.
                viewModelMedicineVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelMedicineVisibility != null ? viewModelMedicineVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                LiveData<java.lang.String> viewModelNotes = null;
                if (viewModel != null) {
                    viewModelNotes = viewModel.getNotes();
                }
                updateLiveDataRegistration(3, viewModelNotes);
                if (viewModelNotes != null) {
                    viewModelNotesGetValueViewModelNotes = viewModelNotes.getValue();
                }
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                LiveData<java.lang.Integer> viewModelDxTestsVisibility = null;
                if (viewModel != null) {
                    viewModelDxTestsVisibility = viewModel.getMedicinesVisibilityLive();
                }
                updateLiveDataRegistration(4, viewModelDxTestsVisibility);
                viewModelDxTestsVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelDxTestsVisibility != null ? viewModelDxTestsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                LiveData<java.lang.String> viewModelUserPhone = null;
                if (viewModel != null) {
                    viewModelUserPhone = viewModel.getUserPhoneLive();
                }
                updateLiveDataRegistration(5, viewModelUserPhone);
                if (viewModelUserPhone != null) {
                    viewModelUserPhoneGetValueViewModelUserPhone = viewModelUserPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                LiveData<java.lang.String> viewModelClinicName = null;
                if (viewModel != null) {
                    viewModelClinicName = viewModel.getClinicNameLive();
                }
                updateLiveDataRegistration(6, viewModelClinicName);
                if (viewModelClinicName != null) {
                    viewModelClinicNameGetValueViewModelClinicName = viewModelClinicName.getValue();
                }
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                LiveData<java.lang.Integer> viewModelContactVisibility = null;
                if (viewModel != null) {
                    viewModelContactVisibility = viewModel.getContactVisibilityLive();
                }
                updateLiveDataRegistration(7, viewModelContactVisibility);
                viewModelContactVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelContactVisibility != null ? viewModelContactVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                LiveData<java.lang.String> viewModelDoctorName = null;
                if (viewModel != null) {
                    viewModelDoctorName = viewModel.getDoctorNameLive();
                }
                updateLiveDataRegistration(8, viewModelDoctorName);
                if (viewModelDoctorName != null) {
                    viewModelDoctorNameGetValueViewModelDoctorName = viewModelDoctorName.getValue();
                }
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                LiveData<java.lang.String> viewModelUserName = null;
                if (viewModel != null) {
                    viewModelUserName = viewModel.getUserNameLive();
                }
                updateLiveDataRegistration(9, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameGetValueViewModelUserName = viewModelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                LiveData<java.lang.String> viewModelPrescriptionNote = null;
                if (viewModel != null) {
                    viewModelPrescriptionNote = viewModel.getPrescriptionNote();
                }
                // Slot 10 feeds frequencyInput. The same LiveData is the target that
                // allergiesWatcher writes into.
                updateLiveDataRegistration(10, viewModelPrescriptionNote);
                if (viewModelPrescriptionNote != null) {
                    viewModelPrescriptionNoteGetValueViewModelPrescriptionNote = viewModelPrescriptionNote.getValue();
                }
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                LiveData<java.lang.Integer> viewModelAdviceVisibility = null;
                if (viewModel != null) {
                    viewModelAdviceVisibility = viewModel.getVisibilityLive();
                }
                updateLiveDataRegistration(11, viewModelAdviceVisibility);
                viewModelAdviceVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelAdviceVisibility != null ? viewModelAdviceVisibility.getValue() : null);
            }
            // The view-model and full-rebind bits for slot 12 are again 0x60000, giving 0x61000
            // once slot 12's own bit 0x1000 is added.
            if ((dirtyFlags & 0x61000L) != 0) {
                LiveData<java.lang.String> viewModelDiagnosis = null;
                if (viewModel != null) {
                    viewModelDiagnosis = viewModel.getDiagnosis();
                }
                updateLiveDataRegistration(12, viewModelDiagnosis);
                if (viewModelDiagnosis != null) {
                    viewModelDiagnosisGetValueViewModelDiagnosis = viewModelDiagnosis.getValue();
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                LiveData<java.lang.String> viewModelUserAddress = null;
                if (viewModel != null) {
                    viewModelUserAddress = viewModel.getUserAddressLive();
                }
                updateLiveDataRegistration(13, viewModelUserAddress);
                if (viewModelUserAddress != null) {
                    viewModelUserAddressGetValueViewModelUserAddress = viewModelUserAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                LiveData<java.lang.Integer> viewModelAddressVisibility = null;
                if (viewModel != null) {
                    viewModelAddressVisibility = viewModel.getAddressVisibilityLive();
                }
                updateLiveDataRegistration(14, viewModelAddressVisibility);
                viewModelAddressVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelAddressVisibility != null ? viewModelAddressVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                LiveData<android.text.SpannableString> viewModelProvisionalDiagnosis = null;
                if (viewModel != null) {
                    viewModelProvisionalDiagnosis = viewModel.getProvisionalDiagnosisLive();
                }
                updateLiveDataRegistration(15, viewModelProvisionalDiagnosis);
                if (viewModelProvisionalDiagnosis != null) {
                    viewModelProvisionalDiagnosisGetValueViewModelProvisionalDiagnosis = viewModelProvisionalDiagnosis.getValue();
                }
            }
            // 0x70000 is slot 16's bit 0x10000 plus 0x60000.
            if ((dirtyFlags & 0x70000L) != 0) {
                LiveData<java.lang.String> viewModelClinicAddress = null;
                if (viewModel != null) {
                    viewModelClinicAddress = viewModel.getClinicAddressLive();
                }
                updateLiveDataRegistration(16, viewModelClinicAddress);
                if (viewModelClinicAddress != null) {
                    viewModelClinicAddressGetValueViewModelClinicAddress = viewModelClinicAddress.getValue();
                }
            }
        }
        // The write phase repeats each read's mask, so a view is touched only when its value was
        // reread in this pass.
        if ((dirtyFlags & 0x60001L) != 0) {
            this.divider.setVisibility(viewModelDiagnosisVisibilityGetValue);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            TextViewBindingAdapter.setText(this.frequencyLabel, viewModelAllergiesGetValueViewModelAllergies);
        }
        // On a full rebind, customDosageInput gets its text here, before its watcher is attached
        // just below.
        if ((dirtyFlags & 0x60008L) != 0) {
            TextViewBindingAdapter.setText(this.customDosageInput, viewModelNotesGetValueViewModelNotes);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // Text watchers are attached on a full rebind only
            TextViewBindingAdapter.setTextWatcher(this.customDosageInput, null, null, null, chiefComplaintsWatcher);
            TextViewBindingAdapter.setTextWatcher(this.durationInput, null, null, null, generalAdviceWatcher);
            TextViewBindingAdapter.setTextWatcher(this.frequencyInput, null, null, null, allergiesWatcher);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            // durationInput is written after its watcher was attached on a full rebind. From then
            // on, edits to it flow back through generalAdviceWatcher.
            TextViewBindingAdapter.setText(this.durationInput, viewModelDiagnosisGetValueViewModelDiagnosis);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            TextViewBindingAdapter.setText(this.frequencyInput, viewModelPrescriptionNoteGetValueViewModelPrescriptionNote);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            // morningGroup and eveningGroup take their visibility from slots 7 and 14. A missing
            // value shows them, because it unboxes to 0.
            this.morningGroup.setVisibility(viewModelContactVisibilityGetValue);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            this.eveningGroup.setVisibility(viewModelAddressVisibilityGetValue);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            this.groupVitals.setVisibility(viewModelAdviceVisibilityGetValue);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            this.layoutMedicine.setVisibility(viewModelMedicineVisibilityGetValue);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            this.layoutTests.setVisibility(viewModelDxTestsVisibilityGetValue);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            // sosTitle takes the clinic address from slot 16, and sosSubtitle below takes the
            // clinic name from slot 6.
            TextViewBindingAdapter.setText(this.sosTitle, viewModelClinicAddressGetValueViewModelClinicAddress);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            TextViewBindingAdapter.setText(this.sosSubtitle, viewModelClinicNameGetValueViewModelClinicName);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelUserPhoneGetValueViewModelUserPhone);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            // Uses the CharSequence form of setText, so dosageLabel receives the SpannableString
            // from slot 15 as it is.
            TextViewBindingAdapter.setText(this.dosageLabel, viewModelProvisionalDiagnosisGetValueViewModelProvisionalDiagnosis);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            TextViewBindingAdapter.setText(this.timingText, viewModelUserAddressGetValueViewModelUserAddress);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            TextViewBindingAdapter.setText(this.consumptionText, viewModelDoctorNameGetValueViewModelDoctorName);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelUserNameGetValueViewModelUserName);
        }
        // Runs the contained progress binding in the same pass, after all of this binding's own
        // views are updated.
        executeBindingsOn(layoutProgress);
    }
    // Two-way binding: push edited text back into the view model
    public InverseBindingListener chiefComplaintsWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(customDosageInput);

            final com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChiefComplaintsText = viewModel.getNotes();

                    final boolean viewModelJavaLangObjectNull = viewModelChiefComplaintsText != null;

                    final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChiefComplaintsTextIfViewModelResultNull = viewModelJavaLangObjectNull ? viewModelChiefComplaintsText : null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelChiefComplaintsTextIfViewModelResultNull.setValue(callbackArg0);
                    }
                }
        }
    };
    public InverseBindingListener generalAdviceWatcher = new InverseBindingListener() {
        // Copies durationInput's text into getDiagnosis, with the same null checks. The write
        // marks slot 12 dirty through its observer.
        @Override
        public void onChange() {
            final java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(durationInput);

            final com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGeneralAdviceText = viewModel.getDiagnosis();

                    final boolean viewModelJavaLangObjectNull = viewModelGeneralAdviceText != null;

                    final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGeneralAdviceTextIfViewModelResultNull = viewModelJavaLangObjectNull ? viewModelGeneralAdviceText : null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelGeneralAdviceTextIfViewModelResultNull.setValue(callbackArg0);
                    }
                }
        }
    };
    public InverseBindingListener allergiesWatcher = new InverseBindingListener() {
        // Copies frequencyInput's text into getPrescriptionNote. Nothing is written when the view
        // model or that LiveData is null, and a successful write marks slot 10 dirty.
        @Override
        public void onChange() {
            final java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(frequencyInput);

            final com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAllergies = viewModel.getPrescriptionNote();

                    final boolean viewModelJavaLangObjectNull = viewModelAllergies != null;

                    final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAllergiesIfViewModelResultNull = viewModelJavaLangObjectNull ? viewModelAllergies : null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelAllergiesIfViewModelResultNull.setValue(callbackArg0);
                    }
                }
        }
    };
}
