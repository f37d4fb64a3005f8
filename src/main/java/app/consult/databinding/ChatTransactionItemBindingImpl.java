/*
 * Shows a chat transaction as a list item, with a relative start time in the title and the patient
 * name in the subtitle. Setting the transaction marks a dirty bit and requests a rebind.
 * executeBindings then takes the bits under the lock, reads the transaction once and pushes both
 * texts. invalidateAll forces the same path without a new value.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.BR2;
import app.chat.ViewIds;
import app.util.DateHelper;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.data.entity.ChatTransaction;
import com.priridex.droid.consult.data.entity.ChatTransactionUser;

public class ChatTransactionItemBindingImpl extends ChatTransactionItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id go into binding slots 3 to 8; slots 0 to 2 are filled from view tags, and
    // the constructor then clears the tags of the root, title and subtitle views.
    sViewsWithIds.put(ViewIds.left_guideline, 3);
    sViewsWithIds.put(ViewIds.right_guideline, 4);
    sViewsWithIds.put(ViewIds.top_guideline, 5);
    sViewsWithIds.put(ViewIds.bottom_guideline, 6);
    sViewsWithIds.put(ViewIds.sc_user_image, 7);
    sViewsWithIds.put(ViewIds.sc_clinic_name, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // pending rebind flags: 0x1 chat transaction, 0x2 invalidate all
  public long mDirtyFlags = -1L;

  public ChatTransactionItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings gets 9 slots, one for each index 0 to 8 read by the casts in the other
    // constructor.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ChatTransactionItemBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (Guideline) bindings[6],
        (Guideline) bindings[3], (Guideline) bindings[4],
        (TextViewPlus) bindings[8], (TextViewPlus) bindings[2],
        (BezelImageView) bindings[7], (TextViewPlus) bindings[1],
        (Guideline) bindings[5]);
    // view tags
    rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    titleView.setTag(null);
    subtitleView.setTag(null);
    // root tag
    setRootTag(root);
    // runs a binding handler runnable to handle updates.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Reading and zeroing the flags in one locked step means a setter that runs during this pass
    // sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChatTransaction chatTransaction = this.mChatTransaction;
    String startTime = null;
    String patientName;
    // Mask 3 covers both the transaction bit and the invalidate-all bit; after setChatTransaction
    // the flags are 0x1, 0x1 & 3 = 1, so both texts are recomputed and set.
    if (((dirtyFlags & 3L) != 0)) {
      if (chatTransaction != null) {
        startTime = chatTransaction.getStartTime();
        patientName = chatTransaction.getNameOfUserType(ChatTransactionUser.UserType.PATIENT);
      } else {
        patientName = null;
      }
      // formatRelativeDateTime is called even when the transaction is null, receiving a null start
      // time.
      startTime = DateHelper.formatRelativeDateTime(getRoot().getContext(), startTime);
    } else {
      patientName = null;
    }

    if (((dirtyFlags & 3L) != 0)) {
      TextViewBindingAdapter.setText(this.titleView, startTime);
      TextViewBindingAdapter.setText(this.subtitleView, patientName);
    }
  }

  @Override
  public void setChatTransaction(@Nullable ChatTransaction chatTransaction) {
    this.mChatTransaction = chatTransaction;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies with the same BR2.viewModel id that setVariable accepts for the transaction.
    notifyPropertyChanged(BR2.viewModel);
    super.requestRebind();
  }

  /**
   * @return true if there are pending bindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment rather than OR: the invalidate bit alone makes executeBindings refresh
      // everything, so earlier bits need not be kept.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean isVariableSet = true;

    if (BR2.viewModel == variableId) {
      setChatTransaction((ChatTransaction) variable);

    } else {
      isVariableSet = false;
    }

    return isVariableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is ever registered, so no local field change marks anything dirty.
    switch (localFieldId) {
      case 0: {
        return false;
      }
    }
    return false;
  }
}
