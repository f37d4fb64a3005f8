/*
 * Declares the binding for one article item layout: eight view references supplied at construction
 * and a YourArticleViewModel variable that a concrete subclass stores and applies to those views.
 */
package app.dorreza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.TextViewPlus;

import brivorio.YourArticleViewModel;

public abstract class ItemDorrezaArticleBinding extends ViewDataBinding {
  @NonNull
  public final View articleCardView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NetworkImageView thumbnailImage;

  @NonNull
  public final TextViewPlus authorText;

  @NonNull
  public final TextViewPlus dateText;

  /**
   * Starts null and is filled through the subclass's setViewModel.
   */
  public YourArticleViewModel mViewModel;

  /**
   * Views arrive in the order the subclass casts them from its mapped bindings array, and every
   * parameter is kept in a matching final field.
   */
  public ItemDorrezaArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View articleCardView, LinearLayout headerLayout,
      LinearLayout footerLayout, TextViewPlus titleText, LinearLayout contentLayout,
      NetworkImageView thumbnailImage, TextViewPlus authorText, TextViewPlus dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleCardView = articleCardView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.thumbnailImage = thumbnailImage;
    this.authorText = authorText;
    this.dateText = dateText;
  }

  /**
   * Implementations accept null.
   */
  public abstract void setViewModel(@Nullable YourArticleViewModel viewModel);
}
