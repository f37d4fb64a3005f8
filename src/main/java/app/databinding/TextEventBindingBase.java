/*
 * Holds the two views of an event row as public fields: the divider, passed in as view, and the
 * event text view. It has no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextEventBindingBase extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView textViewEvent;

    public TextEventBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   View view, TextView textViewEvent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = view;
        this.textViewEvent = textViewEvent;
    }
}
