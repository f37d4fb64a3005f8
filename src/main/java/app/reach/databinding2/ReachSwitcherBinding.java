/*
 * Base type for the status switcher binding. It keeps the title text view and the
 * ReachDetailSelector model, which the concrete class assigns in setViewModel. The arrow image and
 * switcher layout passed to the constructor are not stored.
 */
package app.reach.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.reach.detail.ReachDetailSelector;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ReachSwitcherBinding extends ViewDataBinding {

    public final TextViewPlus titleText;

    public ReachDetailSelector mViewModel;

    public ReachSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageViewClinicDownArrow, LinearLayout reachDetailSubscriptionSwitcher
            , TextViewPlus titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setViewModel(ReachDetailSelector viewModel);
}
