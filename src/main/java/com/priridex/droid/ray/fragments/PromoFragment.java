/*
 * Shows a promotional screen with two contact actions: placing a phone call to a fixed number, and
 * composing a lead email prefilled with the user's subscription and practice details. The call
 * path checks the CALL_PHONE permission on every tap. If the permission is missing, it either
 * shows a rationale snackbar whose OK action requests it, or requests it directly; both use
 * request code 0. onRequestPermissionsResult handles code 0 by placing the call when the
 * permission is granted. The email path reads default shared preferences and the verified account
 * email, then launches a chooser, falling back to a snackbar when no app can handle it.
 */
package com.priridex.droid.ray.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.utils.RayUtils;

import app.util.CrashLogger;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.droid.core.ray.StringResources;

/**
 * The fragment is its own click listener for both contact views and keeps no fields, so every tap
 * re-reads the permission state and preferences.
 */
public class PromoFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutIds2.fragment_promo, container, false);

        view.findViewById(ResourceIds.tv_call).setOnClickListener(this);
        view.findViewById(ResourceIds.tv_email).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id matching neither contact view does nothing.
        int id = v.getId();
        if (id == ResourceIds.tv_call) {
            FragmentActivity activity = getActivity();
            // The permission is checked on every tap because the user can revoke it in settings
            // between taps.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permissions.CALL_PHONE permission is not granted
                if (shouldShowRequestPermissionRationale(RayUtils.Permissions.CALL_PHONE.getPermissionName())) {
                    // Provide an additional rationale to the user. This would happen if the user denied the
                    // request previously, but didn't check the "Don't ask again" checkbox.
                    String rationalMsg = RayUtils.getPermissionRationale(activity,
                            RayUtils.Permissions.CALL_PHONE);
                    // The request code from RayUtils only acts as a gate here: -1 suppresses the
                    // rationale snackbar, while the actual request below still uses code 0.
                    int requestCode = RayUtils.getPermissionRequestCode(activity,
                            RayUtils.Permissions.CALL_PHONE.getPermissionName());
                    // When the rationale text is empty or no request code is known, the tap shows
                    // nothing and requests nothing.
                    if (!TextUtils.isEmpty(rationalMsg) && requestCode != -1) {
                        // The snackbar is anchored to the activity's content root, so it appears
                        // independently of this fragment's own layout.
                        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                                rationalMsg,
                                Snackbar.LENGTH_LONG).
                                setAction(StringResources.ok, new View.OnClickListener() {
                                    // The OK action requests with code 0, the only code this
                                    // fragment's onRequestPermissionsResult acts on.
                                    @Override
                                    public void onClick(View view) {
                                        // Requesting the permission
                                        requestPermissions(new String[] {RayUtils.
                                                        Permissions.CALL_PHONE.getPermissionName()},
                                                0);
                                    }
                                });
                        snackbar.show();
                    }
                } else {
                    // Requesting the permission
                    requestPermissions(new String[] {RayUtils.Permissions.CALL_PHONE.getPermissionName()},
                            0);
                }
            } else {
                // ACTION_CALL places the call directly, without a dialer confirmation, which is
                // why it sits behind the permission check.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:+915550100001")));
            }
        } else if (id == ResourceIds.tv_email) {
            Activity activity = getActivity();
            // The subscription id defaults to -1 when it was never stored, so the subject and body
            // then read "-1".
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            int subscriptionId = preferences.getInt("current_subscription_id", -1);
            String email = AccountUtils.newInstance(getActivity()).getUserVerifiedEmailAddress();

            // Example: with subscription id 42 the subject becomes "Interested in Ray Ray Clinic
            // Management - 42 - Medora Ray mobile for Android".
            String subject = "Interested in Ray Ray Clinic Management - " + subscriptionId +
                    " - Medora Ray mobile for Android";
            // A missing name or practice name becomes an empty string, while a null email is
            // concatenated as the text "null".
            String body = "I am interested in Medora Ray \"Ray Clinic Management\". \n" +
                    "My details: \n\n" +
                    "1. Sub ID: " + subscriptionId + "\n" +
                    "2. Name: " + preferences.getString("name", "") + "\n" +
                    "3. Practice name: " +
                    preferences.getString("current_practice_name", "") + "\n" +
                    "4. Email ID: " + email + "\n" +
                    "5. Platform: Android\n\n" +
                    "Please get in touch soon.";
            // ACTION_SENDTO with mailto data limits handlers to email apps, unlike ACTION_SEND,
            // which would offer any sharing target.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:marketing+leads@vendor.example"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);

            try {
                // The chooser lets the user pick an email client each time;
                // ActivityNotFoundException is raised when nothing can handle the intent.
                startActivity(Intent.createChooser(emailIntent, getString(StringResources.send_email)));
            } catch (ActivityNotFoundException e) {
                // The failure is logged before the user is told that no email client is installed.
                CrashLogger.logThrowable(e);
                Snackbar.make(activity.findViewById(android.R.id.content),
                        StringResources.email_clients_not_installed, Snackbar.LENGTH_SHORT).
                        show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 0 matches both request paths in onClick; any other code goes to the default
        // handling in super.
        switch (requestCode) {
            case 0 :
                // Exactly one result is expected because exactly one permission was requested; an
                // interrupted request with empty arrays falls into the denied branch.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:+915550100001")));
                } else {
                    // Permission was denied. If the user checked "never ask again", the permission
                    // can only be enabled from the app settings screen.
                    Activity activity = getActivity();
                    String permission = RayUtils.Permissions.CALL_PHONE.getPermissionName();
                    // A false rationale after a denial is handed to
                    // RayUtils.showPermissionRationale; a true one only gets a short snackbar with
                    // the call-phone rationale string.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        RayUtils.showPermissionRationale(activity, permission);
                    } else {
                        Snackbar.make(activity.findViewById(android.R.id.content),
                                StringResources.permission_call_phone_rationale, Snackbar.LENGTH_SHORT).
                                show();
                    }
                }
                // The break stops a handled code 0 from also reaching super.
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
