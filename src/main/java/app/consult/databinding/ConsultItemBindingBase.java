/*
 * Keeps typed references to the row views that list code reads or writes: the name, date,
 * days-left, message and label texts, the red bar and the new-tag container. Layout-only pieces
 * are passed to the constructor but not stored.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ConsultItemBindingBase extends ViewDataBinding {
  public final View bottomView;

  /**
   * Filled from the third constructor argument; ConsultItemBinding passes the img_red_dot view
   * here.
   */
  public final ImageView circleView;

  public final ConstraintLayout newIndicationTagContainer;

  public final View redBar;

  public final AppCompatTextView txtDate;

  public final AppCompatTextView txtDaysLeft;

  public final AppCompatTextView txtLabel;

  public final AppCompatTextView txtLabelUnread;

  public final AppCompatTextView txtLabelUnreadNew;

  /**
   * ConsultItemBinding fills this from the txt_message view, so text for the message line goes
   * through this field.
   */
  public final AppCompatTextView txtMassage;

  public final AppCompatTextView txtName;

  public final AppCompatTextView txtNameInitLetter;

  /**
   * The four Guideline arguments and startGroup are not kept; every other argument is stored in
   * the field of the same name.
   */
  public ConsultItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, View bottomView, ImageView circleView,
      Guideline leftGuideline, ConstraintLayout newIndicationTagContainer, View redBar,
      Guideline rightGuideline, Group startGroup, Guideline topGuideline,
      AppCompatTextView txtDate, AppCompatTextView txtDaysLeft, AppCompatTextView txtLabel,
      AppCompatTextView txtLabelUnread, AppCompatTextView txtLabelUnreadNew,
      AppCompatTextView txtMassage, AppCompatTextView txtName,
      AppCompatTextView txtNameInitLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.circleView = circleView;
    this.newIndicationTagContainer = newIndicationTagContainer;
    this.redBar = redBar;
    this.txtDate = txtDate;
    this.txtDaysLeft = txtDaysLeft;
    this.txtLabel = txtLabel;
    this.txtLabelUnread = txtLabelUnread;
    this.txtLabelUnreadNew = txtLabelUnreadNew;
    this.txtMassage = txtMassage;
    this.txtName = txtName;
    this.txtNameInitLetter = txtNameInitLetter;
  }
}
