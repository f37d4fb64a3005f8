/*
 * Binds a LeadsViewModel's offer visibility and offer description into the sticky container's
 * visibility and the sticky text. Four flag bits drive it: 0x1 means the visibility field changed,
 * 0x2 the description field changed, 0x4 the view model was replaced, and 0x8 everything is
 * invalid. setViewModel and the field callbacks set bits and request a rebind; executeBindings
 * reads the bits and re-reads only the values whose mask they hit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.resources3.BindingVariables;
import app.resources3.ViewIds;
import app.transactions.injection2.LeadsViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OfferBannerBindingImpl extends BottomStickyBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two buttons get id slots; slots 0 and 1 hold the root layout and a text view.
        sViewsWithIds.put(ViewIds.rt_btn_offer_add_budget, 2);
        sViewsWithIds.put(ViewIds.rt_btn_offer_dismiss, 3);
    }

    public long mDirtyFlags = -1;

    public OfferBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public OfferBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the visibility observable and 1 for the description observable,
        // matching the indices in updateRegistration.
        super(bindingComponent, root, 2
                , (ButtonPlus) bindings[2]
                , (ButtonPlus) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextViewPlus) bindings[1]
        );
        this.stickyContainer.setTag(null);
        this.stickyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks 0xd and 0xe, so the first pass computes both the visibility
            // and the text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((LeadsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LeadsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is also in both masks, so a new view model re-reads both values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityFieldChange((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onTextFieldChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onVisibilityFieldChange(ObservableField<Integer> Visibility, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextFieldChange(ObservableField<String> text, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change arriving mid-pass sets fresh bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textFieldText = null;
        int viewModelOfferVisibilityInt = 0;
        LeadsViewModel viewModel = this.viewModel;
        ObservableField<Integer> viewModelOfferVisibility = null;
        ObservableField<String> viewModelOfferDescription = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1|0x4|0x8. Example: after only a description change, dirtyFlags is 0x2; 0x2
            // & 0xd is 0, so visibility is skipped, while 0x2 & 0xe is 2, so the text is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOfferVisibility()
                    viewModelOfferVisibility = viewModel.getOfferVisibility();
                }
                // Re-points local field 0 at the current observable, dropping the old one, so
                // later changes reach onVisibilityFieldChange.
                updateRegistration(0, viewModelOfferVisibility);

                // a missing value binds as 0
                viewModelOfferVisibilityInt = ViewDataBinding.safeUnbox(viewModelOfferVisibility != null ? viewModelOfferVisibility.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOfferDescription()
                    viewModelOfferDescription = viewModel.getOfferDescription();
                }
                updateRegistration(1, viewModelOfferDescription);

                if (viewModelOfferDescription != null) {
                    // read viewModel.getOfferDescription().get()
                    textFieldText = viewModelOfferDescription.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing value gives 0, which is View.VISIBLE, so the container shows.
            this.stickyContainer.setVisibility(viewModelOfferVisibilityInt);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Text is null when the view model, the observable or its value is null.
            TextViewBindingAdapter.setText(this.stickyText, textFieldText);
        }
    }
}
