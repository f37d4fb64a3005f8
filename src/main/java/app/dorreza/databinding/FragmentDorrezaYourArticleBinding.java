/*
 * Abstract base that holds a progress bar, a recycler view and a relative-layout error container
 * for a view bound to a DorrezaBrivoRioViewModel. BrivoRioBinding is one subclass, and it fills
 * the three fields from mapped slots 2, 1 and 0. The static inflate methods inflate
 * LayoutIds.fragment_dorreza_your_article and return its binding as this type.
 */
package app.dorreza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.resources.LayoutIds;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.dorreza.brivorio.DorrezaBrivoRioViewModel;

public abstract class FragmentDorrezaYourArticleBinding extends ViewDataBinding {

    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout errorContainer;

    /**
     * Stores each view as given; _localFieldCount reserves the subclass's observable slots, which
     * is 5 in BrivoRioBinding.
     */
    public FragmentDorrezaYourArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialProgressBar progressBar
        , RecyclerView recyclerView
        , RelativeLayout errorContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.errorContainer = errorContainer;
    }
    /**
     * Implemented by the subclass, which stores the model in viewModel, marks it dirty and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable DorrezaBrivoRioViewModel viewModel);

    public DorrezaBrivoRioViewModel viewModel;

    @NonNull
    public static FragmentDorrezaYourArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

@Deprecated
@NonNull
public static FragmentDorrezaYourArticleBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding produced for that layout is not of this type.
        return (FragmentDorrezaYourArticleBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_dorreza_your_article, root, attachToRoot, bindingComponent);
        }
}
