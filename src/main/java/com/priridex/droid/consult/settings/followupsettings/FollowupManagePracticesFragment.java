/*
 * Lists the user's clinics in two RecyclerViews, owner clinics and visiting clinics. A
 * PracticeCardLoader started in onStart loads them and delivers them through onCardsReady. When a
 * clinic's share switch changes in an adapter, onPracticeShareChanged stores the practice,
 * position and requested state in fields and shows a confirmation dialog. Confirming runs a
 * two-step network save: savePractice fetches the current settings, saveCallback then PUTs or
 * POSTs the share flag, and shareCallback passes a successful result to handleSettingsResult. That
 * method updates a running count, the local practices content provider, the list row and the host
 * activity, while onSaveInstanceState and onCreate carry the lists and selection across
 * recreation.
 */
package com.priridex.droid.consult.settings.followupsettings;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.model.account.RayConsultSettings;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.consult.FollowupTcActivity;

import g.n.a.h.s.extensions.FragmentExtensionsKt;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.NetworkUtils;
import app.util.TextFormatter;
import com.priridex.droid.R;
import app.consult.api.ConsultPreferences;
import app.consult.api.AnalyticsEvents.ConsultSettingsEvents;
import app.consult.async.ConsultApi;
import app.consult.adapter2.PracticeListAdapter;
import app.onboarding.followup.PracticeCardLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     Fragment that shows the list of all clinics. We show two relatively smaller lists.
 *     1. user's clinics where he/she is the owner.
 *     2. user's clinics where he/she is a consultant.
 *</pre>
 */
