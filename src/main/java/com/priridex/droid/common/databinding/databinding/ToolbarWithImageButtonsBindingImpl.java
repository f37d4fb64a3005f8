/*
 * Binds a toolbar layout, with a back button, a title and two image buttons, to a
 * ToolbarWithImageButtonsViewModel. Each of the model's six bindables is registered as a local
 * field, and a change to one sets its own bit in mDirtyFlags through onFieldChange. Setting a new
 * model sets bit 0x40, and invalidateAll sets bit 0x80. requestRebind then schedules
 * executeBindings, which first reads and re-registers every bindable whose bit is set and then
 * pushes those values to the views. The dirty flags are shared between these paths and are only
 * read or changed under the binding's lock.
 */
package com.priridex.droid.common.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.BR;
import com.priridex.droid.common.databinding.ImageViewBindingAttribute;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;

public class ToolbarWithImageButtonsBindingImpl extends ToolbarWithImageButtonsBinding  {

    /**
     * No layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar is found by id; the other views are found by binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; 1 back button, 2 title, 3 image button one, 4 image button two are
        // found by their binding tags; the toolbar by id, in slot 5.
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Image button one stays private to this class; the model drives its visibility and its image.
     */
    @NonNull
    private final android.widget.ImageButton mboundView3;

