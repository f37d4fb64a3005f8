/*
 * Binds a PracticeProgressCardViewModel to a practice-progress card. It sets the visibility of the
 * card and its parts, one progress image, five click listeners and a recycler list of profile
 * strings. Setting the view model, or a change reported by one of its observable fields, sets a
 * bit in mDirtyFlags and schedules a rebind. executeBindings then copies and clears those bits
 * under the lock, re-reads only the affected fields, moves its observers onto the current field
 * objects and pushes the values to the views. Every mask it tests includes bit 1 (view model
 * replaced) and bit 14 (invalidate all), so either of those refreshes the whole card.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.ImageViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.profile.BR;
import com.priridex.droid.profile.dashboard.progress.PracticeProgressAdapter;

/**
 * Holds the bound views in numbered slots 0 to 13 and tracks which view-model fields are stale in
 * one long of dirty bits. onFieldChange and setPracticeProgressViewModel set bits, and
 * executeBindings consumes them. The bit-to-field table is kept next to mDirtyFlags.
 */
public class LayoutProfileProgressPracticeBindingImpl extends LayoutProfileProgressPracticeBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that are captured by id rather than by a binding
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Puts the heading text view in slot 13 so the constructor can pass it to the superclass,
        // even though no expression binds it.
        sViewsWithIds.put(com.priridex.droid.R.id.practice_heading, 13);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 10 has no id, so it is reachable only through this field; its visibility follows
     * practiceProgressBarOneVisible.
     */
    private final android.view.View mboundView10;
    /**
     * Slot 11 shows the image taken from practiceProgressImage.
     */
    private final android.widget.ImageView mboundView11;
    /**
     * Slot 12's visibility follows practiceProgressBarTwoVisible.
     */
    private final android.view.View mboundView12;
    // variables
    private OnClickListenerImpl3 mPracticeProgressViewModelOnAddClinicAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPracticeProgressViewModelOnClinicInfoClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPracticeProgressViewModelOnEditClinicClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPracticeProgressViewModelOnSelectClinicClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root's view tree and fills an array of 14 slots, found by binding tags
     * or by sViewsWithIds, which the private constructor then unpacks.
     */
    public LayoutProfileProgressPracticeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot index must match the superclass field it is cast into. For example, slot 7 becomes
     * btnEditPracticeProfile and slot 5 becomes practiceProfileRecyclerView, so moving a view in
     * the layout means changing these indices.
     */
    private LayoutProfileProgressPracticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[7]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[2]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[6]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[13]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clears the tag that marked each view for mapBindings, so the views keep no leftover
        // binding marker once they have been found.
        this.btnEditPracticeProfile.setTag(null);
        this.buttonAddClinic.setTag(null);
        this.buttonEditClinic.setTag(null);
        this.buttonSelectClinic.setTag(null);
        this.layoutMultiplePractice.setTag(null);
        this.layoutNoPractice.setTag(null);
        this.layoutPractice.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.practiceInforButton.setTag(null);
        this.practiceProfileRecyclerView.setTag(null);
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Requests the first full bind. Without it the views would keep their layout defaults
        // until some field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with bit 14 alone. Because each mask in
                // executeBindings contains 0x4000, this one bit re-reads and re-applies every
                // field and listener, and it also overwrites the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings instead of running it inline, so several invalidations in a
        // row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has not yet consumed a change. This layout has no
        // included bindings whose pending state would also need checking.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than practiceProgressViewModel, which tells the
     * caller this layout does not declare that variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.practiceProgressViewModel == variableId) {
            // The cast throws ClassCastException if the object under this id is not a
            // PracticeProgressCardViewModel.
            setPracticeProgressViewModel((com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPracticeProgressViewModel(com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel PracticeProgressViewModel) {
        // Moves the observer in local slot 1 from the previous view model to this one; null just
        // unregisters. Afterwards a whole-object notification from the view model reaches
        // onFieldChange case 1.
        updateRegistration(1, PracticeProgressViewModel);
        this.mPracticeProgressViewModel = PracticeProgressViewModel;
        synchronized(this) {
            // Bit 1 is in every mask of executeBindings. Replacing the view model therefore
            // re-reads all thirteen fields and rewires all listeners, even if the new object's
            // fields hold equal values.
            mDirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding that its practiceProgressViewModel property changed.
        notifyPropertyChanged(BR.practiceProgressViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration when the observer was
        // attached. Each case hands the object to the matching handler, which sets the bit of the
        // same number. Returning true marks the change as relevant to this binding, and false
        // makes it ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePracticeProgressViewModelSelectClinicVisible((BindableBoolean) object, fieldId);
            case 1 :
                return onChangePracticeProgressViewModel((com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel) object, fieldId);
            case 2 :
                return onChangePracticeProgressViewModelPracticeEmptyViewVisible((BindableBoolean) object, fieldId);
            case 3 :
                return onChangePracticeProgressViewModelPracticeProgressVisible((BindableBoolean) object, fieldId);
            case 4 :
                return onChangePracticeProgressViewModelPracticeProgressBarOneVisible((BindableInteger) object, fieldId);
            case 5 :
                return onChangePracticeProgressViewModelAddPracticeVisible((BindableBoolean) object, fieldId);
            case 6 :
                return onChangePracticeProgressViewModelPracticeProgressImage((BindableInteger) object, fieldId);
            case 7 :
                return onChangePracticeProgressViewModelPracticeVisible((BindableBoolean) object, fieldId);
            case 8 :
                return onChangePracticeProgressViewModelPracticeEditButtonVisible((BindableBoolean) object, fieldId);
            case 9 :
                return onChangePracticeProgressViewModelPracticeCompleteVisible((BindableBoolean) object, fieldId);
            case 10 :
                return onChangePracticeProgressViewModelPracticeInfoVisible((BindableBoolean) object, fieldId);
            case 11 :
                return onChangePracticeProgressViewModelPracticeProgressBarTwoVisible((BindableBoolean) object, fieldId);
            case 12 :
                return onChangePracticeProgressViewModelMultiplePracticeLayoutVisible((BindableBoolean) object, fieldId);
            case 13 :
                // Slot 13 is only ever registered with the view model's profile list, so this
                // unchecked cast matches what executeBindings attaches there.
                return onChangePracticeProgressViewModelPracticeProfileObservableArrayList((ObservableArrayList<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification sets bit 0; a notification for any other property id returns
     * false and changes nothing. With bit 0 set, executeBindings re-reads selectClinicVisible and
     * applies it to buttonSelectClinic.
     */
    private boolean onChangePracticeProgressViewModelSelectClinicVisible(BindableBoolean PracticeProgressViewModelSelectClinicVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change marks bit 1, which then refreshes every field because bit 1 is in
     * every mask. Notifications naming one property of the view model are ignored here; the
     * individual observable fields report their own changes.
     */
    private boolean onChangePracticeProgressViewModel(com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel PracticeProgressViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 drives the visibility of layoutNoPractice through masks 0x4006.
     */
    private boolean onChangePracticeProgressViewModelPracticeEmptyViewVisible(BindableBoolean PracticeProgressViewModelPracticeEmptyViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 controls mboundView0, the root frame, so this field shows or hides the whole card.
     */
    private boolean onChangePracticeProgressViewModelPracticeProgressVisible(BindableBoolean PracticeProgressViewModelPracticeProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 is the only integer-typed visibility field here; it feeds mboundView10 through mask
     * 0x4012.
     */
    private boolean onChangePracticeProgressViewModelPracticeProgressBarOneVisible(BindableInteger PracticeProgressViewModelPracticeProgressBarOneVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 controls buttonAddClinic's visibility.
     */
    private boolean onChangePracticeProgressViewModelAddPracticeVisible(BindableBoolean PracticeProgressViewModelAddPracticeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 re-binds the image in mboundView11.
     */
    private boolean onChangePracticeProgressViewModelPracticeProgressImage(BindableInteger PracticeProgressViewModelPracticeProgressImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 controls layoutPractice's visibility.
     */
    private boolean onChangePracticeProgressViewModelPracticeVisible(BindableBoolean PracticeProgressViewModelPracticeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 controls btnEditPracticeProfile's visibility.
     */
    private boolean onChangePracticeProgressViewModelPracticeEditButtonVisible(BindableBoolean PracticeProgressViewModelPracticeEditButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 controls buttonEditClinic's visibility, not that of a separate completion view.
     */
    private boolean onChangePracticeProgressViewModelPracticeCompleteVisible(BindableBoolean PracticeProgressViewModelPracticeCompleteVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 controls practiceInforButton's visibility.
     */
    private boolean onChangePracticeProgressViewModelPracticeInfoVisible(BindableBoolean PracticeProgressViewModelPracticeInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 controls mboundView12's visibility.
     */
    private boolean onChangePracticeProgressViewModelPracticeProgressBarTwoVisible(BindableBoolean PracticeProgressViewModelPracticeProgressBarTwoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 controls layoutMultiplePractice's visibility.
     */
    private boolean onChangePracticeProgressViewModelMultiplePracticeLayoutVisible(BindableBoolean PracticeProgressViewModelMultiplePracticeLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 re-sends the profile list to the recycler view through
     * PracticeProgressAdapter.bindProfileItems. As with the other handlers, only BR._all
     * notifications set it.
     */
    private boolean onChangePracticeProgressViewModelPracticeProfileObservableArrayList(ObservableArrayList<java.lang.String> PracticeProgressViewModelPracticeProfileObservableArrayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the bits under the same lock the setters use means a change that
        // arrives during this pass sets a fresh bit and causes another pass, instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one view model, even if
        // setPracticeProgressViewModel runs at the same time.
        com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel practiceProgressViewModel = mPracticeProgressViewModel;
        // All locals start null. When the view model is null the getters are skipped, every
        // observer is unregistered and the views are bound with null values and null listeners.
        BindableBoolean practiceProgressViewModelSelectClinicVisible = null;
        BindableBoolean practiceProgressViewModelPracticeEmptyViewVisible = null;
        BindableInteger practiceProgressViewModelPracticeProgressImage = null;
        BindableBoolean practiceProgressViewModelPracticeCompleteVisible = null;
        BindableBoolean practiceProgressViewModelAddPracticeVisible = null;
        BindableInteger practiceProgressViewModelPracticeProgressBarOneVisible = null;
        BindableBoolean practiceProgressViewModelPracticeVisible = null;
        BindableBoolean practiceProgressViewModelPracticeProgressBarTwoVisible = null;
        BindableBoolean practiceProgressViewModelMultiplePracticeLayoutVisible = null;
        BindableBoolean practiceProgressViewModelPracticeProgressVisible = null;
        BindableBoolean practiceProgressViewModelPracticeInfoVisible = null;
        BindableBoolean practiceProgressViewModelPracticeEditButtonVisible = null;
        ObservableArrayList<java.lang.String> practiceProgressViewModelPracticeProfileObservableArrayList = null;
        OnClickListenerImpl2 practiceProgressViewModelOnClinicInfoClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 practiceProgressViewModelOnEditClinicClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 practiceProgressViewModelOnAddClinicAndroidViewViewOnClickListener = null;
        OnClickListenerImpl practiceProgressViewModelOnSelectClinicClickAndroidViewViewOnClickListener = null;

        // Read phase. 0x4003 combines bit 14, bit 1 and bit 0, so selectClinicVisible is re-read
        // after invalidateAll, after a view-model swap, or after its own change, and in no other
        // case.
        if ((dirtyFlags & 0x4003L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.selectClinicVisible
                        practiceProgressViewModelSelectClinicVisible = practiceProgressViewModel.getSelectClinicVisible();
                    }
                    // Re-attaches slot 0 to whatever object the getter returned now. If the view
                    // model hands out a new BindableBoolean, the old one stops triggering rebinds;
                    // a null value leaves the slot unobserved.
                    updateRegistration(0, practiceProgressViewModelSelectClinicVisible);
        }
        if ((dirtyFlags & 0x4006L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceEmptyViewVisible
                        practiceProgressViewModelPracticeEmptyViewVisible = practiceProgressViewModel.getPracticeEmptyViewVisible();
                    }
                    updateRegistration(2, practiceProgressViewModelPracticeEmptyViewVisible);
        }
        // 0x4082 is bit 14, bit 7 and bit 1, so practiceVisible is re-read for its own change or a
        // full refresh.
        if ((dirtyFlags & 0x4082L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceVisible
                        practiceProgressViewModelPracticeVisible = practiceProgressViewModel.getPracticeVisible();
                    }
                    updateRegistration(7, practiceProgressViewModelPracticeVisible);
        }
        // 0x4002 has no field bit, so the listeners are rewired only when the view model is
        // replaced or everything is invalidated. Changes to individual fields never touch them.
        if ((dirtyFlags & 0x4002L) != 0) {

                    // Each ternary creates the cached listener on first use and then points it at
                    // the current view model. setValue returns the listener itself, which is never
                    // null inside this non-null branch.
                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel::onEditClinicClick
                        practiceProgressViewModelOnEditClinicClickAndroidViewViewOnClickListener = (((mPracticeProgressViewModelOnEditClinicClickAndroidViewViewOnClickListener == null) ? (mPracticeProgressViewModelOnEditClinicClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPracticeProgressViewModelOnEditClinicClickAndroidViewViewOnClickListener).setValue(practiceProgressViewModel));
                        // read practiceProgressViewModel::onSelectClinicClick
                        practiceProgressViewModelOnSelectClinicClickAndroidViewViewOnClickListener = (((mPracticeProgressViewModelOnSelectClinicClickAndroidViewViewOnClickListener == null) ? (mPracticeProgressViewModelOnSelectClinicClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPracticeProgressViewModelOnSelectClinicClickAndroidViewViewOnClickListener).setValue(practiceProgressViewModel));
                        // read practiceProgressViewModel::onAddClinic
                        practiceProgressViewModelOnAddClinicAndroidViewViewOnClickListener = (((mPracticeProgressViewModelOnAddClinicAndroidViewViewOnClickListener == null) ? (mPracticeProgressViewModelOnAddClinicAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPracticeProgressViewModelOnAddClinicAndroidViewViewOnClickListener).setValue(practiceProgressViewModel));
                        // read practiceProgressViewModel::onClinicInfoClick
                        practiceProgressViewModelOnClinicInfoClickAndroidViewViewOnClickListener = (((mPracticeProgressViewModelOnClinicInfoClickAndroidViewViewOnClickListener == null) ? (mPracticeProgressViewModelOnClinicInfoClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPracticeProgressViewModelOnClinicInfoClickAndroidViewViewOnClickListener).setValue(practiceProgressViewModel));
                    }
        }
        // 0x400a is bit 14, bit 3 and bit 1, covering practiceProgressVisible.
        if ((dirtyFlags & 0x400aL) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceProgressVisible
                        practiceProgressViewModelPracticeProgressVisible = practiceProgressViewModel.getPracticeProgressVisible();
                    }
                    updateRegistration(3, practiceProgressViewModelPracticeProgressVisible);
        }
        // 0x4012 is bit 14, bit 4 and bit 1, covering practiceProgressBarOneVisible.
        if ((dirtyFlags & 0x4012L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceProgressBarOneVisible
                        practiceProgressViewModelPracticeProgressBarOneVisible = practiceProgressViewModel.getPracticeProgressBarOneVisible();
                    }
                    updateRegistration(4, practiceProgressViewModelPracticeProgressBarOneVisible);
        }
        // 0x4022 is bit 14, bit 5 and bit 1, covering addPracticeVisible.
        if ((dirtyFlags & 0x4022L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.addPracticeVisible
                        practiceProgressViewModelAddPracticeVisible = practiceProgressViewModel.getAddPracticeVisible();
                    }
                    updateRegistration(5, practiceProgressViewModelAddPracticeVisible);
        }
        // 0x4202 is bit 14, bit 9 and bit 1, covering practiceCompleteVisible.
        if ((dirtyFlags & 0x4202L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceCompleteVisible
                        practiceProgressViewModelPracticeCompleteVisible = practiceProgressViewModel.getPracticeCompleteVisible();
                    }
                    updateRegistration(9, practiceProgressViewModelPracticeCompleteVisible);
        }
        // 0x4802 is bit 14, bit 11 and bit 1, covering practiceProgressBarTwoVisible.
        if ((dirtyFlags & 0x4802L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceProgressBarTwoVisible
                        practiceProgressViewModelPracticeProgressBarTwoVisible = practiceProgressViewModel.getPracticeProgressBarTwoVisible();
                    }
                    updateRegistration(11, practiceProgressViewModelPracticeProgressBarTwoVisible);
        }
        // 0x5002 is bit 14, bit 12 and bit 1, covering multiplePracticeLayoutVisible.
        if ((dirtyFlags & 0x5002L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.multiplePracticeLayoutVisible
                        practiceProgressViewModelMultiplePracticeLayoutVisible = practiceProgressViewModel.getMultiplePracticeLayoutVisible();
                    }
                    updateRegistration(12, practiceProgressViewModelMultiplePracticeLayoutVisible);
        }
        // 0x4042 is bit 14, bit 6 and bit 1, covering practiceProgressImage.
        if ((dirtyFlags & 0x4042L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceProgressImage
                        practiceProgressViewModelPracticeProgressImage = practiceProgressViewModel.getPracticeProgressImage();
                    }
                    updateRegistration(6, practiceProgressViewModelPracticeProgressImage);
        }
        // 0x4102 is bit 14, bit 8 and bit 1, covering practiceEditButtonVisible.
        if ((dirtyFlags & 0x4102L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceEditButtonVisible
                        practiceProgressViewModelPracticeEditButtonVisible = practiceProgressViewModel.getPracticeEditButtonVisible();
                    }
                    updateRegistration(8, practiceProgressViewModelPracticeEditButtonVisible);
        }
        // 0x4402 is bit 14, bit 10 and bit 1, covering practiceInfoVisible.
        if ((dirtyFlags & 0x4402L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceInfoVisible
                        practiceProgressViewModelPracticeInfoVisible = practiceProgressViewModel.getPracticeInfoVisible();
                    }
                    updateRegistration(10, practiceProgressViewModelPracticeInfoVisible);
        }
        // 0x6002 is bit 14, bit 13 and bit 1, covering the profile list.
        if ((dirtyFlags & 0x6002L) != 0) {

                    if (practiceProgressViewModel != null) {
                        // read practiceProgressViewModel.practiceProfileObservableArrayList
                        practiceProgressViewModelPracticeProfileObservableArrayList = practiceProgressViewModel.getPracticeProfileObservableArrayList();
                    }
                    updateRegistration(13, practiceProgressViewModelPracticeProfileObservableArrayList);
        }
        // Write phase. It reuses the read-phase masks, so a view is touched only when the value it
        // shows was re-read above. All reads and registrations finish before any view is changed.
        if ((dirtyFlags & 0x4003L) != 0) {

            ViewBindingAttribute.bindVisible(this.buttonSelectClinic, practiceProgressViewModelSelectClinicVisible);
        }
        if ((dirtyFlags & 0x4006L) != 0) {

            ViewBindingAttribute.bindVisible(this.layoutNoPractice, practiceProgressViewModelPracticeEmptyViewVisible);
        }
        if ((dirtyFlags & 0x4082L) != 0) {

            ViewBindingAttribute.bindVisible(this.layoutPractice, practiceProgressViewModelPracticeVisible);
        }
        if ((dirtyFlags & 0x4042L) != 0) {

            // Passes the BindableInteger read from practiceProgressImage, or null, to
            // ImageViewBindingAttribute.bindSrc for the image in slot 11.
            ImageViewBindingAttribute.bindSrc(this.mboundView11, practiceProgressViewModelPracticeProgressImage);
        }
        // When the view model is null these locals are still null, so each setOnClickListener call
        // removes the previous listener rather than leaving one that points at a stale view model.
        if ((dirtyFlags & 0x4002L) != 0) {

            // btnEditPracticeProfile and buttonEditClinic share one listener instance, so both
            // buttons call onEditClinicClick.
            this.btnEditPracticeProfile.setOnClickListener(practiceProgressViewModelOnEditClinicClickAndroidViewViewOnClickListener);
            this.buttonAddClinic.setOnClickListener(practiceProgressViewModelOnAddClinicAndroidViewViewOnClickListener);
            this.buttonEditClinic.setOnClickListener(practiceProgressViewModelOnEditClinicClickAndroidViewViewOnClickListener);
            this.buttonSelectClinic.setOnClickListener(practiceProgressViewModelOnSelectClinicClickAndroidViewViewOnClickListener);
            this.practiceInforButton.setOnClickListener(practiceProgressViewModelOnClinicInfoClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x400aL) != 0) {

            // mboundView0 is the root FrameLayout, so practiceProgressVisible shows or hides the
            // entire card.
            ViewBindingAttribute.bindVisible(this.mboundView0, practiceProgressViewModelPracticeProgressVisible);
        }
        if ((dirtyFlags & 0x4012L) != 0) {

            // The two progress-bar views get separate flags. Bar one takes an integer field and
            // bar two a boolean one, and each is handled by the bindVisible overload for its type.
            ViewBindingAttribute.bindVisible(this.mboundView10, practiceProgressViewModelPracticeProgressBarOneVisible);
        }
        if ((dirtyFlags & 0x4802L) != 0) {

            ViewBindingAttribute.bindVisible(this.mboundView12, practiceProgressViewModelPracticeProgressBarTwoVisible);
        }
        if ((dirtyFlags & 0x4202L) != 0) {

            // buttonEditClinic is shown or hidden by practiceCompleteVisible, so changing the edit
            // flag does not affect this button.
            ViewBindingAttribute.bindVisible(this.buttonEditClinic, practiceProgressViewModelPracticeCompleteVisible);
        }
        if ((dirtyFlags & 0x4022L) != 0) {

            ViewBindingAttribute.bindVisible(this.buttonAddClinic, practiceProgressViewModelAddPracticeVisible);
        }
        if ((dirtyFlags & 0x4102L) != 0) {

            // The profile edit button follows its own flag, practiceEditButtonVisible, even though
            // its click goes to the same handler as buttonEditClinic.
            ViewBindingAttribute.bindVisible(this.btnEditPracticeProfile, practiceProgressViewModelPracticeEditButtonVisible);
        }
        if ((dirtyFlags & 0x4402L) != 0) {

            ViewBindingAttribute.bindVisible(this.practiceInforButton, practiceProgressViewModelPracticeInfoVisible);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            ViewBindingAttribute.bindVisible(this.layoutMultiplePractice, practiceProgressViewModelMultiplePracticeLayoutVisible);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // The recycler view receives the list object itself, or null when no view model is
            // set, and PracticeProgressAdapter.bindProfileItems decides how to show it.
            PracticeProgressAdapter.bindProfileItems(this.practiceProfileRecyclerView, practiceProgressViewModelPracticeProfileObservableArrayList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): practiceProgressViewModel.selectClinicVisible
        flag 1 (0x2L): practiceProgressViewModel
        flag 2 (0x4L): practiceProgressViewModel.practiceEmptyViewVisible
        flag 3 (0x8L): practiceProgressViewModel.practiceProgressVisible
        flag 4 (0x10L): practiceProgressViewModel.practiceProgressBarOneVisible
        flag 5 (0x20L): practiceProgressViewModel.addPracticeVisible
        flag 6 (0x40L): practiceProgressViewModel.practiceProgressImage
        flag 7 (0x80L): practiceProgressViewModel.practiceVisible
        flag 8 (0x100L): practiceProgressViewModel.practiceEditButtonVisible
        flag 9 (0x200L): practiceProgressViewModel.practiceCompleteVisible
        flag 10 (0x400L): practiceProgressViewModel.practiceInfoVisible
        flag 11 (0x800L): practiceProgressViewModel.practiceProgressBarTwoVisible
        flag 12 (0x1000L): practiceProgressViewModel.multiplePracticeLayoutVisible
        flag 13 (0x2000L): practiceProgressViewModel.practiceProfileObservableArrayList
        flag 14 (0x4000L): invalidate all
    flag mapping end*/

    // Listener Stub Implementations
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards to. The binding replaces it through setValue on
         * each full rebind, so one instance serves every view model in turn.
         */
        private com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel value;
        /**
         * Returning null for a null view model would give setOnClickListener no listener, and
         * returning this lets the caller store and install the cached instance in one expression.
         */
        public OnClickListenerImpl3 setValue(com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) 
        { 
            // Forwards the clicked view to the view model's onAddClinic, so the handler can tell
            // which view was pressed.
            value.onAddClinic(arg0); 
        }
    }
    /**
     * Cached listener that btnEditPracticeProfile and buttonEditClinic share, retargeted to the
     * current view model through setValue.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) 
        { 
            // Both edit buttons reach onEditClinicClick through this line, and the view passed in
            // tells the handler which one was pressed.
            value.onEditClinicClick(arg0); 
        }
    }
    /**
     * Cached listener for buttonSelectClinic, retargeted to the current view model on each full
     * rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel value;
        /**
         * Same contract as the other setValue methods: it stores the view model and returns null
         * only when that view model is null.
         */
        public OnClickListenerImpl setValue(com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) 
        { 
            // Forwards clicks on buttonSelectClinic to onSelectClinicClick.
            value.onSelectClinicClick(arg0); 
        }
    }
    /**
     * Cached listener for practiceInforButton, retargeted to the current view model on each full
     * rebind.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel value;
        public OnClickListenerImpl2 setValue(com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) 
        { 
            // Forwards clicks on practiceInforButton to onClinicInfoClick.
            value.onClinicInfoClick(arg0); 
        }
    }
}
