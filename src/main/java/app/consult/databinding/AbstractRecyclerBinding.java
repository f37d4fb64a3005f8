/*
 * Holds the views of a card with an image, a title, an empty view and a recycler list, together
 * with the CardHeaderViewModel that drives them. Subclasses such as RecyclerCardBinding get the
 * mapped views through the constructor and supply setViewModel, which there stores into the
 * viewModel field and schedules a rebind.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.consult.dashboard.viewmodel.CardHeaderViewModel;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    public AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View emptyView, CardView cardView, ImageView imageView, TextView titleView
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable CardHeaderViewModel viewModel);

    /**
     * Read once at the start of each rebind in RecyclerCardBinding; when it is null, every
     * LiveData lookup made from it is also null.
     */
    @Nullable
    public CardHeaderViewModel viewModel;
}
