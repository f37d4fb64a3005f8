/*
 * Binds a shimmer placeholder screen in which six copies of one item layout sit inside a
 * container. Two nullable Boolean variables, error and loading, drive the visibility of the
 * shimmer frame and of an error group. Each setter stores its value, marks a dirty bit under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits were set. Invalidation, pending checks, the lifecycle owner and
 * binding execution are all passed on to the six child bindings, so the children refresh whenever
 * this binding does.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.priridex.droid.common.databinding.ViewBindingAttribute;

import app.chat.BR2;
import app.chat.LayoutIds;
import app.chat.ViewIds;

public class ChatListShimmerBinding extends ShimmerLoadingBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 12 slots, matching the count passed to mapBindings: slots 0 to 3 hold the
        // root, shimmer frame, container and error group, 4 to 9 the includes, and 10 and 11 the
        // views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // All six includes hang off the view in slot 2, the container. Each include gets its own
        // slot, 4 to 9, which the constructor reads as chatItem1 to chatItem6 in that order.
        sIncludes.setIncludes(2, new String[] {"item_view_shimmer_chat_list", "item_view_shimmer_chat_list", "item_view_shimmer_chat_list", "item_view_shimmer_chat_list", "item_view_shimmer_chat_list", "item_view_shimmer_chat_list"},
                new int[] {4, 5, 6, 7, 8, 9},
                new int[] {LayoutIds.item_view_shimmer_chat_list, LayoutIds.item_view_shimmer_chat_list, LayoutIds.item_view_shimmer_chat_list,
                        LayoutIds.item_view_shimmer_chat_list, LayoutIds.item_view_shimmer_chat_list, LayoutIds.item_view_shimmer_chat_list});
        // Maps the reload image and reload text ids to slots 10 and 11, which the constructor
        // hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.img_reload, 10);
        sViewsWithIds.put(ViewIds.txt_reload, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout chatContainer;
    @NonNull
    public final GuidelineGroupBaseBinding chatItem1;
    @NonNull
    public final GuidelineGroupBaseBinding chatItem2;
    @NonNull
    public final GuidelineGroupBaseBinding chatItem3;
    @NonNull
    public final GuidelineGroupBaseBinding chatItem4;
    @NonNull
    public final GuidelineGroupBaseBinding chatItem5;
    @NonNull
    public final GuidelineGroupBaseBinding chatItem6;

    /**
     * mapBindings walks the inflated view tree once to fill the 12-slot array, and this
     * constructor then delegates to the array constructor.
     */
    public ChatListShimmerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ChatListShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount because nothing observable is tracked here, which is also
        // why onFieldChange returns false. The superclass receives slots 10, 1, 11 and 3.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[10]
                , (ShimmerFrameLayout) bindings[1]
                , (AppCompatTextView) bindings[11]
                , (Group) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that data binding uses while mapping views. The same is done for the
        // container, the shimmer frame and the group.
        this.rootLayout.setTag(null);
        this.chatContainer = (LinearLayout) bindings[2];
        this.chatContainer.setTag(null);
        this.chatItem1 = (GuidelineGroupBaseBinding) bindings[4];
        // Registers each included binding as contained in this one. The six pairs of lines differ
        // only in their slot.
        setContainedBinding(this.chatItem1);
        this.chatItem2 = (GuidelineGroupBaseBinding) bindings[5];
        setContainedBinding(this.chatItem2);
        this.chatItem3 = (GuidelineGroupBaseBinding) bindings[6];
        setContainedBinding(this.chatItem3);
        this.chatItem4 = (GuidelineGroupBaseBinding) bindings[7];
        setContainedBinding(this.chatItem4);
        this.chatItem5 = (GuidelineGroupBaseBinding) bindings[8];
        setContainedBinding(this.chatItem5);
        this.chatItem6 = (GuidelineGroupBaseBinding) bindings[9];
        setContainedBinding(this.chatItem6);
        this.shimmerLayout.setTag(null);
        this.group.setTag(null);
        setRootTag(root);
        // Leaves the invalidate bit set so that the first executeBindings applies the initial
        // error and loading visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only flag 2, which belongs to neither variable but is part of both masks
                // used by executeBindings (0x5 and 0x6), so one bit forces both visibilities to be
                // reapplied. It overwrites earlier bits instead of adding to them, and 0x4 already
                // covers both.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated before requestRebind, so the single rebind pass also
        // refreshes all six items.
        chatItem1.invalidateAll();
        chatItem2.invalidateAll();
        chatItem3.invalidateAll();
        chatItem4.invalidateAll();
        chatItem5.invalidateAll();
        chatItem6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first, under the lock. Only when they are clear
            // are the children asked, in order, stopping at the first one that still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chatItem1.hasPendingBindings()) {
            return true;
        }
        if (chatItem2.hasPendingBindings()) {
            return true;
        }
        if (chatItem3.hasPendingBindings()) {
            return true;
        }
        if (chatItem4.hasPendingBindings()) {
            return true;
        }
        if (chatItem5.hasPendingBindings()) {
            return true;
        }
        if (chatItem6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for BR2.error and BR2.loading; any other id is reported false. The value
     * is cast to Boolean, so a non-null value of another type throws ClassCastException, while
     * null is accepted and later read as false.
     */
    @Override
    public boolean setVariable(int variableId, @org.jetbrains.annotations.Nullable Object variable)  {
        boolean variableSet = true;
            if (BR2.error == variableId) {
                setError((Boolean) variable);
            }
            else if (BR2.loading == variableId) {
                setLoading((Boolean) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setError(@org.jetbrains.annotations.Nullable Boolean Error) {
        this.error = Error;
        synchronized(this) {
            // Bit 0x1 marks error. ORing keeps any bit set earlier by setLoading, so a pending
            // loading change is not lost before the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.error);
        super.requestRebind();
    }
    @Override
    public void setLoading(@org.jetbrains.annotations.Nullable Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Bit 0x2 marks loading; in executeBindings it selects only the shimmer visibility
            // update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.loading);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        chatItem1.setLifecycleOwner(lifecycleOwner);
        chatItem2.setLifecycleOwner(lifecycleOwner);
        chatItem3.setLifecycleOwner(lifecycleOwner);
        chatItem4.setLifecycleOwner(lifecycleOwner);
        chatItem5.setLifecycleOwner(lifecycleOwner);
        chatItem6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step. A setter that runs after this point
            // sets a fresh bit, which the next pass will see instead of it being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean error = this.error;
        java.lang.Boolean loading = this.loading;
        boolean errorBoolean = false;
        boolean loadingBoolean = false;

        // Mask 0x5 is error plus the invalidate bit. Example: after only setLoading(true) the
        // flags are 0x2. Since 0x2 & 0x5 is 0, the error group is left alone, while 0x2 & 0x6 is
        // 2, so the shimmer visibility is updated. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x5L) != 0) {
                // read error == true
                errorBoolean = ViewDataBinding.safeUnbox(error);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read loading == true
                loadingBoolean = ViewDataBinding.safeUnbox(loading);
        }
        // Visibility changes only when the matching bits are set, so a view not touched by the
        // latest change keeps its current state.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAttribute.bindVisible(this.shimmerLayout, loadingBoolean);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAttribute.bindVisible(this.group, errorBoolean);
        }
        // The children run on every pass, even when none of this binding's bits were set, so any
        // item's pending work is flushed together with this one.
        executeBindingsOn(chatItem1);
        executeBindingsOn(chatItem2);
        executeBindingsOn(chatItem3);
        executeBindingsOn(chatItem4);
        executeBindingsOn(chatItem5);
        executeBindingsOn(chatItem6);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Error
        flag 1 (0x2L): Loading
        flag 2 (0x4L): null
    flag mapping end*/
}
