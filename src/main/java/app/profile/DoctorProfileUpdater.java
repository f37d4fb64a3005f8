/*
 * Copies the doctor's consult profile into ConsultPreferences and records the session's foreground
 * state as the valid-consult flag.
 */
package app.profile;

import android.content.Context;

import com.priridex.droid.consult.provider.entity.DoctorConsultProfile;

import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.session2.SessionManager;

public class DoctorProfileUpdater {
    public Context context;

    public DoctorProfileUpdater(Context context) {
        this.context = context;
    }

    public void updateProfile(SessionManager sessionStore) {
        ConsultPreferences prefs = new ConsultPreferences(context);

        DoctorConsultProfile profile = ConsultUtils.getDoctorConsultProfile(context);
        // With no stored profile the earlier profile preferences stay as they were, but the
        // valid-consult flag is still written.
        if (profile!=null) {
            prefs.setProfileName(profile.name);
            prefs.setProfileSpeciality(profile.speciality);
            prefs.setProfilePhotoUrl(profile.photoUrl);
            prefs.setProfileLocation(profile.location);
            prefs.setProfileFabricId(profile.fabricId);
        }

        prefs.setValidConsult(sessionStore.isForeground());
    }
}
