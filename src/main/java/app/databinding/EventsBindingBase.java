/*
 * Holds the three views of the events layout that the concrete binding finds by id: the close
 * button, the divider and the events list. It adds no binding logic, and the subclass passes the
 * views in this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EventsBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView eventsRecyclerView;

    public EventsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageButton closeButton, View divider, RecyclerView eventsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.divider = divider;
        this.eventsRecyclerView = eventsRecyclerView;
    }

}
