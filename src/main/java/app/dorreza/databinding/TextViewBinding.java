/*
 * Binds the dateText observable of a DateHeaderViewModel to a single text view. dateText sits in
 * local slot 0, so a BR.all change on it sets bit 0. setModel sets bit 1 and invalidateAll sets
 * bit 2. Any of these three bits makes executeBindings reread dateText, re-register it and push it
 * to the view.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dorreza.BR;
import app.dorreza.editorfeedback.DateHeaderViewModel;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.ui.TextViewPlus;

public class TextViewBinding extends AbstractTextViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 1 dateText, 2 model, 4 invalidateAll. The starting value -1 marks them all for the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    public TextViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.
                mapBindings(bindingComponent, root, 1,  sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DateHeaderViewModel model = null;
        BindableString dateTextModelValue = null;

        model = this.model;
        
        // Mask 7 covers every bit, so a change to the string, a new model and a full invalidation
        // all take this same path.
        if ((dirtyFlags & 7) != 0) {


            if (model != null) {
                // read model.dateText
                dateTextModelValue = model.dateText;
            }

        // A null model yields null here, which unregisters the previous observable from slot 0.
        updateRegistration(0, dateTextModelValue);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAttribute.bindText(this.textView, dateTextModelValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Only BR.all counts; other field ids return false, so no rebind follows.
     */
    public final boolean onChangeModelDateText(BindableString model, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        
            case 0 :
                return onChangeModelDateText((BindableString) object, fieldId);
        }
        return false;
    }

        @Override
        public void setModel(DateHeaderViewModel model) {
            this.model = model;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.dateHeader);
            super.requestRebind();
        }

        @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.dateHeader is accepted; any other id returns false.
        if (BR.dateHeader == variableId) {
            setModel((DateHeaderViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    
    public TextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, for dateText; the single view from mapBindings is
        // bindings[0].
        super(bindingComponent, root, 1
            , (TextViewPlus) bindings[0]
            );

    // Clearing the tag and tagging the root tie the view to this binding; invalidateAll then
    // schedules the first pass.
    this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
}
