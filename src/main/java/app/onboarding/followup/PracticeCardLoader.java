/*
 * Loads a doctor's practices from up to two sources and reports which card to show through a
 * CardListener. loadData reads two disabled flags, then either queries the practices content
 * provider first (when the Ray service is enabled) or goes straight to the clinic-mapping API;
 * both paths append to ownerClinics. When the API responds, resolveCardType picks cardType and
 * dispatchCards moves consultant practices into visitingClinics before sending both lists in a
 * Bundle. All state lives in fields, so loading again without resetAndReload appends to the
 * earlier lists.
 */
package app.onboarding.followup;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.consult.provider.entity.raypractice.RayDoctorClinicMapping;
import com.priridex.droid.consult.settings.followupsettings.PracticeHandler;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.consult.api.ConsultPreferences;
import app.consult.async.ConsultApi;
import app.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class to load current practice card info
 */
public class PracticeCardLoader {

    public final Context context;

    /**
     * Collects practices from the provider and the API; dispatchCards later removes the consultant
     * entries from it.
     */
    public ArrayList<Practice> ownerClinics;
    /**
     * Created lazily on the first consultant practice, so it stays null, and is sent as null, when
     * there is none.
     */
    public ArrayList<Practice> visitingClinics;

    public boolean ownerCardDisabled;
    public boolean consultantCardDisabled;

    public ConsultPreferences prefs;

    public int cardType = 3;
    public CardListener listener;

