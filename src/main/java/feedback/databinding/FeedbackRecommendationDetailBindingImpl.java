/*
 * Binds a recommendation detail screen whose layout includes an error-with-retry layout and a
 * progress layout, each with its own child binding. Its own state is one
 * FeedbackRecommendationDetailViewModel tracked by bit 0x1, plus bit 0x2 for invalidateAll.
 * executeBindings hands the view model to both children when either bit is set and then always
 * flushes the children, so rebinding this binding rebinds them too. invalidateAll,
 * hasPendingBindings and setLifecycleOwner reach both children as well.
 */
package feedback.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ToolbarMessageBinding;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackRecommendationDetailViewModel;
import app.feedback.BR2;
import app.feedback.FeedbackLayouts;
import app.feedback.FeedbackViewIds;

public class FeedbackRecommendationDetailBindingImpl extends FeedbackRecommendationDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all. The two layouts are included inside the view in slot 1, the error
        // container, and their bindings land in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"layout_feedback_error_with_retry_data_binding",
                        "layout_progress_data_binding_white"},
                new int[]{3, 4},
                new int[]{FeedbackLayouts.layout_feedback_error_with_retry_data_binding,
                        com.priridex.droid.R.layout.layout_progress_data_binding_white});
        // The toolbar, its title and the RecyclerView are found by id into slots 5 to 7 and passed
        // to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(FeedbackViewIds.toolbar, 5);
        sViewsWithIds.put(FeedbackViewIds.toolbar_title, 6);
        sViewsWithIds.put(FeedbackViewIds.feedback_reco_detail_rv, 7);
    }

    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.FrameLayout errorContainer;
    public final FeedbackWriteReplyBinding errorLayout;
    public final com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding progressLayout;
    public long mDirtyFlags = -1L;

    public FeedbackRecommendationDetailBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    public FeedbackRecommendationDetailBindingImpl(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[7],
                (Toolbar) bindings[5], (TextViewPlus) bindings[6]
        );
        // Slot 2 is bound only when the layout has it. The returned binding is not kept, so
        // nothing here updates it later.
        if (bindings[2] != null) {
            ToolbarMessageBinding.bind((android.view.View) bindings[2]);
        }
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorContainer = (android.widget.FrameLayout) bindings[1];
        this.errorContainer.setTag(null);
        this.errorLayout = (FeedbackWriteReplyBinding) bindings[3];
        // Registering the included bindings as contained routes their rebind requests through this
        // binding.
        setContainedBinding(this.errorLayout);
        this.progressLayout = (com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding) bindings[4];
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is needed, and it is part of the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // Children are invalidated too, since a full rebind of this screen must also redraw the
        // included layouts.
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
        // Only the recommendationViewModel id is accepted; other ids return false.
        if (BR2.recommendationViewModel == variableId) {
            setViewModel((FeedbackRecommendationDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FeedbackRecommendationDetailViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.recommendationViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so observers in the included layouts follow the same lifecycle as this screen.
        errorLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is ever registered, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FeedbackRecommendationDetailViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(FeedbackRecommendationDetailViewModel viewModel,
                                           int fieldId) {
        // Only a whole-object change sets bit 0x1; changes to single properties are ignored.
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        final FeedbackRecommendationDetailViewModel viewModel = this.mViewModel;

        // 0x3 covers a new view model (0x1) and invalidateAll (0x2). The same object goes to both
        // children: errorLayout gets it as its view model and progressLayout as its base view
        // model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.errorLayout.setViewModel(viewModel);
            this.progressLayout.setBaseViewModel(viewModel);
        }
        // Runs on every pass, even with no bit set, so the children's own dirty bits are flushed
        // along with the parent's.
        executeBindingsOn(errorLayout);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
