/*
 * Binds a layout with a retry button, a message text view, an image and a root container to a
 * feedback view model. The title observable becomes the button's text, the subtitle becomes the
 * message text, the visible flag goes to the root container, and button clicks go to the view
 * model's onRetryClick. The view model and each of its three observables have a local field slot
 * and a dirty bit, and executeBindings reads and binds only the parts whose bits are set.
 * setViewModel or invalidateAll marks everything for rebinding.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feedback.BR2;
import app.feedback.FeedbackViewIds;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.feedback.viewmodel.BaseFeedbackViewModel;

public class FeedbackSmileyBindingImpl extends FeedbackWriteReplyBinding   {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image is the only view found by id, at slot 3; slots 0 to 2 are the bound container,
        // message view and button.
        sViewsWithIds.put(FeedbackViewIds.image_smiley_data_binding, 3);
    }
    /**
     * Created once when first needed and then reused, with its view model swapped on each bind.
     */
    public RetryClickListener retryClickListener;
    /**
     * Bits: 0x1 view model, 0x2 title, 0x4 subtitle, 0x8 visible, matching local field ids 0 to 3,
     * and 0x10 full invalidation.
     */
    public long dirtyFlags = -1L;

    public FeedbackSmileyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FeedbackSmileyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are watched. Array slot 2 is the retry button, 1 is the message view,
        // 3 is the image and 0 is the root container.
        super(bindingComponent, root, 4
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.retryButton.setTag(null);
        this.messageView.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so this single bit rebinds every
                // view on the next pass.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((BaseFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(BaseFeedbackViewModel ViewModel) {
        // Slot 0 watches the view model; the title, subtitle and visible observables are
        // registered later, in executeBindings, from the fields read off this model.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((BaseFeedbackViewModel) object, fieldId);
            case 1 :
                return onTitleChanged((BindableString) object, fieldId);
            case 2 :
                return onSubtitleChanged((BindableString) object, fieldId);
            case 3 :
                return onVisibilityChanged((BindableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(BaseFeedbackViewModel object, int fieldId) {
        // Only whole-object notifications set a bit; a single-property notification returns false
        // and schedules nothing.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(BindableString object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(BindableString object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibilityChanged(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so notifications that arrive during the
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RetryClickListener viewModelOnRetryClickAndroidViewViewAndroidViewViewOnClickListener = null;
        BaseFeedbackViewModel viewModel = this.viewModel;
        BindableString viewModelTitle = null;
        BindableBoolean viewModelVisible = null;
        BindableString viewModelSubtitle = null;

        // 0x1f covers all five bits; if none is set, the pass does nothing.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x11 fires only on a new view model or a full invalidation; title, subtitle and
            // visibility changes leave the click listener as it is.
            if ((dirtyFlags & 0x11L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::onRetryClick
                            if (retryClickListener == null) {
                                retryClickListener = new RetryClickListener();
                            }
                        viewModelOnRetryClickAndroidViewViewAndroidViewViewOnClickListener = retryClickListener.bindViewModel(viewModel);
                    }
            }
            // Example: a title notification leaves only 0x2. 0x2 & 0x13 is non-zero, but 0x2 &
            // 0x15 and 0x2 & 0x19 are zero, so only the title is reread and written to the button.
            if ((dirtyFlags & 0x13L) != 0) {


                            // read viewModel.title
                            viewModelTitle = viewModel != null ? viewModel.title : null;

                    // Re-registering slot 1 moves the listener to the model's current title
                    // object, or drops it when that object is null.
                    updateRegistration(1, viewModelTitle);
            }
            if ((dirtyFlags & 0x15L) != 0) {


                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel != null ? viewModel.subtitle : null;

                    updateRegistration(2, viewModelSubtitle);
            }
            if ((dirtyFlags & 0x19L) != 0) {


                            // read viewModel.visible
                            viewModelVisible = viewModel != null ? viewModel.visible : null;

                    updateRegistration(3, viewModelVisible);
            }
        }
        // With a null view model the local listener is null, so this clears the button's click
        // handler.
        if ((dirtyFlags & 0x11L) != 0) {
            this.retryButton.setOnClickListener(viewModelOnRetryClickAndroidViewViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The title is written to the retry button itself, not to the message view.
            TextViewBindingAttribute.bindText(this.retryButton, viewModelTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAttribute.bindText(this.messageView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAttribute.bindVisible(this.rootContainer, viewModelVisible);
        }
    }
      // Reused click listener that forwards clicks to the bound view model.
      public static class RetryClickListener implements android.view.View.OnClickListener{
          public BaseFeedbackViewModel viewModel;
          public RetryClickListener bindViewModel (BaseFeedbackViewModel value) {
              // The field is always overwritten; for a null model the return value is null, so no
              // listener is attached.
              this.viewModel = value;
              return value == null ? null : this;
          }

        @Override
        public void onClick(android.view.View view) {
            viewModel.onRetryClick(view);
        }
      }
}
