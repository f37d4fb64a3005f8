/*
 * Binds one dashboard list item to a FeedbackDashboardListViewModel. The view model and nine
 * bindable values each own one bit in mDirtyFlags, and bit 0x400 means rebind everything.
 * setViewModel and the onChange handlers only set bits and ask for a rebind. executeBindings later
 * takes and clears the bits, re-reads only the values whose bits are set, re-registers them for
 * change events and pushes them into the views. Every read and write of mDirtyFlags is inside a
 * synchronized block, so bits set during a rebind are kept for the next pass.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.ImageViewBindingAttribute;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardListViewModel;
import app.feedback.BR2;
import app.feedback.FeedbackViewIds;

public class FeedbackDashboardListItemBinding extends FeedbackDashboardListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of two views that have ids but no bindings to their slots in the bindings
     * array: the subject container to slot 8 and the divider to slot 9. The second constructor
     * passes both slots to the parent.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(FeedbackViewIds.list_item_subject_container, 8);
        sViewsWithIds.put(FeedbackViewIds.divider, 9);
    }

    // views
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public ItemClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x400 before any binding runs.
     */
    public long mDirtyFlags = -1L;

    public FeedbackDashboardListItemBinding(
            DataBindingComponent bindingComponent,
            View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array (indexes 0 to 9), using
        // sViewsWithIds for views found by id. Nothing is included here because sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    public FeedbackDashboardListItemBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 10, (android.view.View) bindings[9],
                (android.widget.RelativeLayout) bindings[1], (TextViewPlus) bindings[3],
                (android.widget.ImageView) bindings[2], (TextViewPlus) bindings[4],
                (TextViewPlus) bindings[7], (TextViewPlus) bindings[5],
                (TextViewPlus) bindings[6], (android.widget.LinearLayout) bindings[8]
        );
        // mapBindings has already used the views' tags to find them, so the tags are cleared and
        // left free for other use.
        super.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.messageText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.actionText.setTag(null);
        // Slot 0 is the inflated root. This field is separate from the parent's field of the same
        // name, and the click listener in executeBindings targets the parent's field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root so the library can find this binding from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since only bit 0x400 is needed; every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a single field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was not handled.
        if (BR2.viewModel == variableId) {
            setViewModel((FeedbackDashboardListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FeedbackDashboardListViewModel ViewModel) {
        // Moves change listening for local field 0 to the new view model and drops the old one, so
        // later changes arrive in onFieldChange as case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new view model makes all nine
            // values and the click listener be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for the view model and 1 to 9 for
        // the values registered in executeBindings. Each id goes to the handler that sets the
        // matching bit, and unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FeedbackDashboardListViewModel) object, fieldId);
            case 1:
                return onChangeTitle((BindableString) object, fieldId);
            case 2:
                return onChangeLoading((BindableBoolean) object, fieldId);
            case 3:
                return onChangeSubjectName((BindableString) object, fieldId);
            case 4:
                return onChangeVisibleFlag((BindableBoolean) object, fieldId);
            case 5:
                return onChangeDescription((BindableString) object, fieldId);
            case 6:
                return onChangeHighlight((BindableBoolean) object, fieldId);
            case 7:
                return onChangeCount((BindableInteger) object, fieldId);
            case 8:
                return onChangeSubtitle((BindableString) object, fieldId);
            case 9:
                return onChangeRating((BindableInteger) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(FeedbackDashboardListViewModel viewModel, int fieldId) {
        // Only a whole-object change (BR2._all) marks the view model dirty; a change to one named
        // property returns false and nothing is rebound.
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each handler below follows the same pattern with its own bit: title 0x2, loading 0x4,
     * subjectName 0x8, visibleFlag 0x10, description 0x20, highlight 0x40, count 0x80, subtitle
     * 0x100, rating 0x200. Returning true tells the library the change was recorded so it can
     * schedule a rebind.
     */
    public final boolean onChangeTitle(BindableString title, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(BindableBoolean loading, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubjectName(BindableString subjectName, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVisibleFlag(BindableBoolean visibleFlag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDescription(BindableString description, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHighlight(BindableBoolean highlight, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCount(BindableInteger count, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(BindableString subtitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rating holds the highest value bit, just below 0x400, so the mask 0x7ff in executeBindings
     * covers exactly bits 0 to 10.
     */
    public final boolean onChangeRating(BindableInteger rating, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with one view model.
        final FeedbackDashboardListViewModel viewModel = this.mViewModel;
        BindableString title = null;
        BindableBoolean loading = null;
        BindableString subjectName = null;
        BindableBoolean visibleFlag = null;
        BindableString description = null;
        ItemClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        BindableBoolean highlight = null;
        BindableInteger count = null;
        BindableString subtitle = null;
        BindableInteger rating = null;

        // 0x7ff is any bit from 0 to 10. When no bit is set the reads are skipped, and none of the
        // view updates below match either.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is 0x400 plus 0x1 plus the value's own bit; for example 0x403 is
            // invalidateAll, viewModel and title. If only the title observable changed, dirtyFlags
            // is 0x2. Then 0x2 & 0x403 is nonzero, so title is re-read, while 0x2 & 0x405 is zero,
            // so loading is skipped.
            if ((dirtyFlags & 0x403L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getTitle();
                }
                // Runs even when viewModel is null: registering null drops the listener on the
                // previous title object, so an old observable stops causing rebinds.
                updateRegistration(1, title);
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.getLoading();
                }
                updateRegistration(2, loading);
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subjectName
                    subjectName = viewModel.getSubjectName();
                }
                updateRegistration(3, subjectName);
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibleFlag
                    visibleFlag = viewModel.getVisibleFlag();
                }
                updateRegistration(4, visibleFlag);
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    description = viewModel.getDescription();
                }
                updateRegistration(5, description);
            }
            // Unlike the values, the listener is refreshed only when a view model exists. With a
            // null view model the local stays null and the root's click listener is cleared below.
            // One ItemClickListener instance is reused across passes and only retargeted.
            if ((dirtyFlags & 0x401L) != 0 && viewModel != null) {
                // read viewModel::onClick
                if (mViewModelOnClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickAndroidViewViewOnClickListener = new ItemClickListener();
                }
                viewModelOnClickAndroidViewViewOnClickListener =
                        mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    // read viewModel.highlight
                    highlight = viewModel.getHighlight();
                }
                updateRegistration(6, highlight);
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (viewModel != null) {
                    // read viewModel.count
                    count = viewModel.getCount();
                }
                updateRegistration(7, count);
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitle = viewModel.getSubtitle();
                }
                updateRegistration(8, subtitle);
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rating
                    rating = viewModel.getRating();
                }
                updateRegistration(9, rating);
            }
        }
        // Uses the parent's rootLayout field, not the slot-0 field declared here.
        if ((dirtyFlags & 0x401L) != 0) {
            super.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        // Each view update uses the same mask as the read of its source value, so a view changes
        // only when that value was re-read. Values left null because they were not re-read are
        // never applied.
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAttribute.bindText(this.titleText, subjectName);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            ImageViewBindingAttribute.bindSrc(this.iconImage, rating);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            ViewBindingAttribute.bindVisible(this.messageText, visibleFlag);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAttribute.bindText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            ViewBindingAttribute.bindVisible(this.subtitleText, loading);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAttribute.bindText(this.detailText, description);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            TextViewBindingAttribute.bindText(this.actionText, title);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            ViewBindingAttribute.bindVisible(this.actionText, highlight);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            ViewBindingAttribute.bindSrc(this.rootLayout, count);
        }
    }

    /**
     * Forwards clicks to the view model's onClick. It is kept in a field so one instance serves
     * every rebind.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener {
        public FeedbackDashboardListViewModel value;

        public FeedbackDashboardListItemBinding.ItemClickListener setValue(FeedbackDashboardListViewModel value) {
            this.value = value;
            // Returning null for a null view model makes setOnClickListener clear the listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the view model.
            this.value.onClick(arg0);
        }
    }
}
// dirty flag
/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): title
        flag 2 (0x4L): loading
        flag 3 (0x8L): subjectName
        flag 4 (0x10L): visibleFlag
        flag 5 (0x20L): description
        flag 6 (0x40L): highlight
        flag 7 (0x80L): count
        flag 8 (0x100L): subtitle
        flag 9 (0x200L): rating
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
