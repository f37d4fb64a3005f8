/*
 * Binds the reply card in both directions. The reply draft from the detail view model fills the
 * text field, and each edit writes back into that draft through an inverse listener. The send
 * button gets a click listener that forwards to the view model, and the root's visibility follows
 * the view model's edit-visible flag. Dirty bits are 0x1 for that flag, 0x2 for the view model and
 * 0x4 for a full invalidate; executeBindings clears them and applies only the matching parts.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.base.feedback.BR;
import app.feedback.FeedbackViewIds;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

public class FeedbackReplyBindingImpl extends FeedbackReplyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts; only the card title is found by id, into slot 3 of the
    // four-entry array.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(FeedbackViewIds.write_reply_card_title, 3);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;
  // listeners
  public ReplyClickListener replyClickListener;
  // Inverse Binding Event Handlers
  @NonNull
  public androidx.databinding.InverseBindingListener replyEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Copies the field's current text into replyDraft. It sets no dirty bit and requests no
    // rebind, so the edit is not written back to the field. With no view model bound, the text is
    // dropped.
    @Override
    public void onChange() {
      // Inverse of viewModel.replyDraft
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(replyEditText);
      // localize variables for thread safety
      // viewModel
      com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModel.replyDraft = callbackArg_0;
      }
    }
  };

  // bind
  public FeedbackReplyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FeedbackReplyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 for the edit-visible flag and 1 for the view model. The send button
    // is slot 1, the text field slot 2 and the card title slot 3.
    super(bindingComponent, root, 2
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[2]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[1]
    );
    this.rootLayout =  (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.replyEditText.setTag(null);
    this.sendButton.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is part of every mask in executeBindings (0x7, 0x6, 0x4), so it redoes every binding,
      // including attaching the text watcher.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts the detailViewModel variable id, the same one the detail screen binding uses.
    if (BR.detailViewModel == variableId) {
      setViewModel((FeedbackDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackDetailViewModel viewModel) {
    // Slot 1 observes the view model; its edit-visible flag is observed separately in slot 0.
    updateRegistration(1, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.detailViewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2; unknown slots report no change.
    switch (localFieldId) {
      case 0 :
        return onVisibleChange((BindableBoolean) object, fieldId);
      case 1 :
        return onViewModelChange((FeedbackDetailViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onVisibleChange(BindableBoolean Visible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onViewModelChange(FeedbackDetailViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are taken and cleared in one locked step, so changes raised meanwhile get another
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedbackDetailViewModel viewModel = mViewModel;
    java.lang.String viewModelReplyDraft = null;
    ReplyClickListener viewModelOnSubmitClickListener = null;
    com.priridex.droid.common.databinding.BindableBoolean viewModelGetEditVisible = null;

    // Mask 0x7 is any bit. The edit-visible flag is re-read and re-registered in slot 0 on each
    // pass, or unregistered when the view model is null.
    if ((dirtyFlags & 0x7L) != 0) {


          if (viewModel != null) {
            // read viewModel.getEditVisible()
            viewModelGetEditVisible = viewModel.getEditVisible();
          }
          updateRegistration(0, viewModelGetEditVisible);
      // Mask 0x6, a view-model or full change, together with a non-null view model refreshes the
      // listener and the draft. Example: a flag-only change gives 0x1, so 0x1 & 0x6 is zero and
      // the text field and button are left as they are.
      if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {

              // the click listener is created once and reused
              ReplyClickListener replyClickListenerCast = replyClickListener;
              if (replyClickListenerCast == null) {
                replyClickListenerCast = new ReplyClickListener();
                this.replyClickListener = replyClickListenerCast;
              }
              // Reuses one listener instance and only re-targets it at the current view model.
              viewModelOnSubmitClickListener = replyClickListenerCast.setValue(viewModel);
          // read viewModel.replyDraft
          viewModelReplyDraft = viewModel.replyDraft;
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      ViewBindingAttribute.bindVisible(this.rootLayout, viewModelGetEditVisible);
    }
    // With a null view model the draft is null and the send button loses its listener.
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.replyEditText, viewModelReplyDraft);
      this.sendButton.setOnClickListener(viewModelOnSubmitClickListener);
    }
    // Bit 0x4 is set only by invalidateAll, so the inverse listener is attached on the first pass
    // and after later full invalidations.
    if ((dirtyFlags & 0x4L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.replyEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null
          , (TextViewBindingAdapter.AfterTextChanged)null
          , replyEditTextandroidTextAttrChanged);
    }
  }
  // Listener Stub Implementations
  public static class ReplyClickListener implements android.view.View.OnClickListener{
    /**
     * Target of clicks, replaced by setValue on each bind.
     */
    public FeedbackDetailViewModel value;
    public ReplyClickListener setValue(FeedbackDetailViewModel value) {
      this.value = value;
      // A null value yields a null listener, so the button gets no listener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the view model's submit handler.
      value.onSubmitClick(arg0); 
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
