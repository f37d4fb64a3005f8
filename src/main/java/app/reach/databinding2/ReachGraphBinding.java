/*
 * Declares the views and the view-model slot for the reach graph card, which has two bar graphs
 * and two radio buttons inside a radio group; a subclass supplies setViewModel and the binding.
 * The constructor also receives the radio group, but keeps only the two graphs and the two buttons
 * as fields.
 */
package app.reach.databinding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.reach.detail.ReachDetailGraph;
import com.priridex.droid.common.ui.graph.BaseBarGraph;

public abstract class ReachGraphBinding extends ViewDataBinding {
  @NonNull
  public final BaseBarGraph detailGraphDate;

  @NonNull
  public final RadioButton detailGraphDateRadio;

  @NonNull
  public final RadioButton detailGraphLocationRadio;

  @NonNull
  public final BaseBarGraph detailGraphLocation;

  /**
   * Graph data source set through setViewModel; it may be null, which leaves both graphs without
   * data.
   */
  public ReachDetailGraph mViewModel;

  public ReachGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseBarGraph detailGraphDate, RadioGroup reachRadioDuration,
      RadioButton detailGraphDateRadio, RadioButton detailGraphLocationRadio,
      BaseBarGraph detailGraphLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailGraphDate = detailGraphDate;
    this.detailGraphDateRadio = detailGraphDateRadio;
    this.detailGraphLocationRadio = detailGraphLocationRadio;
    this.detailGraphLocation = detailGraphLocation;
  }

  public abstract void setViewModel(@Nullable ReachDetailGraph viewModel);
}
