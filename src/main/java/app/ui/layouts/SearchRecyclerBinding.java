/*
 * Abstract binding for a search screen. It keeps the included empty-state and toolbar bindings in
 * fields and holds the MedicineSearchViewModel that setViewModel stores.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.health.app.medicine.ui.holder.viewmodel.MedicineSearchViewModel;

@SuppressWarnings({"deprecation"})
public abstract class SearchRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final NoContentBinding noContentLayout;
    @NonNull
    public final MedicineSearchBinding titleBarLayout;
    // Read by the implementation on each binding pass; null makes all bound values null.
    public MedicineSearchViewModel mViewModel;

    public SearchRecyclerBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageOnboard,
            NoContentBinding noContentLayout,
            MedicineSearchBinding titleBarLayout,
            RecyclerView resultsRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noContentLayout = noContentLayout;
        this.titleBarLayout = titleBarLayout;
    }

    // Implementations store the model and schedule a rebind rather than updating views directly.
    public abstract void setViewModel(@Nullable MedicineSearchViewModel viewModel);
}
