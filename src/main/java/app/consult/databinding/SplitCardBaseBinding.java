/*
 * Abstract data-binding base for a split card list screen, keeping the included error layout's
 * binding, the progress bar and the recycler view; the toolbar binding it receives is not stored.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import app.ui.binding.ErrorStateBinding;
import app.ui.binding.ToolbarTitleBinding;

public abstract class SplitCardBaseBinding extends ViewDataBinding {
    /**
     * Binding over the included error layout, which the subclass builds from its view with
     * ErrorStateBinding.bind.
     */
    @NonNull
    public final ErrorStateBinding includedLayout;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    public SplitCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ErrorStateBinding includedLayout
        , MaterialProgressBar progressBar
        , RecyclerView recyclerView
        , ToolbarTitleBinding toolBarPrimeOnbording
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLayout = includedLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
