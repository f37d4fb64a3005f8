/*
 * Binds the FilterViewModel's summary, an observable FilterDetail, into four text views: centers,
 * cities, connection and status. Three flag bits track state: 0x1 means the summary observable
 * changed, 0x2 the view model was replaced, and 0x4 everything is invalid. Any of them sends
 * executeBindings through the one mask 0x7, which re-registers the observable and rewrites all
 * four texts together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.resources3.BindingVariables;
import app.resources3.ViewIds;
import app.filters.injection.FilterDetail;
import app.filters.injection.FilterViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RtFilterBindingImpl extends RtFilterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 5 to 21; slot 0 is the root, and slots 1 to 4 are the four bound text
        // views, which have no id entry.
        sViewsWithIds.put(ViewIds.card_view_1, 5);
        sViewsWithIds.put(ViewIds.rt_click_city, 6);
        sViewsWithIds.put(ViewIds.rt_label_city_filter, 7);
        sViewsWithIds.put(ViewIds.right_icon_1, 8);
        sViewsWithIds.put(ViewIds.rt_divider_1, 9);
        sViewsWithIds.put(ViewIds.rt_click_center, 10);
        sViewsWithIds.put(ViewIds.rt_label_center_filter, 11);
        sViewsWithIds.put(ViewIds.right_icon_2, 12);
        sViewsWithIds.put(ViewIds.rt_divider_2, 13);
        sViewsWithIds.put(ViewIds.rt_click_status, 14);
        sViewsWithIds.put(ViewIds.rt_label_status_filter, 15);
        sViewsWithIds.put(ViewIds.right_icon_4, 16);
        sViewsWithIds.put(ViewIds.rt_divider_3, 17);
        sViewsWithIds.put(ViewIds.rt_click_connection, 18);
        sViewsWithIds.put(ViewIds.rt_label_connection_filter, 19);
        sViewsWithIds.put(ViewIds.right_icon_5, 20);
        sViewsWithIds.put(ViewIds.rt_btn_filter_submit, 21);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1;

    public RtFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root, the four bound text views and seventeen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public RtFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order decides the field: titleView gets slot 2, subtitleView slot 1, labelOne
        // slot 4 and labelTwo slot 3; the one local field holds the summary observable.
        super(bindingComponent, root, 1
                , (CardView) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[12]
                , (ImageView) bindings[16]
                , (ImageView) bindings[20]
                , (ButtonPlus) bindings[21]
                , (TextViewPlus) bindings[2]
                , (TextViewPlus) bindings[1]
                , (View) bindings[10]
                , (View) bindings[6]
                , (View) bindings[18]
                , (View) bindings[14]
                , (TextViewPlus) bindings[4]
                , (View) bindings[9]
                , (View) bindings[13]
                , (View) bindings[17]
                , (TextViewPlus) bindings[11]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[19]
                , (TextViewPlus) bindings[15]
                , (TextViewPlus) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside mask 0x7, so the first pass fills all four texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 marks the replaced view model; the next pass reads its summary afresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFilterItemChange((ObservableField<FilterDetail>) object, fieldId);
        }
        return false;
    }
    public final boolean onFilterItemChange(ObservableField<FilterDetail> filter, int fieldId) {
        // Only a whole-object change (_all) sets 0x1; any other field id returns false and does
        // not request a rebind.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes arriving during the pass set
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSummaryStatus = null;
        ObservableField<FilterDetail> viewModelSummary = null;
        String viewModelSummaryCenters = null;
        FilterDetail viewModelSummaryGet = null;
        FilterViewModel viewModel = this.viewModel;
        String viewModelSummaryConnection = null;
        String viewModelSummaryCities = null;

        // All three bits feed the same four texts, so one mask covers every case. Example: a
        // summary value change sets 0x1; 0x1 & 0x7 is 1, so all four texts are re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.summary
                    viewModelSummary = viewModel.getSummary();
                }
                // Moves local field 0 to the current summary observable, so its later changes call
                // onFilterItemChange.
                updateRegistration(0, viewModelSummary);

                if (viewModelSummary != null) {
                    // read viewModel.summary.get()
                    viewModelSummaryGet = viewModelSummary.get();
                }

                // When the view model, the observable or its value is null, all four strings stay
                // null and the views get null text.
                if (viewModelSummaryGet != null) {
                    // read viewModel.summary.get().cities
                    viewModelSummaryCities = viewModelSummaryGet.getCities();
                    // read viewModel.summary.get().status
                    viewModelSummaryStatus = viewModelSummaryGet.getStatus();
                    // read viewModel.summary.get().centers
                    viewModelSummaryCenters = viewModelSummaryGet.getCenters();
                    // read viewModel.summary.get().connection
                    viewModelSummaryConnection = viewModelSummaryGet.getConnection();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Centers go to titleView, cities to subtitleView, connection to labelOne and status
            // to labelTwo.
            TextViewBindingAdapter.setText(this.titleView, viewModelSummaryCenters);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSummaryCities);
            TextViewBindingAdapter.setText(this.labelOne, viewModelSummaryConnection);
            TextViewBindingAdapter.setText(this.labelTwo, viewModelSummaryStatus);
        }
    }
}
