/*
 * Connects one labelled text-input field to a TextFieldViewModel in both directions: view-model
 * values flow out to a TextInputLayoutPlus and an EditTextPlus, and typed text flows back through
 * an inverse listener. Each observable the view model exposes is registered under its own local
 * slot, and a change to any of them sets one bit in mDirtyFlags. executeBindings then takes and
 * clears those bits and re-reads and re-applies only the properties whose masks they hit. The view
 * model itself, when set or fully changed, sets a bit that every mask contains, so all five
 * properties are refreshed together.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.EditTextBindingAttribute;
import com.priridex.droid.profile.BR;
import com.priridex.droid.profile.common.fields.TextFieldViewModel;

/**
 * LayoutFieldTextBindingImpl.java
 */
public class LayoutFieldTextBindingImpl extends LayoutFieldTextBinding  {

    /**
     * Both tables are null, so mapBindings collects only the tagged views of the layout and
     * nothing from included layouts or id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.priridex.droid.common.ui.TextInputLayoutPlus textInputLayout;
    @NonNull
    private final com.priridex.droid.common.ui.EditTextPlus editText;
    // listeners
    private InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of textFieldViewModel.text
            BindableString textFieldViewModelTextGetValue = EditTextBindingAttribute.getText(editText);
            // The field is read at each change, so edits go to whichever view model is current;
            // with no view model set the edit is dropped.
            TextFieldViewModel textFieldViewModel = mTextFieldViewModel;
            if (textFieldViewModel != null) {
                textFieldViewModel.setText(textFieldViewModelTextGetValue);
            }
        }
    };

    /**
     * Bits: 0x1 viewId, 0x2 inputType, 0x4 textError, 0x8 view model, 0x10 text, 0x20 hint, 0x40
     * full invalidation; -1 is overwritten by invalidateAll in the constructor before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public LayoutFieldTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of views to collect: index 0 becomes textInputLayout and index 1
        // becomes editText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFieldTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observer slots, matching local ids 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            );
        this.textInputLayout = (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[0];
        this.textInputLayout.setTag(null);
        this.editText = (com.priridex.droid.common.ui.EditTextPlus) bindings[1];
        this.editText.setTag(null);
        setRootTag(root);
        // Queues the first pass with 0x40 set, so every property is bound and the text watcher is
        // installed once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x40 lies in every property mask and already
                // forces all the work of any pending bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.textFieldViewModel is accepted; any other id returns false, and a value of the
        // wrong type fails the cast.
        boolean variableSet = true;
        if (BR.textFieldViewModel == variableId) {
            setTextFieldViewModel((com.priridex.droid.profile.common.fields.TextFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextFieldViewModel(@Nullable com.priridex.droid.profile.common.fields.TextFieldViewModel TextFieldViewModel) {
        // Slot 3 observes the view model itself; bit 0x8 is in all five property masks but 0x40 is
        // not, so a new model refreshes every property without reinstalling the text watcher.
        updateRegistration(3, TextFieldViewModel);
        this.mTextFieldViewModel = TextFieldViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.textFieldViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each slot id to its handler; a true result marks the binding dirty, and an unknown
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTextFieldViewModelViewId((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 1 :
                return onChangeTextFieldViewModelInputType((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 2 :
                return onChangeTextFieldViewModelTextError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeTextFieldViewModel((com.priridex.droid.profile.common.fields.TextFieldViewModel) object, fieldId);
            case 4 :
                return onChangeTextFieldViewModelText((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 5 :
                return onChangeTextFieldViewModelHint((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextFieldViewModelViewId(com.priridex.droid.common.databinding.BindableInteger TextFieldViewModelViewId, int fieldId) {
        // Only a whole-object change (BR._all) counts here; any other fieldId is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTextFieldViewModelInputType(com.priridex.droid.common.databinding.BindableInteger TextFieldViewModelInputType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTextFieldViewModelTextError(com.priridex.droid.common.databinding.BindableString TextFieldViewModelTextError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTextFieldViewModel(com.priridex.droid.profile.common.fields.TextFieldViewModel TextFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTextFieldViewModelText(com.priridex.droid.common.databinding.BindableString TextFieldViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTextFieldViewModelHint(com.priridex.droid.common.databinding.BindableString TextFieldViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change made while this pass runs sets
        // bits again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.common.fields.TextFieldViewModel textFieldViewModel = mTextFieldViewModel;
        // textFieldViewModel.viewId
        com.priridex.droid.common.databinding.BindableInteger textFieldViewModelViewId = null;
        // textFieldViewModel.inputType
        com.priridex.droid.common.databinding.BindableInteger textFieldViewModelInputType = null;
        // textFieldViewModel.textError
        com.priridex.droid.common.databinding.BindableString textFieldViewModelTextError = null;
        // textFieldViewModel.text
        com.priridex.droid.common.databinding.BindableString textFieldViewModelText = null;
        // textFieldViewModel.hint
        com.priridex.droid.common.databinding.BindableString textFieldViewModelHint = null;



        // 0x7f covers all seven bits, so with nothing dirty every read below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is viewId, view model and full invalidation; for example a bare 0x2 from
            // inputType skips this block.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (textFieldViewModel != null) {
                        // read textFieldViewModel.viewId
                        textFieldViewModelViewId = textFieldViewModel.getViewId();
                    }
                // Points slot 0 at the object just read, so later changes to it come back as local
                // id 0.
                updateRegistration(0, textFieldViewModelViewId);
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (textFieldViewModel != null) {
                        // read textFieldViewModel.inputType
                        textFieldViewModelInputType = textFieldViewModel.getInputType();
                    }
                updateRegistration(1, textFieldViewModelInputType);
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (textFieldViewModel != null) {
                        // read textFieldViewModel.textError
                        textFieldViewModelTextError = textFieldViewModel.getTextError();
                    }
                updateRegistration(2, textFieldViewModelTextError);
            }
            // For example, a text change sets 0x10; 0x10 & 0x58 is non-zero while every other mask
            // gives 0, so only text is re-read and rebound.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (textFieldViewModel != null) {
                        // read textFieldViewModel.text
                        textFieldViewModelText = textFieldViewModel.getText();
                    }
                updateRegistration(4, textFieldViewModelText);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (textFieldViewModel != null) {
                        // read textFieldViewModel.hint
                        textFieldViewModelHint = textFieldViewModel.getHint();
                    }
                updateRegistration(5, textFieldViewModelHint);
            }
        }
        // The apply phase repeats the read-phase masks, so each view call runs exactly when its
        // value was re-read above.
        if ((dirtyFlags & 0x68L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindHint(this.textInputLayout, textFieldViewModelHint);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.textInputLayout, textFieldViewModelTextError);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindId(this.textInputLayout, textFieldViewModelViewId);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindInputType(this.editText, textFieldViewModelInputType);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // A new text value pushed here can trigger the text watcher and so textAttrChanged,
            // which writes it back to the view model.
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.editText, textFieldViewModelText);
        }
        // Only invalidateAll sets 0x40, so the watcher carrying textAttrChanged is installed on
        // full invalidation and not on each property change.
        if ((dirtyFlags & 0x40L) != 0) {
            // pushes edited text back to the view model

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAttrChanged);
        }
    }
}
