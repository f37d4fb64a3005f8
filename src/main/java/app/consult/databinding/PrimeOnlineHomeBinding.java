/*
 * Binds a home screen whose scroll view holds four included card layouts, a guide card and a card
 * list. Construction reads the views from a 15-slot array built by mapBindings, passes them to the
 * superclass and registers the four includes as contained bindings. The class evaluates no
 * expressions of its own. Its dirty bits only record that something changed, executeBindings
 * clears them and runs the four children, and invalidation, pending checks and the lifecycle owner
 * all pass on to those children.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.BR2;
import app.chat.LayoutIds;
import app.chat.ViewIds;
import app.ui.binding.ToolbarMessageBinding;

public class PrimeOnlineHomeBinding extends PrimeLayoutBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the scroll view, 1 is the linear layout holding the four includes in
        // slots 10 to 13, 4 and 14 are the views found by id, and 2, 3 and 5 to 9 are read one by
        // one in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[] {"item_enable_prime_online", "item_finish_setting_up", "item_prime_go_to_settings", "layout_card_home_prime_online"},
                new int[] {10, 11, 12, 13},
                new int[] {LayoutIds.item_enable_prime_online, LayoutIds.item_finish_setting_up, LayoutIds.item_prime_go_to_settings,
                        LayoutIds.layout_card_home_prime_online});
        sViewsWithIds = new SparseIntArray();
        // The guide card in slot 4 is later wrapped with GuideForViewBinding.bind, which throws if
        // any of its seven required children is missing. The list in slot 14 is passed to the
        // superclass as a RecyclerView.
        sViewsWithIds.put(ViewIds.layoutGuideForOnline, 4);
        sViewsWithIds.put(ViewIds.dashboard_cards_rv, 14);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public PrimeOnlineHomeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public PrimeOnlineHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 matches the four cases handled in onFieldChange. A null slot 4 leaves
        // the guide binding null instead of failing.
        super(bindingComponent, root, 4
                , (NestedScrollView) bindings[0]
                , (RecyclerView) bindings[14]
                , (PrimeOnlineBaseBinding) bindings[10]
                , (PrimeSettingBaseBinding) bindings[11]
                , (bindings[4] != null) ? GuideForViewBinding.bind((View) bindings[4]) : null
                , (PrimeSettingsBaseBinding) bindings[12]
                , (CardFollowupBaseBinding) bindings[13]
                );
        this.scrollView.setTag(null);
        // Registers the four included bindings as contained in this one. Which include each
        // inherited field holds is fixed by the superclass constructor's parameter order.
        setContainedBinding(this.primeOnlineLayout);
        setContainedBinding(this.primeSettingLayout);
        setContainedBinding(this.bottomLayout);
        setContainedBinding(this.headerLayout);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // The bind results are discarded, and a null slot skips its call.
        // TotalPeopleHelpedBinding.bind throws NullPointerException when a required child is
        // missing, which stops construction.
        if (bindings[2] != null) { ToolbarMessageBinding.bind((View) bindings[2]); }
        if (bindings[3] != null) { ConsultAvailabilityBinding.bind((View) bindings[3]); }
        if (bindings[5] != null) { CardActionBinding.bind((View) bindings[5]); }
        if (bindings[6] != null) { AddBankDetailsBinding.bind((View) bindings[6]); }
        if (bindings[7] != null) { CardFollowupBinding.bind((View) bindings[7]); }
        if (bindings[8] != null) { QnaContentBinding.bind((View) bindings[8]); }
        if (bindings[9] != null) { TotalPeopleHelpedBinding.bind((View) bindings[9]); }
        setRootTag(root);
        // Leaves flag 0x10 set, so hasPendingBindings reports work until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Flag 4 (0x10) is the invalidate bit. It replaces any include bits, and
                // executeBindings never reads which bits are set.
                mDirtyFlags = 0x10L;
        }
        primeOnlineLayout.invalidateAll();
        primeSettingLayout.invalidateAll();
        bottomLayout.invalidateAll();
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (primeOnlineLayout.hasPendingBindings()) {
            return true;
        }
        if (primeSettingLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Every variable id is accepted and reported as set, but nothing is stored and no flag
     * changes.
     */
    @Override
    public boolean setVariable(int variableId, @org.jetbrains.annotations.Nullable Object variable)  {
        return true;
    }

    /**
     * Dispatches on the slot the observed object was registered under. Slots 0 to 3 each select
     * one handler, casting the object to that include's binding type; any other slot returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnablePrimeChange((CardFollowupBaseBinding) object, fieldId);
            case 1 :
                return onFinishSetupChange((PrimeSettingBaseBinding) object, fieldId);
            case 2 :
                return onHomeCardChange((PrimeOnlineBaseBinding) object, fieldId);
            case 3 :
                return onGoToSettingsChange((PrimeSettingsBaseBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onEnablePrimeChange(CardFollowupBaseBinding EnablePrime, int fieldId) {
        // Only a change of BR2._all marks the binding; any other field id returns false and leaves
        // the flags alone. Example: slot 2 with BR2._all sets bit 0x4 and returns true.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFinishSetupChange(PrimeSettingBaseBinding FinishSetup, int fieldId) {
        // Same rule as the handler above, using bit 0x2 for slot 1.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHomeCardChange(PrimeOnlineBaseBinding HomeCard, int fieldId) {
        // Same rule, using bit 0x4 for slot 2.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onGoToSettingsChange(PrimeSettingsBaseBinding GoToSettings, int fieldId) {
        // Same rule, using bit 0x8 for slot 3.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is set on this binding first and then on each include, so all four share it.
        super.setLifecycleOwner(lifecycleOwner);
        primeOnlineLayout.setLifecycleOwner(lifecycleOwner);
        primeSettingLayout.setLifecycleOwner(lifecycleOwner);
        bottomLayout.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Clears every bit without reading it, since no view here depends on the bits. The four
        // child passes that follow run on every call.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(primeOnlineLayout);
        executeBindingsOn(primeSettingLayout);
        executeBindingsOn(bottomLayout);
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): EnablePrime
        flag 1 (0x2L): FinishSetup
        flag 2 (0x4L): HomeCard
        flag 3 (0x8L): GoToSettings
        flag 4 (0x10L): null
    flag mapping end*/
}
