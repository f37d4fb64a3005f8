/*
 * Binds a TrendingArticleViewModel and its eight observable fields onto a card's text, visibility,
 * image and click views, rebinding only what changed. Setters and observable callbacks record
 * changes as bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock, re-reads the matching fields of data, re-registers observers and
 * pushes the values to the views. Bits 0x1 to 0x80 stand for observable slots 0 to 7, 0x100 for a
 * new data object and 0x200 for a full invalidation, so a new data object or invalidateAll
 * refreshes every view.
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
import trending.TrendingArticleViewModel;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.TextViewPlus;

public class DorrezaWidgetBinding extends app.dorreza.databinding.AbstractNetworkImageCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // holder for one-way listeners
    public ClickHandler clickHandler;

    /**
     * Starts at -1 (every bit set), so hasPendingBindings is true from construction; the
     * constructor's invalidateAll then replaces it with 0x200. After construction it is read and
     * written only under this object's lock.
     */
    public long dirtyFlags = -1;

    public DorrezaWidgetBinding(DataBindingComponent bindingComponent, View root) {
        // Finds the layout's 8 views with mapBindings, with no includes and no extra id map, and
        // hands the resulting array to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DorrezaWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing 8 matches the eight observable slots, 0 to 7, used by onFieldChange and
        // updateRegistration. Each cast must match the position mapBindings gave that view in the
        // array.
        super(bindingComponent, root, 8
                , (View) bindings[7]
                , (TextViewPlus) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextViewPlus) bindings[5]
                , (LinearLayout) bindings[1]
                , (NetworkImageView) bindings[6]
                , (TextViewPlus) bindings[2]
                , (TextViewPlus) bindings[4]
        );
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        this.infoContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.footerContainer.setTag(null);
        this.image.setTag(null);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views don't stay empty until data or a field
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 alone is inside every mask executeBindings
            // checks, so every view is rebound and any other pending bits add nothing.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the data variable belongs to this layout; any other id returns false and changes no
        // state.
        if (BR2.data == variableId) {
            setData((TrendingArticleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable TrendingArticleViewModel data) {
        this.data = data;
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so a new view model refreshes every
            // field and also the click listener.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR2.data);
        // Rebinding is deferred: the views change only when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings. For
        // example, slot 4 holds data.authorText, so case 4 sets bit 0x10 and titleText's text is
        // rebound. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onSubtitleChanged((BindableString) object, fieldId);
            case 1:
                return onEmptyChanged((BindableBoolean) object, fieldId);
            case 2:
                return onBadgeVisibleChanged((BindableBoolean) object, fieldId);
            case 3:
                return onLoadingChanged((BindableBoolean) object, fieldId);
            case 4:
                return onTitleChanged((BindableString) object, fieldId);
            case 5:
                return onDescriptionChanged((BindableString) object, fieldId);
            case 6:
                return onAuthorChanged((BindableString) object, fieldId);
            case 7:
                return onDateChanged((BindableString) object, fieldId);
        }
        return false;
    }

    public final boolean onSubtitleChanged(BindableString subtitle, int fieldId) {
        // Only a whole-object change (BR2._all) marks the slot dirty; any specific property id
        // returns false and starts no rebind. Slot 0 holds data.imageUrl, so bit 0x1 reloads the
        // image.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onEmptyChanged(BindableBoolean empty, int fieldId) {
        // Slot 1 holds data.showImage, so bit 0x2 reruns only the image visibility binding.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onBadgeVisibleChanged(BindableBoolean badgeVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingChanged(BindableBoolean loading, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(BindableString title, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDescriptionChanged(BindableString description, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAuthorChanged(BindableString author, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDateChanged(BindableString date, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and is picked up by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These locals keep null and 0 when data is null, and the views then receive exactly those
        // values.
        int imagePlaceholderRes = 0;
        BindableString dataTitle = null;
        BindableBoolean dataShowAuthor = null;
        BindableString dataAuthorText = null;
        BindableBoolean dataShowDivider = null;
        BindableString dataLikesText = null;
        BindableBoolean dataShowImage = null;
        BindableString dataViewsText = null;
        BindableString dataImageUrl = null;
        TrendingArticleViewModel data = this.data;
        ClickHandler clickHandlerDataOnItemClickAndroidViewViewAndroidViewViewClickHandler = null;

        // 0x3ff covers every flag bit; with no bits set, nothing is read or registered.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each block's mask joins one slot bit with 0x300 (new data or full invalidation). For
            // example, a slot 3 change leaves only 0x8, which matches just the 0x308 blocks here
            // and below, so only showDivider is re-read and only rootView's visibility is rebound.
            if ((dirtyFlags & 0x301L) != 0) {

                if (data != null) {
                    // read data.imageUrl
                    dataImageUrl = data.imageUrl;
                    // read data.placeholderRes
                    imagePlaceholderRes = data.placeholderRes;
                }
                // Points slot 0 at the current imageUrl object, or at null when data is null, so
                // later changes on it reach onFieldChange case 0.
                updateRegistration(0, dataImageUrl);


            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (data != null) {
                    // read data.showImage
                    dataShowImage = data.showImage;
                }
                updateRegistration(1, dataShowImage);


            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (data != null) {
                    // read data.showAuthor
                    dataShowAuthor = data.showAuthor;
                }
                updateRegistration(2, dataShowAuthor);


            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (data != null) {
                    // read data.showDivider
                    dataShowDivider = data.showDivider;
                }
                updateRegistration(3, dataShowDivider);


            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (data != null) {
                    // read data.authorText
                    dataAuthorText = data.authorText;
                }
                updateRegistration(4, dataAuthorText);

            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (data != null) {
                    // read data.likesText
                    dataLikesText = data.likesText;
                }
                updateRegistration(5, dataLikesText);

            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (data != null) {
                    // read data.title
                    dataTitle = data.title;
                }
                updateRegistration(6, dataTitle);


            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (data != null) {
                    // read data.viewsText
                    dataViewsText = data.viewsText;
                }
                updateRegistration(7, dataViewsText);

            }
            // Only a new data object or invalidateAll rebuilds the listener, because it depends on
            // data alone and not on any observable field.
            if ((dirtyFlags & 0x300L) != 0) {

                if (data != null) {
                    // One ClickHandler is created lazily and reused; withViewModel only swaps the
                    // view model it holds.
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                    }
                    clickHandlerDataOnItemClickAndroidViewViewAndroidViewViewClickHandler = clickHandler.withViewModel(data);
                }


            }
        }
        // Second phase: each view is updated under the same mask as the field it reads, using the
        // locals filled above.
        if ((dirtyFlags & 0x308L) != 0) {

            ViewBindingAttribute.bindVisible(this.rootView, dataShowDivider);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAttribute.bindText(this.titleText, dataAuthorText);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            ViewBindingAttribute.bindVisible(this.titleText, dataShowAuthor);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAttribute.bindText(this.subtitleText, dataLikesText);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // When data is null, the local stays null and the listener is cleared.
            this.footerContainer.setOnClickListener(clickHandlerDataOnItemClickAndroidViewViewAndroidViewViewClickHandler);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            ViewBindingAttribute.bindVisible(this.image, dataShowImage);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // imagePlaceholderRes is 0 when data is null.
            ImageBindings.bindImageUrl(this.image, dataImageUrl, imagePlaceholderRes);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAttribute.bindText(this.captionText, dataTitle);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAttribute.bindText(this.footerText, dataViewsText);
        }
    }

    // Listener Stub Implementations
    public static class ClickHandler implements View.OnClickListener {
        /**
         * Reassigned on each rebind that brings new data, so a click always uses the latest view
         * model.
         */
        public TrendingArticleViewModel viewModel;

        public ClickHandler withViewModel(TrendingArticleViewModel value) {
            this.viewModel = value;
            // Returns null for a null view model, so the caller then sets no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's onItemClick.
            this.viewModel.onItemClick(arg0);
        }
    }
}
