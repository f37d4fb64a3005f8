/*
 * Binds a ReportsViewModel's appointment data to an appointments card: two progress bars, a set of
 * text views, and the visibility switch between the card and its empty-state labels. Setters and
 * observable-field callbacks only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, re-reads just the model fields whose bits are
 * set, re-registers listeners on them, and writes the results to the views. The constructor maps
 * the inflated views into numbered slots and hands most of them to the superclass. It ends with
 * invalidateAll, so the first pass refreshes everything.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsAppointmentDetails;
import app.reports.di.ReportsViewModel;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;

public class AppointmentsBinding extends ResultSummaryBinding  {

    /**
     * There are no included layouts, so mapBindings only has to resolve tagged views and the ids
     * listed below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 13 to 18 hold views located by resource id. The lower slots come from views that
        // carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.total_appointment_label, 13);
        sViewsWithIds.put(R.id.img_appt_up_down, 14);
        sViewsWithIds.put(R.id.text_view_scheduled_appointments_labels, 15);
        sViewsWithIds.put(R.id.text_view_cancelled_appointments_label, 16);
        sViewsWithIds.put(R.id.text_view_new_patients_label, 17);
        sViewsWithIds.put(R.id.text_view_repeat_patients_label, 18);
    }

    public final FrameLayout container;
    public final TextViewPlus countLabel;
    /**
     * Bit set of pending work. Bits 0 to 4 track the five observable fields, bit 5 the item itself
     * and bit 6 a full refresh. The -1 start value is replaced by invalidateAll before the
     * constructor returns.
     */
    public long mDirtyFlags = -1L;

    public AppointmentsBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the slot count, since the id table above reaches slot 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public AppointmentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of listener slots, matching ids 0 to 4 used by updateRegistration and
        // onFieldChange. Views are passed by slot in the superclass's parameter order, so
        // reordering these casts changes which view each inherited field refers to.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.ProgressBar) bindings[8]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[7]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[16]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[9]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[17]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[12]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[10]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[18]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[6]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[15]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[13]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
        );
        // Clears the binding tags mapBindings used to find each bound view, then tags the root so
        // the binding can be looked up from it.
        this.rootLayout.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.countLabel = (com.priridex.droid.common.ui.TextViewPlus) bindings[11];
        this.countLabel.setTag(null);
        this.progressBar.setTag(null);
        this.secondaryProgressBar.setTag(null);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 6 alone makes every mask in executeBindings match,
            // because each mask includes 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit from construction, means a binding pass
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted. Any other id leaves the binding unchanged and reports
        // false.
        if (122 == variableId) {
            setResultItem((ReportsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultItem(ReportsViewModel ResultItem) {
        // The item is stored before the bit is set and the rebind requested, so the pass that
        // follows reads the new item.
        this.resultItem = ResultItem;
        synchronized(this) {
            // Bit 5 is part of every field mask (0x61, 0x62, 0x64, 0x68, 0x70). A new item
            // therefore re-reads all five fields and moves each listener onto the new item's
            // fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Any id outside
        // 0 to 4 is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onTotalFieldChanged((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onRateFieldChanged((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onFlagFieldChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onLabelFieldChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onStatusFieldChanged((ObservableField<ReportsAppointmentDetails>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-field change (fieldId 0) sets bit 0 and returns true, which lets the base class
     * schedule a rebind. Any other fieldId is ignored. The four handlers below follow the same
     * pattern for bits 1 to 4.
     */
    public final boolean onTotalFieldChanged(ObservableField<Integer> dashboardViewModelAppointmentsTotal, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onRateFieldChanged(ObservableField<Integer> dashboardViewModelAppointmentsRate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onFlagFieldChanged(ObservableField<Boolean> dashboardViewModelAppointmentsFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLabelFieldChanged(ObservableField<String> dashboardViewModelAppointmentsLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onStatusFieldChanged(ObservableField<ReportsAppointmentDetails> dashboardViewModelAppointmentsStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock. A bit set by a callback during this pass then stays
        // in mDirtyFlags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one item, even if setResultItem runs
        // meanwhile.
        ReportsViewModel resultItem = this.resultItem;
        // These defaults are only written to views when the matching bit is set, so an unread part
        // never overwrites a view.
        java.lang.String dashboardViewModelAppointmentsStatusRepeatPatient = null;
        java.lang.String dashboardViewModelAppointmentsStatusCancelledAppointment = null;
        java.lang.String dashboardViewModelAppointmentsStatusScheduledAppointment = null;
        java.lang.String dashboardViewModelAppointmentsStatusTotalAppointment = null;
        java.lang.String dashboardViewModelAppointmentsStatusAppointmentDiff = null;
        int dashboardViewModelAppointmentsFlagViewVISIBLEViewGONE = 0;
        int rateFlag = 0;
        java.lang.String dashboardViewModelAppointmentsStatusNewPatient = null;
        java.lang.String dashboardViewModelAppointmentsStatusAppointmentGrowth = null;
        int dashboardViewModelAppointmentsTotalGet = 0;
        java.lang.String appointmentLabel = null;
        int viewGONE = 0;

        // 0x7f spans bits 0 to 6. With none of them set, no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Example: only schedulePercent changed, so dirtyFlags is 0x1. 0x1 & 0x61 is nonzero
            // and this block runs, while 0x62, 0x64, 0x68 and 0x70 all give zero, so the other
            // fields are not re-read.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Integer> dashboardViewModelAppointmentsTotal = null;
                if (resultItem != null) {
                    // read resultItem.schedulePercent
                    dashboardViewModelAppointmentsTotal = resultItem.getSchedulePercent();
                }
                // Points listener slot 0 at the current field, or clears it when there is no item,
                // so only the live item's field reports changes. A missing field or null value
                // unboxes to 0, which empties the progress bar.
                updateRegistration(0, dashboardViewModelAppointmentsTotal);

                // read resultItem.schedulePercent.get()
                dashboardViewModelAppointmentsTotalGet = ViewDataBinding.safeUnbox(dashboardViewModelAppointmentsTotal != null ? dashboardViewModelAppointmentsTotal.get() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Integer> dashboardViewModelAppointmentsRate = null;
                if (resultItem != null) {
                    // read resultItem.occupancyPercent
                    dashboardViewModelAppointmentsRate = resultItem.getOccupancyPercent();
                }
                // Slot 1 follows occupancyPercent the same way. Its value feeds
                // secondaryProgressBar, and null becomes 0.
                updateRegistration(1, dashboardViewModelAppointmentsRate);

                // read resultItem.occupancyPercent.get()
                rateFlag = ViewDataBinding.safeUnbox(dashboardViewModelAppointmentsRate != null ? dashboardViewModelAppointmentsRate.get() : null);
            }
            // A missing item or null flag unboxes to false, which counts as having appointments:
            // the card is shown and the empty-state views are hidden.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Boolean> dashboardViewModelAppointmentsFlag = null;
                if (resultItem != null) {
                    // read resultItem.noAppointments
                    dashboardViewModelAppointmentsFlag = resultItem.getNoAppointments();
                }
                updateRegistration(2, dashboardViewModelAppointmentsFlag);

                // read resultItem.noAppointments.get()
                boolean dashboardViewModelAppointmentsFlagGet = ViewDataBinding.safeUnbox(dashboardViewModelAppointmentsFlag != null ? dashboardViewModelAppointmentsFlag.get() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (dashboardViewModelAppointmentsFlagGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }

                // read resultItem.noAppointments.get() ? View.VISIBLE : View.GONE
                viewGONE = (dashboardViewModelAppointmentsFlagGet ? View.VISIBLE : View.GONE);
                // read resultItem.noAppointments.get() ? View.GONE : View.VISIBLE
                dashboardViewModelAppointmentsFlagViewVISIBLEViewGONE = (dashboardViewModelAppointmentsFlagGet ? View.GONE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> dashboardViewModelAppointmentsLabel = null;
                if (resultItem != null) {
                    // read resultItem.noAppointmentsText
                    dashboardViewModelAppointmentsLabel = resultItem.getNoAppointmentsText();
                }
                // Without a field, or with a null value, the label stays null and the empty-state
                // text is cleared when written.
                updateRegistration(3, dashboardViewModelAppointmentsLabel);

                if (dashboardViewModelAppointmentsLabel != null) {
                    // read resultItem.noAppointmentsText.get()
                    appointmentLabel = dashboardViewModelAppointmentsLabel.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<ReportsAppointmentDetails> dashboardViewModelAppointmentsStatus = null;
                ReportsAppointmentDetails dashboardViewModelAppointmentsStatusGetValue = null;
                if (resultItem != null) {
                    // read resultItem.appointmentDetails
                    dashboardViewModelAppointmentsStatus = resultItem.getAppointmentDetails();
                }
                // Slot 4 listens on the details field as a whole. A change inside the details
                // object itself only shows up once the field is set again.
                updateRegistration(4, dashboardViewModelAppointmentsStatus);

                if (dashboardViewModelAppointmentsStatus != null) {
                    // read resultItem.appointmentDetails.get()
                    dashboardViewModelAppointmentsStatusGetValue = dashboardViewModelAppointmentsStatus.get();
                }

                // When the details object is null, all seven strings stay null, so every detail
                // view is cleared rather than left showing the previous item's values.
                if (dashboardViewModelAppointmentsStatusGetValue != null) {
                    dashboardViewModelAppointmentsStatusTotalAppointment = dashboardViewModelAppointmentsStatusGetValue.getTotalAppointment();
                    dashboardViewModelAppointmentsStatusCancelledAppointment = dashboardViewModelAppointmentsStatusGetValue.getCancelledAppointment();
                    dashboardViewModelAppointmentsStatusRepeatPatient = dashboardViewModelAppointmentsStatusGetValue.getRepeatPatient();
                    dashboardViewModelAppointmentsStatusAppointmentDiff = dashboardViewModelAppointmentsStatusGetValue.getAppointmentDiff();
                    dashboardViewModelAppointmentsStatusAppointmentGrowth = dashboardViewModelAppointmentsStatusGetValue.getAppointmentGrowth();
                    dashboardViewModelAppointmentsStatusScheduledAppointment = dashboardViewModelAppointmentsStatusGetValue.getScheduledAppointment();
                    dashboardViewModelAppointmentsStatusNewPatient = dashboardViewModelAppointmentsStatusGetValue.getNewPatient();
                }
            }
    }
        // noAppointments true hides rootLayout (GONE) and makes countLabel and labelText VISIBLE.
        // False does the reverse, so only one of the two states is on screen.
        if ((dirtyFlags & 0x64L) != 0) {

            this.rootLayout.setVisibility(dashboardViewModelAppointmentsFlagViewVISIBLEViewGONE);
            this.countLabel.setVisibility(viewGONE);
            this.labelText.setVisibility(viewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.progressBar.setProgress(dashboardViewModelAppointmentsTotalGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.secondaryProgressBar.setProgress(rateFlag);
        }
        // Each detail string goes to its own view, for example getAppointmentGrowth to summaryText
        // and getAppointmentDiff to captionText. Swapping these lines moves text between views.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dashboardViewModelAppointmentsStatusTotalAppointment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, dashboardViewModelAppointmentsStatusAppointmentGrowth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, dashboardViewModelAppointmentsStatusCancelledAppointment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, dashboardViewModelAppointmentsStatusNewPatient);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, dashboardViewModelAppointmentsStatusRepeatPatient);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, dashboardViewModelAppointmentsStatusScheduledAppointment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, dashboardViewModelAppointmentsStatusAppointmentDiff);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // labelText also takes its visibility from noAppointments above, so this empty-state
            // message shows only when there are no appointments.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, appointmentLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): resultItem.schedulePercent
        flag 1 (0x2L): resultItem.occupancyPercent
        flag 2 (0x4L): resultItem.noAppointments
        flag 3 (0x8L): resultItem.noAppointmentsText
        flag 4 (0x10L): resultItem.appointmentDetails
        flag 5 (0x20L): resultItem
        flag 6 (0x40L): null
    flag mapping end*/
}
