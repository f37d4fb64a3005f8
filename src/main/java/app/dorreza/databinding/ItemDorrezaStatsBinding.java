/*
 * Exposes the stats card's views and its bound DorrezaDashboardState to callers, as the abstract
 * base a concrete binding extends. A subclass resolves nine text views and four linear layouts and
 * passes them to the constructor with its count of observed local fields. Each view lands in a
 * public final field, so callers reach views directly. The state lives in mViewModel: the
 * subclass's setViewModel stores it, and getViewModel only reads it back.
 */
package app.dorreza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

import dorreza.dashboard.di.DorrezaDashboardState;

/**
 * Base of the health-feed stats card binding (layout item_dorreza_stats): the summary counts, the
 * performance of the last period and the loading row, bound to a DorrezaDashboardState.
 */
public abstract class ItemDorrezaStatsBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned exactly once in the constructor, so its reference
     * stays the same for the life of the binding.
     */
    @NonNull
    public final TextViewPlus performanceViews;
    @NonNull
    public final TextViewPlus title;
    @NonNull
    public final LinearLayout performanceLayout;
    @NonNull
    public final TextViewPlus performanceLikes;
    @NonNull
    public final LinearLayout performanceDetailsLayout;
    @NonNull
    public final TextViewPlus summaryTitle;
    @NonNull
    public final TextViewPlus performanceImpressions;
    @NonNull
    public final TextViewPlus performanceTitle;
    @NonNull
    public final LinearLayout summaryLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final TextViewPlus likeCount;
    @NonNull
    public final TextViewPlus impressionsCount;
    @NonNull
    public final TextViewPlus viewCount;

    @Bindable
    public DorrezaDashboardState mViewModel;

    public ItemDorrezaStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewPlus performanceViews, TextViewPlus title, LinearLayout performanceLayout,
            TextViewPlus performanceLikes, LinearLayout performanceDetailsLayout, TextViewPlus summaryTitle,
            TextViewPlus performanceImpressions, TextViewPlus performanceTitle, LinearLayout summaryLayout,
            LinearLayout loadingLayout, TextViewPlus likeCount, TextViewPlus impressionsCount,
            TextViewPlus viewCount) {
        // Java requires super to come first. The local field count it receives sizes the slots for
        // observed fields that the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.performanceViews = performanceViews;
        this.title = title;
        this.performanceLayout = performanceLayout;
        this.performanceLikes = performanceLikes;
        this.performanceDetailsLayout = performanceDetailsLayout;
        this.summaryTitle = summaryTitle;
        this.performanceImpressions = performanceImpressions;
        this.performanceTitle = performanceTitle;
        this.summaryLayout = summaryLayout;
        this.loadingLayout = loadingLayout;
        this.likeCount = likeCount;
        this.impressionsCount = impressionsCount;
        this.viewCount = viewCount;
    }

    /**
     * Abstract, so the concrete binding decides how a new state is stored and rebound. Null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable DorrezaDashboardState viewModel);

    @Nullable
    public DorrezaDashboardState getViewModel() {
        // Returns the stored state, or null if none has been set.
        return mViewModel;
    }
}
