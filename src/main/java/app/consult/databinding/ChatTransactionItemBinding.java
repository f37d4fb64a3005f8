/*
 * Abstract data binding for one chat transaction row: it holds the avatar, title and subtitle
 * views and leaves applying a ChatTransaction to its subclass through setChatTransaction.
 */
package app.consult.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.data.entity.ChatTransaction;

public abstract class ChatTransactionItemBinding extends ViewDataBinding {

  public final BezelImageView avatarView;

  public final TextViewPlus subtitleView;

  public final TextViewPlus titleView;

  public ChatTransaction mChatTransaction;

  /**
   * The guideline arguments are not stored, and the subtitleView field is filled from the later
   * subtitleView2 argument, not from the earlier subtitleView one.
   */
  public ChatTransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineBottom, Guideline guidelineEnd,
      Guideline guidelineStart, TextViewPlus subtitleView, TextViewPlus titleView,
      BezelImageView avatarView, TextViewPlus subtitleView2, Guideline guidelineTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.subtitleView = subtitleView2;
    this.titleView = titleView;
  }

  public abstract void setChatTransaction(ChatTransaction chatTransaction);
}
