/*
 * Declares the binding contract for a prescription summary screen: it holds a view model reference
 * and direct references to part of the layout's views, and leaves setViewModel to a subclass. The
 * constructor takes many views but keeps fifteen of them as fields; the rest are only accepted as
 * arguments.
 */
package app.prescription.summary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ToolbarWithActionBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.common.network.ui.CircularImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel;

/**
 * A concrete subclass supplies the binding logic and must pass the views in the constructor's
 * exact positional order.
 */
public abstract class PrescriptionSummaryBinding extends ViewDataBinding {
  /**
   * Null until a view model is set; a subclass reads it when it applies bindings.
   */
  public PrescriptionSummaryViewModel mViewModel;

  @NonNull
  public final View divider;

  @NonNull
  public final View groupSeparator;

  @NonNull
  public final AppCompatTextView frequencyLabel;

  @NonNull
  public final EditText customDosageInput;

  @NonNull
  public final EditText durationInput;

  @NonNull
  public final EditText frequencyInput;

  /**
   * Groups toggle the visibility of several views together rather than holding content of their
   * own.
   */
  @NonNull
  public final Group morningGroup;

  @NonNull
  public final Group eveningGroup;

  @NonNull
  public final AppCompatTextView sosTitle;

  @NonNull
  public final AppCompatTextView sosSubtitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView dosageLabel;

  @NonNull
  public final TextView timingText;

  @NonNull
  public final TextViewPlus consumptionText;

  @NonNull
  public final AppCompatTextView summaryText;

  /**
   * Views are matched by position only, so swapping two arguments of the same type, such as the
   * three EditTexts, still compiles but wires the wrong fields. _localFieldCount goes unchanged to
   * ViewDataBinding as the number of observed field slots.
   */
  public PrescriptionSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSaveMsgWhatsApp, AppCompatButton btnDone, AppCompatButton btnDownload,
      Button btnWebLink, ImageButton btnWhatsApp, ButtonPlus buttonPlus2,
      CircularImageView clinicLogoImageView, View divider, View groupSeparator,
      AppCompatTextView frequencyLabel, EditText customDosageInput, EditText durationInput,
      EditText frequencyInput, Group morningGroup, Group eveningGroup,
      AppCompatImageView sosAddImageView, AppCompatImageView sosRemoveImageView,
      ConstraintLayout sosTitleLayout, ConstraintLayout contentLayout, TextInputLayout textField,
      TextInputLayout tilCustomDosage,
      ConstraintLayout xxx1, ConstraintLayout xxx2, ConstraintLayout xxx3, ConstraintLayout xxx4,
      ConstraintLayout xxx5, ConstraintLayout xxx6, ToolbarWithActionBinding toolbar,
      RecyclerView summaryList, RecyclerView detailList, RecyclerView optionList,
      ConstraintLayout headerLayout, ConstraintLayout footerLayout, ConstraintLayout rootLayout,
      ConstraintLayout actionLayout, ConstraintLayout shareLayout, CheckedTextViewPlus checkedOption,
      AppCompatTextView labelText, AppCompatTextView captionText, AppCompatTextView sosTitle,
      AppCompatTextView valueText, AppCompatTextView sosSubtitle, AppCompatTextView dateText,
      TextView titleText, AppCompatTextView nameText, AppCompatTextView dosageLabel,
      TextView timingText, TextViewPlus consumptionText, AppCompatTextView summaryText) {
    // The superclass must be built first, with the root and the field count, before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.groupSeparator = groupSeparator;
    this.frequencyLabel = frequencyLabel;
    this.customDosageInput = customDosageInput;
    this.durationInput = durationInput;
    this.frequencyInput = frequencyInput;
    this.morningGroup = morningGroup;
    this.eveningGroup = eveningGroup;
    this.sosTitle = sosTitle;
    this.sosSubtitle = sosSubtitle;
    this.titleText = titleText;
    this.dosageLabel = dosageLabel;
    this.timingText = timingText;
    this.consumptionText = consumptionText;
    this.summaryText = summaryText;
  }

  /**
   * Implementations are expected to store vm in mViewModel and schedule a rebind; a null vm is
   * allowed.
   */
  public abstract void setViewModel(@Nullable PrescriptionSummaryViewModel vm);
}
