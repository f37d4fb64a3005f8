/*
 * Binds a reply card to a FeedbackDetailViewModel. Five observable values read from the model
 * drive the text of three TextViewPlus views, an image resource on the BezelImageView and the
 * CardView's visibility. Each observable has its own listener slot from 0 to 4, and the model
 * itself uses slot 5. A change in any slot sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose masks they
 * hit, re-reading from the model each value that needs it.
 */
package feedback.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.common.resource.ImageBindings;
import app.feedback.BR2;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

public class DoctorReplyContentBindingImpl extends FeedbackDetailContentBinding {

    /**
     * Both are null: there are no included layouts and no views looked up by id, so mapBindings
     * fills the array from the layout's tagged views alone.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final android.util.SparseIntArray VIEWS_WITH_IDS = null;
    // views
    public final androidx.cardview.widget.CardView cardView;

    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    public DoctorReplyContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects five views into an array indexed 0 to 4, which the next constructor casts slot
        // by slot: 0 is the card, 1 the avatar, and 2 to 4 the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    public DoctorReplyContentBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Six observable slots are declared, matching the six cases in onFieldChange. The views
        // must be passed in the base constructor's order: title, avatar, body, date.
        super(bindingComponent, root, 6
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
                , (com.priridex.droid.common.network.ui.BezelImageView) bindings[1]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
                );
        // Clear the binding markers left on the views once they have been located.
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        this.bodyView.setTag(null);
        this.dateView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, after every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs because 0x40 is the full-refresh bit. It is part of
                // every mask executeBindings tests, so it covers any bits that were pending
                // before.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views are stale, including one from a change that arrived
            // after the last executeBindings took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout, and false tells the caller that any
        // other id was not taken. A value of another type fails at the cast with
        // ClassCastException.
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
            // Moves slot 5's listener from the old model to the new one, so changes reported by a
            // replaced model no longer mark this binding dirty. For null it just drops the
            // listener.
            updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of every value mask in executeBindings, so all five values are re-read
            // from the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when an observable registered in a slot reports a change. The
        // slot number picks the handler, and a true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelReplyText((BindableString) object, fieldId);
            case 1:
                return onChangeViewModelDoctorName((BindableString) object, fieldId);
            case 2:
                return onChangeViewModelCardVisible((BindableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelDate((BindableString) object, fieldId);
            case 4:
                return onChangeViewModelReplyCount((BindableInteger) object, fieldId);
            case 5:
                return onChangeViewModel((FeedbackDetailViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelReplyText(BindableString viewModelReplyText, int fieldId) {
        // Only a whole-object change (BR2._all) sets the bit; a change to a single named property
        // returns false and leaves the flags alone.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDoctorName(BindableString viewModelDoctorName, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCardVisible(BindableBoolean viewModelCardVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDate(BindableString viewModelDate, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelReplyCount(BindableInteger viewModelReplyCount, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(FeedbackDetailViewModel viewModel, int fieldId) {
        // Slot 5 sets the same bit as setViewModel, so a whole-model change re-reads all five
        // values.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, then bind outside it. A change reported while
        // the views are being set adds new bits and is handled by the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableString viewModelReplyText = null;
        BindableBoolean viewModelReplyShown = null;
        BindableString viewModelDoctorName = null;
        BindableString viewModelReplyTime = null;
        FeedbackDetailViewModel viewModel = this.viewModel;
        BindableInteger viewModelBadgeCount = null;

        // 0x7f covers every bit from 0x1 to 0x40, so this block runs for any pending change.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is the value's own bit plus 0x20 (new model) and 0x40 (full refresh).
            // Example: a replyText change alone gives flags 0x1, and 0x1 & 0x61 is non-zero, so
            // only this read and the titleView bind below run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.replyText
                        viewModelReplyText = viewModel.getReplyText();
                    }
                    // Re-registering slot 0 on every read moves the listener to whichever
                    // BindableString the model now returns. With a null model it registers null,
                    // and null is then bound to the view.
                    updateRegistration(0, viewModelReplyText);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doctorName
                        viewModelDoctorName = viewModel.getDoctorName();
                    }
                    updateRegistration(1, viewModelDoctorName);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.replyShown
                        viewModelReplyShown = viewModel.getReplyShown();
                    }
                    updateRegistration(2, viewModelReplyShown);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.replyTime
                        viewModelReplyTime = viewModel.getReplyTime();
                    }
                    updateRegistration(3, viewModelReplyTime);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.badgeCount
                        viewModelBadgeCount = viewModel.getBadgeCount();
                    }
                    updateRegistration(4, viewModelBadgeCount);
            }
        }
        // Each view update uses the same mask as the read that fed it, so a view is touched only
        // when its value was re-read in this pass.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAttribute.bindText(this.titleView, viewModelReplyText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The badge count is applied to the avatar through ImageBindings as an image resource.
            ImageBindings.bindImageResource(this.avatarView, viewModelBadgeCount);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAttribute.bindText(this.bodyView, viewModelDoctorName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAttribute.bindText(this.dateView, viewModelReplyTime);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The whole card's visibility follows replyShown.
            ViewBindingAttribute.bindVisible(this.cardView, viewModelReplyShown);
        }
    }
}
