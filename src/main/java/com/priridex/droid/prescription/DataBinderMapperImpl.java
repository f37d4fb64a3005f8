/*
 * Resolves the prescription module's data-binding classes in two steps. INTERNAL_LAYOUT_ID_LOOKUP
 * turns an R.layout id into a local number from 1 to 9, and getDataBinder switches on that number,
 * checks the root view's tag and constructs the binding. InnerLayoutIdLookup turns a tag back into
 * a layout id, InnerBrLookup turns a BR id into its variable name, and collectDependencies returns
 * the mappers of the base library and three common modules. Adding a layout takes a new constant,
 * a lookup entry, a switch case and a tag entry, and all four must agree.
 */
package com.priridex.droid.prescription;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The prescription module's mapper: the DrugActivity flow's layouts and their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYDRUG = 1;

  private static final int LAYOUT_DOSAGE = 2;

  private static final int LAYOUT_FRAGMENTDIAGNOSTICTESTDETAIL = 3;

  private static final int LAYOUT_FRAGMENTDIAGNOSTICTESTVIEWMORE = 4;

  private static final int LAYOUT_FRAGMENTPRESCRIPTION = 5;

  private static final int LAYOUT_FRAGMENTPRESCRIPTIONPATIENT = 6;

  private static final int LAYOUT_FRAGMENTPREVIEW = 7;

  private static final int LAYOUT_FRAGMENTPROVISIONALDIAGNOSISDETAIL = 8;

  private static final int LAYOUT_FRAGMENTALLERGYLIST = 9;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // The binding class names differ from the layout names; activity_drug, for example, builds
    // FrameBinding. The switch in getDataBinder holds each pairing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drug, LAYOUT_ACTIVITYDRUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dosage, LAYOUT_DOSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnostic_test_detail, LAYOUT_FRAGMENTDIAGNOSTICTESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnostic_test_view_more, LAYOUT_FRAGMENTDIAGNOSTICTESTVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prescription, LAYOUT_FRAGMENTPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prescription_patient, LAYOUT_FRAGMENTPRESCRIPTIONPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview, LAYOUT_FRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_provisional_diagnosis_detail, LAYOUT_FRAGMENTPROVISIONALDIAGNOSISDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allergy_list, LAYOUT_FRAGMENTALLERGYLIST);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout outside this module gets 0 here and falls through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to its layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDRUG: {
          // Each expected tag is the layout name with the prefix "layout/" and the suffix "_0". A
          // view from fragment_preview tagged "layout/fragment_preview_0" gets a
          // PreviewAndSendBindingImpl; any other tag throws with the tag it received.
          if ("layout/activity_drug_0".equals(tag)) {
            return new app.prescription.summary.databinding.FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drug is invalid. Received: " + tag);
        }
        case  LAYOUT_DOSAGE: {
          if ("layout/dosage_0".equals(tag)) {
            return new app.prescription.summary.databinding.DosageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dosage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAGNOSTICTESTDETAIL: {
          if ("layout/fragment_diagnostic_test_detail_0".equals(tag)) {
            return new app.prescription.summary.databinding.TestFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diagnostic_test_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAGNOSTICTESTVIEWMORE: {
          if ("layout/fragment_diagnostic_test_view_more_0".equals(tag)) {
            return new app.prescription.summary.databinding.WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diagnostic_test_view_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESCRIPTION: {
          if ("layout/fragment_prescription_0".equals(tag)) {
            return new app.prescription.summary.databinding.PrescriptionSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESCRIPTIONPATIENT: {
          if ("layout/fragment_prescription_patient_0".equals(tag)) {
            return new app.prescription.summary.databinding.PatientDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prescription_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEW: {
          if ("layout/fragment_preview_0".equals(tag)) {
            return new app.prescription.summary.databinding.PreviewAndSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVISIONALDIAGNOSISDETAIL: {
          if ("layout/fragment_provisional_diagnosis_detail_0".equals(tag)) {
            return new app.prescription.summary.databinding.PrescriptionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provisional_diagnosis_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLERGYLIST: {
          if ("layout/fragment_allergy_list_0".equals(tag)) {
            return new app.prescription.summary.databinding.AllergyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_allergy_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, this only checks that the first view has a tag; every path then returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, the same value that means an unknown layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than the three listed.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the four adds: the base adapters library, then the databinding, network
    // and ui common modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Keys are BR ids from app.prescription.BR; _all, model and viewModel are the only names this
     * module knows.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(app.prescription.BR._all, "_all");
      sKeys.put(app.prescription.BR.model, "model");
      sKeys.put(app.prescription.BR.viewModel, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Must stay the inverse of the tags checked in getDataBinder, otherwise getLayoutId and
     * getDataBinder would disagree about a layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_drug_0", R.layout.activity_drug);
      sKeys.put("layout/dosage_0", R.layout.dosage);
      sKeys.put("layout/fragment_diagnostic_test_detail_0", R.layout.fragment_diagnostic_test_detail);
      sKeys.put("layout/fragment_diagnostic_test_view_more_0", R.layout.fragment_diagnostic_test_view_more);
      sKeys.put("layout/fragment_prescription_0", R.layout.fragment_prescription);
      sKeys.put("layout/fragment_prescription_patient_0", R.layout.fragment_prescription_patient);
      sKeys.put("layout/fragment_preview_0", R.layout.fragment_preview);
      sKeys.put("layout/fragment_provisional_diagnosis_detail_0", R.layout.fragment_provisional_diagnosis_detail);
      sKeys.put("layout/fragment_allergy_list_0", R.layout.fragment_allergy_list);
    }
  }
}
