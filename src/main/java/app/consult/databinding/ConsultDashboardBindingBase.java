/*
 * Base class for the dashboard binding that keeps references to three of the views its constructor
 * receives: the app bar and two frame layouts. The remaining views, such as the tabs, the view
 * pager and the toolbar widgets, are accepted by the constructor but stored nowhere, so code that
 * needs them has to find them through the root view.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.priridex.droid.common.ui.TabLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ConsultDashboardBindingBase extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final FrameLayout consultDashboardFl;

  public final FrameLayout toolbarSettingsLayout;

  public ConsultDashboardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout consultDashboardFl, LinearLayout consultDashboardLl,
      TabLayoutPlus consultDashboardTabsTl, ViewPager consultDashboardViewpager, Toolbar toolbar,
      ImageButton toolbarSearch, ImageButton toolbarSettings, FrameLayout toolbarSettingsLayout,
      ImageView toolbarSettingsNew, TextViewPlus toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.consultDashboardFl = consultDashboardFl;
    this.toolbarSettingsLayout = toolbarSettingsLayout;
  }
}
