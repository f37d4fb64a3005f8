/*
 * Connects the views of the qualification editing screen to an observable view model. It observes
 * that model and eight of its bindable fields under local ids 0 to 8. Change callbacks set bits in
 * a shared dirty mask under this object's lock and ask for a rebind. executeBindings then takes
 * and clears the mask, fetches again only the model fields whose bits are set, and pushes text,
 * errors, hint animation, visibility and listeners onto the views. Clicks, the keyboard action and
 * text edits go back to the model through small listener holders that forward each event to one
 * model method.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.priridex.droid.profile.BR;
import com.priridex.droid.R;

/**
 * Fills in the abstract binding by holding the views its parent does not expose and tracking which
 * model values need to be bound again.
 */
public class ActivityEditDoctorQualificationBindingImpl extends ActivityEditDoctorQualificationBinding {

    /**
     * No included-layout table is declared, so mapBindings resolves no include slots through it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots for views found by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        // Puts the Toolbar into slot 11, the last of the twelve slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Set only when slot 10 of the mapped array holds a view, otherwise left null.
     */
    @Nullable
    private final app.ui.binding.ToolbarMessageBinding toolbarBinding;
    /**
     * Kept here because both its click listener and its visibility are bound.
     */
    @NonNull
    private final com.priridex.droid.common.ui.ButtonPlus removeEducationButton;
    // variables
    @Nullable
    private AfterTextChangedImpl completionYearTextWatcher;
    /**
     * Each listener holder is created the first time executeBindings needs it and is then reused.
     * Its setValue only repoints it at the current model, so replacing the model allocates no new
     * listener.
     */
    @Nullable
    private OnClickListenerImpl degreeSelectionListener;
    @Nullable
    private OnEditorActionListenerImpl qualificationSaveListener;
    @Nullable
    private OnClickListenerImpl1 submitQualificationListener;
    @Nullable
    private OnClickListenerImpl2 removeEducationListener;
    @Nullable
    private OnClickListenerImpl3 collegeSelectionListener;

