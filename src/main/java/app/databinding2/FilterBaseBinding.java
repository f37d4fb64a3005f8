/*
 * Abstract base for the filter card binding. It keeps a FilterViewModel that may be null and the
 * title text view, and leaves setViewModel to subclasses; FilterBinding implements it by storing
 * the model, setting a dirty bit and requesting a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.filters.injection.FilterViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class FilterBaseBinding extends ViewDataBinding {
    @Nullable
    public FilterViewModel mViewModel;
    @NonNull
    public final TextViewPlus filterTitle;

    /**
     * Receives the card, both buttons and the recycler view as well, but stores only filterTitle,
     * so the other views are not held in any field of this class.
     */
    public FilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView1
        , ButtonPlus rtBtnFilterAddMore
        , ButtonPlus rtBtnFilterSubmit
        , RecyclerPlusView rtFilterRecyclerView
        , TextViewPlus filterTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterTitle = filterTitle;
    }
    public abstract void setViewModel(@Nullable FilterViewModel viewModel);
}
