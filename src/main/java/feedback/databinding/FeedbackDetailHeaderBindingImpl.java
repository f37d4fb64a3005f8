/*
 * Binds the feedback header card to a FeedbackDetailViewModel. Six observable values from the
 * model set the icon image, titleView's text and text colour, the text of dateView and
 * subtitleView, and recommendationLl's visibility. Each value has a listener slot from 0 to 5 and
 * the model uses slot 6; a change sets that slot's bit (0x1 to 0x40) in mDirtyFlags, while 0x80
 * marks a full refresh. executeBindings snapshots and clears the flags, re-reads the affected
 * values and rebinds only the matching views.
 */
package feedback.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.feedback.BR2;
import app.feedback.FeedbackViewIds;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableSpannableString;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.ImageViewBindingAttribute;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

public class FeedbackDetailHeaderBindingImpl extends FeedbackDetailHeaderBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The two LinearLayouts are found by their view ids and placed in slots 6 and 7 of the binding
     * array, beside the tagged views in the lower slots.
     */
    public static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(FeedbackViewIds.feedback_detail_content_ll, 6);
        VIEWS_WITH_IDS.put(FeedbackViewIds.feedback_detail_recommendation_ll, 7);
    }
    // views
    public final android.widget.LinearLayout recommendationLl;

    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    public FeedbackDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the tagged views plus the two found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    public FeedbackDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Seven observable slots, one per case in onFieldChange. Slot 6 is passed as contentLl and
        // slot 7 as the base class's recommendationLl argument; slot 5 becomes dateView and slot 4
        // becomes subtitleView.
        super(bindingComponent, root, 7
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
                );
        this.cardView.setTag(null);
        this.dateView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // This class's own recommendationLl field comes from slot 3, and it is the view whose
        // visibility executeBindings sets.
        this.recommendationLl = (android.widget.LinearLayout) bindings[3];
        this.recommendationLl.setTag(null);
        setRootTag(root);
        // Requests the first full bind once every view field is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask in executeBindings includes it, so it
                // stands in for all the other bits.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((FeedbackDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FeedbackDetailViewModel viewModel) {
            // Moves the slot 6 listener to the new model, or removes it for null.
            updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 is part of each value mask (0xc1 through 0xe0), so all six values are re-read
            // from the new model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this for a change in a registered slot; true means the flags
        // changed and a rebind gets scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIconRes((BindableInteger) object, fieldId);
            case 1:
                return onChangeViewModelDate((BindableString) object, fieldId);
            case 2:
                return onChangeViewModelTitle((BindableSpannableString) object, fieldId);
            case 3:
                return onChangeViewModelRecommendationVisible((BindableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelSubtitle((BindableString) object, fieldId);
            case 5:
                return onChangeViewModelTextColor((BindableInteger) object, fieldId);
            case 6:
                return onChangeViewModel((FeedbackDetailViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIconRes(BindableInteger viewModelIconRes, int fieldId) {
        // Only BR2._all, a whole-object change, sets the bit; other property ids return false.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDate(BindableString viewModelDate, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(BindableSpannableString viewModelTitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecommendationVisible(BindableBoolean viewModelRecommendationVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(BindableString viewModelSubtitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTextColor(BindableInteger viewModelTextColor, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(FeedbackDetailViewModel viewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock. Binding happens outside it, so a change
        // reported mid-bind sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableString viewModelDate = null;
        BindableBoolean viewModelRecommendationVisible = null;
        BindableString viewModelSubtitle = null;
        BindableInteger viewModelTextColor = null;
        BindableSpannableString viewModelTitle = null;
        FeedbackDetailViewModel viewModel = this.viewModel;
        BindableInteger viewModelIconRes = null;

        // 0xff covers every bit from 0x1 to 0x80.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each mask is 0x80 | 0x40 | the value's own bit. Example: a textColor change alone
            // gives flags 0x20, and only 0xe0 matches it. So only textColor is re-read and only
            // the text colour is rebound, while titleView's text, bound under 0xd0, is left alone.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconRes
                        viewModelIconRes = viewModel.getIconRes();
                    }
                    // Re-registering slot 0 on each read follows the observable the model now
                    // returns. A null model registers null, and the icon then binds null.
                    updateRegistration(0, viewModelIconRes);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
                    updateRegistration(1, viewModelDate);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(2, viewModelTitle);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recommendationVisible
                        viewModelRecommendationVisible = viewModel.getRecommendationVisible();
                    }
                    updateRegistration(3, viewModelRecommendationVisible);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateRegistration(4, viewModelSubtitle);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.getTextColor();
                    }
                    updateRegistration(5, viewModelTextColor);
            }
        }
        // Each view update uses the same mask as the read that fed it, so a view is touched only
        // when its value was refreshed.
        if ((dirtyFlags & 0xc1L) != 0) {
            ImageViewBindingAttribute.bindSrc(this.iconView, viewModelIconRes);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // titleView takes two independent bindings: its text comes from subtitle under 0xd0
            // and its colour from textColor under 0xe0.
            TextViewBindingAttribute.bindText(this.titleView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAttribute.bindTextColor(this.titleView, viewModelTextColor);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // As wired here, dateView shows the spannable title and subtitleView shows date.
            TextViewBindingAttribute.bindText(this.dateView, viewModelTitle);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAttribute.bindText(this.subtitleView, viewModelDate);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The slot 3 LinearLayout's visibility follows recommendationVisible.
            ViewBindingAttribute.bindVisible(this.recommendationLl, viewModelRecommendationVisible);
        }
    }
}
