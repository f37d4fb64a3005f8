/*
 * Builds and shows a bottom-sheet grid of patient actions and carries out the one that is tapped.
 * showMenu first refreshes the module flags from the default shared preferences, then getMenuItems
 * picks which items to show. Each tap goes through handleMenuItem to dispatchMenuAction, which
 * compares the title case-insensitively against the same string resources used to build the items.
 * Adding a file, calling a patient who has a number, and error messages go to the
 * PatientActionListener. The other actions start activities directly, and several of them also log
 * an interaction through PatientEvents.
 */
package app.contact.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priridex.droid.ray.contacts.PatientAddEditActivity;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.invoices.TreatmentSearchActivity;
import com.priridex.droid.ray.prescription.PrescriptionSearchActivity;
import com.priridex.droid.ray.utils.RayUtils;

import app.ui.pager.MenuItem2;
import app.ui.pager.MenuAdapter;
import app.res3.AppDrawables;
import app.res3.ResourceIds;
import app.res3.LayoutIds2;
import app.mobile.core.clinic.StringResources;
import app.analytics.events.PatientEvents;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PatientActionMenu {

  public Context context;
  public PatientActionListener listener;
  /**
   * Both module flags stay false until loadPracticeModules runs, and showMenu runs it on every
   * call.
   */
  public boolean genericEmrEnabled;
  public boolean billingEnabled;
  /**
   * When set, the add-bill item is left out even if billing is enabled.
   */
  public boolean readOnly;

  public PatientActionMenu(Context context, PatientActionListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  public final void loadPracticeModules() {

    // A missing set reads as empty and turns both flags off. Matching is exact and case-sensitive,
    // so only Billing and GenericEMR count.
    Set<String> practiceModules = PreferenceManager.getDefaultSharedPreferences(context)
        .getStringSet("current_practice_modules", new HashSet<String>());
    billingEnabled = practiceModules.contains("Billing");
    genericEmrEnabled = practiceModules.contains("GenericEMR");
  }

  /**
   * Call, add appointment and edit always appear, with edit last. Prescribe and add file need
   * GenericEMR, and add bill needs Billing and not read-only. Example: with only Billing and an
   * editable menu, the items are call, add appointment, add bill and edit, which fill one row of
   * three and start a second.
   */
  public final List<MenuItem2> getMenuItems() {
    List<MenuItem2> menuItems = new ArrayList<>();
    menuItems.add(new MenuItem2(AppDrawables.vc_call_color_steel, context.getString(StringResources.call)));
    menuItems.add(new MenuItem2(AppDrawables.vc_appointment, context.getString(StringResources.add_appt)));

    if (genericEmrEnabled) {
      menuItems.add(new MenuItem2(AppDrawables.vc_prescription_2, context.getString(StringResources.prescribe)));
      menuItems.add(new MenuItem2(AppDrawables.vc_camera_color_steel, context.getString(StringResources.add_file)));
    }
    if (billingEnabled && !readOnly){
      menuItems.add(new MenuItem2(AppDrawables.vc_invoice, context.getString(StringResources.add_bill)));
    }

    menuItems.add(new MenuItem2(AppDrawables.vc_edit, context.getString(StringResources.edit)));
    return menuItems;
  }

  /**
   * Every grid tap ends here: the tapped title picks the action, and then the sheet closes.
   */
  private void handleMenuItem(Patients.Patient patient, BottomSheetDialog dialog, MenuItem2 item) {

    dispatchMenuAction(item.getTitle(), patient);
    if (dialog != null) dialog.dismiss();
  }

  /**
   * A title that matches none of the six strings does nothing.
   */
  public final void dispatchMenuAction(String action, Patients.Patient patient) {
    if (action.equalsIgnoreCase(context.getString(StringResources.add_file))) {
      openFiles(patient);
    } else if (action.equalsIgnoreCase(context.getString(StringResources.add_bill))) {
      openBill(patient);
    } else if (action.equalsIgnoreCase(context.getString(StringResources.call))) {
      callPatient(patient);
    } else if (action.equalsIgnoreCase(context.getString(StringResources.prescribe))) {
      openPrescription(patient);
    } else if (action.equalsIgnoreCase(context.getString(StringResources.edit))) {
      editPatient(patient);
    } else if (action.equalsIgnoreCase(context.getString(StringResources.add_appt))) {
      openAppointment(patient);
    }
  }

  @SuppressLint("InflateParams")
  public void showMenu(Patients.Patient patient) {

    // Reading the modules on each call keeps the menu in step with the current practice's
    // preferences.
    loadPracticeModules();
    final BottomSheetDialog sheet = new BottomSheetDialog(context);
    final View parent = LayoutInflater.from(context).inflate(LayoutIds2.layout_bottom_sheet_title, null);

    ((TextView) parent.findViewById(ResourceIds.title_tv)).setText(patient.name);

    RecyclerView recyclerView = parent.findViewById(ResourceIds.menu_recyclerView);
    recyclerView.setHasFixedSize(true);
    // The grid is three items wide, so the three to six items fill one or two rows.
    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

    MenuAdapter customAdapter = new MenuAdapter(getMenuItems(), item -> handleMenuItem(patient, sheet, item), 1);

    recyclerView.setAdapter(customAdapter);
    sheet.setContentView(parent);
    sheet.show();

  }

  public final void openFiles(Patients.Patient patient) {
    listener.onAddFile(patient);
  }

  public final void openBill(Patients.Patient patient) {
    // A priridex_id of 0 marks a patient that is not yet synced. Billing needs the server id, so an
    // error is shown instead.
    if (patient.priridex_id == 0) {
      listener.showError(context.getString(StringResources.patient_not_synced), true);
    } else {
      // Only the synced path is tracked; the error path records nothing.
      PatientEvents.trackInteraction("Add Bill");
      Bundle data = new Bundle();
      data.putInt("bundle_patient_id", patient.priridex_id);
      TreatmentSearchActivity.start(context, data);
    }
  }

  public final void openPrescription(Patients.Patient patient) {
    // Passes the whole patient to the prescription search screen as a Parcelable, then logs the
    // interaction.
    Intent intent = new Intent(context, PrescriptionSearchActivity.class);
    Bundle args = new Bundle();
    args.putParcelable("patient", patient);
    args.putParcelableArrayList("prescription_list", null);
    intent.putExtras(args);
    context.startActivity(intent);
    PatientEvents.trackInteraction("Add Prescription");
  }

  public final void openAppointment(Patients.Patient patient) {
    // Passes both the local id and the server id, and the two boolean flags are fixed for this
    // entry point.
    RayUtils.startAppointmentDetail(patient.id, patient.priridex_id,
        context, true, false);
    PatientEvents.trackInteraction("Add Appointment");
  }

  public final void callPatient(Patients.Patient patient) {

    // If neither number is set, this opens the profile screen with action add_contacts and the
    // patient's ids, name, mobile and email instead of placing a call. If at least one number is
    // set, the listener handles the call.
    if (TextUtils.isEmpty(patient.primary_mobile) && TextUtils.isEmpty(patient.secondaryMobile)) {
      Bundle bundle = new Bundle();
      bundle.putInt("bundle_patient_local_id", patient.id);
      bundle.putInt("bundle_patient_id", patient.priridex_id);
      bundle.putString("bundle_patient_name", patient.name);
      bundle.putString("bundle_patient_mobile", patient.primary_mobile);
      bundle.putString("bundle_patient_email", patient.primary_email);

      Intent intent = new Intent(context, PatientProfileActivity.class);
      intent.setAction("add_contacts");
      intent.putExtras(bundle);
      context.startActivity(intent);
    } else {
      listener.onCallPatient(patient);
    }
  }

  public final void editPatient(Patients.Patient patient) {
    Bundle bundle = new Bundle();
    bundle.putInt("bundle_patient_local_id", patient.id);
    bundle.putInt("bundle_patient_id", patient.priridex_id);
    bundle.putInt("bundle_request_code", 102);
    Intent intent = new Intent(context, PatientAddEditActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
    PatientEvents.trackInteraction("Edit Profile");
  }

  /**
   * Callbacks for the actions the menu does not handle itself: adding a file, calling a patient
   * who has a number, and showing an error such as the unsynced-bill message.
   */
  public interface PatientActionListener {
    void onAddFile(Patients.Patient patient);

    void onCallPatient(Patients.Patient patient);

    void showError(String title, boolean success);
  }
}
