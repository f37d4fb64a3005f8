/*
 * Binds the feedback detail screen to a FeedbackDetailViewModel and fans the model out to its
 * included layouts. The root includes the error/retry and progress layouts, and the slot 2
 * container includes three more; each included binding is linked to this one as its container. The
 * model's replyButtonVisible and feedbackLoaded values drive the visibility of the retry button
 * and the error layout, and a reused click listener forwards retry clicks to onEditClick.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each walk the included
 * bindings too, so the whole tree refreshes together.
 */
package feedback.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.feedback.BR2;
import app.feedback.FeedbackLayouts;
import app.feedback.FeedbackViewIds;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

public class LayoutFeedbackDetailBindingImpl extends LayoutFeedbackDetailBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    public static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        // Eleven binding slots in total. The includes go into slots 4 to 8, and the scroll view
        // and button frame found by id go into 9 and 10.
        BINDING_INCLUDES =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Layouts included directly under the root (slot 0) land in slots 4 and 5.
        BINDING_INCLUDES.setIncludes(0,
                new String[] { "layout_feedback_error_with_retry_data_binding", "layout_progress_data_binding_white" },
                new int[] {4, 5},
                new int[] { FeedbackLayouts.layout_feedback_error_with_retry_data_binding, R.layout.layout_progress_data_binding_white });
        // Layouts included inside the slot 2 container land in slots 6, 7 and 8.
        BINDING_INCLUDES.setIncludes(2,
                new String[] { "layout_feedback_detail_feedback_content", "layout_feedback_detail_doctor_reply_content", "layout_feedback_write_reply" },
                new int[] {6, 7, 8},
                new int[] { FeedbackLayouts.layout_feedback_detail_feedback_content,
                        FeedbackLayouts.layout_feedback_detail_doctor_reply_content,
                        FeedbackLayouts.layout_feedback_write_reply});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(FeedbackViewIds.feedback_detail_content_sv, 9);
        VIEWS_WITH_IDS.put(FeedbackViewIds.feedback_reply_btn_lay, 10);
    }

    // views
    public final LayoutProgressDataBindingWhiteBinding progressBinding2;

    public final RelativeLayout errorLayout;

    public final FeedbackDetailHeaderBinding headerBinding2;

    public final FeedbackWriteReplyBinding errorRetryBinding;

    /**
     * Created on the first bind that has a model, and reused on later binds.
     */
    public FeedbackDetailClickListener feedbackDetailClickListener;

    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 hold the model's two BindableBooleans and slot 4 holds the model itself. A
        // true result from a handler makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((BindableBoolean) object, fieldId);
            case 1:
                return onChangeErrorVisible((BindableBoolean) object, fieldId);
            case 2:
                return onChangeDoctorBinding((FeedbackReplyBinding) object, fieldId);
            case 3:
                return onChangeContentBinding((FeedbackDetailContentBinding) object, fieldId);
            case 4:
                return onChangeViewModel((FeedbackDetailViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoading(BindableBoolean Object, int fieldId) {
        // Only a whole-object change (BR2._all) sets bit 0x1; other property ids return false.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorVisible(BindableBoolean Object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDoctorBinding(FeedbackReplyBinding Object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentBinding(FeedbackDetailContentBinding Object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(FeedbackDetailViewModel Object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock. The bind runs outside it, so a change
        // during binding sets new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BindableBoolean loading = null;
        BindableBoolean errorVisible = null;
        FeedbackDetailClickListener viewModelOnEditClickListener = null;
        FeedbackDetailViewModel viewModel = this.mViewModel;

        // Flag bits: 0x1 replyButtonVisible, 0x2 feedbackLoaded, 0x10 new model, 0x20 full
        // refresh. Example: a feedbackLoaded change alone gives 0x2; 0x2 & 0x31 is zero but 0x2 &
        // 0x32 is not, so only errorVisible is re-read and only errorLayout's visibility is
        // rebound.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.replyButtonVisible
                loading = viewModel != null ? viewModel.getReplyButtonVisible() : null;
                // Re-registering slot 0 follows whichever observable the model now returns. For a
                // null model it registers null, and the retry button's visibility is bound from
                // null.
                updateRegistration(0, loading);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.feedbackLoaded
                errorVisible = viewModel != null ? viewModel.getFeedbackLoaded() : null;
                updateRegistration(1, errorVisible);
            }
            // With a null model the listener stays null, so the retry button's click listener is
            // cleared below.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // one listener instance is reused across rebinds
                if (feedbackDetailClickListener == null) {
                    feedbackDetailClickListener = new FeedbackDetailClickListener();
                }
                // setValue returns this for a non-null model, so the button gets the shared
                // listener, now pointing at the current model.
                viewModelOnEditClickListener = feedbackDetailClickListener.setValue(viewModel);
            }
        }
        // Only a new model or a full refresh hands the model to the included bindings and resets
        // the click listener.
        if ((dirtyFlags & 0x30L) != 0) {
            this.headerBinding.setViewModel(viewModel);
            this.progressBinding.setViewModel(viewModel);
            this.retryButton.setOnClickListener(viewModelOnEditClickListener);
            this.errorRetryBinding.setViewModel(viewModel);
            this.progressBinding2.setBaseViewModel(viewModel);
            this.headerBinding2.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAttribute.bindVisible(this.retryButton, loading);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAttribute.bindVisible(this.errorLayout, errorVisible);
        }
        // Run the included bindings' pending work in this same pass, whether or not this layout's
        // own flags were set.
        executeBindingsOn(errorRetryBinding);
        executeBindingsOn(progressBinding2);
        executeBindingsOn(headerBinding2);
        executeBindingsOn(headerBinding);
        executeBindingsOn(progressBinding);
    }

    // forwards clicks to the view model's edit handler
    public static class FeedbackDetailClickListener implements android.view.View.OnClickListener{
        /**
         * The model whose onEditClick receives clicks; it is replaced on each bind that has a
         * model.
         */
        public FeedbackDetailViewModel value;
        /**
         * Returns null for a null model, so no button gets a listener whose onClick would
         * dereference null. Otherwise it returns this so the result can go straight into
         * setOnClickListener.
         */
        public FeedbackDetailClickListener setValue(FeedbackDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onEditClick(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set the full-refresh bit and invalidate each included binding so the whole tree
            // rebinds.
            mDirtyFlags = 0x20L;
        }
        errorRetryBinding.invalidateAll();
        progressBinding2.invalidateAll();
        headerBinding2.invalidateAll();
        headerBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending work for this layout.
        if (errorRetryBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding2.hasPendingBindings()) {
            return true;
        }
        if (headerBinding2.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Pass the same owner to each included binding so they all observe against one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        errorRetryBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding2.setLifecycleOwner(lifecycleOwner);
        headerBinding2.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted, and it is routed to setDetailViewModel; any
        // other id returns false.
        if (BR2.viewModel == variableId) {
            setDetailViewModel((FeedbackDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetailViewModel(FeedbackDetailViewModel DetailViewModel) {
        // Moves slot 4's listener to the new model, or drops it for null.
        updateRegistration(4, DetailViewModel);
        this.mViewModel = DetailViewModel;
        synchronized(this) {
            // 0x10 is in every mask, so the next pass re-reads both booleans and hands the model
            // to the included bindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    public LayoutFeedbackDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the tagged views, the five included bindings and the two views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, BINDING_INCLUDES, VIEWS_WITH_IDS));
    }

    public LayoutFeedbackDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Five observable slots, matching cases 0 to 4 of onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[9]
                , (android.widget.LinearLayout) bindings[0]
                , (FeedbackDetailContentBinding) bindings[7]
                , (FeedbackReplyBinding) bindings[8]
                , (com.priridex.droid.common.ui.ButtonPlus) bindings[3]
                , (android.widget.FrameLayout) bindings[10]
                );
        this.contentContainer.setTag(null);
        this.footerContainer.setTag(null);
        // Link each included binding to this one as its container.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.progressBinding);
        this.retryButton.setTag(null);
        // The remaining included bindings come from slots 4, 5 and 6, and the error layout from
        // slot 1.
        this.errorRetryBinding = (FeedbackWriteReplyBinding) bindings[4];
        setContainedBinding(this.errorRetryBinding);
        this.progressBinding2 = (LayoutProgressDataBindingWhiteBinding) bindings[5];
        setContainedBinding(this.progressBinding2);
        this.errorLayout = (RelativeLayout) bindings[1];
        this.errorLayout.setTag(null);
        this.headerBinding2 = (FeedbackDetailHeaderBinding) bindings[6];
        setContainedBinding(this.headerBinding2);
        setRootTag(root);
        // Runs last because invalidateAll calls into every included binding field, so each must
        // already be assigned.
        invalidateAll();
    }
}
