/*
 * Binds the chat-transaction screen, taking heading, subheading and patient name from a
 * transaction LiveData held by the view model. Three included layouts for progress, error and
 * empty states share a base view model from the view model's view manager. Changes arrive through
 * setViewModel, the LiveData observer in local slot 1 and the base view model observer in slot 0,
 * each setting its own dirty bit. executeBindings masks those bits to redo only the affected
 * branch, then runs the included bindings. Invalidation, pending checks and the lifecycle owner
 * cascade to the included layouts.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.BR2;
import app.chat.ViewIds;
import app.consult.presenter.factory.ChatTransactionViewModel;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.data.entity.ChatTransaction;
import com.priridex.droid.consult.data.entity.ChatTransactionDisplay;
import com.priridex.droid.consult.data.entity.ChatTransactionUser;

public class ChatTransactionsBinding extends ChatTransactionBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: the includes fill slots 4, 5 and 6 inside the root at slot 0, ids fill 7 to
    // 10, and slots 1 to 3 come from tagged text views.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[]{"layout_progress_data_binding_white",
            "layout_error_with_retry_data_binding", "layout_empty_data_binding"},
        new int[]{4, 5, 6},
        new int[]{R.layout.layout_progress_data_binding_white,
            R.layout.layout_error_with_retry_data_binding,
            R.layout.layout_empty_data_binding});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 7);
    sViewsWithIds.put(ViewIds.sc_transactions_swipe_refresh, 8);
    sViewsWithIds.put(ViewIds.sc_user_image, 9);
    sViewsWithIds.put(ViewIds.sc_time_to_go, 10);
  }

  // views
  @NonNull
  public final TextViewPlus subtitleView;
  @NonNull
  public final LinearLayout linearRoot;
  @NonNull
  public final LayoutProgressDataBindingWhiteBinding progressBinding;
  @NonNull
  public final LayoutErrorWithRetryDataBindingBinding errorBinding;
  @NonNull
  public final LayoutEmptyDataBindingBinding emptyBinding;

  // pending rebind flags: 0x1 base view model, 0x2 transaction live data, 0x4 view model,
  // 0x8 invalidate all
  public long mDirtyFlags = -1L;

  public ChatTransactionsBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ChatTransactionsBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // localFieldCount 2 covers the two observable slots used below: 0 for the base view model and
    // 1 for the transaction LiveData.
    super(bindingComponent, root, 2, (TextViewPlus) bindings[2],
        (TextViewPlus) bindings[10], (SwipeRefreshLayout) bindings[8],
        (BezelImageView) bindings[9], (Toolbar) bindings[7],
        (TextViewPlus) bindings[1]);
    // view tags
    linearRoot = (LinearLayout) bindings[0];
    this.linearRoot.setTag(null);
    progressBinding = (LayoutProgressDataBindingWhiteBinding) bindings[4];
    // setContainedBinding links each included binding to this one, so its rebind requests are
    // routed through this binding.
    setContainedBinding(this.progressBinding);
    errorBinding = (LayoutErrorWithRetryDataBindingBinding) bindings[5];
    setContainedBinding(this.errorBinding);
    emptyBinding = (LayoutEmptyDataBindingBinding) bindings[6];
    setContainedBinding(this.emptyBinding);
    subtitleView = (TextViewPlus) bindings[3];
    this.subtitleView.setTag(null);
    titleView.setTag(null);
    patientNameView.setTag(null);
    // root tag
    setRootTag(root);
    // runs a binding handler runnable to handle updates.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared together so bits set while this pass runs survive for the next
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChatTransactionViewModel viewModel = this.viewModel;
    BaseViewModel baseViewModel = null;
    String patientName;
    String headingText;
    String subHeadingText;

    // 0xf tests all four bits; with none set, every text stays null and nothing below is written.
    if (((dirtyFlags & 0xfL) != 0)) {
      // 0xe is the LiveData, view-model and invalidate bits, since a new transaction value or a
      // new view model both require re-reading heading, subheading and patient name.
      if (((dirtyFlags & 0xeL) != 0)) {
        LiveData<ChatTransaction> transactionLiveData;
        if (viewModel != null) {
          transactionLiveData = viewModel.getTransactionLiveData();
        } else {
          transactionLiveData = null;
        }
        // Re-registering on each pass moves the slot 1 observer to whatever LiveData the current
        // view model returns, or drops it when that is null; a later value change comes back
        // through onFieldChange with slot 1.
        this.updateLiveDataRegistration(1, transactionLiveData);
        ChatTransaction transaction;
        if (transactionLiveData != null) {
          // A LiveData that has no value yet returns null here, which leaves all three texts
          // empty.
          transaction = transactionLiveData.getValue();
        } else {
          transaction = null;
        }
        ChatTransactionDisplay display;
        if (transaction != null) {
          patientName = transaction.getNameOfUserType(ChatTransactionUser.UserType.PATIENT);
          display = transaction.getDisplay();
        } else {
          display = null;
          patientName = null;
        }
        ChatTransactionDisplay.DisplayHeading heading;
        ChatTransactionDisplay.DisplaySubHeading subHeading;
        if (display != null) {
          heading = display.getHeading();
          subHeading = display.getSubHeading();
        } else {
          subHeading = null;
          heading = null;
        }
        headingText = heading != null ? heading.getText() : null;
        subHeadingText = subHeading != null ? subHeading.getText() : null;
      } else {
        subHeadingText = null;
        patientName = null;
        headingText = null;
      }
      // 0xd is the base-view-model, view-model and invalidate bits; a transaction change alone
      // skips this, since 0x2 & 0xd = 0, so the included layouts keep their current base view
      // model.
      if (((dirtyFlags & 0xdL) != 0)) {
        BaseViewManagerImpl baseViewManager;
        if (viewModel != null) {
          baseViewManager = viewModel.getBaseViewManagerImpl();
        } else {
          baseViewManager = null;
        }
        if (baseViewManager != null) {
          baseViewModel = baseViewManager.getBaseViewModel();
        }
        // Registering slot 0 makes changes on the base view model come back through onFieldChange;
        // passing null removes the previous registration.
        this.updateRegistration(0, baseViewModel);
      }
    } else {
      subHeadingText = null;
      patientName = null;
      headingText = null;
    }

    // Same 0xd mask as the block above, so baseViewModel here is the value computed there,
    // possibly null.
    if (((dirtyFlags & 0xdL) != 0)) {
      this.progressBinding.setBaseViewModel(baseViewModel);
      this.errorBinding.setBaseViewModel(baseViewModel);
      this.emptyBinding.setBaseViewModel(baseViewModel);
    }
    if (((dirtyFlags & 0xeL) != 0)) {
      TextViewBindingAdapter.setText(this.subtitleView, subHeadingText);
      TextViewBindingAdapter.setText(this.titleView, headingText);
      TextViewBindingAdapter.setText(this.patientNameView, patientName);
    }
    // The included bindings run on every pass, even when only some of this binding's flags were
    // set, so their pending changes are flushed together with this one.
    ViewDataBinding.executeBindingsOn(this.progressBinding);
    ViewDataBinding.executeBindingsOn(this.errorBinding);
    ViewDataBinding.executeBindingsOn(this.emptyBinding);
  }

  @Override
  public void setViewModel(@Nullable ChatTransactionViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x4 falls within both 0xe and 0xd, so a new view model re-reads the transaction texts and
      // reassigns the base view model of all three included layouts.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR2.viewModel);
    super.requestRebind();
  }

  /**
   * @return true if this or an included binding has pending bindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (progressBinding.hasPendingBindings()) {
      return true;
    }
    if (errorBinding.hasPendingBindings()) {
      return true;
    }
    if (emptyBinding.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone matches every mask in executeBindings, and each included binding is invalidated
      // too so it redraws its own views.
      mDirtyFlags = 0x8L;
    }
    progressBinding.invalidateAll();
    errorBinding.invalidateAll();
    emptyBinding.invalidateAll();
    requestRebind();
  }

  public final boolean onChangeViewModelBaseViewManagerChanged(
      final BaseViewModel viewModelBaseViewManager, final int fieldId) {
    // Only the catch-all field id marks the bit; a change reported for one specific property
    // returns false and is ignored.
    if (fieldId == BR2._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelTransactionLiveDataChanged(
      final LiveData<ChatTransaction> viewModelTransactionLiveData, final int fieldId) {
    // Same rule for the transaction LiveData: only BR2._all sets 0x2 and returns true, which lets
    // a rebind be scheduled.
    if (fieldId == BR2._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelBaseViewManagerChanged((BaseViewModel) object, fieldId);
      }
      case 1: {
        // The cast is unchecked; the object in slot 1 is whatever updateLiveDataRegistration
        // stored there.
        return onChangeViewModelTransactionLiveDataChanged((LiveData<ChatTransaction>) object,
            fieldId);
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    // The super call lets the slot 1 LiveData observer follow this owner, and passing the owner
    // down lets the included bindings observe their own LiveData.
    super.setLifecycleOwner(owner);
    progressBinding.setLifecycleOwner(owner);
    errorBinding.setLifecycleOwner(owner);
    emptyBinding.setLifecycleOwner(owner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR2.viewModel is accepted; any other id returns false and leaves the binding unchanged.
    boolean isVariableSet = true;

    if (BR2.viewModel == variableId) {
      setViewModel((ChatTransactionViewModel) variable);

    } else {
      isVariableSet = false;
    }

    return isVariableSet;
  }

}
