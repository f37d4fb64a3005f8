/*
 * Binds a drug detail view model to a scrolling form of cards, labels and a notes field. The
 * constructor places the inflated views and two included layouts into numbered slots. setViewModel
 * and the change callbacks set bits in dirtyFlags, and executeBindings clears those bits under the
 * lock and pushes only the affected values onto the views. The detailState LiveData supplies
 * titles, visibilities and notes, while baseViewModel is handed to the error and progress layouts.
 * Typing in notesEdit flows back through dosageChangeListener into the current detailState value,
 * so notes is the only two-way field.
 */
package app.prescription.summary.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ToolbarWithActionBinding;
import app.client.feature.prescription.BR;
import app.resources2.ViewIds;
import app.prescription.injection.drug.viewmodel.DrugDetailViewModel;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.CircleSelector;
import com.priridex.droid.common.ui.HorizontalPicker;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Form binding whose only accepted variable is viewModel; its views are reached through fields set
 * by the superclass constructor, so the slot order passed there must match INCLUDES and
 * VIEW_INDEXES.
 */
@SuppressWarnings("unchecked")
public class DosageBinding extends ProfileFormBindingBase  {

    /**
     * Slot 0 is the layout that includes the error layout, placed in slot 17, and the progress
     * layout, placed in slot 18, out of 37 slots in total.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the ids of views that have no binding expressions to their slots, 16 to 36, so
     * mapBindings can place them in the array.
     */
    @Nullable
    public static final SparseIntArray VIEW_INDEXES;
    /**
     * Taken from slot 0, the root of the binding array, rather than passed to the superclass.
     */
    @NonNull
    public final ConstraintLayout rootLayout3;
    /**
     * Slot 1; its visibility follows dataVisible, the same value as attachmentsCard.
     */
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * On each text change, reads the text from notesEdit and writes it into the current
     * detailState value through setNotes. Each link from viewModel to detailState to its value is
     * null-checked, so an edit made before any value exists is dropped without error. The listener
     * never calls setValue on the LiveData.
     */
    public InverseBindingListener dosageChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.detailState.value.notes
            String dosage = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(notesEdit);
            // viewModel
            DrugDetailViewModel viewModel = DosageBinding.this.mViewModel;
            // viewModel.detailState != null
            boolean viewModelDetailStateDosageJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.detailState
            LiveData<DrugDetailViewModel.DrugDetailViewObject> viewModelDetailState = null;
            // viewModel.detailState.value
            DrugDetailViewModel.DrugDetailViewObject viewModelDetailStateDosage = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDetailState = viewModel.getDetailState();
                viewModelDetailStateDosageJavaLangObjectNull = (viewModelDetailState) != (null);
                if (viewModelDetailStateDosageJavaLangObjectNull) {


                    viewModelDetailStateDosage = viewModelDetailState.getValue();
                    if (viewModelDetailStateDosage != null) {

                        // Mutates the held object in place; nothing in this listener marks
                        // detailState dirty, so no rebind starts from here.
                        viewModelDetailStateDosage.setNotes(dosage);
                    }
                }
            }
        }
    };

    static {
        // 37 must equal the slot count given to mapBindings in the short constructor; adding views
        // means updating both.
        INCLUDES = new ViewDataBinding.IncludedLayouts(37);
        INCLUDES.setIncludes(0, new String[]{"layout_error_with_retry_data_binding", "layout_progress_data_binding_white"},
                new int[]{17, 18},
                new int[]{R.layout.layout_error_with_retry_data_binding, R.layout.layout_progress_data_binding_white});
        VIEW_INDEXES = new SparseIntArray();

        // The toolbar in slot 16 is wrapped with ToolbarWithActionBinding.bind in the constructor,
        // or left null when the slot is empty.
        VIEW_INDEXES.put(ViewIds.layout_toolbar, 16);

        VIEW_INDEXES.put(ViewIds.switch_custom, 19);

        VIEW_INDEXES.put(ViewIds.layout_custom_dosage, 20);

        VIEW_INDEXES.put(ViewIds.et_custom_dosage, 21);

        VIEW_INDEXES.put(ViewIds.horizontal_picker_dosage, 22);

        VIEW_INDEXES.put(ViewIds.divider, 23);

        VIEW_INDEXES.put(ViewIds.rv_consumption_pattern, 24);

        VIEW_INDEXES.put(ViewIds.text_view_sos_body, 25);

        VIEW_INDEXES.put(ViewIds.horizontal_picker_daily_frequency, 26);

        VIEW_INDEXES.put(ViewIds.layout_xxx, 27);

        VIEW_INDEXES.put(ViewIds.circle_selector_morning, 28);

        VIEW_INDEXES.put(ViewIds.circle_selector_afternoon, 29);

        VIEW_INDEXES.put(ViewIds.circle_selector_evening, 30);

        VIEW_INDEXES.put(ViewIds.rv_frequency, 31);

        VIEW_INDEXES.put(ViewIds.rv_duration, 32);

        VIEW_INDEXES.put(ViewIds.horizontal_picker_duration, 33);

        VIEW_INDEXES.put(ViewIds.rv_timing, 34);

        // Slots 35 and 36 are the first two views passed to the superclass, ahead of the lower
        // slots.
        VIEW_INDEXES.put(ViewIds.btn_save, 35);

        VIEW_INDEXES.put(ViewIds.btn_add_more, 36);

    }

    // dirty flag bits: 0x1 errorLayout, 0x2 viewModel.baseViewModel, 0x4 progressLayout,
    // 0x8 viewModel.detailState, 0x10 viewModel, 0x20 full rebind
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 37-element array using INCLUDES and VIEW_INDEXES, then
     * the array constructor does the casting.
     */
    public DosageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, INCLUDES, VIEW_INDEXES));
    }

    /**
     * Casts each slot to its view type in the order the superclass expects. The 4 is the number of
     * observed fields, ids 0 to 3, which onFieldChange dispatches.
     */
    public DosageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super( bindingComponent, root, 4
                , (Button) bindings[36]
                , (Button) bindings[35]
                , (CardView) bindings[15]
                , (CardView) bindings[2]
                , (CardView) bindings[8]
                , (CardView) bindings[6]
                , (CardView) bindings[12]
                , (CardView) bindings[10]
                , (CircleSelector) bindings[29]
                , (CircleSelector) bindings[30]
                , (CircleSelector) bindings[28]
                , (View) bindings[23]
                , (AppCompatEditText) bindings[21]
                , (HorizontalPicker) bindings[26]
                , (HorizontalPicker) bindings[22]
                , (HorizontalPicker) bindings[33]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[20]
                , (LayoutErrorWithRetryDataBindingBinding) bindings[17]
                , (LayoutProgressDataBindingWhiteBinding) bindings[18]
                , bindings[16] != null ? ToolbarWithActionBinding.bind((View) bindings[16]) : null
                , (LinearLayout) bindings[27]
                , (RecyclerView) bindings[24]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[32]
                , (RecyclerView) bindings[31]
                , (RecyclerView) bindings[34]
                , (Switch) bindings[19]
                , (TextView) bindings[25]
                , (TextViewPlus) bindings[3]
                , (TextViewPlus) bindings[9]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[13]
                , (TextViewPlus) bindings[11]
                , (EditText) bindings[14]
        );
        // Clears the view tags once the views have been placed in slots, so the tags no longer
        // hold binding markers.
        this.attachmentsCard.setTag(null);
        this.allergiesCard.setTag(null);
        this.diagnosesCard.setTag(null);
        this.medicinesCard.setTag(null);
        this.vitalsCard.setTag(null);
        this.notesCard.setTag(null);
        this.headerText.setTag(null);
        // Registers the included bindings as children so their pending state counts toward this
        // binding.
        setContainedBinding(this.errorLayout);
        setContainedBinding(this.progressLayout);

        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.secondList.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        this.subheaderText.setTag(null);
        this.helperText.setTag(null);
        this.hintText.setTag(null);
        this.notesEdit.setTag(null);
        // Tags root with this binding so it can later be looked up from the view.
        setRootTag(root);
        // Starts with a full rebind so the first pass sets every view and installs the notes text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the initial -1 with 0x20, which falls inside every mask tested in
        // executeBindings (0x3a, 0x32, 0x38, 0x20), so the next pass does everything.
        synchronized (this) {
                    dirtyFlags = 0x20L;
        }
        // Included layouts keep their own flags, so they must be invalidated separately.
        errorLayout.invalidateAll();
        progressLayout.invalidateAll();

        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit set or if either included layout has work of its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel so the caller can tell that the
        // variable is not part of this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DrugDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DrugDetailViewModel viewModel) {
        // The field is stored before the flag is set; 0x10 lies in both 0x32 and 0x38, so
        // baseViewModel and detailState are both read again.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes a copy of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrugDetailViewModel viewModel = mViewModel;
        // viewModel.baseViewModel
        BaseViewModel viewModelBaseViewModel = null;
        // viewModel.detailState
        LiveData<DrugDetailViewModel.DrugDetailViewObject> viewModelDetailState = null;
        // viewModel.detailState.value
        DrugDetailViewModel.DrugDetailViewObject viewModelDetailStateValue = null;
        // These defaults stay when the value is null: 0 is View.VISIBLE, so with no detail value
        // every card is shown and each text is set to null.
        int viewModelDetailStateInstructionSectionVisibility = 0;
        int viewModelDetailStateDosageSectionVisibility = 0;
        String viewModelDetailStateSingleLabelTitle = null;
        int viewModelDetailStateSingleLabelVisibility = 0;
        int viewModelDetailStateConditionSectionVisibility = 0;
        String viewModelDetailStateNotes = null;
        int viewModelDetailStateDataVisibility = 0;
        SpannableString viewModelDetailStateInstructionTitle = null;
        SpannableString viewModelDetailStateConditionTitle = null;
        int viewModelDetailStateDurationSectionVisibility = 0;
        SpannableString viewModelDetailStateDurationTitle = null;
        int viewModelDetailStateDosageRvVisibility = 0;
        SpannableString viewModelDetailStateFrequencyTitle = null;
        int viewModelDetailStateFrequencySectionVisibility = 0;
        SpannableString viewModelDetailStateDosageTitle = null;

        // 0x3a is 0x20, 0x10, 0x8 and 0x2 combined: a full rebind, a new viewModel, a detailState
        // change or a baseViewModel change.
        if ((dirtyFlags & 0x3aL) != 0) {
            // 0x32 is 0x20, 0x10 and 0x2 combined; a detailState-only change (0x8) skips reading
            // baseViewModel.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.baseViewModel
                    viewModelBaseViewModel = viewModel.getBaseViewModel();
                }
                // Also runs when the value is null, which drops observation of any previous
                // baseViewModel in field slot 1.
                updateRegistration(1, viewModelBaseViewModel);
            }
            // 0x38 is 0x20, 0x10 and 0x8 combined; for example, a lone 0x2 change leaves
            // detailState unread and the detail views untouched.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.detailState
                    viewModelDetailState = viewModel.getDetailState();
                }
                // Observes detailState in field slot 3 through the lifecycle owner; a new value
                // reaches onFieldChange case 3, which sets 0x8.
                updateLiveDataRegistration(3, viewModelDetailState);
                if (viewModelDetailState != null) {
                    // read viewModel.detailState.value
                    viewModelDetailStateValue = viewModelDetailState.getValue();
                }
                if (viewModelDetailStateValue != null) {
                    viewModelDetailStateInstructionSectionVisibility = viewModelDetailStateValue.getInstructionSectionVisible();
                    viewModelDetailStateDosageSectionVisibility = viewModelDetailStateValue.getDosageSectionVisible();
                    viewModelDetailStateSingleLabelTitle = viewModelDetailStateValue.getSingleLabelTitle();
                    viewModelDetailStateSingleLabelVisibility = viewModelDetailStateValue.getSingleLabelVisible();
                    viewModelDetailStateConditionSectionVisibility = viewModelDetailStateValue.getConditionSectionVisible();
                    viewModelDetailStateNotes = viewModelDetailStateValue.getNotes();
                    viewModelDetailStateDataVisibility = viewModelDetailStateValue.getDataVisible();
                    viewModelDetailStateInstructionTitle = viewModelDetailStateValue.getInstructionTitle();
                    viewModelDetailStateConditionTitle = viewModelDetailStateValue.getConditionTitle();
                    viewModelDetailStateDurationSectionVisibility = viewModelDetailStateValue.getDurationSectionVisible();
                    viewModelDetailStateDurationTitle = viewModelDetailStateValue.getDurationTitle();
                    viewModelDetailStateDosageRvVisibility = viewModelDetailStateValue.getDosageRvVisible();
                    viewModelDetailStateFrequencyTitle = viewModelDetailStateValue.getFrequencyTitle();
                    viewModelDetailStateFrequencySectionVisibility = viewModelDetailStateValue.getFrequencySectionVisible();
                    viewModelDetailStateDosageTitle = viewModelDetailStateValue.getDosageTitle();
                }
            }
        }

        // Uses the same 0x38 mask as the read block, so values are applied only on passes where
        // they were just read.
        if ((dirtyFlags & 0x38L) != 0) {
            this.attachmentsCard.setVisibility(viewModelDetailStateDataVisibility);
            this.allergiesCard.setVisibility(viewModelDetailStateDosageSectionVisibility);
            this.diagnosesCard.setVisibility(viewModelDetailStateFrequencySectionVisibility);
            this.medicinesCard.setVisibility(viewModelDetailStateDurationSectionVisibility);
            this.vitalsCard.setVisibility(viewModelDetailStateConditionSectionVisibility);
            this.notesCard.setVisibility(viewModelDetailStateInstructionSectionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelDetailStateSingleLabelTitle);
            this.headerText.setVisibility(viewModelDetailStateSingleLabelVisibility);
            this.scrollView.setVisibility(viewModelDetailStateDataVisibility);
            this.secondList.setVisibility(viewModelDetailStateDosageRvVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDetailStateDosageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelDetailStateFrequencyTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subheaderText, viewModelDetailStateDurationTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperText, viewModelDetailStateConditionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelDetailStateInstructionTitle);
            // The setText adapter skips text that equals the current content, which keeps a value
            // written back by dosageChangeListener from being set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesEdit, viewModelDetailStateNotes);
        }
        // Same 0x32 mask as the read block above, so both included layouts receive the
        // baseViewModel that was just read.
        if ((dirtyFlags & 0x32L) != 0) {
            this.errorLayout.setBaseViewModel(viewModelBaseViewModel);
            this.progressLayout.setBaseViewModel(viewModelBaseViewModel);
        }
        // Only on a full rebind, so the watcher that feeds dosageChangeListener is installed once
        // rather than on every pass.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.notesEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dosageChangeListener);
        }
        // Runs after the included layouts have received baseViewModel above, so their own passes
        // see the new value.
        executeBindingsOn(errorLayout);
        executeBindingsOn(progressLayout);
    }

    /**
     * Passes the owner on to the included layouts so their LiveData bindings can observe as well.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorLayout.setLifecycleOwner(lifecycleOwner);
        this.progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the registration slot: 0 for the error layout, 1 for baseViewModel, 2 for
     * the progress layout and 3 for detailState. Returning true asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onErrorLayoutChange((LayoutErrorWithRetryDataBindingBinding) object, fieldId);
            case 1 :
                return onBaseViewModelChange((BaseViewModel) object, fieldId);
            case 2 :
                return onProgressLayoutChange((LayoutProgressDataBindingWhiteBinding) object, fieldId);
            case 3 :
                return onSummaryLiveDataChange((androidx.lifecycle.LiveData<DrugDetailViewModel.DrugDetailViewObject>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks baseViewModel dirty (0x2); a change to a single property returns false
     * and triggers nothing here.
     */
    public final boolean onBaseViewModelChange(BaseViewModel nBaseViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x8 for a detailState change, so the next pass reads the value again and updates every
     * detail view.
     */
    public final boolean onSummaryLiveDataChange(LiveData<DrugDetailViewModel.DrugDetailViewObject> nSummaryLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1 when the error layout reports BR._all; any other field id is ignored.
     */
    public final boolean onErrorLayoutChange(LayoutErrorWithRetryDataBindingBinding ErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x4 when the progress layout reports BR._all; any other field id is ignored.
     */
    public final boolean onProgressLayoutChange(LayoutProgressDataBindingWhiteBinding ProgressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}