    public ToolbarWithImageButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, slot 0 through slot 5, from the view tree under
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarWithImageButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable local fields: the view model's six bindables, registered in
        // executeBindings under indices 0 to 5.
        super(bindingComponent, root, 6
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Views found by binding tag have that tag cleared once they are mapped; the toolbar,
        // found by id, keeps its tag.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        this.toolbarBackButton.setTag(null);
        this.toolbarButton.setTag(null);
        // Tags root with this binding, so that a later bind on the view reuses it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x80 and schedules the first full bind; until a
        // model is set, every bindable reads as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough, because every mask in executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a bindable, a new model or a full rebind, means a bind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the toolbarWithImageButtons variable is accepted; any other id returns false and
        // changes nothing.
        if (BR.toolbarWithImageButtons == variableId) {
            setToolbarWithImageButtons((com.priridex.droid.common.databinding.ToolbarWithImageButtonsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarWithImageButtons(@Nullable com.priridex.droid.common.databinding.ToolbarWithImageButtonsViewModel ToolbarWithImageButtons) {
        this.mToolbarWithImageButtons = ToolbarWithImageButtons;
        synchronized(this) {
            // Bit 0x40 is part of all six masks, so the next pass rereads every bindable from the
            // new model, and unregisters the old model's bindables where they differ.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding's own properties that the variable changed.
        notifyPropertyChanged(BR.toolbarWithImageButtons);
        // Schedules executeBindings rather than running it here, so that several changes are
        // applied together in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each bindable of the model sets its own flag (1 << localFieldId) when it changes.
        if (localFieldId >= 0 && localFieldId < 6 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so that a model set during this pass does not mix with the values read
        // here.
        com.priridex.droid.common.databinding.ToolbarWithImageButtonsViewModel toolbarWithImageButtons = mToolbarWithImageButtons;
        com.priridex.droid.common.databinding.BindableString toolbarWithImageButtonsToolbarTitle = null;
        com.priridex.droid.common.databinding.BindableInteger toolbarWithImageButtonsNavIconResId = null;
        com.priridex.droid.common.databinding.BindableBoolean toolbarWithImageButtonsImageButtonOneVisible = null;
        com.priridex.droid.common.databinding.BindableInteger toolbarWithImageButtonsImageButtonOneResId = null;
        com.priridex.droid.common.databinding.BindableBoolean toolbarWithImageButtonsImageButtonTwoVisible = null;
        com.priridex.droid.common.databinding.BindableInteger toolbarWithImageButtonsImageButtonTwoResId = null;

        // 0xc0 = a new model (0x40) | full rebind (0x80): every bindable is read and registered
        // again; otherwise only the one whose flag is set.
        if ((dirtyFlags & 0xc1L) != 0) {
            // With a null model the bindable stays null; registering null drops the old observer,
            // and null is passed to the view helper.
            toolbarWithImageButtonsToolbarTitle = toolbarWithImageButtons != null ? toolbarWithImageButtons.toolbarTitle : null;
            updateRegistration(0, toolbarWithImageButtonsToolbarTitle);
        }
        // 0xc2 = 0x80 | 0x40 | 0x2; if only imageButtonOneVisible changed, the flags are 0x4, and
        // 0x4 & 0xc2 is 0, so the back icon is neither reread nor rebound.
        if ((dirtyFlags & 0xc2L) != 0) {
            toolbarWithImageButtonsNavIconResId = toolbarWithImageButtons != null ? toolbarWithImageButtons.navIconResId : null;
            updateRegistration(1, toolbarWithImageButtonsNavIconResId);
        }
        // Worked case: a change to imageButtonOneVisible sets flags to 0x4, 0x4 & 0xc4 is nonzero,
        // so it is reread, re-registered at index 2, and later applied to image button one alone.
        if ((dirtyFlags & 0xc4L) != 0) {
            toolbarWithImageButtonsImageButtonOneVisible = toolbarWithImageButtons != null ? toolbarWithImageButtons.imageButtonOneVisible : null;
            updateRegistration(2, toolbarWithImageButtonsImageButtonOneVisible);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            toolbarWithImageButtonsImageButtonOneResId = toolbarWithImageButtons != null ? toolbarWithImageButtons.imageButtonOneResId : null;
            updateRegistration(3, toolbarWithImageButtonsImageButtonOneResId);
        }
        // 0xd0 = 0x80 | 0x40 | 0x10.
        if ((dirtyFlags & 0xd0L) != 0) {
            toolbarWithImageButtonsImageButtonTwoVisible = toolbarWithImageButtons != null ? toolbarWithImageButtons.imageButtonTwoVisible : null;
            updateRegistration(4, toolbarWithImageButtonsImageButtonTwoVisible);
        }
        // 0xe0 = 0x80 | 0x40 | 0x20.
        if ((dirtyFlags & 0xe0L) != 0) {
            toolbarWithImageButtonsImageButtonTwoResId = toolbarWithImageButtons != null ? toolbarWithImageButtons.imageButtonTwoResId : null;
            updateRegistration(5, toolbarWithImageButtonsImageButtonTwoResId);
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // View updates run only after all reads and registrations, and each one is guarded by
            // the same mask as its read.
            TextViewBindingAttribute.bindText(this.title, toolbarWithImageButtonsToolbarTitle);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The back button's image comes from the model's navIconResId.
            ImageViewBindingAttribute.bindSrc(this.toolbarBackButton, toolbarWithImageButtonsNavIconResId);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Image button one gets its visibility and its image from two separate bits, so either
            // one can change without redoing the other.
            ViewBindingAttribute.bindVisible(this.mboundView3, toolbarWithImageButtonsImageButtonOneVisible);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ImageViewBindingAttribute.bindSrc(this.mboundView3, toolbarWithImageButtonsImageButtonOneResId);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Image button two is the toolbarButton view.
            ViewBindingAttribute.bindVisible(this.toolbarButton, toolbarWithImageButtonsImageButtonTwoVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ImageViewBindingAttribute.bindSrc(this.toolbarButton, toolbarWithImageButtonsImageButtonTwoResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarWithImageButtons.toolbarTitle
        flag 1 (0x2L): toolbarWithImageButtons.navIconResId
        flag 2 (0x4L): toolbarWithImageButtons.imageButtonOneVisible
        flag 3 (0x8L): toolbarWithImageButtons.imageButtonOneResId
        flag 4 (0x10L): toolbarWithImageButtons.imageButtonTwoVisible
        flag 5 (0x20L): toolbarWithImageButtons.imageButtonTwoResId
        flag 6 (0x40L): toolbarWithImageButtons
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
