/*
 * Binds the speciality search layout, a ConstraintLayout holding a title, close button, search
 * field and results list, with no variables or expressions. mapBindings fills a 5-slot array from
 * the static ID table with the root in slot 0, and the constructor passes the four children to
 * SearchListBinding. mDirtyFlags is 1 after invalidateAll and 0 after executeBindings.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.SearchEditText;
import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public class SpecialitySearchBinding extends SearchListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ID to array slot, e.g. search_view to slot 3, which is cast to SearchEditText.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title_select_speciality, 1);
        sViewsWithIds.put(ViewIds.close_button, 2);
        sViewsWithIds.put(ViewIds.search_view, 3);
        sViewsWithIds.put(ViewIds.search_result_view, 4);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public SpecialitySearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SpecialitySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in SearchListBinding's parameter order: close button from slot 2, results
        // list from slot 4, search field from slot 3, title from slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (SearchEditText) bindings[3]
            , (TextViewPlus) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has run after the latest invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind, as this layout has nothing to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
