/*
 * Maps an inflated recommendation layout into view fields, observes one view model and twelve of
 * its bindable properties, and pushes their values into text, visibility, graph data and click
 * listeners. Setters and change callbacks only set bits in mDirtyFlags under a lock and ask for a
 * rebind. executeBindings then takes and clears those bits, reads only the properties whose bits
 * are set, re-registers observers on them and writes the matching views. Bits 0x1 to 0x800 each
 * stand for one property, 0x1000 for the view model itself and 0x2000 for a full invalidation. The
 * two included layouts are bound last, from the same model.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.feedback.BR2;
import app.feedback.FeedbackLayouts;
import app.feedback.FeedbackViewIds;
import app.ui.binding.RootViewBinding;

import com.priridex.droid.common.databinding.BindableBarData;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.graph.BaseBarGraph;
import com.priridex.droid.feedback.viewmodel.FeedbackRecommendationViewModel;

public class FeedbackRecommendationBindingImpl extends FeedbackRecommendationBinding {

    /**
     * There are 23 slots in the binding array. Root slot 0 includes two layouts, whose bindings
     * land in slots 16 and 17.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[] {"layout_feedback_error_with_retry_data_binding", "layout_progress_data_binding_white"},
            new int[] {16, 17}, new int[] {FeedbackLayouts.layout_feedback_error_with_retry_data_binding, com.priridex.droid.R.layout.layout_progress_data_binding_white});
        // These views are found by resource id rather than by binding tag and are placed at the
        // given slot indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(FeedbackViewIds.total_impressions_layout_divider, 15);
        sViewsWithIds.put(FeedbackViewIds.bar_graph_data_layout, 18);
        sViewsWithIds.put(FeedbackViewIds.average_impressions_layout, 19);
        sViewsWithIds.put(FeedbackViewIds.likes_view, 20);
        sViewsWithIds.put(FeedbackViewIds.dislike_view, 21);
        sViewsWithIds.put(FeedbackViewIds.impressions_title, 22);
    }
    // views
    public final FrameLayout rootLayout;
    /**
     * The constructor fills these fields from fixed slots of the mapped binding array.
     */
    public final FeedbackWriteReplyBinding errorWithRetryBinding;
    public final LayoutProgressDataBindingWhiteBinding progressBinding;
    public final LinearLayout contentContainer;
    public final TextViewPlus headerText;
    public final TextViewPlus subtitleText2;
    public final TextViewPlus dislikesContainer2;
    public final CardView cardView2;
    public final ImageView shareImage;
    // listeners
    public ActionClickListener actionClickListener;
    public ImageClickListener imageClickListener;
    public LayoutClickListener layoutClickListener;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing it under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local stays null unless its mask is dirty and the model is non-null. A view is
        // written only under the same mask as its read, so an untouched view never receives one of
        // these nulls.
        BindableBoolean recommendationVisibleLikeContainer = null;
        BindableString recommendationLikesTitle = null;
        ActionClickListener recommendationOnThirdActionClickAndroidComPracticoDroidFeedbackViewmodelFeedbackRecommendationViewModelActionClickListener = null;
        BindableString recommendationLikesSubTitle = null;
        BindableBoolean recommendationVisibleCardView = null;
        BindableBarData recommendationGraphDataLikesGraph = null;
        LayoutClickListener recommendationOnSecondActionClickAndroidComPracticoDroidFeedbackViewmodelFeedbackRecommendationViewModelLayoutClickListener = null;
        BindableString recommendationDislikesSubTitle = null;
        BindableString recommendationLabel = null;
        BindableBoolean recommendationVisibleCurrentCard = null;
        BindableString recommendationTitle = null;
        BindableBoolean recommendationVisibleDislikesContainer = null;
        BindableBoolean recommendationVisible = null;
        ImageClickListener recommendationOnFirstActionClickAndroidComPracticoDroidFeedbackViewmodelFeedbackRecommendationViewModelImageClickListener = null;
        BindableString recommendationValue = null;
        // The model is copied once, so every read in this pass uses the same instance even if the
        // setter runs concurrently.
        FeedbackRecommendationViewModel recommendationViewModel = mRecommendationViewModel;


        // The mask 0x3fff covers bits 0 through 13. When none of them is set, the read phase is
        // skipped entirely.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each read mask is 0x3000 plus one field bit. For example, 0x3001 re-reads the secondary votes
            // when they changed (0x1), the model was replaced (0x1000) or everything was
            // invalidated (0x2000).
            if ((dirtyFlags & 0x3001L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.secondaryVotes
                        recommendationTitle = recommendationViewModel.getSecondaryVotes();
                    }
                    // The observer is registered on the fetched value at local id 0, replacing any
                    // earlier one. Later changes come back through onFieldChange case 0 as bit
                    // 0x1.
                    updateRegistration(0, recommendationTitle);
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.hasSecondaryReasons
                        recommendationVisibleDislikesContainer = recommendationViewModel.getHasSecondaryReasons();
                    }
                    // Slot 1 maps back to bit 0x2 and controls the visibility of
                    // dislikesContainer.
                    updateRegistration(1, recommendationVisibleDislikesContainer);
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.primaryPercent
                        recommendationValue = recommendationViewModel.getPrimaryPercent();
                    }
                    updateRegistration(2, recommendationValue);
            }
            if ((dirtyFlags & 0x3008L) != 0) {


                    if (recommendationViewModel != null) {
                        // read recommendation.secondaryReason
                        recommendationDislikesSubTitle = recommendationViewModel.getSecondaryReason();
                    }
                    updateRegistration(3, recommendationDislikesSubTitle);
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.hasVotes
                        recommendationVisibleCardView = recommendationViewModel.getHasVotes();
                    }
                    updateRegistration(4, recommendationVisibleCardView);
            }
            // Listeners are bound only when the model is non-null. With a null model the three
            // locals stay null, so the later 0x3000 block passes null to setOnClickListener and
            // clicks are no longer forwarded.
            if (((dirtyFlags & 0x3000L) != 0) && (recommendationViewModel != null)) {
                        // read Recommendation::onThirdActionClick
                        recommendationOnThirdActionClickAndroidComPracticoDroidFeedbackViewmodelFeedbackRecommendationViewModelActionClickListener = (((actionClickListener == null) ? (actionClickListener = new ActionClickListener()) : actionClickListener).bind(recommendationViewModel));
                        // read Recommendation::onFirstActionClick
                        recommendationOnFirstActionClickAndroidComPracticoDroidFeedbackViewmodelFeedbackRecommendationViewModelImageClickListener = (((imageClickListener == null) ? (imageClickListener = new ImageClickListener()) : imageClickListener).bind(recommendationViewModel));
                        // read Recommendation::onSecondActionClick
                        recommendationOnSecondActionClickAndroidComPracticoDroidFeedbackViewmodelFeedbackRecommendationViewModelLayoutClickListener = (((layoutClickListener == null) ? (layoutClickListener = new LayoutClickListener()) : layoutClickListener).bind(recommendationViewModel));

            }
            if ((dirtyFlags & 0x3020L) != 0) {


                    if (recommendationViewModel != null) {
                        // read recommendation.primaryReason
                        recommendationLikesSubTitle = recommendationViewModel.getPrimaryReason();
                    }
                    updateRegistration(5, recommendationLikesSubTitle);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.chartData
                        recommendationGraphDataLikesGraph = recommendationViewModel.getChartData();
                    }
                    updateRegistration(6, recommendationGraphDataLikesGraph);
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.secondaryPercent
                        recommendationLabel = recommendationViewModel.getSecondaryPercent();
                    }
                    updateRegistration(7, recommendationLabel);
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.hasPrimaryReasons
                        recommendationVisibleLikeContainer = recommendationViewModel.getHasPrimaryReasons();
                    }
                    updateRegistration(8, recommendationVisibleLikeContainer);
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.placeholderVisible
                        recommendationVisibleCurrentCard = recommendationViewModel.getPlaceholderVisible();
                    }
                    // The value in slot 9 drives the visibility of dislikesContainer2 further
                    // down.
                    updateRegistration(9, recommendationVisibleCurrentCard);
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.primaryVotes
                        recommendationLikesTitle = recommendationViewModel.getPrimaryVotes();
                    }
                    updateRegistration(10, recommendationLikesTitle);
            }
            // Example: if only chartVisible fires, bit 0x800 is set. Then 0x800 & 0x3fff is
            // non-zero, and of the read masks only 0x3800 matches. So only chartVisible is read,
            // slot 11 is re-registered, and only the visibility of cardView is rebound.
            if ((dirtyFlags & 0x3800L) != 0) {
                    if (recommendationViewModel != null) {
                        // read recommendation.chartVisible
                        recommendationVisible = recommendationViewModel.getChartVisible();
                    }
                    updateRegistration(11, recommendationVisible);
            }
        }
        // The write phase applies each value under the same mask that read it, so a view is
        // touched only when its source changed or the whole model was replaced or invalidated.
        if ((dirtyFlags & 0x3040L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindGraphData(this.barGraph, recommendationGraphDataLikesGraph);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.titleText, recommendationLikesTitle);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.subtitleText, recommendationLikesSubTitle);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.valueText, recommendationValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.labelText, recommendationLabel);
        }
        // This block runs when the model was replaced or everything was invalidated. It reattaches
        // listeners to likesContainer, dislikesContainer and shareImage and hands the same model
        // to both included bindings.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.likesContainer.setOnClickListener(recommendationOnSecondActionClickAndroidComPracticoDroidFeedbackViewmodelFeedbackRecommendationViewModelLayoutClickListener);
            this.dislikesContainer.setOnClickListener(recommendationOnThirdActionClickAndroidComPracticoDroidFeedbackViewmodelFeedbackRecommendationViewModelActionClickListener);
            this.errorWithRetryBinding.setViewModel(recommendationViewModel);
            this.progressBinding.setBaseViewModel(recommendationViewModel);
            this.shareImage.setOnClickListener(recommendationOnFirstActionClickAndroidComPracticoDroidFeedbackViewmodelFeedbackRecommendationViewModelImageClickListener);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.likesContainer, recommendationVisibleLikeContainer);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.dislikesContainer, recommendationVisibleDislikesContainer);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.cardView, recommendationVisible);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.headerText, recommendationTitle);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.subtitleText2, recommendationDislikesSubTitle);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.dislikesContainer2, recommendationVisibleCurrentCard);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.cardView2, recommendationVisibleCardView);
        }
        // The included bindings run after their model has been set above, so they bind against the
        // current one. Each checks its own dirty state.
        executeBindingsOn(errorWithRetryBinding);
        executeBindingsOn(progressBinding);
    }
    // Listener Stub Implementations
    public static class ActionClickListener implements View.OnClickListener{
        public FeedbackRecommendationViewModel value;
        /**
         * This stores the model and returns itself, or returns null when the model is null so that
         * no listener is attached.
         */
        public ActionClickListener bind(FeedbackRecommendationViewModel value) {
            return (this.value = value) == null ? null : this;
        }
        /**
         * The click is forwarded to onThirdActionClick. The listener is attached to
         * dislikesContainer.
         */
        @Override
        public void onClick(View view) { this.value.onThirdActionClick(view); }
    }

    public static class ImageClickListener implements View.OnClickListener{
        public FeedbackRecommendationViewModel value;
        public ImageClickListener bind(FeedbackRecommendationViewModel value) {
            // Same contract as ActionClickListener.bind: it yields null for a null model.
            return (this.value = value) == null ? null : this;
        }
        /**
         * The click is forwarded to onFirstActionClick. The listener is attached to shareImage.
         */
        @Override
        public void onClick(View view) { this.value.onFirstActionClick(view); }
    }

    public static class LayoutClickListener implements View.OnClickListener{
        public FeedbackRecommendationViewModel value;
        public LayoutClickListener bind(FeedbackRecommendationViewModel value) {
            return (this.value = value) == null ? null : this;
        }
        /**
         * The click is forwarded to onSecondActionClick. The listener is attached to
         * likesContainer.
         */
        @Override
        public void onClick(View view) { this.value.onSecondActionClick(view); }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * Returns true if any own dirty bit is set or either included binding has work pending. Only
     * the read of the own flags is done under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorWithRetryBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces, rather than adds to, the other bits. Every read and write mask
                // includes 0x2000, so this single bit forces a full pass.
                mDirtyFlags = 8192L;
        }
        errorWithRetryBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only the recommendationViewModel id is accepted, and any other id returns false. A value of
     * the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR2.recommendationViewModel == variableId) {
            setRecommendationViewModel((FeedbackRecommendationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the model at local id 12 makes its own notifications arrive as bit 0x1000. That
     * bit matches every read mask, so all twelve properties are re-read and listeners are rebound
     * on the next pass.
     */
    @Override
    public void setRecommendationViewModel(FeedbackRecommendationViewModel RecommendationViewModel) {
        updateRegistration(12, RecommendationViewModel);
        this.mRecommendationViewModel = RecommendationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR2.recommendationViewModel);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 11 are the property slots registered in executeBindings, and id 12 is the
     * model. An unknown id returns false and marks nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendationTitle((BindableString) object, fieldId);
            case 1 :
                return onChangeRecommendationVisibleDislikesContainer((BindableBoolean) object, fieldId);
            case 2 :
                return onChangeRecommendationValue((BindableString) object, fieldId);
            case 3 :
                return onChangeRecommendationDislikesSubTitle((BindableString) object, fieldId);
            case 4 :
                return onChangeRecommendationCardViewVisibleCurrentCard((BindableBoolean) object, fieldId);
            case 5 :
                return onChangeRecommendationSubtitle((BindableString) object, fieldId);
            case 6 :
                return onChangeRecommendationGraphData((BindableBarData) object, fieldId);
            case 7 :
                return onChangeRecommendationLabel((BindableString) object, fieldId);
            case 8 :
                return onChangeRecommendationCardViewVisibleDislikesContainer((BindableBoolean) object, fieldId);
            case 9 :
                return onChangeRecommendationFooterText((BindableBoolean) object, fieldId);
            case 10 :
                return onChangeRecommendationCardViewTitle((BindableString) object, fieldId);
            case 11 :
                return onChangeRecommendationCardViewVisibleCardView((BindableBoolean) object, fieldId);
            case 12 :
                return onChangeRecommendation((FeedbackRecommendationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * The handlers react only to BR2._all, a whole-object change. Any other field id returns false
     * and leaves the flags unchanged. Returning true tells the framework that a rebind is needed.
     * This one sets bit 0x1, which rebinds headerText.
     */
    public final boolean onChangeRecommendationTitle(BindableString RecommendationTitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecommendationVisibleDislikesContainer(BindableBoolean RecommendationVisibleDislikesContainer, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 rebinds valueText from the primary percent.
     */
    public final boolean onChangeRecommendationValue(BindableString RecommendationValue, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecommendationDislikesSubTitle(BindableString RecommendationDislikesSubTitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 toggles the visibility of cardView2, taken from hasVotes.
     */
    public final boolean onChangeRecommendationCardViewVisibleCurrentCard(BindableBoolean RecommendationCardViewVisibleCurrentCard, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecommendationSubtitle(BindableString RecommendationSubtitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 resends chart data to barGraph.
     */
    public final boolean onChangeRecommendationGraphData(BindableBarData RecommendationGraphData, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecommendationLabel(BindableString RecommendationLabel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecommendationCardViewVisibleDislikesContainer(BindableBoolean RecommendationCardViewVisibleDislikesContainer, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 controls the visibility of dislikesContainer2.
     */
    public final boolean onChangeRecommendationFooterText(BindableBoolean RecommendationFooterText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecommendationCardViewTitle(BindableString RecommendationCardViewTitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 controls the visibility of cardView, taken from chartVisible.
     */
    public final boolean onChangeRecommendationCardViewVisibleCardView(BindableBoolean RecommendationCardViewVisibleCardView, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object notification from the model sets 0x1000, which has the same effect as
     * assigning a new model: every property is re-read.
     */
    public final boolean onChangeRecommendation(FeedbackRecommendationViewModel Recommendation, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The owner is passed on to both included bindings, so LiveData-based observation in them
     * follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorWithRetryBinding.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * mapBindings walks the root view and fills a 23-slot array using binding tags, sViewsWithIds
     * and the included layouts.
     */
    public FeedbackRecommendationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * The value 13 is the number of locally observed fields, local ids 0 to 12. Slot 15 is wrapped
     * with RootViewBinding.bind only when that view exists, and otherwise null is passed.
     */
    public FeedbackRecommendationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (BaseBarGraph) bindings[9]
            , (TextViewPlus) bindings[5]
            , (TextViewPlus) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (TextViewPlus) bindings[22]
            , (TextViewPlus) bindings[3]
            , (TextViewPlus) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , bindings[15] != null ? RootViewBinding.bind((android.view.View) bindings[15]) : null
            );
        // Each bound view's tag is cleared after mapping, so the tag used to locate it does not
        // remain on the view.
        this.barGraph.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.likesContainer.setTag(null);
        this.dislikesContainer.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorWithRetryBinding = (FeedbackWriteReplyBinding) bindings[16];
        setContainedBinding(this.errorWithRetryBinding);
        this.progressBinding = (LayoutProgressDataBindingWhiteBinding) bindings[17];
        setContainedBinding(this.progressBinding);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.headerText = (TextViewPlus) bindings[12];
        this.headerText.setTag(null);
        this.subtitleText2 = (TextViewPlus) bindings[14];
        this.subtitleText2.setTag(null);
        this.dislikesContainer2 = (TextViewPlus) bindings[6];
        this.dislikesContainer2.setTag(null);
        this.cardView2 = (CardView) bindings[7];
        this.cardView2.setTag(null);
        this.shareImage = (ImageView) bindings[8];
        this.shareImage.setTag(null);
        // This links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // The flags start at -1. This replaces them with 0x2000 and requests the first full bind.
        invalidateAll();
    }

}
