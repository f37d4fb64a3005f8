/*
 * Binds an article view model to a card layout with the Android data binding library, tracking
 * seven observable fields of the model through a dirty bitmask. Setting the view model, or a
 * change in one observed field, ORs a bit into mDirtyFlags under the object lock and asks for a
 * rebind. executeBindings later takes and clears that mask, re-reads and re-registers only the
 * fields whose bits are set, then pushes those values into the matching views. Clicks on the
 * content layout reach the model through one reused PostClickListener.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.resource.ImageBindings;
import app.feedback.resources.BR2;
import brivorio.YourArticleViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Concrete binding whose bind pass runs only the branches selected by the dirty mask.
 */
public class DorrezaPostBindingImpl extends ItemDorrezaArticleBinding {

    /**
     * Both tables are passed as null to mapBindings below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Cached so each bind pass reuses one listener instance instead of allocating a new one.
     */
    public PostClickListener mViewModelOnItemClickListener;
    // One bit per observed field (0x1..0x40), 0x80 for the view model, 0x100 to rebind everything
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns an array of the 8 bound views, indexed by their
     * position in the layout.
     */
    public DorrezaPostBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
        );
    }

    public DorrezaPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 here is the number of observed-field slots, ids 0 to 6, used by onFieldChange and
        // updateRegistration; each cast must match the view type at that array index, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 7
                , (View) bindings[7]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[0]
                , (TextViewPlus) bindings[4]
                , (LinearLayout) bindings[1]
                , (NetworkImageView) bindings[5]
                , (TextViewPlus) bindings[2]
                , (TextViewPlus) bindings[3]
        );
        // Tags are cleared so the views no longer carry the markers that mapBindings uses to find
        // them.
        this.articleCardView.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        // Marks the root with this binding so it can be looked up again from the view.
        setRootTag(root);
        // Forces the first bind pass to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x100 appears in every branch mask in executeBindings, so
            // the next pass re-reads and rebinds all fields.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether a field, the model or the full-rebind flag, means a bind pass
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; returning false tells the caller that this binding
        // has no such variable.
        if (BR2.viewModel == variableId) {
            // A variable of any other type throws ClassCastException here.
            setViewModel((YourArticleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable YourArticleViewModel ViewModel) {
        // The model is stored before the flag is set, so the bind pass that the flag triggers
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x80 is part of every branch mask, so a new model causes every field to be re-read
            // and re-registered.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so the cases
        // must follow those ids: for example slot 2 is registered to showDivider, so
        // onChangeIsExpanded is what flags that field's 0x4 bit.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((BindableString) object, fieldId);
            case 1:
                return onChangeSubtitle((BindableString) object, fieldId);
            case 2:
                return onChangeIsExpanded((BindableBoolean) object, fieldId);
            case 3:
                return onChangeIsLoading((BindableBoolean) object, fieldId);
            case 4:
                return onChangeIsVisible((BindableBoolean) object, fieldId);
            case 5:
                return onChangeCaption((BindableString) object, fieldId);
            case 6:
                return onChangeDescription((BindableString) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }

    public final boolean onChangeTitle(BindableString Title, int fieldId) {
        // Only a whole-object change (BR2.all) sets the bit; any other property id returns false
        // and is ignored.
        if (fieldId == BR2.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(BindableString Subtitle, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsExpanded(BindableBoolean IsExpanded, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsLoading(BindableBoolean IsLoading, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsVisible(BindableBoolean IsVisible, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCaption(BindableString Caption, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDescription(BindableString Description, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed under the lock before any view is touched, so a change
        // that arrives during this pass sets a fresh bit and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YourArticleViewModel viewModel = this.mViewModel;
        BindableBoolean viewModelShowImage = null;
        BindableString viewModelImageUrl = null;
        BindableBoolean viewModelShowEditorFeedback = null;
        BindableString viewModelLikesText = null;
        BindableString viewModelTitle = null;
        PostClickListener viewModelOnItemClickListener = null;
        BindableBoolean viewModelShowDivider = null;
        BindableString viewModelViewsText = null;
        int viewModelPlaceholderRes = 0;

        // 0x1ff covers all nine bits; when no bit is set, the model is not read at all.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Example: a title change sets only 0x1, so of the read branches only this one (mask
            // 0x181) runs, and later only authorText is rebound; a new model (0x80) matches this
            // mask as well.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                // Moves slot 0's listener to the current title object, so the old model's field
                // stops driving updates; with no model, null is passed and the slot is left
                // unobserved.
                updateRegistration(0, viewModelTitle);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    viewModelViewsText = viewModel.viewsText;
                }
                updateRegistration(1, viewModelViewsText);
            }
            // The listener is only filled in when a model exists; otherwise the variable stays
            // null, and the click listener is cleared further down.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // The click listener is created once and reused for every view model
                PostClickListener listener = mViewModelOnItemClickListener;
                if (listener == null) {
                    listener = new PostClickListener();
                    mViewModelOnItemClickListener = listener;
                }
                viewModelOnItemClickListener = listener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    viewModelShowDivider = viewModel.showDivider;
                }
                updateRegistration(2, viewModelShowDivider);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    viewModelShowImage = viewModel.showImage;
                }
                updateRegistration(3, viewModelShowImage);
            }
            // placeholderRes is read alongside imageUrl but is not observed, so a change to it
            // alone shows up only after the model is set again or the image URL changes.
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    viewModelPlaceholderRes = viewModel.placeholderRes;
                    viewModelImageUrl = viewModel.imageUrl;
                }
                updateRegistration(5, viewModelImageUrl);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    viewModelShowEditorFeedback = viewModel.showEditorFeedback;
                }
                updateRegistration(4, viewModelShowEditorFeedback);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    viewModelLikesText = viewModel.likesText;
                }
                updateRegistration(6, viewModelLikesText);
            }
        }
        // Second phase: each view is written under the same mask that read its value, so a view is
        // only touched when its source may have changed.
        if ((dirtyFlags & 0x184L) != 0) {

            ViewBindingAttribute.bindVisible(this.articleCardView, viewModelShowDivider);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            ViewBindingAttribute.bindVisible(this.headerLayout, viewModelShowEditorFeedback);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // likesText is shown in titleText.
            TextViewBindingAttribute.bindText(this.titleText, viewModelLikesText);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.contentLayout.setOnClickListener(viewModelOnItemClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            ViewBindingAttribute.bindVisible(this.thumbnailImage, viewModelShowImage);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Both the URL and the placeholder resource go into one call; with no model the URL is
            // null and the placeholder is 0.
            ImageBindings.bindImageUrl(this.thumbnailImage, viewModelImageUrl, viewModelPlaceholderRes);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAttribute.bindText(this.authorText, viewModelTitle);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAttribute.bindText(this.dateText, viewModelViewsText);
        }
    }

    /**
     * Forwards content clicks to the current model; one instance is kept in
     * mViewModelOnItemClickListener and repointed on each bind.
     */
    public static class PostClickListener implements android.view.View.OnClickListener{
        public YourArticleViewModel value;
        public PostClickListener setValue(YourArticleViewModel value) {
            this.value = value;
            // Returns null for a null model, so setOnClickListener removes the listener instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because executeBindings only
            // sets it from a non-null model.
            this.value.onItemClick(arg0);
        }
    }
}