    public PracticeCardLoader(Context context) {
        this.context = context;

        ownerClinics = new ArrayList<>();

        prefs = new ConsultPreferences(context);
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Returns true on the first non-consultant practice; an empty list gives false, which
     * resolveCardType reads as not an owner.
     */
    public final boolean hasNonConsultantPractice(ArrayList<Practice> clinics) {
        for (Practice clinic : clinics) {
            if (!clinic.isConsultant) {
                return true;
            }
        }
        return false;
    }

    /**
     * With isOwner true, checks non-consultant practices for any with appointment sharing off;
     * with false, checks consultant practices for any with sharing on. For example, an owner whose
     * one clinic has sharing disabled gives true.
     */
    public final boolean hasAppointmentShareMismatch(ArrayList<Practice> clinics, boolean isOwner) {
        List<Practice> filter = filterPractices(clinics, isOwner);

        for (Practice clinic : filter) {
            if (isOwner != clinic.isAppointmentShareEnabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after the API response. An empty ownerClinics returns early, so no Bundle is sent and
     * the listener is not called.
     */
    public final void resolveCardType() {
        if (AndroidUtils.isEmptyList(ownerClinics)) {
            // no practices loaded, nothing to dispatch
            return;
        }

        // The role check runs only while at least one card is enabled; with both disabled the type
        // is 3.
        if (!ownerCardDisabled || !consultantCardDisabled) {
            // check for appointment share mismatch
            boolean isOwner = hasNonConsultantPractice(ownerClinics);

            if (hasAppointmentShareMismatch(ownerClinics, isOwner)) {
                // The ternary binds looser than ||, so the follow-up preference only affects the
                // consultant branch. An owner gets 3 when the owner card is disabled, else 1. A
                // consultant gets 3 when the consultant card is disabled or Ray follow-up is on,
                // else 2.
                if (isOwner ? ownerCardDisabled : consultantCardDisabled || prefs.isRayFollowupEnabled()) {
                    cardType = 3;
                } else {
                    cardType = isOwner ? 1 : 2;
                }
            } else {
                cardType = 3;
            }
        } else {
            cardType = 3;
        }
        dispatchCards(ownerClinics);
    }

    /**
     * Uses the iterator to remove each non-null consultant from the passed list while looping, and
     * appends it to visitingClinics. The Bundle always carries the ownerClinics field, so the
     * split shows only when that field is the list passed in, as in resolveCardType.
     */
    public final void dispatchCards(ArrayList<Practice> practices) {
        if (!AndroidUtils.isEmptyList(practices)) {
            Iterator<Practice> itr = practices.iterator();
            while (itr.hasNext()) {
                Practice practice = itr.next();

                if (practice != null && practice.isConsultant) {
                    if (visitingClinics == null) {
                        visitingClinics = new ArrayList<>();
                    }

                    visitingClinics.add(practice);
                    itr.remove();
                }
            }
        }

        if (listener != null) {
            Bundle data = new Bundle();
            data.putInt("card_type", cardType);
            data.putParcelableArrayList("owner_clinics", ownerClinics);
            data.putParcelableArrayList("visiting_clinics", visitingClinics);

            listener.onCardsReady(data);
        }
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    // load data
    public final void loadData() {
        // Both flags default to false when nothing is stored and are re-read on every load.
        ownerCardDisabled = prefs.getBooleanPrefs("is_owner_card_disabled", false);
        consultantCardDisabled = prefs.getBooleanPrefs("is_consultant_card_disabled", false);

        // With Ray enabled, the API request starts from the provider callback, so provider
        // practices are appended before API ones.
        if (AccountUtils.newInstance(context).isServiceEnabledRay()) {
            queryOwnerPractices();
        } else {
            requestClinicMappings();
        }
    }

    public final void queryOwnerPractices() {
        String[] columns = { "_id", "name", "role_name", "auth_token", "practice_id",
                             "practice_subscription_status", "online_follow_up" };

        PracticeHandler handler = new PracticeHandler(context.getContentResolver(), new PracticeHandler.PracticesListener() {
            @Override
            public void onPracticesLoaded(ArrayList<Practice> clinics) {
                if (!AndroidUtils.isEmptyList(clinics)) {
                    ownerClinics.addAll(clinics);
                }

                // query for mapping requests
                requestClinicMappings();
            }
        });

        // Queries the practices table with token 2, the columns above and no selection or sort
        // order; results arrive in onPracticesLoaded.
        handler.startQuery(2, null, Uri.parse("content://com.priridex.droid.ray.provider.data/practices"), columns, null, null, null);
    }

    /**
     * The flag works inversely to its name: true keeps non-consultants, false keeps consultants. A
     * new list is returned and the input is left unchanged.
     */
    public final ArrayList<Practice> filterPractices(ArrayList<Practice> in, boolean skipConsultants) {
        ArrayList<Practice> filteredPractices = new ArrayList<>();
        for (Practice clinic : in) {
            if (skipConsultants) {
                if (!clinic.isConsultant) {
                    filteredPractices.add(clinic);
                }
            } else {
                if (clinic.isConsultant) {
                    filteredPractices.add(clinic);
                }
            }
        }
        return filteredPractices;
    }

    public final void requestClinicMappings() {
        final ClinicResponseHandler handler = new ClinicResponseHandler();

        final ConsultApi api = new ConsultApi(context);
        api.fetchClinics(handler);
    }

    /**
     * Clears both lists before loading so the previous load's entries are not appended again.
     */
    public void resetAndReload() {
        if (!AndroidUtils.isEmptyList(visitingClinics)) {
            visitingClinics.clear();
        }

        if (!AndroidUtils.isEmptyList(ownerClinics)) {
            ownerClinics.clear();
        }
        loadData();
    }

    public class ClinicResponseHandler implements ResponseListener<RayDoctorClinicMapping> {

        @Override
        public void onResponse(ApiResponse<RayDoctorClinicMapping> response) {
            // A null response or data skips conversion but still runs resolveCardType, which
            // dispatches only if provider practices were already added.
            if (response != null && response.data != null) {
                List<RayDoctorClinicMapping.DoctorClinic> clinics = response.data.doctorClinics;

                if (!AndroidUtils.isEmptyList(clinics)) {
                    final ArrayList<Practice> list = new ArrayList<>(clinics.size());

                    for (RayDoctorClinicMapping.DoctorClinic clinic : clinics) {
                        RayDoctorClinicMapping.RayClinic rayClinic = clinic.rayClinic;

                        Practice practice = new Practice();

                        practice.name = rayClinic.name;
                        practice.role_name = clinic.role;
                        practice.fabricPracticeId = rayClinic.practiceId;
                        practice.isAppointmentShareEnabled = clinic.appointmentShareEnabled;
                        // The literal is the receiver, so a null role yields a non-consultant; the
                        // comparison ignores case.
                        practice.isConsultant = "consultant".equalsIgnoreCase(clinic.role);

                        list.add(practice);
                    }

                    if (!AndroidUtils.isEmptyList(list)) {
                        ownerClinics.addAll(list);
                    }
                }
            }
            resolveCardType();
        }
    }

    public interface CardListener {
        public void onCardsReady(Bundle data);
    }
}
