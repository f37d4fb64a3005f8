/*
 * Abstract binding for the dashboard card layout. It holds the card view handed in by a subclass
 * constructor and the stats view model variable, and leaves registering and binding that model to
 * setViewModel in the subclass.
 */
package feedback.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;

public abstract class FeedbackDashboardCardBinding extends ViewDataBinding {
    // variables
    public FeedbackDashboardStatsViewModel viewModel;

    public FeedbackDashboardCardBinding(Object bindingComponent, View root, int localFieldCount
         , androidx.cardview.widget.CardView cardView
         ) {
        super(bindingComponent, root, localFieldCount);
                this.cardView = cardView;
    }
    public final CardView cardView;
    public abstract void setViewModel(FeedbackDashboardStatsViewModel ViewModel);

}
