/*
 * Pushes the current value of a FeedListViewModel's feedList field into a RecyclerView through
 * RecyclerViewBindingAdapters.bindFeedList. Three bits drive it: 0x1 when the observed feedList
 * notifies _all, 0x2 when setModel stores a model, and 0x4 on invalidateAll. Any of them makes
 * executeBindings re-read feedList, re-register it under id 0 and rebind the list.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.resources.BR2;
import app.dorreza.analytics.RecyclerViewBindingAdapters;
import trending.FeedListViewModel;
import com.priridex.droid.dorreza.provider.entity.FeedList;

public class TrendingArticleListBinding extends FragmentDorrezaTrendingArticleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-mapped views, so mapBindings fills one slot, the RecyclerView.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public TrendingArticleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public TrendingArticleListBinding(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // One local field slot, used only for feedList.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 replaces any pending bits, and nothing is lost because every pass
            // rebinds the list whichever bit is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included layouts, so only this binding's own bits count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.model == variableId) {
            setModel((FeedListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable FeedListViewModel model) {
        // The model itself gets no observable registration; only feedList is watched. A new value
        // therefore reaches the view only through a feedList notification, setModel or
        // invalidateAll.
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelList((ObservableField<FeedList>) object, fieldId);
        }
        return false;
    }
    /**
     * Only an _all notification marks bit 0x1; other field ids return false.
     */
    public final boolean onChangeModelList(ObservableField<FeedList> modelList, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock keeps notifications that arrive mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedList modelListGet = null;
        ObservableField<FeedList> modelList = null;
        FeedListViewModel model = this.model;


        if ((dirtyFlags & 0x7L) != 0) {



                    if (model != null) {
                        // read model.feedList
                        modelList = model.feedList;
                    }
                    // Moves the id-0 listener to the current feedList; a null model or field
                    // leaves null here and drops the old listener.
                    updateRegistration(0, modelList);


                    if (modelList != null) {
                        // read model.feedList.get()
                        modelListGet = modelList.get();
                    }
        }
        // Uses the same 0x7 mask as the read block, so it runs exactly when that block ran.
        // Example: setModel(null) sets 0x2, and 0x2 & 0x7 is nonzero, so the list is bound with
        // null.
        if ((dirtyFlags & 0x7L) != 0) {
            RecyclerViewBindingAdapters.bindFeedList(this.recyclerView, modelListGet);
        }
    }
}
