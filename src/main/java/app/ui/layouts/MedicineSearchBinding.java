/*
 * Abstract data-binding holder for the medicine search bar layout. It keeps the layout's views in
 * public final fields and the current MedicineSearchBarViewModel in model. A subclass supplies
 * setModel and the code that moves values into the views. The constructor passes binder, root and
 * bindingFieldCount to ViewDataBinding and stores the views it uses.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import medicine.view.model.MedicineSearchBarViewModel;

public abstract class MedicineSearchBinding extends ViewDataBinding {

  public MedicineSearchBinding(Object binder, View root, int bindingFieldCount,
                               ConstraintLayout rootLayout, EditTextPlus searchInput,
                               ImageView selector, TextViewPlus filterLabel,
                               TextViewPlus textViewFilterLabel, TextViewPlus titleText,
                               Toolbar toolbar, ImageButton actionButton) {
    super(binder, root, bindingFieldCount);
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.filterLabel = filterLabel;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
  }

  public final ConstraintLayout rootLayout;

  public final EditTextPlus searchInput;

  public final TextViewPlus filterLabel;

  public final TextViewPlus titleText;

  public final Toolbar toolbar;

  public final ImageButton actionButton;

  /**
   * Assigned by setModel in MedicineSearchBindingImpl, which also marks the binding dirty, so
   * writing the field directly does not schedule a rebind.
   */
  public MedicineSearchBarViewModel model;

  public abstract void setModel(MedicineSearchBarViewModel model);

}