public class FollowupManagePracticesFragment extends BaseFragment
        implements PracticeListAdapter.OnPracticeShareChangeListener, PracticeCardLoader.CardListener {

    public static final String TAG = FollowupManagePracticesFragment.class.getSimpleName();

    /**
     * Bound in initViews, so these views are null until onViewCreated has run.
     */
    public RecyclerView ownerClinicsRecyclerView;
    public RecyclerView visitingClinicsRecyclerView;
    public View ownerClinicsHeader;
    public View visitingClinicsHeader;
    public View visitingClinicsDescription;
    public View progressLayout;
    public View errorRetryLayout;

    private static final String ARG_MANAGE_PRACTICE_OWNER_CLINICS =
            "extra_clinic_list_owner";
    private static final String ARG_MANAGE_PRACTICE_CONSULTANT_CLINICS =
            "extra_clinic_list_consultant";
    private static final String ARG_DIALOG_TYPE =
            "bundle_dialog_type";
    private static final String ARG_SELECTED_PRACTICE =
            "bundle_ray_practice";
    private static final String ARG_POSITION =
            "bundle_item_position";

    private static final int DIALOG_TYPE_NONE = -1;
    private static final int DIALOG_TYPE_ON = 1;
    private static final int DIALOG_TYPE_OFF = 2;

    /**
     * Running count kept by handleSettingsResult: it goes up on each enabled result and down on
     * each disabled one, but never below zero.
     */
    public int shareEnabledCount;

    public AlertDialog alertDialog;

    public PracticeListAdapter ownerAdapter;
    public PracticeListAdapter visitingAdapter;

    /**
     * Which confirmation dialog is open: DIALOG_TYPE_ON or DIALOG_TYPE_OFF, or DIALOG_TYPE_NONE
     * once a button has been pressed. It is saved and restored with the instance state.
     */
    public int dialogType;

    // selected position
    public int itemPosition;
    // selected practice
    public Practice selectedPractice;
    /**
     * Set to 1 before a disable save and 2 before an enable save, so handleSettingsResult can log
     * the matching analytics event; that method resets it to -1.
     */
    public int pendingAction = -1;
    /**
     * The share state the user asked for; saveCallback sends this value, not the practice's
     * current flag.
     */
    public boolean shareEnabled;

    public ProgressDialogPlus progressDialog;
    public ArrayList<Practice> ownerClinics;
    public ArrayList<Practice> consultantClinics;
    public ConsultApi practiceApi;
    public SettingsChangeListener settingsChangeListener;

    /**
     * Recreated on every onStart; its listener is cleared in onStop so card results are not
     * delivered while the fragment is stopped.
     */
    public PracticeCardLoader eventObserver;

    /**
     * Created in onCreate; onPracticeShareChanged sets two card-disabled flags on it.
     */
    public ConsultPreferences analyticsTracker;

    // callback for the save (PUT / POST) settings api
    public ResponseListener<RayConsultSettings> shareCallback;
    // callback for the fetch settings api, which then saves the share setting
    public ResponseListener<RayConsultSettings> saveCallback;

    /**
     * Interface to receive settings change callback from this fragment.
     * Events received are communicated to the parent activity.
     */
    public interface SettingsChangeListener {
        void onSettingsChanged();
    }

    public FollowupManagePracticesFragment() {
        super();
    }

    /**
     * Replaces whatever fragment is in containerViewId with a new instance tagged TAG and commits
     * at once. It returns the same instance that was added, so the caller can keep a reference to
     * it.
     */
    public static FollowupManagePracticesFragment newInstance(FragmentManager fragmentManager,
                                                              Bundle arguments, int containerViewId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FollowupManagePracticesFragment followupManagePracticesFragment
                = new FollowupManagePracticesFragment();
        followupManagePracticesFragment.setArguments(arguments);
        fragmentTransaction.replace(containerViewId, followupManagePracticesFragment, TAG);
        fragmentTransaction.commit();
        return followupManagePracticesFragment;
    }

    /**
     * Dismisses only if a dialog exists and is showing, so onDestroy and onActivityResult can call
     * it whether or not a dialog was ever created.
     */
    public final void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the user to confirm turning sharing off for a practice. The practice, position and
     * requested state go into fields first because the button listeners and the async callbacks
     * read them later. The positive button keeps sharing on, and the negative button starts saving
     * the disabled state.
     */
    public final void showDisableShareDialog(final Practice practice,
                                             final boolean isEnabled,
                                             final int position) {

        selectedPractice = practice;
        itemPosition = position;
        shareEnabled = isEnabled;

        AlertDialogHelper.Builder alertDialogBuilder = new AlertDialogHelper.Builder(getContext());
        alertDialogBuilder.setTitle(getString(R.string.consult_followup_dialog_disable_title));
        alertDialogBuilder.setMessage(TextFormatter.htmlToText(getString(R.string.consult_followup_dialog_disable_description)));
        alertDialogBuilder.setPositiveButtonResource(R.string.consult_followup_dialog_disable_button_positive,
                new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // change to ON
                        dialogType = DIALOG_TYPE_NONE;
                        dialog.dismiss();
                        // No network call here: the row is only redrawn as shared, which undoes
                        // the switch the user flipped.
                        updateSelectedPracticeShare(true);
                    }
                });

        alertDialogBuilder.setNegativeButtonResource(R.string.consult_followup_dialog_disable_button_negative,
                new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set disabled
                        pendingAction = 1;
                        // savePractice leads to sending shareEnabled, which is false on this path
                        // because onPracticeShareChanged passed share=false.
                        savePractice(selectedPractice);
                        dialogType = DIALOG_TYPE_NONE;
                    }
                });

        // Not cancelable, so the dialog closes only through one of the two buttons, and each of
        // them resets dialogType.
        alertDialogBuilder.setCancelable(false);

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Asks the user for permission before turning sharing on. The message contains a clickable
     * terms link.
     */
    public final void showPermissionDialog(final Practice practice,
                                           final boolean isEnabled,
                                           final int position) {

        selectedPractice = practice;
        itemPosition = position;
        shareEnabled = isEnabled;

        String message = getString(R.string.consult_followup_dialog_permission_description);

        // The highlighted, clickable range starts where the terms text appears in the message and
        // runs for the length of the consult_followup_manage_tc string. Both strings must
        // therefore match the wording inside the message.
        int start = message.indexOf(getString(R.string.consult_followup_manage_terms));
        int end = start + getString(R.string.consult_followup_manage_tc).length();

        SpannableStringBuilder spannable = TextFormatter.createBoldColoredSpannable
                (message, start, end,
                        androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccentLight));

        // Clicking the link opens FollowupTcActivity. The underline that ClickableSpan draws by
        // default is turned off, so only the bold colour marks the link.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FollowupTcActivity.start(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inflated with no parent because the dialog becomes its container through setCustomView.
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextViewPlus textView =
                (TextViewPlus) inflater.inflate
                        (R.layout.layout_consult_permissions_text, null, false);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // link does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);

        AlertDialogHelper.Builder alertDialogBuilder = new AlertDialogHelper.Builder(getContext());
        alertDialogBuilder.setTitle(getString(R.string.consult_followup_dialog_permission_title));
        alertDialogBuilder.setCustomView(textView);

        alertDialogBuilder.setPositiveButtonResource(R.string.consult_followup_dialog_permission_button_positive,
                new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Send appointment share enabled to the server
                        pendingAction = 2;
                        // shareEnabled is true on this path, so the save turns sharing on.
                        savePractice(selectedPractice);
                        dialogType = DIALOG_TYPE_NONE;
                        // The parent banner is refreshed right away, before the save's response
                        // arrives.
                        notifyParentActivity();
                    }
                });

        alertDialogBuilder.setNegativeButtonResource(R.string.consult_followup_dialog_permission_button_negative,
                new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set disabled
                        dialogType = DIALOG_TYPE_NONE;
                        dialog.dismiss();
                        // Reverts the row to not shared without any network call.
                        updateSelectedPracticeShare(false);
                        notifyParentActivity();
                    }
                });

        alertDialogBuilder.setCancelable(false);

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Called by either adapter when its switch changes. share=true shows the permission dialog and
     * share=false shows the disable dialog. dialogType is set after the show call because the show
     * methods do not set it.
     */
    @Override
    public void onPracticeShareChanged(Practice practice,
                                       boolean share,
                                       int position) {
        if (share) {
            showPermissionDialog(practice, share, position);
            dialogType = DIALOG_TYPE_ON;
        } else {
            showDisableShareDialog(practice, share, position);
            dialogType = DIALOG_TYPE_OFF;
        }

        // Both card flags are set to true on every change, whichever list or direction it came
        // from.
        analyticsTracker.set("is_owner_card_disabled", Boolean.TRUE);
        analyticsTracker.set("is_consultant_card_disabled", Boolean.TRUE);
    }

    /**
     * First step of a save. It shows the progress dialog and fetches the practice's current
     * settings using its auth token and practice id, and saveCallback receives the result and
     * picks PUT or POST. When offline, only a message is shown.
     */
    public final void savePractice(Practice practice) {
        if (NetworkUtils.isConnected(getActivity())) {
            showProgressDialog(getString(R.string.consult_settings_save_progress_message));
            practiceApi.fetchRaySettingsAsync(saveCallback, practice.auth_token,
                    String.valueOf(practice.fabricPracticeId));
        } else {
            FragmentExtensionsKt.getFragmentHelper(this).showMessage(getString(R.string.no_internet));
        }
    }

    /**
     * Second step of a save. It sends the share flag as the string "true" or "false" under
     * appointment_share_enabled_for_followup. tryPost selects POST, which is used when the fetch
     * was unsuccessful, and otherwise PUT is used; shareCallback handles both.
     */
    public final void saveAppointmentShare(Practice practice,
                                           boolean shareEnabled,
                                           boolean tryPost) {
        if (NetworkUtils.isConnected(getActivity())) {
            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("appointment_share_enabled_for_followup", String.valueOf(shareEnabled));
            } catch (JSONException je) {
                CrashLogger.logThrowable(je);
            }
            if (tryPost) {
                practiceApi.postRaySettingsAsync(shareCallback, requestObject, practice.auth_token,
                        String.valueOf(practice.fabricPracticeId));
            } else {
                practiceApi.putRaySettingsAsync(shareCallback, requestObject, practice.auth_token,
                        String.valueOf(practice.fabricPracticeId));
            }
        } else {
            // savePractice opened the progress dialog, so it has to be closed here when the second
            // step cannot run.
            dismissProgressDialog();
            FragmentExtensionsKt.getFragmentHelper(this).showMessage(getString(R.string.no_internet));
        }
    }

    /**
     * Only a ConsultFollowupSettingsActivity host gets its notification banner refreshed; any
     * other host is left alone.
     */
    public final void notifyParentActivity() {
        if (getActivity() instanceof ConsultFollowupSettingsActivity) {
            ((ConsultFollowupSettingsActivity) getActivity()).
                    updateNotificationBanner();
        }
    }

    /**
     * Each header is hidden when its list is empty according to AndroidUtils.isEmptyList, and the
     * visiting description follows the visiting header.
     */
    public final void updateEmptyStateViews() {
        boolean isEmptyOwnerClinics = AndroidUtils.isEmptyList(ownerClinics);
        ownerClinicsHeader.setVisibility(isEmptyOwnerClinics ? View.GONE : View.VISIBLE);

        boolean isEmptyVisitingClinics = AndroidUtils.isEmptyList(consultantClinics);
        visitingClinicsHeader.setVisibility(isEmptyVisitingClinics ? View.GONE : View.VISIBLE);
        visitingClinicsDescription.setVisibility(!isEmptyVisitingClinics ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies a successful save, and the order matters. The analytics event is chosen from
     * pendingAction before it is cleared, and the count is adjusted before settingsChangeListener
     * is notified.
     */
    public final void handleSettingsResult(ApiResponse<RayConsultSettings> response) {
        //track interaction
        if (pendingAction == 1) {
            ConsultSettingsEvents.trackSettingsInteraction
                    ("Followup", "Self Clinic Disable");
        } else if (pendingAction == 2) {
            ConsultSettingsEvents.trackSettingsInteraction
                    ("Followup", "Self Clinic Enable");
        }
        pendingAction = -1;

        //If user enables share : increment the total count
        //If disables : reduce the count
        if (response.data.isAppointmentShareEnabled) {
            shareEnabledCount++;
        } else if (shareEnabledCount > 0) {
            shareEnabledCount--;
        }

        if (settingsChangeListener != null) {
            settingsChangeListener.onSettingsChanged();
        }

        int onlineFollowUp = response.data.isAppointmentShareEnabled ? 1 : 0;
        String practiceId = String.valueOf(response.data.practiceId);

        // update practice data
        String where = "practice_id"
                + " = ?";
        String selectionArgs[] = {practiceId};
        Uri practiceUri =
                Uri.parse("content://com.priridex.droid.ray.provider.data/practices");
        ContentValues values = new ContentValues();
        values.put("online_follow_up", onlineFollowUp);
        // The row change is handed to PracticeHandler with token 420 and a null cookie. The list
        // row below is updated from the response value, not from the database.
        PracticeHandler practiceHandler =
                new PracticeHandler(getContext().getContentResolver());
        // 420: token of the online follow-up update
        practiceHandler.startUpdate(
                420,
                null, practiceUri, values, where, selectionArgs);

        updateSelectedPracticeShare(onlineFollowUp == 1);
    }

    /**
     * Writes the share flag into selectedPractice and redraws its row. This happens only when a
     * practice is selected, itemPosition is not -1, and indexOf (which uses equals) finds the
     * practice in ownerClinics. The notify uses itemPosition rather than the found index and
     * passes the practice as the payload. Practices that appear only in the visiting list are
     * never redrawn here.
     */
    public final void updateSelectedPracticeShare(boolean isPracticeShareEnabled) {
        if (selectedPractice != null && itemPosition != -1) {
            selectedPractice.isAppointmentShareEnabled = isPracticeShareEnabled;
            int index = ownerClinics.indexOf(selectedPractice);
            if (index != -1) {
                ownerClinics.set(index, selectedPractice);
                ownerClinicsRecyclerView.getAdapter().notifyItemChanged(itemPosition, selectedPractice);
            }
        }
    }

    /**
     * Builds one adapter per list, the owner adapter with true and the visiting adapter with
     * false, and both report switch changes to this fragment. Lists restored in onCreate are added
     * right away, so rows appear before the loader answers.
     */
    public final void setupAdapters() {
        ownerAdapter = new PracticeListAdapter(getActivity(), true);
        ownerAdapter.setListener(this);
        ownerClinicsRecyclerView.setAdapter(ownerAdapter);
        if (!AndroidUtils.isEmptyList(ownerClinics)) {
            ownerAdapter.addPractices(ownerClinics);
        }

        visitingAdapter = new PracticeListAdapter(getActivity(), false);
        visitingAdapter.setListener(this);
        visitingClinicsRecyclerView.setAdapter(visitingAdapter);
        if (!AndroidUtils.isEmptyList(consultantClinics)) {
            visitingAdapter.addPractices(consultantClinics);
        }
    }

    /**
     * Loader result. It is ignored when the bundle is null or the fragment is not visible;
     * otherwise the lists under owner_clinics and visiting_clinics go to showClinics.
     */
    @Override
    public void onCardsReady(Bundle bundle) {
        if (bundle == null || !isVisible()) {
            return;
        }

        ArrayList<Practice> ownerClinics = bundle.
                getParcelableArrayList("owner_clinics");

        ArrayList<Practice> visitingClinics = bundle.getParcelableArrayList
                ("visiting_clinics");

        showClinics(ownerClinics, visitingClinics);

    }

    /**
     * Both callbacks read selectedPractice and shareEnabled when the response arrives, so those
     * fields must still describe the practice being saved. onViewCreated builds the callbacks
     * before any save can start.
     */
    public final void createCallbacks() {

        shareCallback = new ResponseListener<RayConsultSettings>() {
            @Override
            public void onResponse(ApiResponse<RayConsultSettings> response) {
                dismissProgressDialog();

                // A null or unsuccessful response shows a message and redraws the row from the
                // practice's stored flag. That flag still holds the value from before the switch,
                // because the save path changes it only in handleSettingsResult.
                if ((response != null) && (response.success)) {
                    handleSettingsResult(response);
                } else if (selectedPractice != null) {
                    // The message depends on the auth token: a non-empty token gives the
                    // expired-subscription text, and otherwise the generic failure text is shown.
                    if (!TextUtils.isEmpty(selectedPractice.auth_token)) {
                        FragmentExtensionsKt.getFragmentHelper(FollowupManagePracticesFragment.this)
                                .showMessage(getString(R.string.consult_trial_subscription_expired));
                    } else {
                        FragmentExtensionsKt.getFragmentHelper(FollowupManagePracticesFragment.this)
                                .showMessage(getString(R.string.consult_settings_save_failure));
                    }
                    updateSelectedPracticeShare(selectedPractice.isAppointmentShareEnabled);
                }
            }
        };

        saveCallback = new ResponseListener<RayConsultSettings>() {
            @Override
            public void onResponse(ApiResponse<RayConsultSettings> response) {
                // Any non-null response moves on to the write. Success means settings exist and
                // are updated with PUT; failure means they are created with POST. The progress
                // dialog stays open until shareCallback runs.
                if (response != null) {
                    if (response.success) {
                        // Settings exist - update with PUT
                        saveAppointmentShare(selectedPractice, shareEnabled, false);
                    } else {
                        //post data did not exist - try with POST
                        saveAppointmentShare(selectedPractice, shareEnabled, true);
                    }
                } else if (selectedPractice != null){
                    // A null response ends the save here, so the progress dialog has to be closed
                    // and the row reverted to the stored flag.
                    dismissProgressDialog();
                    if (selectedPractice.auth_token == null) {
                        FragmentExtensionsKt.getFragmentHelper(FollowupManagePracticesFragment.this)
                                .showMessage(getString(R.string.consult_trial_subscription_expired));
                    } else {
                        FragmentExtensionsKt.getFragmentHelper(FollowupManagePracticesFragment.this)
                                .showMessage(getString(R.string.consult_settings_save_failure));
                    }
                    updateSelectedPracticeShare(selectedPractice.isAppointmentShareEnabled);
                }
            }
        };
    }

    /**
     * Stores the lists, appends them to the adapters, updates the headers and hides the progress
     * layout. The lists are kept in fields so onSaveInstanceState can save them and
     * updateSelectedPracticeShare can search ownerClinics.
     */
    public void showClinics(ArrayList<Practice> ownerClinics,
                            ArrayList<Practice> consultantClinics) {

        this.ownerClinics = ownerClinics;
        this.consultantClinics = consultantClinics;

        ownerAdapter.addPractices(ownerClinics);
        visitingAdapter.addPractices(this.consultantClinics);

        updateEmptyStateViews();

        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because one layout manager can serve
     * only one RecyclerView.
     */
    public final void initViews(View view) {
        ownerClinicsRecyclerView = view.findViewById(R.id.yourClinicsRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ownerClinicsRecyclerView.setLayoutManager(layoutManager);

        visitingClinicsRecyclerView = view.findViewById(R.id.visitingClinicsRecyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        visitingClinicsRecyclerView.setLayoutManager(layoutManager);

        ownerClinicsHeader = view.findViewById(R.id.yourClinicsHeader);
        visitingClinicsHeader = view.findViewById(R.id.visitingClinicsHeader);
        visitingClinicsDescription = view.findViewById(R.id.visitingClinicsDescriptionText);

        progressLayout = view.findViewById(R.id.layout_progress);
        errorRetryLayout = view.findViewById(R.id.layout_error_retry);
    }

    /**
     * Only request code 200 is handled. Result 100 saves the stored selection with the stored
     * shareEnabled value. Results 101 and 102 redraw the row from the practice's stored flag, and
     * only 101 also closes the confirmation dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200: request code of the disable settings dialog
        if (requestCode == 200) {
            switch (resultCode) {
                // disable the settings
                case 100:
                    dismissDialog();

                    if (selectedPractice != null) {
                        savePractice(selectedPractice);
                    }
                    break;
                // cancelled, keep enabled
                case 101:
                    dismissDialog();

                    if (selectedPractice != null && itemPosition != -1) {
                        updateSelectedPracticeShare(selectedPractice.isAppointmentShareEnabled);
                    }
                    break;
                // cancelled
                case 102:
                    if (selectedPractice != null && itemPosition != -1) {
                        updateSelectedPracticeShare(selectedPractice.isAppointmentShareEnabled);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Dependencies are injected before super.onAttach. The host context must implement
     * SettingsChangeListener, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
        settingsChangeListener = (SettingsChangeListener) context;
    }

    /**
     * On recreation, restores the lists, selection, position and dialogType that
     * onSaveInstanceState saved under the same keys. On a fresh start these keep their field
     * defaults, with itemPosition at 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsTracker = new ConsultPreferences(getContext());

        if (savedInstanceState != null) {
            ownerClinics =
                    (ArrayList<Practice>) savedInstanceState.get
                            (ARG_MANAGE_PRACTICE_OWNER_CLINICS);
            consultantClinics =
                    (ArrayList<Practice>) savedInstanceState.get
                            (ARG_MANAGE_PRACTICE_CONSULTANT_CLINICS);

            itemPosition = savedInstanceState.getInt(ARG_POSITION);
            dialogType = savedInstanceState.getInt(ARG_DIALOG_TYPE);
            selectedPractice = (Practice) savedInstanceState.get(ARG_SELECTED_PRACTICE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_followp_manage_practices, container, false);
    }

    /**
     * Closes any open progress or confirmation dialog so that none outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        dismissDialog();
    }

    /**
     * The keys here pair with the reads in onCreate; the two must stay in step.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(ARG_MANAGE_PRACTICE_OWNER_CLINICS,
                ownerClinics);
        outState.putParcelableArrayList(ARG_MANAGE_PRACTICE_CONSULTANT_CLINICS,
                consultantClinics);
        outState.putInt(ARG_DIALOG_TYPE, dialogType);
        outState.putParcelable(ARG_SELECTED_PRACTICE, selectedPractice);
        outState.putInt(ARG_POSITION, itemPosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * A new loader is created, wired to this fragment and asked to reset and reload on every
     * start, so the lists are requested again each time the screen returns.
     */
    @Override
    public void onStart() {
        super.onStart();

        eventObserver = new PracticeCardLoader(getActivity());
        eventObserver.setListener(this);
        eventObserver.resetAndReload();
    }

    @Override
    public void onStop() {

        if(eventObserver!=null){
            eventObserver.clearListener();
        }

        super.onStop();
    }

    /**
     * The order matters: the callbacks must exist before any save can start, and the views must be
     * bound before setupAdapters attaches adapters to them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        createCallbacks();

        initViews(view);

        setupAdapters();
    }

    /**
     * Reuses a single ProgressDialogPlus, and an empty message leaves the previous text. It is not
     * cancelable, so it stays open until dismissProgressDialog runs from a callback, the offline
     * path or onDestroy.
     */
    public final void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogPlus(getContext());
        }

        if (!AndroidUtils.isEmptyString(message)) {
            progressDialog.setMessage(message);
        }

        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
