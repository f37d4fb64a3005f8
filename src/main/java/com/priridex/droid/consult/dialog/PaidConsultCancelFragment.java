/*
 * Lets the doctor cancel a paid consultation by choosing a reason from a list, typing free text
 * for the Other reason, or picking a new speciality for the not-my-specialization reason, then
 * sends the cancellation through the view model. The reason list comes from a DoctorInit JSON
 * cached in ConsultPreferences for 24 hours; when the cache is older, the list starts empty and
 * retryLoad fetches fresh data, caches it and fills the adapter. reasonMap links each shown label
 * to its CancellationRule, so selection, validation and the request body all work from
 * selectedRule. onViewCreated must run initArguments before initViews, because the view model,
 * prefs and reasonMap are needed while the list loads. On a successful cancel the fragment removes
 * itself and finishes the host activity.
 */
package com.priridex.droid.consult.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.data.entity.CancellationPatchBody;
import com.priridex.droid.consult.data.entity.ReallocationParams;
import com.priridex.droid.consult.data.entity.SearchSuggestion;
import com.priridex.droid.consult.dialog.viewmodel.PaidConsultCancelFragmentViewModel;
import com.priridex.droid.consult.provider.entity.DoctorInit;

import dagger.android.support.AndroidSupportInjection;

import retrofit2.Response;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import g.n.a.h.s.extensions.FragmentExtensionsKt;
import selection.SingleSelectionTracker;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.chat.ColorRes;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.chat.ViewIds;
import app.consult.adapter2.SingleChoiceAdapter;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.inject.dialog.SpecialityViewRelation;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class PaidConsultCancelFragment extends Fragment implements SingleChoiceAdapter.SelectionListener, View.OnClickListener {

    public View errorLayout;
    public View progressBar;
    public View dataView;

    public SearchSuggestion selectedSuggestion;
    public ButtonPlus submitButton;
    public ButtonPlus changeSpecialityButton;
    public TextInputLayoutPlus otherReasonLayout;
    public EditText otherReasonEdit;
    public TextViewPlus selectedSpeciality;
    public TextViewPlus specialityTitle;
    public LinearLayout specialityLayout;

    /**
     * selectedRule follows the tapped label through reasonMap; reasonMap is keyed by reasonText,
     * so two rules with the same text share one entry and the later one wins.
     */
    public DoctorInit.CancellationRule selectedRule;
    public ArrayMap<String, DoctorInit.CancellationRule> reasonMap;
    public SingleChoiceAdapter reasonAdapter;
    public Disposable disposable;
    /**
     * When true, the first two rules are dropped from every loaded list and the explanatory
     * message view is hidden.
     */
    public boolean isRayFollowup;
    public int threadId;

    public ConsultPreferences prefs;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public PaidConsultCancelFragmentViewModel viewModel;

    public static PaidConsultCancelFragment newInstance(Bundle args) {
        PaidConsultCancelFragment fragment = new PaidConsultCancelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks run in order: connectivity first (failing removes this fragment), then that Other has
     * text, then that the chosen rule has what it needs. Only then is the request sent, the
     * spinner shown and submit disabled until onCancelResult re-enables it.
     */
    public final void onSubmitClicked() {
        if (!checkNetwork()) return;
        if (!validateOtherReason()) return;
        if (canSubmit()) {
            submitCancellation();
            progressBar.setVisibility(View.VISIBLE);
            setSubmitEnabled(false);
        } else {
            showError(getString(StringIds2.specify_other_reason));
        }
    }

    @Override
    public void onSelected(String item, int position) {
        selectedRule = reasonMap.get(item);
        if (item.equalsIgnoreCase(getString(StringIds2.consult_other))) {
            otherReasonEdit.setVisibility(View.VISIBLE);
        } else {
            otherReasonEdit.setVisibility(View.GONE);
        }
        // Each selection first hides the speciality views and enables submit;
        // updateSpecialityViews then shows them again and may disable submit for the
        // specialization reason.
        specialityLayout.setVisibility(View.GONE);
        changeSpecialityButton.setVisibility(View.GONE);
        setSubmitEnabled(true);

        updateSpecialityViews(item);
    }

    public final boolean isOtherReason(String reason) {
        return getString(StringIds2.consult_other).equalsIgnoreCase(reason);
    }

    public final void updateSpecialityViews(String item) {
        if (getString(StringIds2.not_my_specialization).equalsIgnoreCase(item)) {
            specialityLayout.setVisibility(View.VISIBLE);
            changeSpecialityButton.setVisibility(View.VISIBLE);
            // Submit stays disabled until applySpeciality supplies a suggestion.
            if (selectedSuggestion == null) {
                setSubmitEnabled(false);
            }
        }
    }

    /**
     * setupViewModel needs viewModelFactory, which onAttach injects, so this must not run before
     * attach.
     */
    public void initArguments() {

        setupViewModel();

        if (getArguments() != null) {
            // Missing arguments leave threadId at 0 and isRayFollowup false.
            threadId = getArguments().getInt("thread_id", 0);
            isRayFollowup = getArguments().getBoolean("bundle_is_ray_followup", false);
        }
        prefs = new ConsultPreferences(this.getContext());
        reasonMap = new ArrayMap<>();
    }

    public final void setupToolbar() {
        FragmentExtensionsKt.getToolbarHelper(this).setTitle(getString(StringIds2.paid_consult_cancel_title).toUpperCase());
    }

    public final void setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PaidConsultCancelFragmentViewModel.class);
        viewModel.getCancelled().observe(this, this::onCancelResult);
    }

    /**
     * Rule 2 can only be submitted once a speciality suggestion is chosen; every other rule needs
     * just a selection. For example, reasonId 2 with no suggestion returns false and the caller
     * shows the specify-reason error.
     */
    public final boolean canSubmit() {
        return (selectedRule != null && selectedRule.reasonId != 2)
                || (selectedSuggestion != null && selectedRule.reasonId == 2);
    }

    /**
     * Passes unless the selected reason is Other; with Other, empty text puts an error on the
     * input layout and blocks submit.
     */
    public final boolean validateOtherReason() {
        if (!isOtherReason(getSelectedReasonText())) return true;
        final String otherReason = getOtherReasonText();

        if (AndroidUtils.isEmptyString(otherReason)) {
            otherReasonLayout.setError(getString(StringIds2.specify_other_reason));
            return false;
        }
        return true;
    }

    public final void applySpeciality(SearchSuggestion suggestion, View sourceView) {

        // The keyboard is hidden even when no suggestion came back.
        KeyboardUtils.hideKeyboard(this.getContext(), sourceView);

        if (suggestion == null) return;
        selectedSuggestion = suggestion;
        selectedSpeciality.setText(suggestion.getName());
        selectedSpeciality.setVisibility(View.VISIBLE);
        setSubmitEnabled(true);
        specialityTitle.setText(getResources().getText(StringIds2.selected_speciality_text));
        changeSpecialityButton.setText(StringIds2.button_change);
        changeSpecialityButton.setVisibility(View.VISIBLE);
        specialityLayout.setVisibility(View.VISIBLE);
    }

    public final void openSpecialitySelector() {
        SelectSpecialityFragment fragment = new SelectSpecialityFragment();
        // The result is observed with this fragment as owner, so the choice reaches
        // onSpecialitySelected while this fragment is started.
        fragment.getResult().observe(this, this::onSpecialitySelected);
        fragment.show(getFragmentManager(), "SelectSpecialityFragment");
    }

    private void onSpecialitySelected(SpecialityViewRelation relation) {
        applySpeciality(relation.getSpeciality(), relation.getView());
    }

    public final void submitCancellation() {
        viewModel.patchCancelConsult(buildCancellationBody());
    }

    private void onCancelResult(Boolean cancelled) {
        progressBar.setVisibility(View.GONE);
        setSubmitEnabled(true);
        // Success removes this fragment and then finishes the host activity if it still exists;
        // failure keeps the form so the doctor can try again.
        if (cancelled) {
            removeSelf();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                getActivity().finish();
            }
        } else {
            showError(getString(StringIds2.could_not_cancel_consultation));
        }
    }

    public final boolean isCacheExpired() {
        final long lastSyncTime = prefs.getDoctorInitLastSync();
        // Expired once more than 24 hours (86,400,000 ms) pass after the last sync; a sync at time
        // 0 is still fresh at 86,400,000 and expired at 86,400,001. A stored value of 0 makes any
        // current time expired.
        if (System.currentTimeMillis() > lastSyncTime + 24L * 60L * 60L * 1000L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds this fragment into the given container and returns the identifier from
     * FragmentTransaction.commit.
     */
    public int showChildFragment(FragmentManager fragmentManager, @IdRes int viewId, String tag) {
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        mTransaction.add(viewId, this, tag);
        return mTransaction.commit();
    }

    public final void showError(String message) {
        FragmentExtensionsKt.getFragmentHelper(this).showMessage(message);
    }

    public final void setSubmitEnabled(boolean enabled) {
        // Enabled state is shown by colour and clickability rather than setEnabled; the text
        // colour is the same in both states.
        submitButton.setTextColor(getResources().getColor(ColorRes.colorTextPrimaryInverse));
        submitButton.setClickable(enabled);
        if (enabled) {
            submitButton.setBackgroundColor(getResources().getColor(ColorRes.colorAccent));
        } else {
            submitButton.setBackgroundColor(getResources().getColor(ColorRes.colorButtonNormalDisabled));
        }
    }

    public final void retryLoad() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.GONE);
        // Disposing the previous subscription keeps a single load in flight, so an earlier
        // response does not fill the list after a later retry.
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = viewModel.getDoctorInit().subscribe(this::onDoctorInitLoaded, this::showLoadError);
    }

    public void initViews(View view) {

        // The progress, error and data views are found first because loadReasons, called just
        // after, changes their visibility on both of its paths.
        progressBar = view.findViewById(ViewIds.progress_bar);
        errorLayout = view.findViewById(ViewIds.layout_error_retry);
        TextView errorText = view.findViewById(ViewIds.error_message);
        errorText.setText(getString(StringIds2.paid_consult_load_error));
        dataView = view.findViewById(ViewIds.data_view);
        View retryButton = view.findViewById(ViewIds.button_retry);
        retryButton.setOnClickListener(this);

        // Single Choice Selection
        final ArrayList<String> reasons = loadReasons();
        final SingleSelectionTracker tracker = new SingleSelectionTracker();
        reasonAdapter = new SingleChoiceAdapter(reasons, tracker, ((BaseAppCompatActivity) getActivity()), this);
        final RecyclerView cancelChoices = view.findViewById(ViewIds.cancel_reason_rv);
        cancelChoices.setLayoutManager(new LinearLayoutManager(getActivity()));
        cancelChoices.setAdapter(reasonAdapter);

        submitButton = view.findViewById(ViewIds.paid_dialog_submit);
        submitButton.setOnClickListener(this);

        otherReasonEdit = view.findViewById(ViewIds.cancel_other_reason);
        otherReasonLayout = view.findViewById(ViewIds.til_cancel_other_reason);

        changeSpecialityButton = view.findViewById(ViewIds.change_speciality);
        changeSpecialityButton.setOnClickListener(this);

        specialityLayout = view.findViewById(ViewIds.speciality_linear_layout);
        selectedSpeciality = view.findViewById(ViewIds.selected_speciality);
        specialityTitle = view.findViewById(ViewIds.selected_speciality_title);

        if (isRayFollowup) {
            view.findViewById(ViewIds.paid_cancel_message_text_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so viewModelFactory is set before the rest of the
        // lifecycle uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.paid_dialog_submit) {
            onSubmitClicked();
        } else if (id == ViewIds.button_retry) {
            retryLoad();
        } else if (id == ViewIds.change_speciality) {
            openSpecialitySelector();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // So that we can hide the menu from parent activity
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_paid_cancel, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops a pending load from touching views that have been destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initArguments();
        setupToolbar();
        initViews(view);
    }

    public final CancellationPatchBody buildCancellationBody() {

        // The analytics event fires each time a body is built, that is once per submitted request.
        AnalyticsEvents.trackChatInteraction("Menu options", "Cancel Consultation");

        FragmentActivity activity = getActivity();
        String reasonText = getSelectedReasonText();
        // For Other, the typed text replaces the rule's label as the reason sent.
        if (isOtherReason(reasonText)) {
            reasonText = getOtherReasonText();
        }

        // When user chose "Not in my specialization", and has not switched speciality, just send params null.
        ReallocationParams reallocationParams = selectedSuggestion != null && selectedRule.reasonId == 2 ? selectedSuggestion.toReallocationParams() : null;
        // The account id is sent as a string, and the boolean argument is always true here.
        return new CancellationPatchBody(
                String.valueOf(ConsultUtils.getAccountId(activity)),
                threadId,
                true, selectedRule.reasonId, reasonText, reallocationParams);
    }

    public final ArrayList<String> loadReasons() {

        // Re-load cancellation reasons
        if (isCacheExpired()) {
            // When the cache is stale the list starts empty; onDoctorInitLoaded later fills the
            // adapter through setItems.
            retryLoad();
            return new ArrayList<>();
        }

        final String responseStr = prefs.getDoctorInitData();
        // With a fresh cache, the JSON saved by onDoctorInitLoaded is parsed back into DoctorInit.
        final DoctorInit doctorInit = new Gson().fromJson(responseStr, DoctorInit.class);

        final ArrayList<DoctorInit.CancellationRule> ruleArrayList = doctorInit.cancellationRuleArrayList;
        if (this.isRayFollowup) {
            // Each remove(0) shifts the list, so the two calls drop the first and second rules.
            // The JSON is parsed anew on each load, so the removal does not build up across calls.
            ruleArrayList.remove(0);
            ruleArrayList.remove(0);
        }

        progressBar.setVisibility(View.GONE);
        dataView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        return toReasonLabels(ruleArrayList);
    }

    public final ArrayList<String> toReasonLabels(@Nullable ArrayList<DoctorInit.CancellationRule> ruleArrayList) {
        // Null or empty input gives an empty list and leaves reasonMap unchanged; otherwise the
        // labels keep the rule order.
        if (AndroidUtils.isEmptyList(ruleArrayList)) return new ArrayList<>();
        final ArrayList<String> reasons = new ArrayList<String>();

        for (DoctorInit.CancellationRule rule : ruleArrayList) {
            reasonMap.put(rule.reasonText, rule);
            reasons.add(rule.reasonText);
        }

        return reasons;
    }

    @Nullable
    public final DoctorInit extractResponse(Response<DoctorInit> response) {
        // A missing response and a non-2xx response are both treated as no data.
        if (response == null || !response.isSuccessful()) {
            return null;
        }

        return response.body();
    }

    public final String getOtherReasonText() {
        return otherReasonLayout.getEditText().getText().toString();
    }

    public final String getSelectedReasonText() {
        // Returns an empty string when nothing is selected or the rule has no text.
        if (selectedRule == null || AndroidUtils.isEmptyString(selectedRule.reasonText)) {
            return "";
        }
        return selectedRule.reasonText;
    }

    public final void removeSelf() {
        final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(this);
        fragmentTransaction.commit();
    }

    public final void showLoadError(Throwable throwable) {
        errorLayout.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // A null throwable still switches to the error layout but is not logged.
        if(throwable != null) {
            CrashLogger.logThrowable(throwable);
        }
    }

    public final void onDoctorInitLoaded(@Nullable Response<DoctorInit> response) {
        // Responses arriving after the activity is gone are ignored.
        if (!AndroidUtils.isActivityAlive(getActivity())) return;
        final DoctorInit doctorInit = extractResponse(response);
        if (doctorInit == null) {
            showLoadError(new IllegalArgumentException("Response was invalid"));
            return;
        }

        progressBar.setVisibility(View.GONE);
        // Saving the JSON and the sync time lets loadReasons use the cache for the next 24 hours
        // without a network call.
        final String responseStr = new Gson().toJson(doctorInit);
        prefs.setDoctorInitData(responseStr);
        prefs.setDoctorInitLastSync(System.currentTimeMillis());

        final ArrayList<DoctorInit.CancellationRule> ruleArrayList = doctorInit.cancellationRuleArrayList;

        if (this.isRayFollowup) {
            ruleArrayList.remove(0);
            ruleArrayList.remove(0);
        }

        final ArrayList<String> ruleArray = toReasonLabels(ruleArrayList);

        // Replaces the adapter's items, which start empty when loadReasons found the cache stale.
        reasonAdapter.setItems(ruleArray);
        dataView.setVisibility(View.VISIBLE);
    }

    public final boolean checkNetwork() {
        final boolean isConnected = NetworkUtils.isConnected((BaseAppCompatActivity) getActivity());
        // When offline the fragment removes itself and the message is shown through the activity
        // helper, because this fragment is leaving.
        if (!isConnected) {
            removeSelf();
            ActivityExtensionsKt.getActivityHelper(getActivity()).showMessage(getResources().getString(StringIds2.no_internet));
        }
        return isConnected;
    }
}
