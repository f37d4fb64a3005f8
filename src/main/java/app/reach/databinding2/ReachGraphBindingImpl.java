/*
 * Binds a ReachDetailGraph to two bar graphs and wires click listeners on the two radio buttons.
 * setViewModel sets bit 0x1 and invalidateAll sets 0x2. executeBindings pushes the view model's
 * clicks and views bar data into the graphs when either bit is set, but attaches the listeners
 * only on 0x2. Both listeners are built once in the constructor with this binding as their
 * callback, and onItemClick acts on the button it is handed. Changes inside the view model are not
 * observed, so redrawing needs a new setViewModel or invalidateAll.
 */
package app.reach.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reach.BR;
import com.priridex.droid.R;
import app.reach.detail.ReachDetailGraph;
import app.view.click.PositionClickListener;

public class ReachGraphBindingImpl extends ReachGraphBinding implements PositionClickListener.Callback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The radio group is the only id-only view, at slot 5 after the root and the four bound views.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // 0x1: view model changed, 0x2: invalidate all
  public long mDirtyFlags = -1L;

  @NonNull
  public final CardView mboundView0;

  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reach_radio_duration, 5);
  }

  public ReachGraphBindingImpl(@SuppressWarnings("unused") DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root, the four bound views at 1 to 4, and the radio group at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ReachGraphBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.priridex.droid.common.ui.graph.BaseBarGraph) bindings[4]
        , (android.widget.RadioGroup) bindings[5]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[1]
        , (com.priridex.droid.common.ui.graph.BaseBarGraph) bindings[3]
        );
    // Each bound view's layout tag is cleared once the view has been mapped, leaving the tag free.
    this.detailGraphDate.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.detailGraphDateRadio.setTag(null);
    this.detailGraphLocationRadio.setTag(null);
    this.detailGraphLocation.setTag(null);
    setRootTag(root);
    // The numbers passed here are the positions onItemClick switches on; executeBindings puts
    // mCallback1 on the location radio and mCallback2 on the date radio.
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    // The listeners are created before invalidateAll, so the first pass, which carries bit 0x2,
    // has listeners to attach.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the detailGraph id is accepted; any other id returns false.
    if (BR.detailGraph == variableId) {
      setViewModel((ReachDetailGraph) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReachDetailGraph ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.detailGraph);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and zeroed in one locked step, so a change marked during the pass
      // triggers a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.github.mikephil.charting.data.BarData graphViewModelViews = null;
    com.github.mikephil.charting.data.BarData graphViewModelClicks = null;
    ReachDetailGraph viewModel = mViewModel;

    // Either a new view model or a full invalidate reloads both data sets; a null view model
    // leaves both null for bindBarData.
    if ((dirtyFlags & 0x3L) != 0) {


      if (viewModel != null) {
        // read viewModel.views
        graphViewModelViews = viewModel.getViews();
        // read viewModel.clicks
        graphViewModelClicks = viewModel.getClicks();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The date graph receives the clicks data and the location graph the views data; the same
      // two boolean flags are passed on every bind.
      com.priridex.droid.common.databinding.GraphBindingAttribute.bindBarData(this.detailGraphDate, graphViewModelClicks, false, true);
      com.priridex.droid.common.databinding.GraphBindingAttribute.bindBarData(this.detailGraphLocation, graphViewModelViews, false, true);
    }
    // Listeners are set only on a full invalidate, which the constructor triggers. setViewModel
    // alone (0x1) does not reattach them.
    if ((dirtyFlags & 0x2L) != 0) {

      this.detailGraphDateRadio.setOnClickListener(mCallback2);
      this.detailGraphLocationRadio.setOnClickListener(mCallback1);
    }
  }

  // Both radio buttons toggle themselves when clicked
  @Override
  public final void onItemClick(int position, View view) {
    android.widget.RadioButton radioButton = null;

    // Positions other than 1 and 2 do nothing. The cast assumes the clicked view is a RadioButton,
    // and RadioButton.toggle leaves a button that is already checked still checked.
    switch(position) {
      case 1: {
          radioButton = (android.widget.RadioButton) view;
          boolean radioButtonNotNull = false;

          radioButtonNotNull = (radioButton) != null;
          if (radioButtonNotNull) {
              radioButton.toggle();
          }
          break;
      }
      case 2: {
          radioButton = (android.widget.RadioButton) view;
          boolean radioButtonNotNull = false;

          radioButtonNotNull = (radioButton) != null;
          if (radioButtonNotNull) {
              radioButton.toggle();
          }
          break;
      }
    }
  }
}
