/*
 * Base class for the allergy search binding that keeps the search field, chip layout, list and
 * scroll view as public final fields. The constructor also receives the card view and the toolbar
 * binding but stores neither. Subclasses implement setViewModel.
 */
package app.prescription.summary.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.priridex.droid.common.ui.RecyclerPlusView;

import app.prescription.injection.allergies.viewmodel.AllergySearchViewModel;
import app.ui.binding.ToolbarWithActionBinding;

public abstract class AllergyBindingBase extends ViewDataBinding {

  public final EditText etAllergySearch;

  public final FlexboxLayout layoutChips;

  public final RecyclerPlusView recyclerView;

  public final ScrollView scrollViewFlexBox;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks;
   * AllergyBinding passes 0.
   */
  public AllergyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewAllergies, EditText etAllergySearch, FlexboxLayout layoutChips,
      ToolbarWithActionBinding layoutToolbar, RecyclerPlusView recyclerView, ScrollView scrollViewFlexBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAllergySearch = etAllergySearch;
    this.layoutChips = layoutChips;
    this.recyclerView = recyclerView;
    this.scrollViewFlexBox = scrollViewFlexBox;
  }

  public abstract void setViewModel(AllergySearchViewModel viewModel);
}
