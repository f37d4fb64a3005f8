/*
 * Abstract binding base for a lead summary row: it keeps six text views and declares bindable
 * values (icon, colors, title, subtitle, lead) that concrete subclasses set through the abstract
 * setters.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.transactions.data.entity.Lead;

public abstract class LeadSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus nameView;

  @NonNull
  public final TextViewPlus phoneView;

  @NonNull
  public final TextViewPlus emailView;

  @NonNull
  public final TextViewPlus cityView;

  @NonNull
  public final TextViewPlus sourceView;

  @NonNull
  public final TextViewPlus statusView;

  @Bindable
  public Drawable icon;

  @Bindable
  public int titleColor;

  @Bindable
  public String title;

  @Bindable
  public int subtitleColor;

  @Bindable
  public String subtitle;

  @Bindable
  public Lead lead;

  public LeadSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus emailView, TextViewPlus nameView, TextViewPlus statusView,
      TextViewPlus textViewDescription, TextViewPlus textViewDueDate, TextViewPlus textViewName,
      TextViewPlus textViewNext, AppCompatImageView tile) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled by argument position, not by name: the first argument becomes nameView,
    // the second phoneView, and the fourth to seventh become email, city, source and status; the
    // third argument and the tile image are not kept.
    this.nameView = emailView;
    this.phoneView = nameView;
    this.emailView = textViewDescription;
    this.cityView = textViewDueDate;
    this.sourceView = textViewName;
    this.statusView = textViewNext;
  }

  /**
   * Each setter is abstract, so the concrete binding decides how the value reaches the views.
   */
  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setTitleColor(int titleColor);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitleColor(int subtitleColor);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setLead(@Nullable Lead lead);
}
