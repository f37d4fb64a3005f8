/*
 * Abstract base for the transaction dashboard layout binding. It holds the app bar, the list,
 * three filter radio buttons, an included stats toolbar binding and a LeadsViewModel. Subclasses
 * supply the views to the constructor and implement setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.transactions.injection2.LeadsViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RadioButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public abstract class FragmentTransactionDashboardBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final RadioButtonPlus filterAllButton;

    public final RadioButtonPlus filterTodayButton;

    public final RadioButtonPlus filterUpcomingButton;

    public final RecyclerPlusView listView;

    /**
     * Nested binding for the included stats toolbar layout.
     */
    public final RtStatsBinding toolbarBinding;

    /**
     * Dashboard view model; null until assigned.
     */
    public LeadsViewModel mViewModel;

    /**
     * Only six of the passed views are stored. The progress bar, button, guidelines, image, radio
     * group, cards and text view are accepted but not kept. The int goes to ViewDataBinding as the
     * count of observed local fields.
     */
    public FragmentTransactionDashboardBinding(Object obj, View view, int i, MaterialProgressBar materialProgressBar, ButtonPlus buttonPlus, CoordinatorLayout coordinatorLayout, CardView cardView, RecyclerPlusView listView, Guideline guideline, Guideline secondGuideline, ImageView imageView, RadioGroup radioGroup, CardView secondCardView, CardView thirdCardView, RadioButtonPlus filterAllButton, RadioButtonPlus filterTodayButton, RadioButtonPlus filterUpcomingButton, TextViewPlus textViewPlus, AppBarLayout appBar, RtStatsBinding toolbarBinding) {
        super(obj, view, i);
        this.listView = listView;
        this.filterAllButton = filterAllButton;
        this.filterTodayButton = filterTodayButton;
        this.filterUpcomingButton = filterUpcomingButton;
        this.appBar = appBar;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(LeadsViewModel leadsViewModel);
}
