/*
 * Abstract base for a data binding that holds one RecyclerView and a FeedListViewModel. The static
 * inflate methods inflate LayoutIds.fragment_dorreza_trending_article and return its binding as
 * this type.
 */
package app.dorreza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.resources.LayoutIds;
import trending.FeedListViewModel;

public abstract class FragmentDorrezaTrendingArticleBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentDorrezaTrendingArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * The subclass decides what storing the model marks dirty; model holds the last value it
     * stored.
     */
    public abstract void setModel(@Nullable FeedListViewModel model);

    public FeedListViewModel model;

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static FragmentDorrezaTrendingArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

@Deprecated
@NonNull
public static FragmentDorrezaTrendingArticleBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if the binding created for that layout is of this type; otherwise
        // it throws ClassCastException.
        return (FragmentDorrezaTrendingArticleBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_dorreza_trending_article, root, attachToRoot, bindingComponent);
        }
}
