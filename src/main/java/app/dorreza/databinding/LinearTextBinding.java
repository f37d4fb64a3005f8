/*
 * Binds a FeedbackItemViewModel to a layout of two text views and a divider. The model's isLast,
 * body and title observables are registered in local slots 0, 1 and 2, so a change to any of them
 * sets its own dirty bit through onFieldChange and leads to a rebind. setDetails sets bit 3 and
 * invalidateAll sets bit 4. executeBindings then refreshes only the views whose bits are set:
 * isLast drives the divider's visibility, body fills titleText and title fills subtitleText.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dorreza.BR;
import app.dorreza.editorfeedback.FeedbackItemViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.TextViewPlus;

public class LinearTextBinding extends AbstractLinearTextBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 1 isLast, 2 body, 4 title, 8 details, 16 invalidateAll. The starting value -1 marks
     * all of them for the first pass.
     */
    public long mDirtyFlags = -1L;

    public LinearTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.
                mapBindings(bindingComponent, root, 4,  sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BindableString bodyModelValue = null;
        FeedbackItemViewModel details = null;
        BindableBoolean isLastModelValue = null;
        BindableString subTitleModelValue = null;

        details = this.details;
        
        // Mask 31 covers all five bits. Each inner mask adds 24 (details or invalidateAll) to one
        // field bit, e.g. 25 = 16 + 8 + 1. So a new details object rereads all three fields, while
        // a change to body alone (bit 2) rereads only body.
        if ((dirtyFlags & 31) != 0) {

            if ((dirtyFlags & 25) != 0) {
                if (details != null) {
                    // read item.isLast
                    isLastModelValue = details.isLast;
                }
                // Registration runs even when details is null; a null value drops the listener on
                // whatever observable held this slot before.
                updateRegistration(0, isLastModelValue);
            }
            if ((dirtyFlags & 26) != 0) {
                if (details != null) {
                    // read item.body
                    bodyModelValue = details.body;
                }
                updateRegistration(1, bodyModelValue);
            }
            if ((dirtyFlags & 28) != 0) {
                if (details != null) {
                    // read item.title
                    subTitleModelValue = details.title;
                }
                updateRegistration(2, subTitleModelValue);
            }
        }
        if ((dirtyFlags & 25) != 0) {
            ViewBindingAttribute.bindVisible(this.divider, isLastModelValue);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAttribute.bindText(this.titleText, bodyModelValue);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAttribute.bindText(this.subtitleText, subTitleModelValue);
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
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Only the BR.all notification counts. Any other field id returns false, leaves the flags
     * alone and triggers no rebind.
     */
    public final boolean onChangeItemIsLast(BindableBoolean item, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemBody(BindableString item, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemTitle(BindableString item, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers must match the updateRegistration calls in executeBindings; an unknown
        // slot reports no change.
        switch (localFieldId) {
        
            case 0 :
                return onChangeItemIsLast((BindableBoolean) object, fieldId);
        
            case 1 :
                return onChangeItemBody((BindableString) object, fieldId);
        
            case 2 :
                return onChangeItemTitle((BindableString) object, fieldId);
        }
        return false;
    }

        @Override
        public void setDetails(FeedbackItemViewModel details) {
            this.details = details;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.item);
            super.requestRebind();
        }

        @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setDetails((FeedbackItemViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    
    public LinearTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved, one per registered field. The bindings array
        // follows mapBindings' numbering, so titleText is bindings[2] and subtitleText is
        // bindings[1].
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[0]
            , (View) bindings[3]
            , (TextViewPlus) bindings[2]
            , (TextViewPlus) bindings[1]
            );

    // Clearing the layout tags and tagging the root ties these views to this binding;
    // invalidateAll then schedules the first full bind.
    this.container.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
}
