/*
 * Binds a metric card's text views, dividers and icons to nineteen LiveData values from a
 * DoctorCardViewModel, using one long bit mask so that only changed values are re-read and
 * re-applied. LiveData slot n sets bit n through its onChange handler, setViewModel sets bit 19,
 * invalidateAll sets bit 20, and every slot's mask includes bits 19 and 20. executeBindings takes
 * and clears the mask under the object lock, re-reads each dirty slot, then writes the results
 * into the view fields it inherits. onFieldChange routes a slot's change by slot number, so those
 * numbers must match the ones given to updateLiveDataRegistration.
 */
package app.consult.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.priridex.droid.account.BR;
import app.chat.ViewIds;
import app.consult.dashboard.viewmodel.DoctorCardViewModel;

import com.priridex.droid.common.databinding.ImageViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public class MetricCardBinding extends app.consult.databinding.ConsultCardBindingBase {
	/**
	 * Null, so mapBindings is given no included layouts to resolve.
	 */
	public static final ViewDataBinding.IncludedLayouts bindingComponent = null;
    /**
     * Only metric_card_content is located by view ID; it lands at index 20 of the 21-entry
     * bindings array, which the constructor passes on as the ConstraintLayout.
     */
    public static final android.util.SparseIntArray indexByViewId;
    static {
        indexByViewId = new android.util.SparseIntArray();
        indexByViewId.put(ViewIds.metric_card_content, 20);
    }
    /**
     * Bits 0–18 mark changed LiveData slots, bit 19 (0x80000) a new view model and bit 20
     * (0x100000) a full rebind. It starts at -1 with all 64 bits set, and the constructor's
     * invalidateAll replaces that with 0x100000.
     */
    public long mDirtyFlags = -1L;

    public MetricCardBinding(DataBindingComponent component, View root) {
        // Collects 21 views from root into an array and hands it to the three-argument
        // constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, bindingComponent, indexByViewId));
    }

    /**
     * Like every onChange handler here, it marks its slot dirty only when fieldId is BR._all,
     * under the same lock executeBindings uses; any other fieldId returns false and leaves the
     * mask alone. Bit 0x10 is slot 4, which feeds headerText and secondaryData.
     */
    public final boolean onChangeHeader(MutableLiveData<String> header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8. It drives the visibility of dividerOne, headerText and secondaryData together.
     */
    public final boolean onChangeHeaderVisibility(MutableLiveData<Integer> headerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is snapshotted and zeroed in one locked step, so a LiveData change arriving
        // while the views are being updated sets its bit again and is handled by the next pass
        // instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // viewModel is read once into a local; when it is null, each slot read in this pass is
        // registered with null and falls back to null, 0 or false.
        app.consult.dashboard.viewmodel.DoctorCardViewModel viewModel = this.viewModel;
        int kpiLabelVisibility;
        int dataOneFooterVisibility;
        int dataOneAltFooterVisibility;
        int primaryTextVisibility;
        int dataTwoAltFooterVisibility;
        java.lang.String dataTwoFooter;
        int dataTwoFooterVisibility;
        java.lang.String dataTwoContent;
        int deltaTwoIcon;
        java.lang.String dataOneFooter;
        java.lang.String primaryText;
        int headerVisibility;
        int tooltipIconVisibility;
        java.lang.String dataTwoHeader;
        java.lang.String dataOneHeader;
        java.lang.String dataTwoAltFooter;
        int dividerVisibility;
        boolean deltaTwoIconVisible;
        int deltaOneIcon;
        boolean deltaOneIconVisible;
        int footerVisibility;
        java.lang.String header;
        java.lang.String dataOneAltFooter;
        java.lang.String dataOneContent;
        // 0x1fffff covers bits 0 to 20. When none is set, the else branch fills defaults and every
        // apply check below also fails, so no view is touched.
        if ((dirtyFlags & 0x1fffffL) != 0L) {
            // Each mask is bit 20, bit 19 and the slot's own bit: 0x180001 = 0x100000 | 0x80000 |
            // 0x1 for slot 0, so a new view model or invalidateAll re-reads every slot.
            if ((dirtyFlags & 0x180001L) != 0L) {
                LiveData<String> dataOneContentData = viewModel != null ? viewModel.getDataOneContent() : null;
                // updateLiveDataRegistration ties slot 0 to this LiveData so its later changes
                // reach onFieldChange with localFieldId 0; registering another LiveData or null in
                // the same slot replaces the old one.
                updateLiveDataRegistration(0, dataOneContentData);
                dataOneContent = dataOneContentData != null ? dataOneContentData.getValue() : null;
            } else {
                dataOneContent = null;
            }
            if ((dirtyFlags & 0x180002L) != 0L) {
                LiveData<String> dataTwoContentData = viewModel != null ? viewModel.getDataTwoContent() : null;
                updateLiveDataRegistration(1, dataTwoContentData);
                dataTwoContent = dataTwoContentData != null ? dataTwoContentData.getValue() : null;
            } else {
                dataTwoContent = null;
            }
            // The slot's bits are kept in kpiFlags so that the branch bits can be recorded after
            // the value is read.
            long kpiFlags = dirtyFlags & 0x180004L;
            if (kpiFlags != 0L) {
                LiveData<Boolean> kpiVisibleData = viewModel != null ? viewModel.isMetricEmpty() : null;
                updateLiveDataRegistration(2, kpiVisibleData);
                // safeUnbox turns a null Boolean into false, so an unset value hides expiryMessage.
                boolean kpiVisible = ViewDataBinding.safeUnbox(kpiVisibleData != null ? kpiVisibleData.getValue() : null);
                // Bits above 0x100000 record which branch of each condition was taken
                if (kpiFlags != 0L) {
                    dirtyFlags |= kpiVisible ? 0x400000L : 0x200000L;
                }
                // A true value from isMetricEmpty gives View.VISIBLE for expiryMessage; false
                // gives View.GONE.
                kpiLabelVisibility = kpiVisible ? View.VISIBLE : View.GONE;
            } else {
                kpiLabelVisibility = 0;
            }
            if ((dirtyFlags & 0x180008L) != 0L) {
                LiveData<Integer> deltaTwoIconData = viewModel != null ? viewModel.getDeltaTwoIcon() : null;
                updateLiveDataRegistration(3, deltaTwoIconData);
                // safeUnbox turns a null Integer into 0, so an unset deltaTwoIcon reaches bindSrc
                // as 0.
                deltaTwoIcon = ViewDataBinding.safeUnbox(deltaTwoIconData != null ? deltaTwoIconData.getValue() : null);
            } else {
                deltaTwoIcon = 0;
            }

            if ((dirtyFlags & 0x180010L) != 0L) {
                LiveData<String> headerData = viewModel != null ? viewModel.getHeader() : null;
                updateLiveDataRegistration(4, headerData);
                header = headerData != null ? headerData.getValue() : null;
            } else {
                header = null;
            }
            if ((dirtyFlags & 0x180020L) != 0L) {
                LiveData<String> dataOneAltFooterData = viewModel != null ? viewModel.getDataOneAltFooter() : null;
                updateLiveDataRegistration(5, dataOneAltFooterData);
                dataOneAltFooter = dataOneAltFooterData != null ? dataOneAltFooterData.getValue() : null;
            } else {
                dataOneAltFooter = null;
            }
            long dataOneFooterFlags = dirtyFlags & 0x180040L;
            if (dataOneFooterFlags != 0L) {
                LiveData<String> dataOneFooterData = viewModel != null ? viewModel.getDataOneFooter() : null;
                updateLiveDataRegistration(6, dataOneFooterData);
                dataOneFooter = dataOneFooterData != null ? dataOneFooterData.getValue() : null;
                // TextUtils.isEmpty is true for both null and "". Either case hides fourthLabelTitle
                // and shows firstLabelTitle, so exactly one of the pair is visible after this block.
                boolean dataOneFooterEmpty = TextUtils.isEmpty(dataOneFooter);
                if (dataOneFooterFlags != 0L) {
                    // These branch bits go only into the local dirtyFlags, since mDirtyFlags was
                    // cleared above; the apply checks below test bits 0–20 alone.
                    dirtyFlags |= dataOneFooterEmpty ? 0x10000000L : 0x8000000L;
                    dirtyFlags |= dataOneFooterEmpty ? 0x100000000L : 0x80000000L;
                }
                // Example: dataOneFooter "12 mg" makes fourthLabelTitle VISIBLE with that text and
                // firstLabelTitle GONE; a single space also counts as non-empty.
                dataOneFooterVisibility = dataOneFooterEmpty ? View.GONE : View.VISIBLE;
                dataOneAltFooterVisibility = dataOneFooterEmpty ? View.VISIBLE : View.GONE;
            } else {
                dataOneFooterVisibility = 0;
                dataOneFooter = null;
                dataOneAltFooterVisibility = 0;
            }

            if ((dirtyFlags & 0x180080L) != 0L) {
                LiveData<Integer> deltaOneIconData = viewModel != null ? viewModel.getDeltaOneIcon() : null;
                updateLiveDataRegistration(7, deltaOneIconData);
                deltaOneIcon = ViewDataBinding.safeUnbox(deltaOneIconData != null ? deltaOneIconData.getValue() : null);
            } else {
                deltaOneIcon = 0;
            }
            if ((dirtyFlags & 0x180100L) != 0L) {
                LiveData<Integer> headerVisibilityData = viewModel != null ? viewModel.getHeaderVisibility() : null;
                updateLiveDataRegistration(8, headerVisibilityData);
                // The Integer goes straight to setVisibility, so the LiveData should hold
                // View.VISIBLE, View.INVISIBLE or View.GONE; a null unboxes to 0, which is
                // View.VISIBLE.
                headerVisibility = ViewDataBinding.safeUnbox(headerVisibilityData != null ? headerVisibilityData.getValue() : null);
            } else {
                headerVisibility = 0;
            }
            long primaryTextFlags = dirtyFlags & 0x180200L;
            if (primaryTextFlags != 0L) {
                // Slot 9 reads getFooter, and its value becomes the actionButton text;
                // onChangePrimaryText is its handler.
                LiveData<String> primaryTextData = viewModel != null ? viewModel.getFooter() : null;
                updateLiveDataRegistration(9, primaryTextData);
                primaryText = primaryTextData != null ? primaryTextData.getValue() : null;
                // An empty or null primaryText hides both actionButton and dividerFour.
                boolean primaryTextEmpty = TextUtils.isEmpty(primaryText);
                if (primaryTextFlags != 0L) {
                    dirtyFlags |= primaryTextEmpty ? 0x40000000L : 0x20000000L;
                }
                // Any non-empty text, even a single space, counts as present, since
                // TextUtils.isEmpty checks only for null or length zero.
                primaryTextVisibility = primaryTextEmpty ? View.GONE : View.VISIBLE;
            } else {
                primaryText = null;
                primaryTextVisibility = 0;
            }
            if ((dirtyFlags & 0x180400L) != 0L) {
                LiveData<Boolean> deltaOneIconVisibleData = viewModel != null ? viewModel.getDeltaOneVisible() : null;
                updateLiveDataRegistration(10, deltaOneIconVisibleData);
                // deltaOneIconVisible controls only logoIcon through bindVisible; the icon's image
                // comes separately from slot 7.
                deltaOneIconVisible = ViewDataBinding.safeUnbox(deltaOneIconVisibleData != null ? deltaOneIconVisibleData.getValue() : null);
            } else {
                deltaOneIconVisible = false;
            }
            if ((dirtyFlags & 0x180800L) != 0L) {
                LiveData<Integer> tooltipIconVisibilityData = viewModel != null ? viewModel.getToolTipVisibility() : null;
                updateLiveDataRegistration(11, tooltipIconVisibilityData);
                // tooltipIconVisibility is applied to closeIcon as a raw visibility value, and
                // null gives 0.
                tooltipIconVisibility = ViewDataBinding.safeUnbox(tooltipIconVisibilityData != null ? tooltipIconVisibilityData.getValue() : null);
            } else {
                tooltipIconVisibility = 0;
            }
            if ((dirtyFlags & 0x181000L) != 0L) {
                LiveData<String> dataTwoHeaderData = viewModel != null ? viewModel.getDataTwoHeader() : null;
                updateLiveDataRegistration(12, dataTwoHeaderData);
                dataTwoHeader = dataTwoHeaderData != null ? dataTwoHeaderData.getValue() : null;
            } else {
                dataTwoHeader = null;
            }
            if ((dirtyFlags & 0x182000L) != 0L) {
                LiveData<String> dataOneHeaderData = viewModel != null ? viewModel.getDataOneHeader() : null;
                updateLiveDataRegistration(13, dataOneHeaderData);
                dataOneHeader = dataOneHeaderData != null ? dataOneHeaderData.getValue() : null;
            } else {
                dataOneHeader = null;
            }
            if ((dirtyFlags & 0x184000L) != 0L) {
                LiveData<String> dataTwoAltFooterData = viewModel != null ? viewModel.getDataTwoAltFooter() : null;
                updateLiveDataRegistration(14, dataTwoAltFooterData);
                dataTwoAltFooter = dataTwoAltFooterData != null ? dataTwoAltFooterData.getValue() : null;
            } else {
                dataTwoAltFooter = null;
            }
            if ((dirtyFlags & 0x188000L) != 0L) {
                LiveData<Integer> footerVisibilityData = viewModel != null ? viewModel.getDataOneVisibility() : null;
                updateLiveDataRegistration(15, footerVisibilityData);
                // Slot 15 reads getDataOneVisibility and drives only dividerTwo.
                footerVisibility = ViewDataBinding.safeUnbox(footerVisibilityData != null ? footerVisibilityData.getValue() : null);
            } else {
                footerVisibility = 0;
            }
            if ((dirtyFlags & 0x190000L) != 0L) {
                LiveData<Integer> dividerVisibilityData = viewModel != null ? viewModel.getDataTwoVisibility() : null;
                updateLiveDataRegistration(16, dividerVisibilityData);
                // Slot 16 reads getDataTwoVisibility and drives only dividerThree.
                dividerVisibility = ViewDataBinding.safeUnbox(dividerVisibilityData != null ? dividerVisibilityData.getValue() : null);
            } else {
                dividerVisibility = 0;
            }
            // Kept as in slot 2, so that the branch bits can be recorded once the value is known.
            long dataTwoFooterFlags = dirtyFlags & 0x1a0000L;
            if (dataTwoFooterFlags != 0L) {
                LiveData<String> dataTwoFooterData = viewModel != null ? viewModel.getDataTwoFooter() : null;
                updateLiveDataRegistration(17, dataTwoFooterData);
                dataTwoFooter = dataTwoFooterData != null ? dataTwoFooterData.getValue() : null;
                // The same rule as slot 6. An empty or null dataTwoFooter hides fourthLabelItem and
                // shows firstLabelItem instead.
                boolean dataTwoFooterEmpty = TextUtils.isEmpty(dataTwoFooter);
                if (dataTwoFooterFlags != 0L) {
                    dirtyFlags |= dataTwoFooterEmpty ? 0x1000000L : 0x800000L;
                    dirtyFlags |= dataTwoFooterEmpty ? 0x4000000L : 0x2000000L;
                }
                dataTwoFooterVisibility = dataTwoFooterEmpty ? View.GONE : View.VISIBLE;
                // Example: dataTwoFooter "3" makes fourthLabelItem VISIBLE showing "3" and
                // firstLabelItem GONE, whatever text slot 14 put into firstLabelItem.
                dataTwoAltFooterVisibility = dataTwoFooterEmpty ? View.VISIBLE : View.GONE;
            } else {
                dataTwoFooter = null;
                dataTwoFooterVisibility = 0;
                dataTwoAltFooterVisibility = 0;
            }
            if ((dirtyFlags & 0x1c0000L) != 0L) {
                LiveData<Boolean> deltaTwoIconVisibleData = viewModel != null ? viewModel.getDeltaTwoVisible() : null;
                updateLiveDataRegistration(18, deltaTwoIconVisibleData);
                deltaTwoIconVisible = ViewDataBinding.safeUnbox(deltaTwoIconVisibleData != null ? deltaTwoIconVisibleData.getValue() : null);
            } else {
                deltaTwoIconVisible = false;
            }
        } else {
            footerVisibility = 0;
            dividerVisibility = 0;
            dataOneContent = null;
            dataOneHeader = null;
            headerVisibility = 0;
            kpiLabelVisibility = 0;
            dataOneFooter = null;
            dataOneAltFooter = null;
            primaryTextVisibility = 0;
            header = null;
            dataOneFooterVisibility = 0;
            primaryText = null;
            dataOneAltFooterVisibility = 0;
            deltaTwoIconVisible = false;
            deltaTwoIcon = 0;
            dataTwoFooterVisibility = 0;
            dataTwoAltFooterVisibility = 0;
            deltaOneIconVisible = false;
            deltaOneIcon = 0;
            tooltipIconVisibility = 0;
            dataTwoAltFooter = null;
            dataTwoFooter = null;
            dataTwoHeader = null;
            dataTwoContent = null;
        }
        // Each apply check reuses its slot's read mask, so a view is written only in a pass that
        // recomputed its value.
        if ((dirtyFlags & 0x180100L) != 0L) {
            this.dividerOne.setVisibility(headerVisibility);
            this.headerText.setVisibility(headerVisibility);
            this.secondaryData.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x188000L) != 0L) {
            this.dividerTwo.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x190000L) != 0L) {
            this.dividerThree.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x180200L) != 0L) {
            this.dividerFour.setVisibility(primaryTextVisibility);
            TextViewBindingAdapter.setText(this.actionButton, primaryText);
            this.actionButton.setVisibility(primaryTextVisibility);
        }
        if ((dirtyFlags & 0x180004L) != 0L) {
            this.expiryMessage.setVisibility(kpiLabelVisibility);
        }
        if ((dirtyFlags & 0x180010L) != 0L) {
            // headerText and secondaryData always show the same header text.
            TextViewBindingAdapter.setText(this.headerText, header);
            TextViewBindingAdapter.setText(this.secondaryData, header);
        }
        if ((dirtyFlags & 0x180020L) != 0L) {
            // firstLabelTitle gets its text from slot 5 but its visibility from slot 6. A change to one
            // slot does not rebind the other.
            TextViewBindingAdapter.setText(this.firstLabelTitle, dataOneAltFooter);
        }
        if ((dirtyFlags & 0x180040L) != 0L) {
            this.firstLabelTitle.setVisibility(dataOneAltFooterVisibility);
            // fourthLabelTitle gets both its text and its visibility from slot 6; with empty text
            // it is GONE, so the empty text is never shown.
            TextViewBindingAdapter.setText(this.fourthLabelTitle, dataOneFooter);
            this.fourthLabelTitle.setVisibility(dataOneFooterVisibility);
        }
        if ((dirtyFlags & 0x182000L) != 0L) {
            TextViewBindingAdapter.setText(this.secondLabelTitle, dataOneHeader);
        }
        if ((dirtyFlags & 0x180001L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdLabelTitle, dataOneContent);
        }
        if ((dirtyFlags & 0x180080L) != 0L) {
            // The image comes from slot 7 and the visibility from slot 10 in separate checks, so
            // each can change without rerunning the other.
            ImageViewBindingAttribute.bindSrc(this.logoIcon, deltaOneIcon);
        }
        if ((dirtyFlags & 0x180400L) != 0L) {
            ViewBindingAttribute.bindVisible(this.logoIcon, deltaOneIconVisible);
        }
        if ((dirtyFlags & 0x184000L) != 0L) {
            TextViewBindingAdapter.setText(this.firstLabelItem, dataTwoAltFooter);
        }
        if ((dirtyFlags & 0x1a0000L) != 0L) {
            this.firstLabelItem.setVisibility(dataTwoAltFooterVisibility);
            TextViewBindingAdapter.setText(this.fourthLabelItem, dataTwoFooter);
            this.fourthLabelItem.setVisibility(dataTwoFooterVisibility);
        }
        if ((dirtyFlags & 0x181000L) != 0L) {
            TextViewBindingAdapter.setText(this.secondLabelItem, dataTwoHeader);
        }
        if ((dirtyFlags & 0x180002L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdLabelItem, dataTwoContent);
        }
        if ((dirtyFlags & 0x180008L) != 0L) {
            // actionIcon follows the same split: the image from slot 3 and the visibility from
            // slot 18.
            ImageViewBindingAttribute.bindSrc(this.actionIcon, deltaTwoIcon);
        }
        if ((dirtyFlags & 0x1c0000L) != 0L) {
            ViewBindingAttribute.bindVisible(this.actionIcon, deltaTwoIconVisible);
        }
        if ((dirtyFlags & 0x180800L) != 0L) {
            this.closeIcon.setVisibility(tooltipIconVisibility);
        }
	}

    @Override
    public void setViewModel(DoctorCardViewModel viewModel) {
        // Bit 0x80000 is in every slot mask, so the next executeBindings re-reads and re-registers
        // all 19 LiveData from the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        // Property observers are told the variable changed, then requestRebind asks for a pass
        // that runs executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction, when invalidateAll
            // has left bit 20 set.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending slot bits are dropped; bit 20 alone is in
            // every mask, so the next pass still redoes every slot.
            mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Slot 9, bit 0x200: a rebind refreshes the actionButton text and the visibility of both
     * actionButton and dividerFour.
     */
    public final boolean onChangePrimaryText(MutableLiveData<String> primaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800; only the visibility of closeIcon.
     */
    public final boolean onChangeTooltipIconVisibility(MutableLiveData<Integer> tooltipIconVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4 (written as 4L); drives the visibility of expiryMessage.
     */
    public final boolean onChangeKpiVisible(MutableLiveData<Boolean> kpiVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40; sets the fourthLabelTitle text and the visibility pair of fourthLabelTitle
     * and firstLabelTitle.
     */
    public final boolean onChangeDataOneFooter(MutableLiveData<String> dataOneFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15, bit 0x8000; only the visibility of dividerTwo.
     */
    public final boolean onChangeFooterVisibility(MutableLiveData<Integer> footerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20; only the firstLabelTitle text.
     */
    public final boolean onChangeDataOneAltFooter(MutableLiveData<String> dataOneAltFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and the result is
        // the handler's, which is true only when fieldId is BR._all; any id outside 0–18 returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeDataOneContent((MutableLiveData) object, fieldId);
            case 1:
                return onChangeDataTwoContent((MutableLiveData) object, fieldId);
            case 2:
                return onChangeKpiVisible((MutableLiveData) object, fieldId);
            case 3:
                return onChangeDeltaTwoIcon((MutableLiveData) object, fieldId);
            case 4:
                return onChangeHeader((MutableLiveData) object, fieldId);
            case 5:
                return onChangeDataOneAltFooter((MutableLiveData) object, fieldId);
            case 6:
                return onChangeDataOneFooter((MutableLiveData) object, fieldId);
            case 7:
                return onChangeDeltaOneIcon((MutableLiveData) object, fieldId);
            case 8:
                return onChangeHeaderVisibility((MutableLiveData) object, fieldId);
            case 9:
                return onChangePrimaryText((MutableLiveData) object, fieldId);
            case 10:
                return onChangeDeltaOneIconVisible((MutableLiveData) object, fieldId);
            case 11:
                return onChangeTooltipIconVisibility((MutableLiveData) object, fieldId);
            case 12:
                return onChangeDataTwoHeader((MutableLiveData) object, fieldId);
            case 13:
                return onChangeDataOneHeader((MutableLiveData) object, fieldId);
            case 14:
                return onChangeDataTwoAltFooter((MutableLiveData) object, fieldId);
            case 15:
                return onChangeFooterVisibility((MutableLiveData) object, fieldId);
            case 16:
                return onChangeDividerVisibility((MutableLiveData) object, fieldId);
            case 17:
                return onChangeDataTwoFooter((MutableLiveData) object, fieldId);
            case 18:
                return onChangeDeltaTwoIconVisible((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 13, bit 0x2000; the secondLabelTitle text.
     */
    public final boolean onChangeDataOneHeader(MutableLiveData<String> dataOneHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, bit 0x1, the lowest bit; the thirdLabelTitle text.
     */
    public final boolean onChangeDataOneContent(MutableLiveData<String> dataOneContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80; the logoIcon image through bindSrc.
     */
    public final boolean onChangeDeltaOneIcon(MutableLiveData<Integer> deltaOneIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400; the logoIcon visibility through bindVisible.
     */
    public final boolean onChangeDeltaOneIconVisible(MutableLiveData<Boolean> deltaOneIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only BR.viewModel is accepted, and the value is cast to DoctorCardViewModel, so a value
        // of another type throws ClassCastException; any other id returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((DoctorCardViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Slot 17, bit 0x20000; the fourthLabelItem text and the visibility pair of fourthLabelItem
     * and firstLabelItem.
     */
    public final boolean onChangeDataTwoFooter(MutableLiveData<String> dataTwoFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16, bit 0x10000; only the visibility of dividerThree.
     */
    public final boolean onChangeDividerVisibility(MutableLiveData<Integer> dividerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14, bit 0x4000; only the firstLabelItem text, whose visibility follows slot 17.
     */
    public final boolean onChangeDataTwoAltFooter(MutableLiveData<String> dataTwoAltFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, bit 0x1000; the secondLabelItem text.
     */
    public final boolean onChangeDataTwoHeader(MutableLiveData<String> dataTwoHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2; the thirdLabelItem text.
     */
    public final boolean onChangeDataTwoContent(MutableLiveData<String> dataTwoContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8; the actionIcon image.
     */
    public final boolean onChangeDeltaTwoIcon(MutableLiveData<Integer> deltaTwoIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 18, bit 0x40000, the highest slot bit; the next bit up, 0x80000, belongs to
     * setViewModel.
     */
    public final boolean onChangeDeltaTwoIconVisible(MutableLiveData<Boolean> deltaTwoIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    public MetricCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The array indices fix which view fills each base-class field, and bindings[20] is the
        // metric_card_content entry from indexByViewId. The 19 matches the LiveData slots 0
        // through 18.
        super(component, root, 19, (View) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[9],
                (TextViewPlus) bindings[19], (TextView) bindings[5], (ButtonPlus) bindings[10],
                (TextViewPlus) bindings[14], (TextViewPlus) bindings[11], (TextViewPlus) bindings[12],
                (TextViewPlus) bindings[13], (ImageView) bindings[2], (TextViewPlus) bindings[18],
                (TextViewPlus) bindings[15], (TextViewPlus) bindings[16], (TextViewPlus) bindings[17],
                (ImageView) bindings[3], (CardView) bindings[0], (ConstraintLayout) bindings[20],
                (ImageView) bindings[1], (TextView) bindings[4]);
        // Each bound view's tag is reset to null once the view has been collected from bindings.
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerThree.setTag(null);
        this.dividerFour.setTag(null);
        this.expiryMessage.setTag(null);
        this.headerText.setTag(null);
        this.actionButton.setTag(null);
        this.firstLabelTitle.setTag(null);
        this.secondLabelTitle.setTag(null);
        this.thirdLabelTitle.setTag(null);
        this.fourthLabelTitle.setTag(null);
        this.logoIcon.setTag(null);
        this.firstLabelItem.setTag(null);
        this.secondLabelItem.setTag(null);
        this.thirdLabelItem.setTag(null);
        this.fourthLabelItem.setTag(null);
        this.actionIcon.setTag(null);
        this.card.setTag(null);
        this.closeIcon.setTag(null);
        this.secondaryData.setTag(null);
        // setRootTag links root to this binding, and invalidateAll sets bit 20 so that the first
        // executeBindings applies every slot.
        setRootTag(root);
        invalidateAll();
    }
 }
