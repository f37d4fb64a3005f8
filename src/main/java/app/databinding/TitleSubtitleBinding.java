/*
 * Declares the holder for a title and subtitle pair of text views, with a NotedByFooter item slot
 * that subclasses set through setItem and callers read back through getItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import taldaza.detail.model.NotedByFooter;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus titleText;

  public NotedByFooter item;

  public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, TextViewPlus subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable NotedByFooter item);

  /**
   * Returns the last stored item, or null before any item is set.
   */
  @Nullable
  public NotedByFooter getItem() {
    return item;
  }
}
