/*
 * Base for the experience fragment's binding: it holds the stats RecyclerView and two view-model
 * fields, and leaves both setters abstract for an implementation to provide.
 */
package feedback.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackExperienceViewModel;

public abstract class FragmentFeedbackExperienceBinding extends ViewDataBinding {
    // views
    public final RecyclerView statsRecyclerView;
    // variables
    public FeedbackExperienceViewModel experienceViewModel;
    public FeedbackDashboardStatsViewModel statsViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * implementation may register.
     */
    public FragmentFeedbackExperienceBinding(Object bindingComponent, View root,
                                          int localFieldCount,
                                          RecyclerView statsRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.statsRecyclerView = statsRecyclerView;
    }

    public abstract void setExperienceViewModel(
            FeedbackExperienceViewModel experienceViewModel);

    /**
     * Each view model has its own setter, so the two can be bound separately.
     */
    public abstract void setStatsViewModel(FeedbackDashboardStatsViewModel statsViewModel);

}
