/*
 * Base data binding for a chat-transaction header with title, patient name, avatar and
 * swipe-to-refresh, plus a settable view model that a subclass turns into text. The subclass maps
 * the views, passes them up, and implements setViewModel to store the model and schedule a rebind.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.consult.presenter.factory.ChatTransactionViewModel;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * The viewModel field starts null; ChatTransactionsBinding.setViewModel stores it and requests a
 * rebind, and a null model there leaves every text empty.
 */
public abstract class ChatTransactionBaseBinding extends ViewDataBinding {
  // variables
  public ChatTransactionViewModel viewModel;

  // views
  @NonNull
  public final TextViewPlus titleView;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final BezelImageView avatarView;
  @NonNull
  public final TextViewPlus patientNameView;

  public ChatTransactionBaseBinding(@Nullable final Object bindingComponent,
      @NonNull final View root, final int localFieldCount
      , TextViewPlus titleView, TextViewPlus timeView
      , SwipeRefreshLayout swipeRefresh, BezelImageView avatarView, Toolbar toolbar
      , TextViewPlus patientNameView) {
    super(bindingComponent, root, localFieldCount);

    this.titleView = titleView;
    this.swipeRefresh = swipeRefresh;
    this.avatarView = avatarView;
    this.patientNameView = patientNameView;
  }

  // registered variables
  public abstract void setViewModel(@Nullable final ChatTransactionViewModel viewModel);

}
