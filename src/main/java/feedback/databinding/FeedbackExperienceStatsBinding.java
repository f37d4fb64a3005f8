/*
 * Abstract binding for the experience-stats layout. It keeps three text views and an action button
 * as fields and the stats view model as a variable, and leaves setViewModel to the subclass, which
 * registers the model and schedules a rebind.
 */
package feedback.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;

public abstract class FeedbackExperienceStatsBinding extends ViewDataBinding {
    // variables
    public FeedbackDashboardStatsViewModel viewModel;

    /**
     * Takes eleven views in the order the subclass reads them from its array; only the three text
     * views and the button are kept as fields.
     */
    public FeedbackExperienceStatsBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout feedbacksLayout
         , com.priridex.droid.common.ui.TextViewPlus primaryText
        , TextViewPlus feedbackLabel
        , LinearLayout recommendationsLayout
        , com.priridex.droid.common.ui.TextViewPlus secondaryText
        , TextViewPlus recommendationsLabel
        , LinearLayout statsContentLayout
        , LinearLayout votesLayout
        , com.priridex.droid.common.ui.TextViewPlus tertiaryText
        , TextViewPlus votesLabel
        , com.priridex.droid.common.ui.ButtonPlus actionButton
         ) {
        super(bindingComponent, root, localFieldCount);
                this.primaryText = primaryText;
                this.secondaryText = secondaryText;
                this.tertiaryText = tertiaryText;
                this.actionButton = actionButton;
    }
    public final TextViewPlus primaryText;
    public final TextViewPlus secondaryText;
    public final TextViewPlus tertiaryText;
    public final ButtonPlus actionButton;
    public abstract void setViewModel(FeedbackDashboardStatsViewModel ViewModel);

}
