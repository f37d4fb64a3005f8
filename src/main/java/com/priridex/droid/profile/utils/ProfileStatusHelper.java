/*
 * Decides whether the user may go on to a doctor-only action, and otherwise shows a dialog whose
 * confirm button routes to the right profile screen. handleDoctorProfileStatusDialog checks
 * onboarding, then completion, then publish status, in that order. Completion comes from the local
 * doctor content provider via ProfileUtils. It shows at most one dialog and returns true only when
 * no check blocks. The dialog callback dismisses the dialog and, on the first button, calls
 * handleCreateProfileClick. That method reads the cached live flag, fabric id and claim flag to
 * start the dashboard, progress, claim or edit-doctor activity.
 */
package com.priridex.droid.profile.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity;
import com.priridex.droid.profile.dashboard.DoctorProfileActivity;
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity;
import com.priridex.droid.profile.edit.doctor.EditDoctorActivity;

import app.common.ui.AlertDialogHelper;
import app.common.ui.NoOpDialogHandler;
import app.util.AndroidUtils;

public final class ProfileStatusHelper {

    private ProfileStatusHelper() {

    }

    /**
     * Returns a new instance on each call; the helper holds no fields, so instances are
     * interchangeable.
     */
    public static ProfileStatusHelper newInstance() {
        return new ProfileStatusHelper();
    }

    /**
     * Returns false whenever it shows a dialog, so callers should stop the gated action. True
     * means onboarding is done and neither requested check failed. A blank completionText or
     * verificationText is replaced by a default string resource.
     */
    public boolean handleDoctorProfileStatusDialog(final Activity activity,
                                                   final int requestCode,
                                                   boolean verificationCheck,
                                                   boolean completionCheck,
                                                   String completionText,
                                                   String verificationText,
                                                   boolean onBoarding) {

        ProfileUtils profileUtils = new ProfileUtils(activity);
        // Computed once by querying the doctor content provider and reused by the completion
        // branch and both verification branches.
        boolean isProfileComplete = profileUtils.isDoctorProfileComplete();
        String title = activity.getString(R.string.profile_onboard_message);

        if (AndroidUtils.isEmptyString(completionText)) {
            completionText = activity.getString(R.string.profile_dialog_completion_text);
        }

        if (AndroidUtils.isEmptyString(verificationText)) {
            verificationText = activity.getString(R.string.profile_dialog_verification_text);
        }

        // A user who is not onboarded is offered profile creation whatever the two check flags
        // say.
        if (!onBoarding) {
            AlertDialogHelper.showCancelableDialog(
                    activity,
                    activity.getString(R.string.create_profile),
                    title,
                    activity.getString(R.string.create_profile),
                    activity.getString(R.string.button_label_cancel),
                    getErrorAlertDialogButtonClickListener(activity, true, requestCode),
                    false);

            return false;
        } else if (completionCheck && !isProfileComplete) {
            AlertDialogHelper.showCancelableDialog(
                    activity,
                    activity.getString(R.string.profile_awaiting_completion_dialog_title),
                    completionText,
                    activity.getString(R.string.complete_profile),
                    activity.getString(R.string.button_label_cancel),
                    getErrorAlertDialogButtonClickListener(activity, false, requestCode),
                    false);

            return false;
        } else if (verificationCheck && isProfileComplete && !profileUtils.isDoctorPublished()) {
            AlertDialogHelper.showCancelableDialog(
                    activity,
                    activity.getString(R.string.profile_awaiting_verification_dialog_title),
                    verificationText,
                    "",
                    activity.getString(R.string.button_label_cancel),
                    getErrorAlertDialogButtonClickListener(activity, false, requestCode),
                    false);

            return false;
        } else if (verificationCheck && !isProfileComplete && !profileUtils.isDoctorPublished()) {
            AlertDialogHelper.showSimpleDialog(
                    activity,
                    activity.getString(R.string.profile_awaiting_completion_dialog_title),
                    completionText,
                    activity.getString(R.string.complete_profile),
                    activity.getString(R.string.button_label_cancel),
                    getErrorAlertDialogButtonClickListener(activity, false, requestCode)
            );

            return false;
        }
        // For example, onBoarding true with both check flags false always ends here.
        return true;
    }

    /**
     * Both buttons dismiss the dialog first; only the first one then navigates.
     */
    private AlertDialogHelper.DialogCallback getErrorAlertDialogButtonClickListener(
            final Activity activity,
            final boolean addProfile,
            final int requestCode) {

        return new AlertDialogHelper.DialogCallback() {
            @Override
            public void onButtonOneClick(DialogInterface dialog) {
                dialog.dismiss();
                handleCreateProfileClick(activity, addProfile, requestCode);
            }

            @Override
            public void onButtonTwoClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onButtonThreeClick(DialogInterface dialog) {

            }

            @Override
            public void onDismissListener(DialogInterface dialog) {
                // Dismissal is handed to NoOpDialogHandler together with this callback and the
                // dialog.
                NoOpDialogHandler.handleDialogClick(this, dialog);
            }
        };
    }

    /**
     * Opens the edit screen whenever the profile is live or a non-zero fabric id is cached.
     * Otherwise an unclaimed user goes to the claim screen, and a claimed user goes to the
     * dashboard, or to the progress screen if ProfileCompletion says the dashboard cannot be shown
     * yet.
     */
    private void handleCreateProfileClick(Activity activity, boolean addProfile, int requestCode) {
        ProfilePreferenceUtils preferenceUtils = new ProfilePreferenceUtils(activity);
        if (!preferenceUtils.getIsLive() && preferenceUtils.getProfileFabricId() == 0) {
            if (preferenceUtils.getProfileDoctorClaim()) {
                // The dashboard check gets the application context, while activities are started
                // from the activity itself.
                if (ProfileCompletion.canShowDoctorProfileDashboard(
                        activity.getApplicationContext())) {
                    DoctorProfileActivity.start(activity, null);
                } else {
                    ProfileProgressActivity.start(activity);
                }
            } else {
                ClaimDoctorProfileActivity.startClaim(activity, null);
            }
        } else {
            // Started for a result with the caller's requestCode, so the calling activity receives
            // the outcome in its result callback.
            EditDoctorActivity.startForResult(activity, true, requestCode, true);
        }
    }
}
