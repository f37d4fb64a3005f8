/*
 * Binds an issue detail screen to a FeedbackIssueDetailViewModel. It sets the text and visibility
 * of the title, description, image and button row, the click listeners on two buttons, and passes
 * the model to an included reply layout and progress layout. Besides the view model, five
 * observables read from it are watched, each in its own observer slot with its own dirty bit, so a
 * change to one redraws only the views that use it. Setting a new view model re-reads and
 * re-registers all five. executeBindings snapshots the bits, reads the needed values, applies them
 * and then runs the included bindings.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.feedback.BR2;
import app.feedback.FeedbackLayouts;
import app.feedback.FeedbackViewIds;
import app.ui.binding.ToolbarTitleBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableSpannableString;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackIssueDetailViewModel;

public class FeedbackIssueDetailBindingImpl extends FeedbackIssueDetailBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        // Twelve slots. The includes at slot 0 (the root) land in 9 and 10, slot 11 is a view with
        // an id, and slot 8 is a toolbar title view bound separately.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(0, 
            new String[] {"layout_feedback_error_with_retry_data_binding", "layout_progress_data_binding_white"},
            new int[] {9, 10},
            new int[] {FeedbackLayouts.layout_feedback_error_with_retry_data_binding,
                R.layout.layout_progress_data_binding_white});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(FeedbackViewIds.feedback_issue_button_tv, 11);
    }
    // views
    public final LinearLayout mboundView0;
    public final FeedbackWriteReplyBinding mboundView9;
    public final LayoutProgressDataBindingWhiteBinding mboundView10;
    public final LinearLayout mboundView6;
    // variables
    public FeedbackIssueDetailBindingImpl.PrimaryClickListener mViewModelOnDisputeClickAndroidViewViewOnClickListener;
    public FeedbackIssueDetailBindingImpl.SecondaryClickListener mViewModelOnCloseClickAndroidViewViewOnClickListener;

    public FeedbackIssueDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 12-slot array that the second constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }
    public FeedbackIssueDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observer slots: 0 image visibility, 1 the view model, 2 title text, 3 details
        // visibility, 4 body text, 5 button visibility.
        super(bindingComponent, root, 6
            , (ButtonPlus) bindings[7]
            , (AppBarLayout) bindings[1]
            , (ButtonPlus) bindings[5]
            , (TextViewPlus) bindings[11]
            , (TextViewPlus) bindings[2]
            , (TextViewPlus) bindings[4]
            , (NetworkImageView) bindings[3]
            );
        this.primaryButton.setTag(null);
        this.appBar.setTag(null);
        this.secondaryButton.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.issueImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (FeedbackWriteReplyBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView10 = (LayoutProgressDataBindingWhiteBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        // The slot 8 view is bound only when the inflated layout contains it, and the resulting
        // binding is not kept on a field.
        if (bindings[8] != null) {
            ToolbarTitleBinding.bind((View) bindings[8]);
        }
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 image visibility, 0x2 view model, 0x4 title text, 0x8 details
                // visibility, 0x10 body text, 0x20 button visibility, 0x40 full invalidation.
                // Every mask in executeBindings includes 0x40 and 0x2.
                mDirtyFlags = 0x40L;
        }
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((FeedbackIssueDetailViewModel) variable);
        }
        else {
            // Unknown variable ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FeedbackIssueDetailViewModel ViewModel) {
        // Slot 1 watches the model itself. Its bit 0x2 is in every mask, so a new model re-reads
        // and re-registers all five child observables.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the observer slot numbers, not the order of the handler methods below.
        switch (localFieldId) {
            case 0 :
                return onChangeIssueImageVisible((BindableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIssue((FeedbackIssueDetailViewModel) object, fieldId);
            case 2 :
                return onChangeIssueTitleText((BindableSpannableString) object, fieldId);
            case 3 :
                return onChangeIssueDetailsVisible((BindableBoolean) object, fieldId);
            case 4 :
                return onChangeIssueMessageText((BindableSpannableString) object, fieldId);
            case 5 :
                return onChangeIssueButtonVisible((BindableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIssue(FeedbackIssueDetailViewModel ViewModelIssue, int fieldId) {
        // Each handler marks the bit for its own slot, and only for a whole-object notification
        // (BR2._all); other property ids return false.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the object returned by getSubtitleText, which executeBindings shows in
     * titleText.
     */
    public final boolean onChangeIssueTitleText(BindableSpannableString IssueTitleText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIssueDetailsVisible(BindableBoolean IssueDetailsVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIssueMessageText(BindableSpannableString IssueMessageText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1: the observable returned by getImageVisible.
     */
    public final boolean onChangeIssueImageVisible(BindableBoolean IssueImageVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIssueButtonVisible(BindableBoolean IssueButtonVisible, int fieldId) {
        if (fieldId == BR2._all) {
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
        synchronized(this) {
            // Snapshots and clears under the lock, so changes made during binding set fresh bits
            // and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackIssueDetailViewModel viewModel = mViewModel;
        BindableBoolean viewModelIssueImageVisible;
        FeedbackIssueDetailBindingImpl.PrimaryClickListener viewModelOnDisputeClickAndroidViewViewOnClickListener1;
        FeedbackIssueDetailBindingImpl.SecondaryClickListener viewModelOnCloseClickAndroidViewViewOnClickListener1;
        BindableSpannableString issueTitleText;
        BindableBoolean issueDetailsVisible;
        BindableSpannableString issueMessageText;
        BindableBoolean viewModelIssueButtonVisible;

        // 0x7f is every bit. When none are set, nothing is read, and no apply block below runs
        // either, because each of their masks lies within 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x43 means a full invalidation, a new model or an image visibility change.
            // Re-registering slot 0 with the value just read (null for a null model) keeps the
            // watch on whatever the current model returns.
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageVisible
                    viewModelIssueImageVisible = viewModel.getImageVisible();
                } else {
                    viewModelIssueImageVisible = null;
                }
                updateRegistration(0, viewModelIssueImageVisible);
            } else {
                viewModelIssueImageVisible = null;
            }
            // The listeners depend only on the model, so only 0x42 applies. With a null model both
            // stay null and the buttons lose their listeners.
            if ((dirtyFlags & 0x42L) != 0 && viewModel != null) {
                // read viewModel::onDisputeClick
                viewModelOnDisputeClickAndroidViewViewOnClickListener1 = (((mViewModelOnDisputeClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDisputeClickAndroidViewViewOnClickListener = new FeedbackIssueDetailBindingImpl.PrimaryClickListener()) : mViewModelOnDisputeClickAndroidViewViewOnClickListener).setViewModel(viewModel));
                // read viewModel::onCloseClick
                viewModelOnCloseClickAndroidViewViewOnClickListener1 = (((mViewModelOnCloseClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseClickAndroidViewViewOnClickListener = new FeedbackIssueDetailBindingImpl.SecondaryClickListener()) : mViewModelOnCloseClickAndroidViewViewOnClickListener).setViewModel(viewModel));
            } else {
                viewModelOnCloseClickAndroidViewViewOnClickListener1 = null;
                viewModelOnDisputeClickAndroidViewViewOnClickListener1 = null;
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitleText
                    issueTitleText = viewModel.getSubtitleText();
                } else {
                    issueTitleText = null;
                }
                // Observing the returned object means later changes to it set bit 0x4 through
                // onChangeIssueTitleText.
                updateRegistration(2, issueTitleText);
            } else {
                issueTitleText = null;
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.detailsVisible
                    issueDetailsVisible = viewModel.getDetailsVisible();
                } else {
                    issueDetailsVisible = null;
                }
                updateRegistration(3, issueDetailsVisible);
            } else {
                issueDetailsVisible = null;
            }
            // Example: a body text change sets only 0x10. Since 0x10 & 0x52 is nonzero, bodyText
            // is re-read here; since 0x10 & 0x46 is 0, the title text block is skipped.
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bodyText
                    issueMessageText = viewModel.getBodyText();
                } else {
                    issueMessageText = null;
                }
                updateRegistration(4, issueMessageText);
            } else {
                issueMessageText = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonVisible
                    viewModelIssueButtonVisible = viewModel.getButtonVisible();
                } else {
                    viewModelIssueButtonVisible = null;
                }
                updateRegistration(5, viewModelIssueButtonVisible);
            } else {
                viewModelIssueButtonVisible = null;
            }
        } else {
            // Nothing is dirty: the locals get null only for definite assignment, and no apply
            // block below runs.
            viewModelIssueImageVisible = null;
            viewModelIssueButtonVisible = null;
            issueDetailsVisible = null;
            issueMessageText = null;
            viewModelOnCloseClickAndroidViewViewOnClickListener1 = null;
            issueTitleText = null;
            viewModelOnDisputeClickAndroidViewViewOnClickListener1 = null;
        }
        // The primary button's clicks go to onCloseClick and the secondary button's to
        // onDisputeClick. Both included layouts receive the same model.
        if ((dirtyFlags & 0x42L) != 0) {
            this.primaryButton.setOnClickListener(viewModelOnCloseClickAndroidViewViewOnClickListener1);
            this.secondaryButton.setOnClickListener(viewModelOnDisputeClickAndroidViewViewOnClickListener1);
            this.mboundView9.setViewModel(viewModel);
            this.mboundView10.setBaseViewModel(viewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // One visibility value drives both the secondary button and the button row container
            // in slot 6.
            ViewBindingAttribute.bindVisible(this.secondaryButton, viewModelIssueButtonVisible);
            ViewBindingAttribute.bindVisible(this.mboundView6, viewModelIssueButtonVisible);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // descriptionText shows the object returned by getBodyText.
            TextViewBindingAttribute.bindText(this.descriptionText, issueMessageText);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            TextViewBindingAttribute.bindText(this.titleText, issueTitleText);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // detailsVisible controls the visibility of titleText, whose text comes from
            // subtitleText.
            ViewBindingAttribute.bindVisible(this.titleText, issueDetailsVisible);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Image visibility follows getImageVisible; whatever feeds the image content itself is
            // not set in this method.
            ViewBindingAttribute.bindVisible(this.issueImage, viewModelIssueImageVisible);
        }
        // Runs the included bindings' pending work in the same pass.
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements View.OnClickListener{
        /**
         * Read at click time, so re-pointing the reused listener takes effect without reinstalling
         * it.
         */
        public FeedbackIssueDetailViewModel value;
        /**
         * Returns this for passing to setOnClickListener, or null for a null model so that the
         * listener is cleared.
         */
        public PrimaryClickListener setViewModel(FeedbackIssueDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Installed on secondaryButton; value is non-null because it is installed only after a
            // non-null model was set.
            this.value.onDisputeClick( arg0 );
        }
    }
    public static class SecondaryClickListener implements View.OnClickListener{
        public FeedbackIssueDetailViewModel value;
        public SecondaryClickListener setViewModel(FeedbackIssueDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Installed on primaryButton; it forwards the clicked view to onCloseClick.
            this.value.onCloseClick( arg0 );
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
