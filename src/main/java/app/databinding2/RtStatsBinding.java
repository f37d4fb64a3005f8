/*
 * Abstract binding base for a stats panel: of the ten views passed in, it keeps three as public
 * fields, and it declares a bindable text value that concrete subclasses set through setText.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class RtStatsBinding extends ViewDataBinding {
  @NonNull
  public final View anchorView;

  @NonNull
  public final TextViewPlus titleView;

  @NonNull
  public final RecyclerPlusView statsRecycler;

  @Bindable
  public String text;

  public RtStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dropDown1, ButtonPlus rtBtnFilter, CardView rtCardView2,
      CardView rtCardView3, View rtDurationSwitcher, ImageView rtFilterChecked, Group rtGroupStats,
      TextViewPlus rtLabelPerformanceDuration, TextViewPlus titleTextView,
      RecyclerPlusView statsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled by position: anchorView gets the duration switcher view, titleView the
    // title text view and statsRecycler the recycler; the other seven views are not kept.
    this.anchorView = rtDurationSwitcher;
    this.titleView = titleTextView;
    this.statsRecycler = statsRecyclerView;
  }

  public abstract void setText(@Nullable String text);
}
