/*
 * Drives a card header from a CardHeaderViewModel: one LiveData gives the title text, another the
 * visibility shared by the title and empty views, and a third the visibility of the image. Setting
 * the model, a LiveData change or a full invalidate each ORs one bit into mDirtyFlags.
 * executeBindings takes those bits, reads and re-registers only the LiveData whose mask is hit,
 * and writes the matching views. The recycler view is only held and never bound here.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.BR2;
import app.chat.ViewIds;

public class RecyclerCardBinding extends AbstractRecyclerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id. The card root, image, title and empty view sit in
        // slots 0 to 3 through binding tags, which makes five slots in all.
        sViewsWithIds.put(ViewIds.recycler_view, 4);
    }

    public RecyclerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RecyclerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, with ids 0 to 2 matching the LiveData registrations in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.emptyView.setTag(null);
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in all three masks that executeBindings tests (0x19, 0x1a, 0x1c),
                // so a full invalidate rewrites the text and both visibilities.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Only the card header view model id is accepted, and any other id returns false.
        if (BR2.cardHeaderViewModel == variableId) {
            setViewModel((app.consult.dashboard.viewmodel.CardHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.consult.dashboard.viewmodel.CardHeaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is also in all three masks, so a new model moves all three observers onto
            // its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR2.cardHeaderViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header text LiveData (bit 0x1), 1 the header visibility (0x2) and 2
        // the tooltip visibility (0x4), as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBadgeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // A change counts only when the whole value changed (BR2.all), and returning true makes
        // the base schedule a rebind.
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBadgeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBadgeCount, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so bits set by a LiveData
        // callback during this pass stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        app.consult.dashboard.viewmodel.CardHeaderViewModel viewModel = this.viewModel;
        int viewModelToolTipVisibilityInt = 0;
        int viewModelHeaderVisibilityInt = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelToolTipVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHeaderVisibility = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is full invalidate 0x10, model 0x8 or header text 0x1. The observer on id
            // 0 moves to the current header LiveData, or is removed when that LiveData is null.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.header
                    viewModelTitle = (viewModel != null) ? viewModel.getHeader() : null;
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.header.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.headerVisibility
                    viewModelHeaderVisibility = (viewModel != null) ? viewModel.getHeaderVisibility() : null;
                    updateLiveDataRegistration(1, viewModelHeaderVisibility);
                    // read viewModelHeaderVisibility.getValue()
                    viewModelHeaderVisibilityInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHeaderVisibility != null ? viewModelHeaderVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.toolTipVisibility
                    viewModelToolTipVisibility = (viewModel != null) ? viewModel.getToolTipVisibility() : null;
                    updateLiveDataRegistration(2, viewModelToolTipVisibility);
                    // read viewModelToolTipVisibility.getValue()
                    viewModelToolTipVisibilityInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToolTipVisibility != null ? viewModelToolTipVisibility.getValue() : null);
            }
        }
        // The header visibility int is applied to both views. safeUnbox has already turned a null
        // model, LiveData or value into 0, which equals View.VISIBLE, while a value of View.GONE
        // (8) hides both views.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.emptyView.setVisibility(viewModelHeaderVisibilityInt);
            this.titleView.setVisibility(viewModelHeaderVisibilityInt);
        }
        // The tooltip visibility drives only the image view, with the same rule that null gives
        // VISIBLE.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.imageView.setVisibility(viewModelToolTipVisibilityInt);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null model or LiveData passes null as the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
