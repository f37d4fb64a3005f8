/*
 * Binds a DorrezaEditorFeedbackViewModel to a card that holds a progress bar, a feedback recycler
 * view, a clickable container and an included error-with-retry layout. The view model and three of
 * its observables are registered under local ids 0 to 3. Their _all notifications, setViewModel
 * and invalidateAll set bits, which executeBindings takes and clears before rewriting only the
 * affected views. Clicks on the container go through one cached FeedbackClickListener, which is
 * pointed at the current view model on each relevant pass.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.resources.BR2;
import app.dorreza.analytics.RecyclerViewBindingAdapters;
import app.ui.binding.PlainRootBinding;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.dorreza.editorfeedback.DorrezaEditorFeedbackViewModel;
import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback;

/**
 * Binds DorrezaEditorFeedbackViewModel to the feedback card. Each observed value owns one bit
 * in mDirtyFlags (see the flag mapping at the end), and executeBindings rewrites only the views
 * whose bits are set.
 */
public class DorrezaEditorFeedbackBindingImpl extends DorrezaEditorFeedbackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots; the view in slot 3 contains the error-with-retry include, which
        // mapBindings places in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, new String[] {"layout_error_with_retry_data_binding"},
                new int[] {7}, new int[] {R.layout.layout_error_with_retry_data_binding});
        sViewsWithIds = null;
    }
    @NonNull
    public final LayoutErrorWithRetryDataBindingBinding errorBinding;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Created on the first pass that has a view model and kept afterwards, so later passes
     * retarget this one listener instead of creating another.
     */
    public FeedbackClickListener clickListener;

    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Slots as the constructor reads them: 0 card, 1 container layout, 2 clickable container, 3
     * relative layout, 4 feedback list, 5 progress bar, 6 plain root view, 7 included error
     * binding.
     */
    public DorrezaEditorFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DorrezaEditorFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Four local field slots, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (MaterialProgressBar) bindings[5]
                , (RecyclerView) bindings[4]
                , (LinearLayout) bindings[2]
        );
        this.progressBar.setTag(null);
        this.feedbackList.setTag(null);
        this.mContainer.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Slot 6 is bound only when mapping found a view there; the binding PlainRootBinding.bind
        // returns is not kept.
        if (bindings[6] != null) {
            PlainRootBinding.bind((View) bindings[6]);
        }
        this.relativeLayout = (RelativeLayout) bindings[3];
        this.relativeLayout.setTag(null);
        this.errorBinding = (LayoutErrorWithRetryDataBindingBinding) bindings[7];
        // Registers the include as contained before invalidateAll, so its rebind requests go
        // through this binding.
        setContainedBinding(this.errorBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every view mask (0x15, 0x16, 0x14, 0x1c), so assigning it schedules every
            // view, and the first pass after construction writes them all.
            mDirtyFlags = 0x10L;
        }
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts.
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR2.editorFeedbackViewModel returns false and changes nothing.
        if (BR2.editorFeedbackViewModel == variableId) {
            setViewModel((DorrezaEditorFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DorrezaEditorFeedbackViewModel viewModel) {
        // Registering the view model under id 2 lets its _all notifications set bit 0x4 through
        // onChangeViewModel.
        updateRegistration(2, viewModel);
        // executeBindings reads the model from mViewModel, the field set here.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.editorFeedbackViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 map to bits 0x1, 0x2, 0x4 and 0x8 in that order; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((BindableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFeedback((ObservableField<DorrezaEditorFeedback>) object, fieldId);
            case 2 :
                return onChangeViewModel((DorrezaEditorFeedbackViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelProgressVisible((BindableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(BindableBoolean viewModelLoading, int fieldId) {
        // Only _all notifications mark a bit, here and in the handlers below; a specific field id
        // returns false.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFeedback(ObservableField<DorrezaEditorFeedback> viewModelFeedback, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(DorrezaEditorFeedbackViewModel viewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProgressVisible(BindableBoolean viewModelProgressVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are taken and cleared under the lock, bits set while views are
            // being written wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModelLoading is filled from bFeedbackListVisible and drives the feedback list's
        // visibility.
        BindableBoolean viewModelLoading = null;
        DorrezaEditorFeedback viewModelFeedbackGet = null;
        ObservableField<DorrezaEditorFeedback> viewModelFeedback = null;
        BindableBoolean viewModelProgressViewVisible = null;
        DorrezaEditorFeedbackViewModel viewModel = this.mViewModel;
        FeedbackClickListener viewModelClickListenerAndViewModelKBindable = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bFeedbackListVisible
                            viewModelLoading = viewModel.bFeedbackListVisible;
                        }
                    // A null view model leaves the local null, so registering under id 0 drops the
                    // listener on the previous observable.
                    updateRegistration(0, viewModelLoading);
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.editorFeedback
                            viewModelFeedback = viewModel.editorFeedback;
                        }
                    updateRegistration(1, viewModelFeedback);

                        // A null field, or a field holding nothing, sends null to
                        // bindEditorFeedback below.
                        if (viewModelFeedback != null) {
                            // read viewModel.editorFeedback.get()
                            viewModelFeedbackGet = viewModelFeedback.get();
                        }
                }
                // 0x14 = 0x4 view model | 0x10 invalidateAll. The listener and the include's view
                // model change only when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x14L) != 0) {

                        if (viewModel != null) {
                            // read (viewModel::onFeedbackClick)
                            viewModelClickListenerAndViewModelKBindable = clickListener;
                            if (viewModelClickListenerAndViewModelKBindable == null) {
                                viewModelClickListenerAndViewModelKBindable = new FeedbackClickListener();
                                clickListener = viewModelClickListenerAndViewModelKBindable;
                            }
                            // setViewModel returns the listener itself for a non-null model. When
                            // the view model is null, this block is skipped and the local stays
                            // null, so the container ends up with a null click listener.
                            viewModelClickListenerAndViewModelKBindable = viewModelClickListenerAndViewModelKBindable.setViewModel(viewModel);
                        }
                }
                // 0x1c = 0x4 view model | 0x8 bProgressViewVisible | 0x10 invalidateAll.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bProgressViewVisible
                            viewModelProgressViewVisible = viewModel.bProgressViewVisible;
                        }
                    updateRegistration(3, viewModelProgressViewVisible);
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAttribute.bindVisible(this.progressBar, viewModelProgressViewVisible);
        }
        // Example: if only editorFeedback fires _all, dirtyFlags is 0x2, and 0x2 & 0x16 is
        // nonzero, so only the list contents are rebound. The masks 0x15, 0x14 and 0x1c all give
        // zero.
        if ((dirtyFlags & 0x16L) != 0) {
            RecyclerViewBindingAdapters.bindEditorFeedback(this.feedbackList, viewModelFeedbackGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindingAttribute.bindVisible(this.feedbackList, viewModelLoading);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Setting a null listener removes any earlier click handling from the container.
            this.mContainer.setOnClickListener(viewModelClickListenerAndViewModelKBindable);
            this.errorBinding.setBaseViewModel(viewModel);
        }
        // Runs the include's pending bindings after it may have received a new view model above.
        ViewDataBinding.executeBindingsOn(errorBinding);
    }
    /**
     * Forwards container clicks to the view model's onFeedbackClick. It is attached only after
     * setViewModel has returned it, which happens only for a non-null model.
     */
    public static class FeedbackClickListener implements View.OnClickListener{
        public DorrezaEditorFeedbackViewModel viewModel;
        public FeedbackClickListener setViewModel(DorrezaEditorFeedbackViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller attach no listener rather than one
            // with no model to forward to.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onFeedbackClick(arg0);
        }
    }
    // flag mapping
    // flag 0 0x1L viewModel.bFeedbackListVisible
    // flag 1 0x2L viewModel.editorFeedback
    // flag 2 0x4L viewModel
    // flag 3 0x8L viewModel.bProgressViewVisible
    // flag 4 0x10L all bindings (invalidateAll)
}
