package app.contact.ui;

import android.content.Context;
import android.text.TextUtils;

import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import app.util.AndroidUtils;

public final class PatientContactHelper {

  public Context context;

  /**
   * It uses the server id and falls back to the local id while priridex_id is 0.
   */
  public static String getPatientPhotoUrl(Patients.Patient patient){
    return RayUtils.getPatientPhotoUrl(String.valueOf(patient.priridex_id == 0 ? patient.id : patient.priridex_id));
  }

  public PatientContactHelper(Context context){
    this.context = context;
  }

  /**
   * When both numbers are present, a dialog lets the user choose. Otherwise the primary is dialed,
   * unless only the secondary is set.
   */
  public void callPatient(Patients.Patient patient) {
    if (!TextUtils.isEmpty(patient.primary_mobile) && !TextUtils.isEmpty(patient.secondaryMobile)) {
      //ask for primary or secondary
      CallPatientDialog.create(context, patient).show();
    } else if (TextUtils.isEmpty(patient.secondaryMobile)) {
      //call primary
      new AndroidUtils(context).call(patient.primary_mobile);
    } else if (TextUtils.isEmpty(patient.primary_mobile)) {
      //call secondary
      new AndroidUtils(context).call(patient.secondaryMobile);
    }
  }
}