    /**
     * mapBindings walks the view tree under root and fills a twelve-slot array with the tagged
     * views plus the toolbar found through the id table.
     */
    public ActivityEditDoctorQualificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Private so that the view array is always built by the public constructor's mapBindings call.
     */
    private ActivityEditDoctorQualificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable ids (0 to 8) the parent must reserve for
        // updateRegistration.
        super(bindingComponent, root, 9
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[6]
            , (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[5]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[4]
            , (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[3]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[8]
            , (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            );
        // Clears the tag each bound view carried for lookup now that the view is held in a field.
        // The toolbar is found by id and has no such tag cleared.
        this.editCollegeEt.setTag(null);
        this.editCollegeTil.setTag(null);
        this.editDegreeEt.setTag(null);
        this.editDegreeTil.setTag(null);
        this.editYearEt.setTag(null);
        this.editYearTil.setTag(null);
        // Slot 0 is the root layout, stored here because the parent takes no field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 10 holds the root of a nested toolbar layout when present, and bind wraps it in its
        // own binding.
        this.toolbarBinding = bindings[10] != null ? app.ui.binding.ToolbarMessageBinding.bind((android.view.View) bindings[10]) : null;
        // Slot 9 is the remove button, which this class keeps privately rather than through the
        // parent.
        this.removeEducationButton = (com.priridex.droid.common.ui.ButtonPlus) bindings[9];
        this.removeEducationButton.setTag(null);
        this.toolbarButton.setTag(null);
        this.toolbarTitle.setTag(null);
        // Marks root with this binding so that later lookups from the view return this instance.
        setRootTag(root);
        // Requests a first full bind so that every view shows the model state once one is set.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with bit 0x200 only. Every mask tested in executeBindings includes
     * 0x200, so the next pass rebinds all views, for example 0x200 & 0x281 is not zero.
     */
    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags, so a flag set from another
        // thread is not lost between the read and the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a change has been recorded but not yet pushed to the views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the view model id is accepted. Any other id leaves state untouched and returns false so
     * the caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.editQualificationViewModel == variableId) {
            // The cast fails with ClassCastException if a value of another type is passed under
            // this id.
            setEditQualificationViewModel((com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: observation moves to the new model first, then the field is stored and the
     * dirty bit set, so a change fired by the model in between still finds this binding listening.
     */
    @Override
    public void setEditQualificationViewModel(@Nullable com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel EditQualificationViewModel) {
        // Registers the model itself under local id 7, so its whole-object change notifications
        // reach onChangeEditQualificationViewModel. A null model drops the previous observation.
        updateRegistration(7, EditQualificationViewModel);
        this.mEditQualificationViewModel = EditQualificationViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every mask in executeBindings, so a new model causes every view
            // and listener to be bound again.
            mDirtyFlags |= 0x80L;
        }
        // Lets observers of this binding learn that its view model variable changed.
        notifyPropertyChanged(BR.editQualificationViewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a change from a registered observable to the handler for its local id. The ids
     * match the updateRegistration calls in this class. A true result means a dirty bit was set
     * and a rebind is wanted.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditQualificationViewModelMDegreeNameError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeEditQualificationViewModelMCollegeNameError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeEditQualificationViewModelMCompletionYearError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeEditQualificationViewModelBToolbarTitle((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeEditQualificationViewModelMCollegeName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 5 :
                return onChangeEditQualificationViewModelMDegreeName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 6 :
                return onChangeEditQualificationViewModelMIsEdit((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 7 :
                return onChangeEditQualificationViewModel((com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel) object, fieldId);
            case 8 :
                return onChangeEditQualificationViewModelMCompletionYear((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        // Ids outside 0 to 8 are not registered by this class and cause no rebind.
        return false;
    }
    /**
     * Every handler below reacts only to BR._all, the notification that the whole object changed.
     * A notification naming a single property returns false and leaves the mask as it is.
     */
    private boolean onChangeEditQualificationViewModelMDegreeNameError(com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMDegreeNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested only by the college name error binding and the fetch of that field.
     */
    private boolean onChangeEditQualificationViewModelMCollegeNameError(com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMCollegeNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the completion year error on its input layout.
     */
    private boolean onChangeEditQualificationViewModelMCompletionYearError(com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMCompletionYearError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the toolbar title text.
     */
    private boolean onChangeEditQualificationViewModelBToolbarTitle(com.priridex.droid.common.databinding.BindableString EditQualificationViewModelBToolbarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 rebinds the college text and the hint animation state of its input layout.
     */
    private boolean onChangeEditQualificationViewModelMCollegeName(com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMCollegeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a whole-object change on the degree name sets 0x20. Then 0x20 & 0x2a0 is not zero
     * and the degree text is bound again, while 0x20 & 0x280 is zero, so the listeners are left
     * alone.
     */
    private boolean onChangeEditQualificationViewModelMDegreeName(com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMDegreeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only the visibility of the remove button.
     */
    private boolean onChangeEditQualificationViewModelMIsEdit(com.priridex.droid.common.databinding.BindableBoolean EditQualificationViewModelMIsEdit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the model itself has the same effect as setting a new model: bit
     * 0x80 rebinds everything.
     */
    private boolean onChangeEditQualificationViewModel(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel EditQualificationViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 pairs with 0x80 and 0x200 in the mask 0x380 that guards the completion year text.
     */
    private boolean onChangeEditQualificationViewModelMCompletionYear(com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMCompletionYear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It works only on the bits recorded since the last pass and touches
     * each view only when a value it depends on has changed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and resets it under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass rather than being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so every fetch in this pass uses the same instance even if the
        // setter runs meanwhile.
        com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel EditQualificationViewModel = mEditQualificationViewModel;
        // Every local starts as null, so with a null model the views receive null values and null
        // listeners.
        com.priridex.droid.common.databinding.BindableString EditQualificationViewModelBToolbarTitle = null;
        com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMCollegeNameError = null;
        com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMDegreeNameError = null;
        AfterTextChangedImpl editQualificationViewModelCompletionYearTextWatcherAndroidDatabindingBindingAdaptersAfterTextChangedEditQualificationViewModel = null;
        OnEditorActionListenerImpl editQualificationViewModelQualificationSaveActionListenerAndroidWidgetTextViewOnEditorActionListenerEditQualificationViewModel = null;
        com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMDegreeName = null;
        com.priridex.droid.common.databinding.BindableBoolean EditQualificationViewModelMIsEdit = null;
        OnClickListenerImpl3 editQualificationViewModelCollegeSelectionClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel = null;
        OnClickListenerImpl editQualificationViewModelDegreeSelectionClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel = null;
        com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMCompletionYearError = null;
        OnClickListenerImpl2 editQualificationViewModelRemoveEducationClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel = null;
        OnClickListenerImpl1 editQualificationViewModelSubmitQualificationClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel = null;
        com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMCollegeName = null;
        com.priridex.droid.common.databinding.BindableString EditQualificationViewModelMCompletionYear = null;

        // 0x3ff covers all ten bits. With no bit set nothing is fetched and every view block below
        // is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if (((dirtyFlags & 0x280L) != 0) && (EditQualificationViewModel != null)) {
                // read editQualificationViewModel::afterCompletionYearTextChanged(editable)
                    if (completionYearTextWatcher == null) {
                        // Created once and kept for later passes.
                        completionYearTextWatcher = new AfterTextChangedImpl();
                    }
                    // Because the model is known to be non-null here, setValue returns the holder
                    // itself rather than null.
                    editQualificationViewModelCompletionYearTextWatcherAndroidDatabindingBindingAdaptersAfterTextChangedEditQualificationViewModel = completionYearTextWatcher.setValue(EditQualificationViewModel);
                // read editQualificationViewModel::onDegreeSelectionClick(view)
                    if (degreeSelectionListener == null) {
                        degreeSelectionListener = new OnClickListenerImpl();
                    }
                    // Routes a click on the degree field to the model's degree selection handler.
                    editQualificationViewModelDegreeSelectionClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel = degreeSelectionListener.setValue(EditQualificationViewModel);
                // read editQualificationViewModel::onQualificationSaveImeAction(textView, actionId, keyEvent)
                    if (qualificationSaveListener == null) {
                        qualificationSaveListener = new OnEditorActionListenerImpl();
                    }
                    // Routes the keyboard action of the year field to the model's save handler.
                    editQualificationViewModelQualificationSaveActionListenerAndroidWidgetTextViewOnEditorActionListenerEditQualificationViewModel = qualificationSaveListener.setValue(EditQualificationViewModel);
                // read editQualificationViewModel::onSubmitQualificationClick(view)
                    if (submitQualificationListener == null) {
                        submitQualificationListener = new OnClickListenerImpl1();
                    }
                    // Routes a click on the toolbar button to the model's submit handler.
                    editQualificationViewModelSubmitQualificationClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel = submitQualificationListener.setValue(EditQualificationViewModel);
                // read editQualificationViewModel::onRemoveEducationClick(view)
                    if (removeEducationListener == null) {
                        removeEducationListener = new OnClickListenerImpl2();
                    }
                    // Routes a click on the remove button to the model's remove handler.
                    editQualificationViewModelRemoveEducationClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel = removeEducationListener.setValue(EditQualificationViewModel);
                // read editQualificationViewModel::onCollegeSelectionClick(view)
                    if (collegeSelectionListener == null) {
                        collegeSelectionListener = new OnClickListenerImpl3();
                    }
                    // Routes a click on the college field to the model's college selection
                    // handler.
                    editQualificationViewModelCollegeSelectionClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel = collegeSelectionListener.setValue(EditQualificationViewModel);
            }
            // Each field fetch below follows the same pattern: read it only when its own bit, 0x80
            // or 0x200 is set, then register it.
            if ((dirtyFlags & 0x281L) != 0) {

                if (EditQualificationViewModel != null) {
                    EditQualificationViewModelMDegreeNameError = EditQualificationViewModel.mDegreeNameError;
                }
                // Moves observation under id 0 to the field now held by the model. A null value
                // drops any previous observation, so a field that was replaced stops notifying
                // this binding.
                updateRegistration(0, EditQualificationViewModelMDegreeNameError);
            }
            if ((dirtyFlags & 0x282L) != 0) {

                if (EditQualificationViewModel != null) {
                    EditQualificationViewModelMCollegeNameError = EditQualificationViewModel.mCollegeNameError;
                }
                updateRegistration(1, EditQualificationViewModelMCollegeNameError);
            }
            if ((dirtyFlags & 0x284L) != 0) {

                if (EditQualificationViewModel != null) {
                    EditQualificationViewModelMCompletionYearError = EditQualificationViewModel.mCompletionYearError;
                }
                updateRegistration(2, EditQualificationViewModelMCompletionYearError);
            }
            if ((dirtyFlags & 0x288L) != 0) {

                if (EditQualificationViewModel != null) {
                    EditQualificationViewModelBToolbarTitle = EditQualificationViewModel.bToolbarTitle;
                }
                updateRegistration(3, EditQualificationViewModelBToolbarTitle);
            }
            if ((dirtyFlags & 0x290L) != 0) {

                if (EditQualificationViewModel != null) {
                    EditQualificationViewModelMCollegeName = EditQualificationViewModel.mCollegeName;
                }
                updateRegistration(4, EditQualificationViewModelMCollegeName);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                if (EditQualificationViewModel != null) {
                    EditQualificationViewModelMDegreeName = EditQualificationViewModel.mDegreeName;
                }
                updateRegistration(5, EditQualificationViewModelMDegreeName);
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                if (EditQualificationViewModel != null) {
                    EditQualificationViewModelMIsEdit = EditQualificationViewModel.mIsEdit;
                }
                updateRegistration(6, EditQualificationViewModelMIsEdit);
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (EditQualificationViewModel != null) {
                    EditQualificationViewModelMCompletionYear = EditQualificationViewModel.mCompletionYear;
                }
                // Uses id 8, not 7: id 7 belongs to the model itself.
                updateRegistration(8, EditQualificationViewModelMCompletionYear);
            }
        }
        // Applies the listeners built above. When the model is null they are all null, which
        // removes every handler from these views.
        if ((dirtyFlags & 0x280L) != 0) {

            this.editCollegeEt.setOnClickListener(editQualificationViewModelCollegeSelectionClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel);
            this.editDegreeEt.setOnClickListener(editQualificationViewModelDegreeSelectionClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel);
            this.editYearEt.setOnEditorActionListener(editQualificationViewModelQualificationSaveActionListenerAndroidWidgetTextViewOnEditorActionListenerEditQualificationViewModel);
            // Supplies only the after-change callback. The before-change and on-change slots and
            // the attribute-change listener are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.editYearEt, null, null, editQualificationViewModelCompletionYearTextWatcherAndroidDatabindingBindingAdaptersAfterTextChangedEditQualificationViewModel, null);
            this.removeEducationButton.setOnClickListener(editQualificationViewModelRemoveEducationClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel);
            this.toolbarButton.setOnClickListener(editQualificationViewModelSubmitQualificationClickListenerAndroidViewViewOnClickListenerEditQualificationViewModel);
        }
        // Text and hint animation for the college field come from the same bindable, so both are
        // refreshed together on bit 0x10.
        if ((dirtyFlags & 0x290L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.editCollegeEt, EditQualificationViewModelMCollegeName);
            // The hint animation setting is derived from the field value itself rather than from a
            // separate flag.
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindHintAnimationEnabled(this.editCollegeTil, EditQualificationViewModelMCollegeName);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // Errors are bound separately from text, so a change to the error alone leaves the
            // typed text untouched.
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.editCollegeTil, EditQualificationViewModelMCollegeNameError);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.editDegreeEt, EditQualificationViewModelMDegreeName);
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindHintAnimationEnabled(this.editDegreeTil, EditQualificationViewModelMDegreeName);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.editDegreeTil, EditQualificationViewModelMDegreeNameError);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.editYearEt, EditQualificationViewModelMCompletionYear);
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindHintAnimationEnabled(this.editYearTil, EditQualificationViewModelMCompletionYear);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.editYearTil, EditQualificationViewModelMCompletionYearError);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            // The remove button's visibility follows mIsEdit, which is observed under id 6.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.removeEducationButton, EditQualificationViewModelMIsEdit);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // The toolbar title is the one text bound to a plain TextView rather than to an input
            // field.
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.toolbarTitle, EditQualificationViewModelBToolbarTitle);
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        /**
         * Holds the model that edits are forwarded to. It is replaced on each setValue call.
         */
        private com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel value;
        /**
         * Returns null for a null model, so the caller can pass the result straight to the view
         * and install no watcher.
         */
        public AfterTextChangedImpl setValue(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
            // Hands each finished edit of the year field to the model.
            value.afterCompletionYearTextChanged(editable); 
        }
    }
    /**
     * Forwards toolbar button clicks to the model's submit handler.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onSubmitQualificationClick(view); 
        }
    }
    /**
     * Forwards keyboard actions from the year field to the model.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView textView, int actionId, android.view.KeyEvent keyEvent) {
            // The model's boolean result is returned to the TextView and tells it whether the
            // action was consumed.
            return value.onQualificationSaveImeAction(textView, actionId, keyEvent); 
        }
    }
    /**
     * Forwards clicks on the remove button to the model's remove handler.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel value;
        public OnClickListenerImpl2 setValue(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onRemoveEducationClick(view); 
        }
    }
    /**
     * Forwards clicks on the college field to the model's college selection handler.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel value;
        public OnClickListenerImpl3 setValue(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onCollegeSelectionClick(view); 
        }
    }
    /**
     * Forwards clicks on the degree field to the model's degree selection handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onDegreeSelectionClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editQualificationViewModel.mDegreeNameError
        flag 1 (0x2L): editQualificationViewModel.mCollegeNameError
        flag 2 (0x4L): editQualificationViewModel.mCompletionYearError
        flag 3 (0x8L): editQualificationViewModel.bToolbarTitle
        flag 4 (0x10L): editQualificationViewModel.mCollegeName
        flag 5 (0x20L): editQualificationViewModel.mDegreeName
        flag 6 (0x40L): editQualificationViewModel.mIsEdit
        flag 7 (0x80L): editQualificationViewModel
        flag 8 (0x100L): editQualificationViewModel.mCompletionYear
        flag 9 (0x200L): null
    flag mapping end*/
}
