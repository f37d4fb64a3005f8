/*
 * Concrete binding for a screen with a web view, a success layout and an included bottom sticky
 * container. It owns no variables; its work is passing invalidation, the lifecycle owner and
 * binding passes on to the included headerBinding. Flag 0x1 records a change reported for the
 * sticky container and 0x2 means everything is invalid; hasPendingBindings also asks the included
 * binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.resources3.BindingVariables;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class DescriptionScreenBindingImpl extends WebContentBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots; setIncludes says the view in slot 1 holds the layout_bottom_sticky_container
        // include, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1
            , new String[] {"layout_bottom_sticky_container"}
            , new int[] {2}
            , new int[] {LayoutIds.layout_bottom_sticky_container});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 3 to 9; slots 0 to 2 are the root, the success frame and the include.
        sViewsWithIds.put(ViewIds.web_view, 3);
        sViewsWithIds.put(ViewIds.description_screen_button, 4);
        sViewsWithIds.put(ViewIds.description_screen_request_success_layout, 5);
        sViewsWithIds.put(ViewIds.icon_tick, 6);
        sViewsWithIds.put(ViewIds.description_screen_success_message, 7);
        sViewsWithIds.put(ViewIds.progress_bar, 8);
        sViewsWithIds.put(ViewIds.toolbar, 9);
    }

    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final FrameLayout successLayout;

    public long mDirtyFlags = -1;

    public DescriptionScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DescriptionScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange treats as a BottomStickyBinding.
        super(bindingComponent, root, 1
                , (ButtonPlus) bindings[4]
                , (RelativeLayout) bindings[5]
                , (TextViewPlus) bindings[7]
                , (ImageView) bindings[6]
                , (BottomStickyBinding) bindings[2]
                , (LinearLayout) bindings[8]
                , (Toolbar) bindings[9]
                , (WebView) bindings[3]
        );
        // Registers headerBinding as contained in this binding before invalidateAll below reaches
        // it.
        setContainedBinding(this.headerBinding);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.successLayout = (FrameLayout) bindings[1];
        this.successLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Cascades, so the included binding also becomes pending.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include keeps this binding pending even when its own flags are 0.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as this binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStickyContainerChange((BottomStickyBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onStickyContainerChange(BottomStickyBinding StickyContainer, int fieldId) {
        // Only a whole-object change (_all) sets flag 0x1 and returns true; any other field id is
        // ignored.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // No views of its own are set; the pass runs the included binding's pending bindings.
        executeBindingsOn(headerBinding);
    }
    /* flag mapping
        flag 0 (0x1L): stickyContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
