/*
 * Binds a LeadsViewModel to the transaction report layout: establishment name to titleText, a
 * formatted active-filter count to subtitleText, and duration text to footerText. Changes are
 * tracked as bits in dirtyFlags. The two observable fields set 0x1 and 0x2 through onFieldChange,
 * setDetailModel sets 0x4 and invalidateAll sets 0x8. executeBindings takes and clears the bits
 * under the instance lock and rewrites only the views whose inputs are dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

import app.resources3.BindingVariables;
import app.resources3.StringResources;
import app.resources3.ViewIds;
import app.transactions.injection2.LeadsViewModel;
import app.ui.binding.ToolbarActionTitleBinding;

public class TransactionReportBinding extends TransactionDetailBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 4 are not listed because the
     * constructor reads them as the root layout, the three bound text views and the included
     * toolbar.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.rt_selector_dashboard, 5);
        viewsWithIds.put(ViewIds.rt_establishment_label, 6);
        viewsWithIds.put(ViewIds.rt_card_view_2, 7);
        viewsWithIds.put(ViewIds.rt_label_performance_duration, 8);
        viewsWithIds.put(ViewIds.drop_down_1, 9);
        viewsWithIds.put(ViewIds.rt_duration_switcher, 10);
        viewsWithIds.put(ViewIds.rt_card_view_3, 11);
        viewsWithIds.put(ViewIds.rt_export_report_filters_layout, 12);
        viewsWithIds.put(ViewIds.rt_filter_checked, 13);
        viewsWithIds.put(ViewIds.button_filter_edit, 14);
        viewsWithIds.put(ViewIds.title, 15);
        viewsWithIds.put(ViewIds.recyclerView, 16);
        viewsWithIds.put(ViewIds.button_submit, 17);
    }

    // views
    public final LinearLayout rootLayout;

    // State
    public long dirtyFlags = -1;

    public TransactionReportBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the bindings array, one past the highest slot, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    public TransactionReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observable registration slots, 0 and 1, used by updateRegistration
        // and onFieldChange. Each cast fixes which slot a base-class view comes from, so moving an
        // id in viewsWithIds means changing the matching index here.
        super(bindingComponent, root, 2
                , (ButtonPlus) bindings[14]
                , (ButtonPlus) bindings[17]
                , (ImageView) bindings[9]
                , (RecyclerPlusView) bindings[16]
                , (CardView) bindings[7]
                , (CardView) bindings[11]
                , (View) bindings[10]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[1]
                , (TextViewPlus) bindings[3]
                , (ConstraintLayout) bindings[12]
                , (ImageView) bindings[13]
                , (TextViewPlus) bindings[8]
                , (TextViewPlus) bindings[2]
                , (CardView) bindings[5]
                , (TextViewPlus) bindings[15]
        );
        // Slot 4 can be null when the included toolbar view is absent, and the returned binding is
        // not kept.
        if (bindings[4] != null) {
            ToolbarActionTitleBinding.bind((View) bindings[4]);
        }
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        // setRootTag and invalidateAll run last so the first pass, driven by bit 0x8, starts only
        // after every field above is assigned.
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value of -1 makes this true even before the constructor's invalidateAll
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x8 alone falls in every mask executeBindings tests
            // (0xd, 0xe, 0xc), so all three texts are rewritten anyway.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is durationText and 1 is
        // establishmentName, and any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onFirstFieldChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSecondFieldChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onFirstFieldChanged(ObservableField<String> observableField, int fieldId) {
        // Only a change to the whole observable value counts, and other property ids return false
        // so nothing is marked dirty.
        if (fieldId == BindingVariables.observable) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSecondFieldChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BindingVariables.observable) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.detailModel == variableId) {
            setDetailModel((LeadsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetailModel(LeadsViewModel DetailModel) {
        this.mDetailModel = DetailModel;
        // Bit 0x4 lies in all three masks, so a new model refreshes title, subtitle and footer on
        // the next pass, passing null texts when the model is null.
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.detailModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the lock so a change arriving mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LeadsViewModel detailModel = this.mDetailModel;

        String detailModelDurationTextGet = null;
        String detailModelEstablishmentNameGet = null;
        String stringFormatSubtitleTextResourcesGetStringRtReportExportAppliedFilterCountDetailModelActiveFilterCount = null;

        // 0xd (bits 1, 4, 8) covers duration, 0xe (bits 2, 4, 8) the establishment name, and 0xc
        // (bits 4, 8) the filter count. For example, flags 0x2 pass only 0xe, so only the title is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> detailModelDurationText = null;
                if (detailModel != null) {
                    // read detailModel.durationText
                    detailModelDurationText = detailModel.getDurationText();
                }
                // Re-registering on each relevant pass makes a swapped model's field observed and
                // drops the old one. With a null model the slot is registered to null.
                updateRegistration(0, detailModelDurationText);

                if (detailModelDurationText != null) {
                    // read detailModel.durationText.get()
                    detailModelDurationTextGet = detailModelDurationText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> detailModelEstablishmentName = null;
                if (detailModel != null) {
                    // read detailModel.establishmentName
                    detailModelEstablishmentName = detailModel.getEstablishmentName();
                }
                updateRegistration(1, detailModelEstablishmentName);

                if (detailModelEstablishmentName != null) {
                    // read detailModel.establishmentName.get()
                    detailModelEstablishmentNameGet = detailModelEstablishmentName.get();
                }
            }
            // The count has no observable field, so it updates only when the model is set or
            // everything is invalidated. A null model formats 0, and a count of 3 formats the
            // resource string with 3.
            if ((dirtyFlags & 0xcL) != 0) {
                int detailModelActiveFilterCount = 0;
                if (detailModel != null) {
                    // read detailModel.activeFilterCount
                    detailModelActiveFilterCount = detailModel.getActiveFilterCount();
                }
                // read String.format(subtitleText.getResources().getString(StringResources.rt_report_export_applied_filter_count), detailModelActiveFilterCount)
                stringFormatSubtitleTextResourcesGetStringRtReportExportAppliedFilterCountDetailModelActiveFilterCount = String.format(subtitleText.getResources().getString(StringResources.rt_report_export_applied_filter_count), Integer.valueOf(detailModelActiveFilterCount));
            }
        }
        // Each view is written under the same mask that computed its value, so a skipped
        // computation never writes its null default over current text.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, detailModelEstablishmentNameGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, stringFormatSubtitleTextResourcesGetStringRtReportExportAppliedFilterCountDetailModelActiveFilterCount);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.footerText, detailModelDurationTextGet);
        }
    }
}
