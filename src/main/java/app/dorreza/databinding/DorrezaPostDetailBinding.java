/*
 * Connects a DorrezaPostViewModel to the post detail layout. The model's observable booleans,
 * strings and integers drive view visibility, text, images and the follow button's icon, colour
 * and enabled state, and three click handlers forward taps to model methods. Setting the model, or
 * a change in any observed field, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then re-reads and re-registers only the dirty fields and applies them to views. The included
 * error-with-retry binding receives invalidation, lifecycle owner, pending checks and rebinding
 * from this one. Observation slots 0 to 21 hold model fields, and slot 22 holds the model itself.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.feedback.resources.BR2;
import app.feedback.resources.ViewIds;
import app.common.resource.ImageBindings;
import app.ui.binding.PlainRootBinding;
import app.ui.binding.ToolbarTitleBinding;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.ButtonBindingAttribute;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.dorreza.detailarticle.DorrezaPostViewModel;

/**
 * Binds the post detail layout to a DorrezaPostViewModel. It tracks pending work as bits in
 * mDirtyFlags, so that each pass touches only the views whose sources changed.
 */
@SuppressWarnings("unchecked")
public class DorrezaPostDetailBinding extends DorrezaPostBinding {

    /**
     * Declares one include under the view at index 8: the error-with-retry layout, which
     * mapBindings stores at index 25 of the 29-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 21 mark the model fields by registration slot, bit 22 (0x400000) marks a new or
     * changed model, and bit 23 (0x800000) marks a full invalidation. The value -1 sets every bit,
     * so the first pass binds everything.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(8, new String[] { "layout_error_with_retry_data_binding" }, new int[] { 25 }, new int[] { R.layout.layout_error_with_retry_data_binding });

        // Views that have an id but no binding expression are found by id and stored at these
        // fixed indices of the bindings array, such as the toolbar at 24 and the web view at 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_dorreza_toolbar, 24);
        sViewsWithIds.put(ViewIds.action_buttons_layout, 26);
        sViewsWithIds.put(ViewIds.dorreza_article_scroll_view, 27);
        sViewsWithIds.put(ViewIds.post_content_web_view, 28);
    }

    @NonNull
    public final RelativeLayout mRootLayout;
    @Nullable
    public final LayoutErrorWithRetryDataBindingBinding mErrorLayout;
    /**
     * This is the container at index 8 that holds the included error layout, as sIncludes
     * declares.
     */
    @NonNull
    public final LinearLayout mFooterLayout;
    /**
     * Handler instances are created lazily in executeBindings and then reused; each pass replaces
     * only the model they point to.
     */
    @Nullable
    public CommentClickHandler mCommentHandler;
    @Nullable
    public LikeClickHandler mLikeHandler;
    @Nullable
    public ShareClickHandler mShareHandler;
    /**
     * Works in two phases. The first phase reads each dirty value from the model and re-registers
     * it in its slot; the second applies the values to views. Each mask joins a field's own bit
     * with bits 22 and 23, so a new model or invalidateAll rebinds everything. For example, a
     * change to authorName (slot 12) sets 0x1000, which matches only mask 0xc01000, so only
     * authorText is rebound.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the same lock the setters use, so a change that
        // arrives during this pass sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local below starts as null or 0; when the model is null, those defaults are what
        // the view phase passes to the binders.
        DorrezaPostViewModel viewModel = this.viewModel;
        BindableBoolean headerVisible = null;
        BindableBoolean footerVisible = null;
        BindableBoolean bottomLayoutVisible = null;
        BindableBoolean reactionsVisible = null;
        BindableString date = null;
        BindableBoolean cardVisible = null;
        CommentClickHandler commentHandler = null;
        ShareClickHandler shareHandler = null;
        int authorImagePlaceholder = 0;
        BindableInteger followButtonIcon = null;
        BindableBoolean progressViewVisible = null;
        BindableInteger followButtonTextColor = null;
        BindableString authorImageUrl = null;
        BindableString author = null;
        BindableBoolean followButtonEnabled = null;
        BindableString subtitle = null;
        BindableBoolean thumbnailVisible = null;
        BindableBoolean titleVisible = null;
        BindableBoolean likeAnimation = null;
        int thumbnailPlaceholder = 0;
        BindableBoolean actionsVisible = null;
        BindableString thumbnailUrl = null;
        BindableBoolean bodyVisible = null;
        BindableString title = null;
        BindableInteger authorImageResource = null;
        BindableString description = null;
        LikeClickHandler likeHandler = null;

        // 0xffffff covers bits 0 to 23, every bit this class uses; when none is set the whole read
        // phase is skipped.
        if ((dirtyFlags & 0xffffffL) != 0) {
            // The placeholder and the URL are both read here, but only the URL is observed, so a
            // new postPlaceholder is picked up only when slot 9, the model or invalidateAll fires.
            if ((dirtyFlags & 0xc00200L) != 0) {
                if (viewModel != null) {
                    thumbnailPlaceholder = viewModel.postPlaceholder;
                    thumbnailUrl = viewModel.postImageUrl;
                }
                // updateRegistration stops listening to the object previously in slot 9 and
                // listens to the new one; passing null only empties the slot.
                updateRegistration(9, thumbnailUrl);
            }
            if ((dirtyFlags & 0xc00001L) != 0) {
                if (viewModel != null) {
                    actionsVisible = viewModel.actionsVisible;
                }
                updateRegistration(0, actionsVisible);
            }
            if ((dirtyFlags & 0xc00002L) != 0) {
                if (viewModel != null) {
                    bottomLayoutVisible = viewModel.bottomBarVisible;
                }
                updateRegistration(1, bottomLayoutVisible);
            }
            if ((dirtyFlags & 0xc00004L) != 0) {
                if (viewModel != null) {
                    cardVisible = viewModel.editorFeedbackVisible;
                }
                updateRegistration(2, cardVisible);
            }
            if ((dirtyFlags & 0xc00008L) != 0) {
                if (viewModel != null) {
                    description = viewModel.likeCountText;
                }
                updateRegistration(3, description);
            }
            if ((dirtyFlags & 0xc00010L) != 0) {
                if (viewModel != null) {
                    reactionsVisible = viewModel.shareVisible;
                }
                updateRegistration(4, reactionsVisible);
            }
            if ((dirtyFlags & 0xc00020L) != 0) {
                if (viewModel != null) {
                    date = viewModel.viewCountText;
                }
                updateRegistration(5, date);
            }
            if ((dirtyFlags & 0xc00040L) != 0) {
                if (viewModel != null) {
                    headerVisible = viewModel.authorInfoVisible;
                }
                updateRegistration(6, headerVisible);
            }
            // This block has no field bit, so handlers are refreshed only on a new model or a full
            // invalidation, and only when the model is non-null. Otherwise the handler locals stay
            // null and the listeners set below are cleared.
            if ((dirtyFlags & 0xc00000L) != 0 && viewModel != null) {
                if (mShareHandler == null) {
                    mShareHandler = new ShareClickHandler();
                }
                // setValue replaces the model inside the existing handler and returns that
                // handler, so the same listener object is kept across models.
                shareHandler = mShareHandler.setValue(viewModel);
                if (mLikeHandler == null) {
                    mLikeHandler = new LikeClickHandler();
                }
                likeHandler = mLikeHandler.setValue(viewModel);
                if (mCommentHandler == null) {
                    mCommentHandler = new CommentClickHandler();
                }
                commentHandler = mCommentHandler.setValue(viewModel);
            }
            if ((dirtyFlags & 0xc00080L) != 0) {
                if (viewModel != null) {
                    bodyVisible = viewModel.contentSectionVisible;
                }
                updateRegistration(7, bodyVisible);
            }
            if ((dirtyFlags & 0xc00100L) != 0) {
                if (viewModel != null) {
                    followButtonIcon = viewModel.likeIcon;
                }
                updateRegistration(8, followButtonIcon);
            }
            if ((dirtyFlags & 0xc00400L) != 0) {
                if (viewModel != null) {
                    progressViewVisible = viewModel.bProgressViewVisible;
                }
                updateRegistration(10, progressViewVisible);
            }
            if ((dirtyFlags & 0xc00800L) != 0) {
                if (viewModel != null) {
                    followButtonTextColor = viewModel.likeIconColor;
                }
                updateRegistration(11, followButtonTextColor);
            }
            // authorPlaceholder is a plain int read alongside the observed URL in slot 20; mask
            // 0xd00000 is 0x100000 plus the model and invalidate bits.
            if ((dirtyFlags & 0xd00000L) != 0) {
                if (viewModel != null) {
                    authorImagePlaceholder = viewModel.authorPlaceholder;
                    authorImageUrl = viewModel.authorImageUrl;
                }
                updateRegistration(20, authorImageUrl);
            }
            if ((dirtyFlags & 0xc01000L) != 0) {
                if (viewModel != null) {
                    author = viewModel.authorName;
                }
                updateRegistration(12, author);
            }
            if ((dirtyFlags & 0xc02000L) != 0) {
                if (viewModel != null) {
                    followButtonEnabled = viewModel.likeButtonEnabled;
                }
                updateRegistration(13, followButtonEnabled);
            }
            if ((dirtyFlags & 0xc04000L) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.authorSpecialization;
                }
                updateRegistration(14, subtitle);
            }
            if ((dirtyFlags & 0xc08000L) != 0) {
                if (viewModel != null) {
                    title = viewModel.title;
                }
                updateRegistration(15, title);
            }
            if ((dirtyFlags & 0xc10000L) != 0) {
                if (viewModel != null) {
                    authorImageResource = viewModel.authorImagePlaceholder;
                }
                updateRegistration(16, authorImageResource);
            }
            if ((dirtyFlags & 0xc20000L) != 0) {
                if (viewModel != null) {
                    thumbnailVisible = viewModel.postImageVisible;
                }
                updateRegistration(17, thumbnailVisible);
            }
            if ((dirtyFlags & 0xc40000L) != 0) {
                if (viewModel != null) {
                    titleVisible = viewModel.titleVisible;
                }
                updateRegistration(18, titleVisible);
            }
            if ((dirtyFlags & 0xc80000L) != 0) {
                if (viewModel != null) {
                    likeAnimation = viewModel.progressVisible;
                }
                updateRegistration(19, likeAnimation);
            }
            // Mask 0xe00000 is slot 21's bit 0x200000 plus the model and invalidate bits.
            if ((dirtyFlags & 0xe00000L) != 0) {
                if (viewModel != null) {
                    footerVisible = viewModel.titleBlockVisible;
                }
                updateRegistration(21, footerVisible);
            }
        }
        // In the view phase, each check uses the same mask as the block that read its value, so a
        // view is updated only when its source was re-read.
        if ((dirtyFlags & 0xc00080L) != 0) {
            ViewBindingAttribute.bindVisible(this.bodyView, bodyVisible);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {
            ViewBindingAttribute.bindVisible(this.headerLayout, headerVisible);
        }
        // thumbnailImage is bound twice: its visibility comes from slot 17 and its image from slot
        // 9, and each is applied only when its own source is dirty.
        if ((dirtyFlags & 0xc20000L) != 0) {
            ViewBindingAttribute.bindVisible(this.thumbnailImage, thumbnailVisible);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            ImageBindings.bindImageUrl(this.thumbnailImage, thumbnailUrl, thumbnailPlaceholder);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {
            TextViewBindingAttribute.bindText(this.titleText, title);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            ViewBindingAttribute.bindVisible(this.titleText, titleVisible);
        }
        // avatarImage receives a resource image (slot 16) and a URL image with a placeholder (slot
        // 20). When both are dirty, as after setViewModel, the resource binding runs first and the
        // URL binding second.
        if ((dirtyFlags & 0xc10000L) != 0) {
            ImageBindings.bindImageResource(this.avatarImage, authorImageResource);
        }
        if ((dirtyFlags & 0xd00000L) != 0) {
            ImageBindings.bindImageUrl(this.avatarImage, authorImageUrl, authorImagePlaceholder);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {
            ViewBindingAttribute.bindVisible(this.actionsLayout, actionsVisible);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
            TextViewBindingAttribute.bindText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            TextViewBindingAttribute.bindText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
            ViewBindingAttribute.bindVisible(this.cardView, cardVisible);
        }
        // commentsLayout runs onLikeClick through commentHandler. shareButton, bookmarkButton and
        // moreButton all run onCommentClick through likeHandler.
        if ((dirtyFlags & 0xc00000L) != 0) {
            this.commentsLayout.setOnClickListener(commentHandler);
            this.shareButton.setOnClickListener(likeHandler);
            // The Like button (its heart, colour and enabled state bound above) likes: commentHandler is the handler that calls onLikeClick.
            this.followButton.setOnClickListener(commentHandler);
            this.bookmarkButton.setOnClickListener(likeHandler);
            this.moreButton.setOnClickListener(likeHandler);
            // The error layout receives the same model, which may be null; its own pending changes
            // are applied by executeBindingsOn at the end of this method.
            this.mErrorLayout.setBaseViewModel(viewModel);
        }
        // likesLayout's animation follows the model's progressVisible field, which is registered
        // in slot 19.
        if ((dirtyFlags & 0xc80000L) != 0) {
            ViewBindingAttribute.bindAnimation(this.likesLayout, likeAnimation);
        }
        // The follow button takes three separate inputs: enabled state (slot 13), left drawable
        // (slot 8) and text colour (slot 11), each applied only when its own slot or the model
        // changes.
        if ((dirtyFlags & 0xc02000L) != 0) {
            ViewBindingAttribute.bindEnable(this.followButton, followButtonEnabled);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
            ButtonBindingAttribute.bindLeftDrawable(this.followButton, followButtonIcon);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {
            ButtonBindingAttribute.bindTextColor(this.followButton, followButtonTextColor);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            ViewBindingAttribute.bindVisible(this.tagsLayout, progressViewVisible);
        }
        if ((dirtyFlags & 0xe00000L) != 0) {
            ViewBindingAttribute.bindVisible(this.footerLayout, footerVisible);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            ViewBindingAttribute.bindVisible(this.reactionsLayout, reactionsVisible);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            TextViewBindingAttribute.bindText(this.dateText, date);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            ViewBindingAttribute.bindVisible(this.bottomLayout, bottomLayoutVisible);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            TextViewBindingAttribute.bindText(this.authorText, author);
        }
        // Runs on every pass, even when no bit of this binding was set, so the included error
        // layout applies its own pending changes in the same pass.
        executeBindingsOn(mErrorLayout);
    }
    /**
     * mapBindings walks the root and fills a 29-slot array, using sIncludes and sViewsWithIds to
     * find views that have no binding expression.
     */
    public DorrezaPostDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The value 23 is the number of observation slots (0 to 22). The base class receives views by
     * their mapBindings index, and the toolbar at index 24 is wrapped in its own binding only if
     * the layout contains it.
     */
    public DorrezaPostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[18], (android.widget.RelativeLayout) bindings[1]
            , (com.priridex.droid.common.network.NetworkImageView) bindings[7], (android.widget.ScrollView) bindings[27]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[9], (com.priridex.droid.common.network.ui.BezelImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14], (com.priridex.droid.common.ui.TextViewPlus) bindings[16]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[17], (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.LinearLayout) bindings[20], (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageButton) bindings[3], (com.priridex.droid.common.ui.ButtonPlus) bindings[2]
            , (android.widget.LinearLayout) bindings[10], (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[22], (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageButton) bindings[4], bindings[24] != null ? ToolbarTitleBinding.bind((android.view.View) bindings[24]) : null
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[13], (android.widget.LinearLayout) bindings[6]
            , (android.webkit.WebView) bindings[28], (com.priridex.droid.common.ui.TextViewPlus) bindings[12]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.bodyView.setTag(null);
        this.headerLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.actionsLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.cardView.setTag(null);
        this.commentsLayout.setTag(null);
        this.likesLayout.setTag(null);
        this.shareButton.setTag(null);
        this.followButton.setTag(null);
        this.tagsLayout.setTag(null);
        this.bookmarkButton.setTag(null);
        this.footerLayout.setTag(null);
        this.reactionsLayout.setTag(null);
        this.moreButton.setTag(null);
        this.dateText.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // This view is optional and is bound only when the inflated layout contains it.
        if (bindings[23] != null) {
            PlainRootBinding.bind((android.view.View) bindings[23]);
        }
        this.mFooterLayout = (android.widget.LinearLayout) bindings[8];
        this.mFooterLayout.setTag(null);
        // mapBindings already created the included binding; setContainedBinding makes this binding
        // its container, so the two are rebound together.
        this.mErrorLayout = (com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding) bindings[25];
        setContainedBinding(this.mErrorLayout);
        this.bottomLayout.setTag(null);
        this.authorText.setTag(null);
        // invalidateAll comes last, after every field is assigned, because it uses mErrorLayout
        // and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because bit 23 (0x800000) is part of
                // every mask in executeBindings and makes any other pending bits redundant.
                mDirtyFlags = 8388608L;
        }
        mErrorLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if either this binding or the included error layout has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for BR2.viewModel; any other id is ignored and reported as not set. A
     * value of the wrong type for viewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((DorrezaPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The order matters: slot 22 moves its listener to the new model before the model is stored.
     * Bit 22 (4194304) then appears in every read-phase mask, so the next pass re-reads all
     * fields.
     */
    @Override
    public void setViewModel(@Nullable DorrezaPostViewModel ViewModel) {
        updateRegistration(22, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 4194304L;
        }
        // notifyPropertyChanged tells observers of this binding's viewModel property about the
        // change; requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner to the included layout so it observes with the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an object in a registration slot reports a change. The slot number selects a
     * handler, and each handler sets bit 1 << slot. For example, slot 12 holds authorName and
     * reaches onChangeSubtitle, which sets 0x1000. An unknown slot returns false, so no rebind
     * follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((BindableBoolean) object, fieldId);
            case 1 :
                return onChangeIsPending((BindableBoolean) object, fieldId);
            case 2 :
                return onChangeIsSaved((BindableBoolean) object, fieldId);
            case 3 :
                return onChangeHeading((BindableString) object, fieldId);
            case 4 :
                return onChangeIsError((BindableBoolean) object, fieldId);
            case 5 :
                return onChangeButtonLabel((BindableString) object, fieldId);
            case 6 :
                return onChangeIsEnabled((BindableBoolean) object, fieldId);
            case 7 :
                return onChangeIsEmpty((BindableBoolean) object, fieldId);
            case 8 :
                return onChangeLeftIcon((BindableInteger) object, fieldId);
            case 9 :
                return onChangeTitle((BindableString) object, fieldId);
            case 10 :
                return onChangeIsRefreshing((BindableBoolean) object, fieldId);
            case 11 :
                return onChangeTextColor((BindableInteger) object, fieldId);
            case 12 :
                return onChangeSubtitle((BindableString) object, fieldId);
            case 13 :
                return onChangeIsVisible((BindableBoolean) object, fieldId);
            case 14 :
                return onChangeDescription((BindableString) object, fieldId);
            case 15 :
                return onChangeBadgeText((BindableString) object, fieldId);
            case 16 :
                return onChangeCount((BindableInteger) object, fieldId);
            case 17 :
                return onChangeHasMore((BindableBoolean) object, fieldId);
            case 18 :
                return onChangeIsLiked((BindableBoolean) object, fieldId);
            case 19 :
                return onChangeIsAnimating((BindableBoolean) object, fieldId);
            case 20 :
                return onChangeAuthor((BindableString) object, fieldId);
            case 21 :
                return onChangeIsBookmarked((BindableBoolean) object, fieldId);
            case 22 :
                return onChangeViewModel((DorrezaPostViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR2._all) marks the slot dirty; a change reported for a specific
     * property id returns false and triggers nothing. Every handler below follows this rule.
     */
    public final boolean onChangeIsLoading(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsPending(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsSaved(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeading(BindableString BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsError(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeButtonLabel(BindableString BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsEnabled(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsEmpty(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLeftIcon(BindableInteger BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds postImageUrl, and its bit 0x200 reaches only the thumbnail URL block.
     */
    public final boolean onChangeTitle(BindableString BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsRefreshing(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTextColor(BindableInteger BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(BindableString BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsVisible(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(BindableString BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBadgeText(BindableString BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCount(BindableInteger BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHasMore(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsLiked(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsAnimating(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 holds authorImageUrl, and 0x100000 is the bit that mask 0xd00000 adds to the model
     * and invalidate bits.
     */
    public final boolean onChangeAuthor(BindableString BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 holds titleBlockVisible, and 0x200000 is the extra bit in mask 0xe00000 that drives
     * footerLayout's visibility.
     */
    public final boolean onChangeIsBookmarked(BindableBoolean BindableObject, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 is the model itself, so a whole-model notification sets 0x400000 and re-reads every
     * field, just as setViewModel does.
     */
    public final boolean onChangeViewModel(DorrezaPostViewModel ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Calls onLikeClick on the model. onClick needs a non-null value, which setValue must have set
     * first.
     */
    public static class CommentClickHandler implements android.view.View.OnClickListener{
        public DorrezaPostViewModel value;
        /**
         * Returns null for a null model, so the view is given no listener at all.
         */
        public CommentClickHandler setValue(DorrezaPostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLikeClick(arg0);
        }
    }
    /**
     * Calls onCommentClick on the model; executeBindings attaches it to shareButton,
     * bookmarkButton and moreButton.
     */
    public static class LikeClickHandler implements android.view.View.OnClickListener{
        public DorrezaPostViewModel value;
        public LikeClickHandler setValue(DorrezaPostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCommentClick(arg0);
        }
    }
    /**
     * Calls onViewClick on the model; executeBindings creates and refreshes it along with the
     * other two handlers.
     */
    public static class ShareClickHandler implements android.view.View.OnClickListener{
        public DorrezaPostViewModel value;
        public ShareClickHandler setValue(DorrezaPostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }
}
