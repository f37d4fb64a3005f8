/*
 * Binds a settings screen of eight switches to a DriveSharingViewModel, and passes the same model
 * to an included toolbar layout and an included progress layout. setViewModel stores the model and
 * observes it as local field 4. executeBindings reads eight BindableBoolean values from the model,
 * observes each one under its own local field id and hands it to
 * SwitchCompatBindingAttribute.bindSwitch. A change reported through onFieldChange sets one bit in
 * dirtyFlags, and the next executeBindings rebinds only the switches whose masks share a bit with
 * that snapshot. The included bindings keep their own dirty state and are run after this binding's
 * own work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res3.BR2;
import app.res3.ResourceIds;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.SwitchCompatBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.databinding.databinding.ToolbarWithButtonWithDataBindingBinding;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.settings.BaseDriveSharingViewModel;
import com.priridex.droid.ray.settings.DriveSharingViewModel;

public class DriveSharingBinding extends DriveSharingSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the 20 binding slots. This call places the two included layouts under slot 0,
        // the root, and stores their bindings in slots 9 and 10.
        sIncludes.setIncludes(0, new String[] {"toolbar_with_button_with_data_binding", "layout_progress_data_binding_white"},
                new int[] {9, 10}, new int[] {R.layout.toolbar_with_button_with_data_binding, R.layout.layout_progress_data_binding_white});
        // Views that have an id but no binding expression are mapped to slots 11 to 19. Slots 1 to
        // 8 are the switches; the constructor clears their tags after mapping, because mapBindings
        // found them by those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.allow_record_sharing, 11);
        sViewsWithIds.put(ResourceIds.drive_text, 12);
        sViewsWithIds.put(ResourceIds.prescription_view, 13);
        sViewsWithIds.put(ResourceIds.files_view, 14);
        sViewsWithIds.put(ResourceIds.treatment_plan_view, 15);
        sViewsWithIds.put(ResourceIds.vital_signs_view, 16);
        sViewsWithIds.put(ResourceIds.lab_orders_view, 17);
        sViewsWithIds.put(ResourceIds.clinical_notes_view, 18);
        sViewsWithIds.put(ResourceIds.bill_invoices_view, 19);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ToolbarWithButtonWithDataBindingBinding toolbarBinding;
    @NonNull
    public final LayoutProgressDataBindingWhiteBinding progressBinding;

    /**
     * Bit layout: 0x1 to 0x8 and 0x20 to 0x100 stand for the BindableBoolean values observed as
     * local fields 0 to 3 and 5 to 8. 0x10 stands for the view model (local field 4) and 0x200 for
     * a full rebind. The starting value of -1 is replaced by invalidateAll at the end of the
     * constructor.
     */
    public long dirtyFlags = -1;

    public DriveSharingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 20-entry array, with each view or
        // included binding at the slot fixed by the static tables. The second constructor only
        // reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public DriveSharingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local fields this binding can observe (ids 0 to 8). The casts
        // follow the parameter order of the superclass constructor, so a layout change means
        // updating both these slot numbers and that order.
        super(bindingComponent, root, 9
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[19]
                , (FrameLayout) bindings[18]
                , (TextViewPlus) bindings[12]
                , (FrameLayout) bindings[14]
                , (FrameLayout) bindings[17]
                , (FrameLayout) bindings[13]
                , (SwitchCompat) bindings[1]
                , (SwitchCompat) bindings[8]
                , (SwitchCompat) bindings[7]
                , (SwitchCompat) bindings[3]
                , (SwitchCompat) bindings[6]
                , (SwitchCompat) bindings[2]
                , (SwitchCompat) bindings[4]
                , (SwitchCompat) bindings[5]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[16]
        );
        this.toolbarBinding = (ToolbarWithButtonWithDataBindingBinding) bindings[9];
        // Registers the included binding as contained in this one; progressBinding is registered
        // the same way below.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view. The switches below are cleared
        // for the same reason.
        this.rootLayout.setTag(null);
        this.progressBinding = (LayoutProgressDataBindingWhiteBinding) bindings[10];
        setContainedBinding(this.progressBinding);
        sharingSwitch.setTag(null);
        trustedContactsSwitch.setTag(null);
        notificationsSwitch.setTag(null);
        arrivalAlertsSwitch.setTag(null);
        speedAlertsSwitch.setTag(null);
        routeAlertsSwitch.setTag(null);
        emergencySwitch.setTag(null);
        liveTrackingSwitch.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the first executeBindings runs
        // every branch. It passes null values if no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing: 0x200 is in every mask used by
                // executeBindings, so any bit it overwrites would only have selected part of the
                // same work.
                dirtyFlags = 0x200L;
        }
        // The included bindings track their own dirty flags, so each is invalidated separately.
        toolbarBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts, since executeBindings runs both of
        // them.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR2.viewModel is accepted; any other id changes nothing and returns false. A
        // non-null value that is not a DriveSharingViewModel makes the cast throw
        // ClassCastException.
        if (BR2.viewModel == variableId) {
            setViewModel((DriveSharingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DriveSharingViewModel viewModel) {
        // Observing the model as local field 4 routes its BR2._all notifications to onFieldChange
        // case 4, which sets the same 0x10 bit as this setter.
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR2.viewModel);
        // Schedules executeBindings instead of calling it directly.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. Ids 0 to 3 and 5 to 8 are the BindableBoolean values
        // registered in executeBindings, and 4 is the view model. An unknown id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onBindable0Changed((BindableBoolean) object, fieldId);
            case 1 :
                return onBindable1Changed((BindableBoolean) object, fieldId);
            case 2 :
                return onBindable2Changed((BindableBoolean) object, fieldId);
            case 3 :
                return onBindable3Changed((BindableBoolean) object, fieldId);
            case 4 :
                return onViewModelChanged((DriveSharingViewModel) object, fieldId);
            case 5 :
                return onBindable5Changed((BindableBoolean) object, fieldId);
            case 6 :
                return onBindable6Changed((BindableBoolean) object, fieldId);
            case 7 :
                return onBindable7Changed((BindableBoolean) object, fieldId);
            case 8 :
                return onBindable8Changed((BindableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR2._all notification sets bit 0x1. A change reported for a single property id is
     * ignored and returns false, so no rebind follows. The handlers below follow the same rule,
     * each with its own bit.
     */
    public final boolean onBindable0Changed(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindable1Changed(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindable2Changed(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindable3Changed(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in every mask that executeBindings tests. A model-wide notification therefore
     * re-reads all eight values and passes the model to both includes again.
     */
    public final boolean onViewModelChanged(DriveSharingViewModel object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindable5Changed(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindable6Changed(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindable7Changed(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBindable8Changed(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so they observe under the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change reported while
        // the views are being bound then sets a fresh bit and causes another pass, instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindableBoolean billingViewModel = null;
        // All eight values stay null when no view model is set, and the switches are then bound
        // with null.
        BaseDriveSharingViewModel viewModel = this.mViewModel;
        BindableBoolean routeViewModel = null;
        BindableBoolean sharingViewModel = null;
        BindableBoolean liveTrackingViewModel = null;
        BindableBoolean speedViewModel = null;
        BindableBoolean emergencyViewModel = null;
        BindableBoolean providerViewModel = null;
        BindableBoolean arrivalViewModel = null;

        // 0x3ffL covers all ten bits, so this block is skipped only when the snapshot is zero.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask combines 0x200 (full rebind), 0x10 (view model) and one local field's bit.
            // For example, 0x211 re-reads getPrescriptions() when everything is invalidated, the
            // model changes or local field 0 reports a change. The result is registered again
            // under id 0, so its next change comes back through onFieldChange case 0.
            if ((dirtyFlags & 0x211L) != 0) {
                if (viewModel != null) {
                    speedViewModel = viewModel.getPrescriptions();
                }
                updateRegistration(0, speedViewModel);
            }

            if ((dirtyFlags & 0x212L) != 0) {
                if (viewModel != null) {
                    emergencyViewModel = viewModel.getVitalSigns();
                }
                updateRegistration(1, emergencyViewModel);
            }

            if ((dirtyFlags & 0x214L) != 0) {
                if (viewModel != null) {
                    billingViewModel = viewModel.getInvoices();
                }
                updateRegistration(2, billingViewModel);
            }

            if ((dirtyFlags & 0x218L) != 0) {
                if (viewModel != null) {
                    liveTrackingViewModel = viewModel.getLabOrders();
                }
                updateRegistration(3, liveTrackingViewModel);
            }

            if ((dirtyFlags & 0x230L) != 0) {
                if (viewModel != null) {
                    routeViewModel = viewModel.getClinicalNotes();
                }
                updateRegistration(5, routeViewModel);
            }

            if ((dirtyFlags & 0x250L) != 0) {
                if (viewModel != null) {
                    providerViewModel = viewModel.getTreatmentPlans();
                }
                updateRegistration(6, providerViewModel);
            }

            if ((dirtyFlags & 0x290L) != 0) {
                if (viewModel != null) {
                    sharingViewModel = viewModel.getExplicitConsent();
                }
                updateRegistration(7, sharingViewModel);
            }

            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    arrivalViewModel = viewModel.getFiles();
                }
                updateRegistration(8, arrivalViewModel);
            }
        }
        // Runs only on a full rebind or a new view model, not when a single value changes.
        if ((dirtyFlags & 0x210L) != 0) {

                toolbarBinding.setBaseViewModel(viewModel);
                progressBinding.setBaseViewModel(viewModel);
        }
        // Each switch reuses the mask of the value read above. The pairs are: getExplicitConsent
        // to sharingSwitch, getInvoices to trustedContactsSwitch, getTreatmentPlans to
        // notificationsSwitch, getFiles to arrivalAlertsSwitch, getPrescriptions to
        // speedAlertsSwitch, getClinicalNotes to routeAlertsSwitch, getVitalSigns to
        // emergencySwitch and getLabOrders to liveTrackingSwitch.
        if ((dirtyFlags & 0x290L) != 0) {

            SwitchCompatBindingAttribute.bindSwitch(this.sharingSwitch, sharingViewModel);
        }
        // Example: if only the value from getInvoices() notifies, the snapshot is 0x4. Only 0x214
        // shares a bit with it, so only trustedContactsSwitch is rebound and the includes are not
        // given the model again.
        if ((dirtyFlags & 0x214L) != 0) {

            SwitchCompatBindingAttribute.bindSwitch(this.trustedContactsSwitch, billingViewModel);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            SwitchCompatBindingAttribute.bindSwitch(this.notificationsSwitch, providerViewModel);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            SwitchCompatBindingAttribute.bindSwitch(this.arrivalAlertsSwitch, arrivalViewModel);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            SwitchCompatBindingAttribute.bindSwitch(this.speedAlertsSwitch, speedViewModel);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            SwitchCompatBindingAttribute.bindSwitch(this.routeAlertsSwitch, routeViewModel);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            SwitchCompatBindingAttribute.bindSwitch(this.emergencySwitch, emergencyViewModel);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            SwitchCompatBindingAttribute.bindSwitch(this.liveTrackingSwitch, liveTrackingViewModel);
        }
        // Runs on every pass, whatever this binding's snapshot holds, because the included
        // bindings track their pending changes in their own flags.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(progressBinding);
    }
}
