/*
 * Shows a read-only summary of one patient's contact and profile details. onCreateView inflates
 * the layout and binds its views, and also reads the local and server ids from the arguments.
 * onActivityCreated then starts loader 9005 on the patient profile URI for rows matching either
 * id. When the cursor arrives, readPatient copies its first row into a Patients.Patient.
 * showPatient then fills each section, hiding any whose value is empty. The loader starts only
 * once a view exists, since restartLoader returns early otherwise.
 */
package com.priridex.droid.ray.contacts;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.SqlUtils;
import app.util.DateHelper;
import com.priridex.droid.R;
import app.data.provider.AppDataProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PatientDetailFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    public TextView mobileView;
    public TextView secondaryMobileView;
    public TextView emailView;
    public TextView birthdayView;
    public TextView addressView;
    public TextView groupsView;
    public TextView genderView;

    public View mobileLayout;
    public View secondaryMobileLayout;
    public View emailLayout;
    public View birthdayLayout;
    public View addressLayout;
    public View genderLayout;
    public View noDetailsView;
    public View groupLayout;

    /**
     * Both come from the arguments in bindViews and are 0 when the key is missing; the query
     * treats 0 as "no id" for that column.
     */
    public int localId;
    public int patientId;

    /**
     * A field so the final empty check in showPatient sees the shown birth date or age text, or
     * null when the section is hidden.
     */
    public String birthdayText;

    /**
     * readPatient reads these columns by their bare names; the last column joins the patient's
     * group names into one string under the alias group_string.
     */
    public static final String[] projection = {
            "patient._id",
            "patient.priridex_id",
            "patient.primary_email",
            "patient.primary_mobile",
            "patient.secondary_mobile",
            "patient.date_of_birth",
            "patient.locality",
            "patient.residing_address",
            "patient.city",
            "patient.pincode",
            "patient.gender",
            "patient.age",

            SqlUtils.groupConcatWithSeparator("patient_group.name", "\", \"")
                    + " AS group_string",
    };

    /**
     * The view exists by now, so restartLoader's getView check passes and the query starts.
     */
    @Override
    public void onActivityCreated(Bundle outState) {
        super.onActivityCreated(outState);
        restartLoader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A row matches on its server id or its local id, each only when that id is non-zero; with
        // patientId 0 and localId 7, only the row with _id 7 can match.
        String selection = "((patient.priridex_id != 0 AND patient.priridex_id = ? ) OR  ( patient._id != 0  AND patient._id = ? ))";
        // The order follows the placeholders: patientId first, then localId.
        String [] selectionArgs = {String.valueOf(patientId), String.valueOf(localId)};
        return CursorUtils.createLoader(getContext(), AppDataProvider.PATIENT_PROFILE_URI,
                projection, selection,
                selectionArgs, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patient_detail_option, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.patient_detail_view, container, false);
        bindViews(view);
        return view;
    }

    public final Patients.Patient readPatient(Cursor cursor) {
        Patients.Patient patient;
        // Null, closed or empty cursors give null, and onLoadFinished then leaves the views as
        // they are.
        if (CursorUtils.isNullOrClosed(cursor) || !cursor.moveToFirst()) {
            return null;
        }

        patient = new Patients.Patient();

        patient.primary_mobile = cursor.getString(cursor.getColumnIndex("primary_mobile"));
        patient.secondaryMobile = cursor.getString(cursor.getColumnIndex("secondary_mobile"));
        patient.primary_email = cursor.getString(cursor.getColumnIndex("primary_email"));
        patient.date_of_birth = cursor.getString(cursor.getColumnIndex("date_of_birth"));
        patient.locality = cursor.getString(cursor.getColumnIndex("locality"));
        patient.residing_address = cursor.getString(cursor.getColumnIndex("residing_address"));
        patient.city = cursor.getString(cursor.getColumnIndex("city"));
        patient.pincode = cursor.getString(cursor.getColumnIndex("pincode"));
        patient.gender = cursor.getString(cursor.getColumnIndex("gender"));
        // Age is set only when non-empty; otherwise the Patient keeps its default value.
        if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("age")))) {
            patient.age = cursor.getString(cursor.getColumnIndex("age"));
        }

        patient.groupString = cursor.getString(cursor.getColumnIndex("group_string"));

        return patient;

    }

    public final void bindViews(View view) {
        Bundle args = getArguments();
        // Missing keys give 0, which the selection in onCreateLoader never matches.
        localId = args.getInt("bundle_patient_local_id");
        patientId = args.getInt("bundle_patient_id");

        mobileLayout = view.findViewById(R.id.layout_patient_number);
        secondaryMobileLayout = view.findViewById(R.id.layout_secondary_mobile);
        emailLayout = view.findViewById(R.id.layout_patient_mail);
        birthdayLayout = view.findViewById(R.id.layout_patient_birthday);
        addressLayout = view.findViewById(R.id.patient_address_view);
        genderLayout = view.findViewById(R.id.layout_patient_gender);
        noDetailsView = view.findViewById(R.id.no_details);
        groupLayout = view.findViewById(R.id.layout_patient_group);

        mobileView = view.findViewById(R.id.patient_mob_number);
        secondaryMobileView = view.findViewById(R.id.text_view_secondary_mobile);
        emailView = view.findViewById(R.id.patient_mail_id);
        birthdayView = view.findViewById(R.id.patient_birthday);
        addressView = view.findViewById(R.id.patient_address);
        genderView = view.findViewById(R.id.patient_gender);
        groupsView = view.findViewById(R.id.patient_groups);

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Patients.Patient patient = readPatient(data);
        if (patient != null) {
            showPatient(patient);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // We aren't using the loader reset method, but we have to override it.

    }

    /**
     * initLoader is used when no loader exists or it was reset; otherwise restartLoader drops the
     * old results and queries again with the current ids.
     */
    public void restartLoader() {
        if (getView() == null) {
            return;
        }

        Loader loader = getLoaderManager().getLoader(9005);
        if (loader == null || loader.isReset()) {
            getLoaderManager().initLoader(9005, null, this);
        } else {
            getLoaderManager().restartLoader(9005, null, this);
        }
    }

    public final void showPatient(Patients.Patient patient) {
        String mobileNo = patient.primary_mobile;
        if (!TextUtils.isEmpty(mobileNo)) {
            mobileView.setText(mobileNo);
            mobileLayout.setVisibility(View.VISIBLE);
        } else {
            mobileLayout.setVisibility(View.GONE);
        }

        String secondaryMob = patient.secondaryMobile;
        if (!TextUtils.isEmpty(secondaryMob)) {
            secondaryMobileView.setText(secondaryMob);
            secondaryMobileLayout.setVisibility(View.VISIBLE);
        } else {
            secondaryMobileLayout.setVisibility(View.GONE);
        }

        String emailId = patient.primary_email;
        if (!TextUtils.isEmpty(emailId)) {
            emailLayout.setVisibility(View.VISIBLE);
            emailView.setText(emailId);
        } else {
            emailLayout.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(patient.gender)) {
            genderLayout.setVisibility(View.VISIBLE);
            genderView.setText(RayUtils.genderLabel(getActivity(), patient.gender));

        } else {
            genderLayout.setVisibility(View.GONE);
        }

        // A birth date takes priority over age. It is parsed as an ISO date and shown as
        // dd/MM/yyyy followed by the described age in parentheses. A parse failure is logged,
        // clears birthdayText and hides the section.
        if (!TextUtils.isEmpty(patient.date_of_birth)) {
            try {
                Date date = DateHelper.parseIsoDate(patient.date_of_birth, RayUtils.defaultLocale());
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                birthdayText = sdf.format(date);
                birthdayText += " (" + RayUtils.describeAge(getActivity(), DateHelper.parseIsoDate(patient.date_of_birth, RayUtils.defaultLocale())) + ")";
                birthdayLayout.setVisibility(View.VISIBLE);
                birthdayView.setText(birthdayText);
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
                birthdayText = null;
                birthdayLayout.setVisibility(View.GONE);
            }
        }else if(TextUtils.isEmpty(patient.date_of_birth) && !AndroidUtils.isEmptyString(patient.age)
                && !"0".equalsIgnoreCase(patient.age)) {
            birthdayText = getResources().getQuantityString(R.plurals.years, Integer.parseInt(patient.age), Integer.parseInt(patient.age));
            birthdayLayout.setVisibility(View.VISIBLE);
            birthdayView.setText(birthdayText);
        }else {
            birthdayText = null;
            birthdayLayout.setVisibility(View.GONE);
        }

        // Each non-empty part is added with ", " and the last two characters are cut: address "A"
        // and city "B" give "A, B, ", shown as "A, B".
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(patient.residing_address)){
            builder.append(patient.residing_address).append(", ");
        }
        if(!TextUtils.isEmpty(patient.locality)){
            builder.append(patient.locality).append(", ");
        }
        if(!TextUtils.isEmpty(patient.city)){
            builder.append(patient.city).append(", ");
        }
        if(!TextUtils.isEmpty(patient.pincode)){
            builder.append(patient.pincode).append(", ");
        }
        String address = "";
        if(builder.length() > 0){
            address = builder.substring(0,builder.length()-2);
        }

        if (!TextUtils.isEmpty(address)) {
            addressLayout.setVisibility(View.VISIBLE);
            addressView.setText(address);
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(patient.groupString)) {
            groupLayout.setVisibility(View.VISIBLE);
            groupsView.setText(patient.groupString);
        } else {
            groupLayout.setVisibility(View.GONE);
        }

        // The no-details view appears only when every checked section is empty; the secondary
        // mobile is not part of this check, and birthdayText covers both the birth date and age
        // cases.
        if (TextUtils.isEmpty(mobileNo) && TextUtils.isEmpty(emailId) && TextUtils.isEmpty(birthdayText) &&
                TextUtils.isEmpty(address) && TextUtils.isEmpty(patient.gender) && TextUtils.isEmpty(patient.groupString)){

            noDetailsView.setVisibility(View.VISIBLE);
        } else {
            noDetailsView.setVisibility(View.GONE);
        }
    }
}
