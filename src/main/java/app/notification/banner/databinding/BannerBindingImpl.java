/*
 * Copies BannerViewModel state into the banner views, tracking pending work in a bitmask of dirty
 * flags. setViewModel and the property-change callbacks set bits under the object lock and request
 * a rebind. executeBindings later takes and clears the mask in one step, reads the banner fields
 * and actionVisibility, and writes only the views whose bits are set. Bit 0 is the view model, bit
 * 1 its banner, bit 2 its actionVisibility, and bit 3 forces a full rebind.
 */
package app.notification.banner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.resource.ImageBindings;
import app.client.core.notification.BR;
import app.base.IdIds;
import app.notification.banner.viewmodel.BannerViewModel;

public class BannerBindingImpl extends BannerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the dismiss button is located by id, at slot 6 of the seven-slot bindings array. The
     * other six views fill slots 0 to 5, and the second constructor unpacks them in that order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdIds.banner_dismiss_button, 6);
    }

    public BannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public BannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
            , (com.priridex.droid.common.network.NetworkImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            );
        // The dismiss button keeps its tag, while the six views resolved without ids have their
        // tags cleared after mapBindings has found them.
        this.buttonLayout.setTag(null);
        this.messageText.setTag(null);
        this.retentionTitleFooter.setTag(null);
        this.retentionTitleImage.setTag(null);
        this.retentionTitleLayout.setTag(null);
        this.retentionTitleText.setTag(null);
        setRootTag(root);
        // Sets bit 3 so the first executeBindings writes every view, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask instead of OR-ing into it, so earlier bits are replaced.
                // Nothing is lost, because bit 3 passes every mask in executeBindings.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((BannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BannerViewModel ViewModel) {
        // Registering the model under local field 0 routes its later notifications to case 0 of
        // onFieldChange.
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
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((BannerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its bit. For ids other than _all, banner and actionVisibility it
     * returns false, which signals that no rebind is needed.
     */
    public final boolean onViewModelChanged(BannerViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.banner) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.actionVisibility) {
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
        // The mask is copied and zeroed under the lock. A change that arrives while the views are
        // being written therefore sets a fresh bit and triggers another pass instead of being
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBannerFooter = null;
        java.lang.String viewModelBannerMessage = null;
        java.lang.String viewModelBannerImageUrl = null;
        java.lang.String viewModelBannerTitle = null;
        int viewModelActionVisibility = 0;
        java.lang.String viewModelBannerPrimaryActionLabel = null;
        com.priridex.droid.notification.provider.entity.GCMBannerMessage viewModelBanner = null;
        BannerViewModel viewModel = mViewModel;

        // 0xf covers every bit, so any change rereads the banner fields. With a null view model or
        // banner the strings stay null, and the views are written with null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.banner
                    viewModelBanner = viewModel.banner;
                }


                if (viewModelBanner != null) {
                    // read viewModel.banner.imageUrl
                    viewModelBannerImageUrl = viewModelBanner.imageUrl;
                    // read viewModel.banner.message
                    viewModelBannerMessage = viewModelBanner.message;
                    // read viewModel.banner.title
                    viewModelBannerTitle = viewModelBanner.title;
                    // read viewModel.banner.primaryActionLabel
                    viewModelBannerPrimaryActionLabel = viewModelBanner.primaryActionLabel;
                    // read viewModel.banner.footer
                    viewModelBannerFooter = viewModelBanner.footer;
                }
        }
        // 0xd is bits 0, 2 and 3, so a change to the banner alone (0x2) does not reread
        // actionVisibility. With no view model the value stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.actionVisibility
                    viewModelActionVisibility = viewModel.actionVisibility;
                }
        }

        // 0xb is bits 0, 1 and 3. Example: a BR.banner callback sets 0x2. Since 0x2 & 0xb is 2,
        // the text and image views are rewritten, and since 0x2 & 0xd is 0, visibility is left
        // alone. BannerViewModel.setBanner also fires BR.actionVisibility, which sets 0x4 and
        // covers the visibility.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.buttonLayout, viewModelBannerPrimaryActionLabel);
            TextViewBindingAdapter.setText(this.messageText, viewModelBannerMessage);
            TextViewBindingAdapter.setText(this.retentionTitleFooter, viewModelBannerFooter);
            ImageBindings.bindPlaceholderImage(this.retentionTitleImage, viewModelBannerImageUrl, 0);
            TextViewBindingAdapter.setText(this.retentionTitleText, viewModelBannerTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.buttonLayout.setVisibility(viewModelActionVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.banner
        flag 2 (0x4L): viewModel.actionVisibility
        flag 3 (0x8L): null
    flag mapping end*/
}
