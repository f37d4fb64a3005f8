/*
 * Abstract data-binding base for a pair of title and subtitle TextViews, exposed as public final
 * fields. It also holds a HeaderViewModel variable that a subclass binds through setTitleModel;
 * assigning titleModel directly schedules nothing.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.consult.dashboard.viewmodel.HeaderViewModel;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
  public HeaderViewModel titleModel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setTitleModel(
      @Nullable HeaderViewModel titleModel);
}
