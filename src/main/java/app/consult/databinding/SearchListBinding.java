/*
 * Abstract binding for a search list layout that keeps the icon, list and search field views a
 * subclass passes in; the observable field count goes straight to ViewDataBinding.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.SearchEditText;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class SearchListBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final RecyclerView listView;
    public final SearchEditText searchEditText;

    public SearchListBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, RecyclerView listView, SearchEditText searchEditText, TextViewPlus rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.listView = listView;
        this.searchEditText = searchEditText;
    }
}
