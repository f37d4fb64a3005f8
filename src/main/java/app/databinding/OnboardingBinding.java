/*
 * Binds the onboarding layout, which has no binding expressions. Its 21 views are found by id and
 * handed to OnboardingBindingBase, and the root LinearLayout at slot 0 is kept here. With no
 * variables and no observed fields, the dirty flag only marks a bind as pending. executeBindings
 * clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res3.ResourceIds;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public class OnboardingBinding extends OnboardingBindingBase {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the 22-entry array filled by mapBindings. The
        // constructor reads the same slot numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 1);
        sViewsWithIds.put(ResourceIds.onboarding_layout, 2);
        sViewsWithIds.put(ResourceIds.ray_on_boarding_layout, 3);
        sViewsWithIds.put(ResourceIds.ray_logo, 4);
        sViewsWithIds.put(ResourceIds.ray_management, 5);
        sViewsWithIds.put(ResourceIds.ray_info, 6);
        sViewsWithIds.put(ResourceIds.ic_stetho, 7);
        sViewsWithIds.put(ResourceIds.doctor_text, 8);
        sViewsWithIds.put(ResourceIds.ic_lives, 9);
        sViewsWithIds.put(ResourceIds.live_text, 10);
        sViewsWithIds.put(ResourceIds.ic_countries, 11);
        sViewsWithIds.put(ResourceIds.country_text, 12);
        sViewsWithIds.put(ResourceIds.description_screen_button, 13);
        sViewsWithIds.put(ResourceIds.description_screen_requesting_layout, 14);
        sViewsWithIds.put(ResourceIds.material_progress_bar, 15);
        sViewsWithIds.put(ResourceIds.onboard_progress_message, 16);
        sViewsWithIds.put(ResourceIds.description_screen_request_success_layout, 17);
        sViewsWithIds.put(ResourceIds.icon_tick, 18);
        sViewsWithIds.put(ResourceIds.onboard_success_message, 19);
        sViewsWithIds.put(ResourceIds.onboard_error_message, 20);
        sViewsWithIds.put(ResourceIds.onboard_skip_btn, 21);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public OnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the 21 views in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical order of the view id names, which is the base
        // constructor's parameter order. For example, country_text is slot 12 and comes first, and
        // toolbar is slot 1 and comes last.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[12]
                , (ButtonPlus) bindings[13]
                , (RelativeLayout) bindings[17]
                , (LinearLayout) bindings[14]
                , (TextViewPlus) bindings[8]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (ImageView) bindings[18]
                , (TextViewPlus) bindings[10]
                , (MaterialProgressBar) bindings[15]
                , (TextViewPlus) bindings[20]
                , (TextViewPlus) bindings[16]
                , (ButtonPlus) bindings[21]
                , (TextViewPlus) bindings[19]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[4]
                , (TextViewPlus) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here, since it only records that a bind is pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with 0 local fields no observable is registered, so no change can call for
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is set from data, so clearing the flag is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
