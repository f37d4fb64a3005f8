package app.prescription.summary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.CircleSelector;
import com.priridex.droid.common.ui.HorizontalPicker;
import com.priridex.droid.common.ui.TextViewPlus;

import app.prescription.injection.drug.viewmodel.DrugDetailViewModel;
import app.ui.binding.ToolbarWithActionBinding;

/**
 * Base for the profile form binding. Views are passed by position, and several arguments share a
 * type: six CardView, five RecyclerView, three CircleSelector and three HorizontalPicker. Swapping
 * two of the same type still compiles but wires the wrong view.
 */
public abstract class ProfileFormBindingBase extends ViewDataBinding {

  public final Button btnCancel;

  public final Button btnContinue;

  public final CardView cardAllergies;

  public final CardView cardMedicines;

  public final CardView cardPastDiagnoses;

  public final CardView cardPres;

  public final CardView cardVitals;

  public final CardView cardxRaysAndReports;

  public final CircleSelector dialAge;

  public final CircleSelector dialGender;

  public final CircleSelector dialPregnancy;

  public final View divider;

  public final AppCompatEditText etFormSearch;

  public final HorizontalPicker hpDurationDays;

  public final TextView labelFormTitle;

  public final ConstraintLayout layoutFormProfile;

  /**
   * Included layouts arrive as their own bindings, not as raw views.
   */
  public final LayoutErrorWithRetryDataBindingBinding layoutProfileErrorWithRetry;

  public final LayoutProgressDataBindingWhiteBinding layoutProfileProgress;

  public final RecyclerView rvListFirst;

  public final RecyclerView rvListFormBottom;

  public final RecyclerView rvListMedicines;

  public final RecyclerView rvListPastDiagnoses;

  public final RecyclerView rvxRaysAndReports;

  public final Switch switchFormVisual;

  public final TextViewPlus tvFormHeaderLabel;

  public final TextViewPlus tvFormHeaderValue;

  public final TextViewPlus tvFormHint;

  public final TextViewPlus tvFormVisualLabel;

  public final TextViewPlus tvListHeader;

  public final EditText tvNotesForm;

  /**
   * Assigned by the subclass's setViewModel. This class never sets it.
   */
  public DrugDetailViewModel viewModel;

  /**
   * The component, root and observed-field count go to ViewDataBinding. Every other argument is a
   * view or included binding in a fixed order that the subclass's super call must follow exactly.
   */
  public ProfileFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnContinue, CardView cardAllergies, CardView cardMedicines,
      CardView cardPastDiagnoses, CardView cardPres, CardView cardVitals, CardView cardxRaysAndReports,
      CircleSelector dialAge, CircleSelector dialGender, CircleSelector dialPregnancy, View divider,
      AppCompatEditText etFormSearch, HorizontalPicker hpDose, HorizontalPicker hpDurationDays,
      HorizontalPicker hpTimes, TextView labelFormTitle, ConstraintLayout layoutFormProfile,
      LayoutErrorWithRetryDataBindingBinding layoutProfileErrorWithRetry,
      LayoutProgressDataBindingWhiteBinding layoutProfileProgress,
      ToolbarWithActionBinding layoutToolbar, LinearLayout linearLayout, RecyclerView rvListFirst,
      RecyclerView rvListFormBottom, RecyclerView rvListMedicines, RecyclerView rvListPastDiagnoses,
      RecyclerView rvxRaysAndReports, Switch switchFormVisual, TextView tvFormBottom,
      TextViewPlus tvFormHeaderLabel, TextViewPlus tvFormHeaderValue, TextViewPlus tvFormHint,
      TextViewPlus tvFormVisualLabel, TextViewPlus tvListHeader, EditText tvNotesForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.cardAllergies = cardAllergies;
    this.cardMedicines = cardMedicines;
    this.cardPastDiagnoses = cardPastDiagnoses;
    this.cardPres = cardPres;
    this.cardVitals = cardVitals;
    this.cardxRaysAndReports = cardxRaysAndReports;
    this.dialAge = dialAge;
    this.dialGender = dialGender;
    this.dialPregnancy = dialPregnancy;
    this.divider = divider;
    this.etFormSearch = etFormSearch;
    this.hpDurationDays = hpDurationDays;
    this.labelFormTitle = labelFormTitle;
    this.layoutFormProfile = layoutFormProfile;
    this.layoutProfileErrorWithRetry = layoutProfileErrorWithRetry;
    this.layoutProfileProgress = layoutProfileProgress;
    this.rvListFirst = rvListFirst;
    this.rvListFormBottom = rvListFormBottom;
    this.rvListMedicines = rvListMedicines;
    this.rvListPastDiagnoses = rvListPastDiagnoses;
    this.rvxRaysAndReports = rvxRaysAndReports;
    this.switchFormVisual = switchFormVisual;
    this.tvFormHeaderLabel = tvFormHeaderLabel;
    this.tvFormHeaderValue = tvFormHeaderValue;
    this.tvFormHint = tvFormHint;
    this.tvFormVisualLabel = tvFormVisualLabel;
    this.tvListHeader = tvListHeader;
    this.tvNotesForm = tvNotesForm;
  }

  public abstract void setViewModel(DrugDetailViewModel viewModel);
}
