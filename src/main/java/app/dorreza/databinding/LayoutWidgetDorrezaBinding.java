/*
 * Declares the binding type for the dorreza widget layout and two ways to inflate it. Both inflate
 * overloads go through ViewDataBinding.inflateInternal with LayoutIds.layout_widget_dorreza and
 * cast the result to this type. Callers then set both models through the abstract setters.
 */
package app.dorreza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dorreza.LayoutIds;
import dorreza.dashboard.di.DorrezaDashboardState;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.dorreza.widget.DorrezaWidgetViewModel;

/**
 * Base type for the dorreza widget card. It keeps only the card and the read-more button as
 * fields and holds two bindable models: the widget model and the stats state.
 */
public abstract class LayoutWidgetDorrezaBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;
  @NonNull
  public final ButtonPlus readMoreBtn;
  @Bindable
  public DorrezaDashboardState mStatsViewModel;
  @Bindable
  public DorrezaWidgetViewModel mViewModel;

  public LayoutWidgetDorrezaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus cardTitle, CardView cardView, LinearLayout dorrezaWidgetDashboard,
      ButtonPlus readMoreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.readMoreBtn = readMoreBtn;
  }

  /**
   * Uses whatever DataBindingComponent was set with DataBindingUtil.setDefaultComponent, which may
   * be null.
   */
  @NonNull
  public static LayoutWidgetDorrezaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetDorrezaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for this layout id extends this class; otherwise it
    // throws ClassCastException.
    return (LayoutWidgetDorrezaBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_widget_dorreza, root, attachToRoot, component);
  }

  /**
   * Implementations store the value in mStatsViewModel and schedule a rebind, as
   * LayoutWidgetDorrezaBindingImpl does.
   */
  public abstract void setStatsViewModel(@Nullable DorrezaDashboardState statsViewModel);

  public abstract void setViewModel(@Nullable DorrezaWidgetViewModel viewModel);
}
