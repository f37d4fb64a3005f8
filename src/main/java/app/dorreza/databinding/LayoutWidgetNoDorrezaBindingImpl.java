/*
 * Binds a DorrezaWidgetViewModel onto the empty-state card with three dirty bits: the model, its
 * needsLogin field and a full refresh. setViewModel and BR.all notifications from the model (slot
 * 0) or needsLogin (slot 1) set bits and request a rebind. executeBindings then re-points the
 * setup-click listener and rebinds the card's visibility. Inside the widget,
 * LayoutWidgetDorrezaBindingImpl sets its model and runs its pass.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dorreza.BR;
import app.dorreza.ViewIds;
import com.priridex.droid.dorreza.widget.DorrezaWidgetViewModel;

/**
 * Empty-state card. Its visibility comes from viewModel.needsLogin (the set-up prompt) and its button calls
 * onSetupClick.
 */
public class LayoutWidgetNoDorrezaBindingImpl extends LayoutWidgetNoDorrezaBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The views at indexes 2 to 4 are found by id alone and go only to the base constructor, which
     * does not keep them.
     */
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public DorrezaWidgetViewModelOnSetupClickAndroidViewViewOnClickListener mViewModelOnSetupClickAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_summary_view, 2);
        sViewsWithIds.put(ViewIds.iv_image, 3);
        sViewsWithIds.put(ViewIds.tv_label_consent, 4);
    }


    public LayoutWidgetNoDorrezaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the card, 1 for the button, 2 to 4 for the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutWidgetNoDorrezaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the model itself and 1 for its needsLogin field.
        super(bindingComponent, root, 2
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
            );
        this.button.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 matches both 0x7 and 0x5, so the next pass rebinds both the listener and the
            // card's visibility.
            mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((DorrezaWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DorrezaWidgetViewModel ViewModel) {
        // Registering the model in slot 0 lets its BR.all changes reach onViewModelChanged; a null
        // model just removes the previous listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the model handler and slot 1 to the needsLogin handler; true requests a
        // rebind, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((DorrezaWidgetViewModel) object, fieldId);
            case 1 :
                return onLoadingChanged((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(DorrezaWidgetViewModel ViewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds needsLogin, so its BR.all change sets 0x2: visibility is rebound while the
     * click listener stays as it is.
     */
    public final boolean onLoadingChanged(com.priridex.droid.common.databinding.BindableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies then zeroes the flags under the lock; bits set during the pass cause another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DorrezaWidgetViewModel viewModel = mViewModel;
        DorrezaWidgetViewModelOnSetupClickAndroidViewViewOnClickListener viewModelOnSetupClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableBoolean viewModelEmptyStateVisible = null;

        // 0x7 is every bit, so needsLogin is re-read and re-registered whenever anything changed.
        if ((dirtyFlags & 0x7L) != 0) {

                // 0x5 is the model bit or the full-refresh bit; the stub is reused, and setValue
                // returns null for a null model so the button's listener is cleared.
                if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    // read ViewModelOnSetupClickAndroidViewViewOnClickListener
                    viewModelOnSetupClickAndroidViewViewOnClickListener = (((mViewModelOnSetupClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSetupClickAndroidViewViewOnClickListener = new DorrezaWidgetViewModelOnSetupClickAndroidViewViewOnClickListener()) : mViewModelOnSetupClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel.needsLogin
                    viewModelEmptyStateVisible = viewModel.needsLogin;
                }
                // Moves slot 1's listener to the current needsLogin object, or drops it when the
                // model is null.
                updateRegistration(1, viewModelEmptyStateVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setOnClickListener(viewModelOnSetupClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The card's visibility follows needsLogin and is rebound on any change, passed as the
            // observable object.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.cardView, viewModelEmptyStateVisible);
        }
    }
    // Listener Stub Implementations
    public static class DorrezaWidgetViewModelOnSetupClickAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        public DorrezaWidgetViewModel value;
        public DorrezaWidgetViewModelOnSetupClickAndroidViewViewOnClickListener setValue(DorrezaWidgetViewModel value) {
            this.value = value;
            // Returns itself only for a non-null model, so a null model clears the button's
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onSetupClick on the model captured at the last pass.
            this.value.onSetupClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.needsLogin
        flag 2 (0x4L): null
    flag mapping end*/
}
