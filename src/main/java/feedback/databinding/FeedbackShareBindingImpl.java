/*
 * Binds the share screen to a FeedbackShareViewModel. The model's link text goes into titleText,
 * its onShareClick handler onto the share button, and the same model into an included error layout
 * and progress layout. Three dirty bits track state: 0x1 for the view model, 0x2 for the link-text
 * observable and 0x4 for invalidateAll. Setters and change handlers only set bits and ask for a
 * rebind. executeBindings takes and clears the bits, re-reads what they cover, then flushes both
 * child bindings.
 */
package feedback.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.ToolbarActionTitleBinding;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.feedback.viewmodel.FeedbackShareViewModel;
import app.feedback.BR2;
import app.feedback.FeedbackLayouts;
import app.feedback.FeedbackViewIds;

public class FeedbackShareBindingImpl extends FeedbackShareBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The two layouts are included directly under the root (slot 0), and their bindings go to
        // slots 4 and 5. Slot 6 holds the description image found by id.
        sIncludes.setIncludes(0,
                new String[]{"layout_feedback_error_with_retry_data_binding",
                        "layout_progress_data_binding_white"},
                new int[]{4, 5},
                new int[]{FeedbackLayouts.layout_feedback_error_with_retry_data_binding,
                        com.priridex.droid.R.layout.layout_progress_data_binding_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(FeedbackViewIds.description_screen_image, 6);
    }

    // views
    public final android.widget.LinearLayout rootLayout;
    public final FeedbackWriteReplyBinding errorLayout;
    public final com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding progressLayout;
    // listeners
    public ShareClickListener mViewModelOnShareClickAndroidViewViewOnClickListener;
    public long mDirtyFlags = -1L;

    public FeedbackShareBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    public FeedbackShareBindingImpl(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 2, (android.widget.ImageView) bindings[6],
                (com.priridex.droid.common.ui.ButtonPlus) bindings[2],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
        );
        // Slot 3 is bound when present, but the returned binding is not kept.
        if (bindings[3] != null) {
            ToolbarActionTitleBinding.bind((android.view.View) bindings[3]);
        }
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorLayout = (FeedbackWriteReplyBinding) bindings[4];
        setContainedBinding(this.errorLayout);
        this.progressLayout = (com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding) bindings[5];
        setContainedBinding(this.progressLayout);
        this.shareButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both the 0x5 and 0x7 masks, so the first pass sets the listener, the
            // children and the text.
            mDirtyFlags = 0x4L;
        }
        // Children are reset too, so a full rebind reaches the included layouts.
        errorLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR2.shareViewModel == variableId) {
            setViewModel((FeedbackShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FeedbackShareViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        // Stored in the parent's public viewModel field, which executeBindings reads.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.shareViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the view model; field 1 is the BindableString returned by getLinkText and
            // registered in executeBindings.
            case 0:
                return onChangeViewModel((FeedbackShareViewModel) object, fieldId);
            case 1:
                return onChangeTitleText((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(FeedbackShareViewModel viewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitleText(com.priridex.droid.common.databinding.BindableString titleText,
                                           int fieldId) {
        // Bit 0x2 only drives the text update; it falls outside the 0x5 mask, so the listener and
        // the children are left alone.
        if (fieldId == BR2._all) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FeedbackShareViewModel viewModel = this.viewModel;
        BindableString titleText = null;
        ShareClickListener viewModelOnShareClickAndroidViewViewOnClickListener = null;

        // Example: if only the link-text observable fires, dirtyFlags is 0x2. Then 0x2 & 0x7 is
        // nonzero, so linkText is read again and the text rebound, while 0x2 & 0x5 is zero, so the
        // listener and the children keep their current values.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                // One ShareClickListener is created on first use and only retargeted afterwards.
                if (viewModel != null) {
                    // read viewModel::onShareClick
                    viewModelOnShareClickAndroidViewViewOnClickListener = (((mViewModelOnShareClickAndroidViewViewOnClickListener == null) ? (mViewModelOnShareClickAndroidViewViewOnClickListener = new ShareClickListener()) : mViewModelOnShareClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }


            // Unlike the listener, the link text is read on any dirty bit. With a null view model
            // the null value is registered, which drops the previous observable.
            if (viewModel != null) {
                // read viewModel.linkText
                titleText = viewModel.getLinkText();
            }
            updateRegistration(1, titleText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null view model the listener local stays null, so the button's click listener
            // is cleared.
            this.errorLayout.setViewModel(viewModel);
            this.progressLayout.setBaseViewModel(viewModel);
            this.shareButton.setOnClickListener(viewModelOnShareClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAttribute.bindText(this.titleText, titleText);
        }
        // Runs on every pass, so the children's own dirty bits are flushed with the parent's.
        executeBindingsOn(errorLayout);
        executeBindingsOn(progressLayout);
    }
    // Listener Stub Implementations
    public static class ShareClickListener implements android.view.View.OnClickListener {
        public FeedbackShareViewModel value;

        public ShareClickListener setValue(FeedbackShareViewModel value) {
            this.value = value;
            // A null view model gives a null listener, so setOnClickListener removes the click
            // handler instead of installing one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to onShareClick.
            this.value.onShareClick(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): titleText
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
