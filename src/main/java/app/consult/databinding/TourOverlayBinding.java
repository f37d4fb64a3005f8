/*
 * Binds the tour overlay layout. mapBindings fills a 16-slot array from the view tree, and the
 * constructor passes fifteen of those views to the superclass and keeps the root scroll view. The
 * layout has no variables or expressions, so the single dirty flag only records that a pass is
 * pending, and executeBindings just clears it.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.widgets.ObservableWebView;

import app.chat.ViewIds;

public class TourOverlayBinding extends TourOverlayBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the includes table is null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id get slots 1 to 15, and slot 0 is the root scroll view, so 16 slots are
        // requested from mapBindings. Renumbering a slot here needs the same change in the
        // constructor's casts.
        sViewsWithIds.put(ViewIds.img_close, 1);
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.divider, 3);
        sViewsWithIds.put(ViewIds.desc_views, 4);
        sViewsWithIds.put(ViewIds.desc, 5);
        sViewsWithIds.put(ViewIds.img_desc, 6);
        sViewsWithIds.put(ViewIds.highlighted_views, 7);
        sViewsWithIds.put(ViewIds.highlighted_background, 8);
        sViewsWithIds.put(ViewIds.highlighted_title, 9);
        sViewsWithIds.put(ViewIds.highlighted_desc, 10);
        sViewsWithIds.put(ViewIds.cta_views, 11);
        sViewsWithIds.put(ViewIds.txt_cta, 12);
        sViewsWithIds.put(ViewIds.webDynamicContents, 13);
        sViewsWithIds.put(ViewIds.bottom_barrier, 14);
        sViewsWithIds.put(ViewIds.cta, 15);
    }
    // views
    @NonNull
    public final ScrollView scrollRoot;

    public TourOverlayBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public TourOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Example: the barrier in
        // slot 14 is passed first and the cta view in slot 15 second, while the close image in
        // slot 1 is the eleventh argument. Each cast must match the view's real class, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (Barrier) bindings[14]
                , (View) bindings[15]
                , (Group) bindings[11]
                , (TextViewPlus) bindings[5]
                , (Group) bindings[4]
                , (View) bindings[3]
                , (View) bindings[8]
                , (TextViewPlus) bindings[10]
                , (AppCompatTextView) bindings[9]
                , (Group) bindings[7]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[12]
                , (ObservableWebView) bindings[13]
                );
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the root's mapping tag before setRootTag attaches this binding to the root view.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit. From here until executeBindings runs, hasPendingBindings
                // returns true.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @org.jetbrains.annotations.Nullable Object variable)  {
        // Any variable id is accepted and reported as set, though nothing is stored and no flag
        // changes.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since zero were requested from the superclass.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: there are no expressions to evaluate and no
            // child bindings to run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
