/*
 * Renders a paid consultation home screen made of an availability switch, several
 * preference-driven cards and a list of server-provided doctor cards. onCreate builds the
 * preferences wrapper and the availability message table, and onViewCreated binds the views.
 * onStart starts a card loader, runs refreshDashboard and may fetch consult settings.
 * refreshDashboard clears cardNames, redraws the local cards synchronously from consultState, and
 * subscribes to a dashboard fetch whose result binds the list, guide and EvbeNor cards. Each card
 * shown appends a name to cardNames for the home analytics event. Card binders store link fields
 * that the click handlers read later.
 */
package com.priridex.droid.consult;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.priridex.droid.common.databinding.extensions.FragmentDataBindingUtils;
import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.webview.WebViewActivity;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.dashboard.entity.CtaType;
import com.priridex.droid.consult.dashboard.entity.DoctorCard;
import com.priridex.droid.consult.dashboard.entity.DoctorDashboard;
import com.priridex.droid.consult.dashboard.entity.EvbeNorCard;
import com.priridex.droid.consult.dashboard.entity.User;
import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.dialog.InsightsDialogFragment;
import com.priridex.droid.consult.onboarding.followup.InitFollowupSettingsActivity;
import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;
import com.priridex.droid.consult.provider.entity.Settings;
import com.priridex.droid.consult.settings.BasicConsultSettingsActivity;
import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;
import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsActivity;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.utils.NotificationUtils;

import app.session2.SessionManager;
import app.session2.HeaderProvider;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.PermissionHelper;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.util.TextFormatter;
import com.priridex.droid.R;
import app.onboarding.followup.PracticeCardLoader;
import app.consult.dashboard.DoctorCardAdapter;
import app.consult.databinding.PaidHomeBaseBinding;
import app.analytics.prefs.EventProperties;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import g.n.a.h.s.extensions.FragmentExtensionsKt;
import app.ui.dialog.AlertDialogHelper;
import app.consult.async.ConsultApi;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaidHomeFragment extends BaseFragment implements PracticeCardLoader.CardListener, View.OnClickListener {
    /**
     * Set when the fragment becomes visible to the user. It makes refreshDashboard send a home
     * analytics event at its end, in addition to the one sent after the dashboard fetch succeeds.
     */
    public boolean pendingRefresh;
    /**
     * Root view stored by bindViews. All card binders look up their children here, so they require
     * bindViews to have run first.
     */
    public View cardsView;
    /**
     * Preferences wrapper created in onCreate. Every card decision reads it, and the click
     * handlers, card binders and settings responses write to it.
     */
    public ConsultPreferences consultState;
    public SwitchCompat availabilitySwitch;
    /**
     * Handler used by loadConsultSettings. On a usable response it saves the settings and re-runs
     * refreshDashboard.
     */
    public ResponseListener<Settings> settingsListener;
    public View certificationCard;
    public TextView availabilityStatusText;

    /**
     * Maps a three-digit mode code, one digit each for basic, follow-up and video, to the dialog
     * text built in buildServiceMessages.
     */
    public ArrayMap<String, String> messagesByCode;
    /**
     * Separates a user's tap from programmatic setChecked calls. The touch listener sets it, and
     * onAvailabilityToggled consumes it, so redraws and rollbacks do not open the confirmation
     * flow.
     */
    public boolean switchTouched;
    /**
     * Receives the result of saveAvailability. It is created in setupAvailabilitySection, before
     * the switch can be toggled.
     */
    public ResponseListener<Settings> settingsHandler;

    public View peopleHelpedCard;
    public TextView peopleHelpedValue;

    public View qnaCardLayout;
    public View followupCardLayout;
    /**
     * Names of the cards shown in the current refresh. sendHomeAnalytics joins them with commas.
     */
    public ArrayList<String> cardNames;
    public View bankCardLayout;
    public View addBankDetailsButton;
    public TextView bankTitleText;
    public TextView bankDescriptionText;
    /**
     * Snapshot of isRayFollowupAllowed taken in refreshDashboard. onStart reads it to decide
     * whether to fetch settings.
     */
    public boolean wasAvailable;

    /**
     * Card loader recreated on every onStart. Its listener is cleared in onStop.
     */
    public PracticeCardLoader presenceTracker;
    public RecyclerView dashboardCards;
    public CompositeDisposable disposables;
    public View bankGotoSettingsTv, bankGotItTv;
    /**
     * Snapshot of isPaidStatus taken in refreshDashboard.
     */
    public boolean wasBankVerified;
    /**
     * Starts true and is recomputed by refreshDashboard. It stays true while no consult status is
     * stored.
     */
    public boolean needsRecheck = true;
    /**
     * Follow-up card kind from the card loader. 3 hides the card, 2 uses consultant text, and
     * other values use owner text. Only 1 writes the owner dismissal key.
     */
    public int cardType;
    @Inject
    public ConsultRepository consultRepository;
    @Inject
    public HeaderProvider headerProvider;
    /**
     * Passed to DeepLinks.internalLinkIntent when resolving the prime card deep link.
     */
    @Inject public SessionManager deeplinkRouter;
    public PaidHomeBaseBinding binding;
    public ConstraintLayout boldCardLayout;
    public ImageView primeDoctorImage;
    /**
     * primeDeeplink, primeUrl and ctaAction are written by readPrimeCardLinks. The last EvbeNor
     * card bound decides where every prime button leads.
     */
    public String primeDeeplink;
    public String primeUrl;
    public String ctaAction;
    /**
     * Written by bindGuideCard only when the guide has metadata; otherwise it keeps the earlier
     * value.
     */
    public String guideUrl;

    /**
     * Attaches the given bundle as the fragment's arguments.
     */
    public static PaidHomeFragment newInstance(Bundle bundle) {
        PaidHomeFragment fragment = new PaidHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach so that the @Inject fields are populated before the
        // lifecycle continues.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is kept because updatePrimeOnlineCard reaches the header card through it.
        binding = (PaidHomeBaseBinding) FragmentDataBindingUtils.setDataBindingLayout(this, R.layout.fragment_paid_home, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must finish before onStart's refreshDashboard, which dereferences the views bound here.
        bindViews(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, where the fragment is already attached, so getContext is available.
        consultState = new ConsultPreferences(getContext());
        settingsListener = new SettingsResponseListener();
        disposables = new CompositeDisposable();

        // The texts come from string resources, so they are built after attachment and kept for
        // the fragment's lifetime.
        buildServiceMessages();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh loader per start. Its result arrives in onCardsReady, which configures the
        // follow-up card.
        presenceTracker = new PracticeCardLoader(getActivity());
        presenceTracker.setListener(this);
        presenceTracker.loadData();

        // Runs before the check below so that the three snapshot flags reflect the current
        // preferences. For example, if wasAvailable is true and wasBankVerified is false, settings
        // are fetched even when a status is stored.
        refreshDashboard();
        if (needsRecheck || (wasAvailable && !wasBankVerified)) {
            loadConsultSettings();
        }
    }

    @Override
    public void onStop() {
        // Stops loader callbacks from reaching the views while the fragment is stopped.
        if (presenceTracker != null) {
            presenceTracker.clearListener();
        }
        super.onStop();
    }

    @Override
    public void onCardsReady(Bundle cardInfo) {
        // A null result, or a fragment that is not visible, leaves cardType and the follow-up card
        // as they were.
        if (cardInfo == null || !isVisible()) {
            return;
        }
        // Missing key defaults to 3, which hides the follow-up card.
        cardType = cardInfo.getInt("card_type", 3);
        setupFollowupCard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is used by both bank details launches, and its result reloads settings.
        // Request 108 only shows a snackbar on RESULT_OK.
        switch (requestCode) {

            case 101:
                loadConsultSettings();
                break;

            case 108:
                if (resultCode == Activity.RESULT_OK) {
                    FragmentExtensionsKt.getFragmentHelper(this).showSnackbar(getString(R.string.followup_onboarding_completed));
                }
                break;
        }

        // Runs for every request code, including ones the switch does not handle.
        refreshDashboard();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The listener is registered in bindViews or in the card binders,
        // so a button only responds after its card has been bound.
        int id = view.getId();
        if (id == R.id.layout_consult_card || id == R.id.btn_card_action) {
            openCertificationWebView();
            EventProperties properties = new EventProperties();
            properties.putString("Certification Card", "View All");
            AnalyticsEvents.trackHomeInteraction(properties);
        } else if (id == R.id.qna_goto_settings_tv) {
            // Persisting false keeps updateQnaCard from showing this card on later refreshes.
            consultState.setQnaCardShown(false);
            qnaCardLayout.setVisibility(View.GONE);
            BasicConsultSettingsActivity.start(getContext());
        } else if (id == R.id.qna_got_it_tv) {
            consultState.setQnaCardShown(false);
            qnaCardLayout.setVisibility(View.GONE);
            EventProperties properties = new EventProperties();
            properties.putString("Basic Enabled", "Got It");
            AnalyticsEvents.trackHomeInteraction(properties);
        } else if (id == R.id.bank_goto_settings_tv) {
            consultState.setBankCardShown(false);
            bankCardLayout.setVisibility(View.GONE);
            EventProperties properties = new EventProperties();
            properties.putString("Bank Details Verified Card", "Settings");
            AnalyticsEvents.trackHomeInteraction(properties);

            // Request code 101 makes onActivityResult reload the consult settings when the bank
            // screen returns.
            BankDetailsActivity.startFromFragment(this, 101);
        } else if (id == R.id.add_bank_details_button) {
            EventProperties properties = new EventProperties();
            properties.putString("Bank Details Add Card", "ADD");
            AnalyticsEvents.trackHomeInteraction(properties);
            BankDetailsActivity.startFromFragment(this, 101);
        } else if (id == R.id.bank_got_it_tv) {
            consultState.setBankCardShown(false);
            bankCardLayout.setVisibility(View.GONE);
            EventProperties properties = new EventProperties();
            properties.putString("Bank Details Verified Card", "Got It");
            AnalyticsEvents.trackHomeInteraction(properties);
        } else if (id == R.id.cardFollowupDismissButton) {
            dismissFollowupCard();
        } else if (id == R.id.cardFollowupGetStartedButton) {
            // Settings are opened first, then the dismissal is persisted so the card stays hidden
            // when the user comes back.
            openFollowupSettings();
            dismissFollowupCard();
        } else if (id == R.id.btnEnablePrimeOnline) {
            onPrimeCtaClicked();
        } else if (id == R.id.btnGoToSetting) {
            onPrimeCtaClicked();
        } else if (id == R.id.btFinishedSetting) {
            onPrimeCtaClicked();
        } else if (id == R.id.btnGuideForView) {
            openGuideWebView();
        }
    }

    public final void onPrimeCtaClicked() {
        // A web-view CTA opens primeUrl; any other CTA resolves primeDeeplink.
        if (CtaType.isWebView(ctaAction)) {
            openEvbeNorWebView();
        } else {
            openPrimeDeeplink();
        }
    }

    public final void openPrimeDeeplink() {
        // A null intent means the link could not be resolved, and the tap does nothing.
        Intent intent = DeepLinks.internalLinkIntent(getActivity(), primeDeeplink, deeplinkRouter);
        if (intent != null) {
            startActivity(intent);
        }
    }

    public final void openEvbeNorWebView() {
        Bundle bundle = new Bundle();
        // The URL is passed both as an argument and inside the bundle under "url".
        bundle.putString("url", primeUrl);
        EvbeNorWebViewActivity.Companion.start(getActivity(), primeUrl, bundle);
    }

    public final void openGuideWebView() {
        Bundle bundle = new Bundle();
        bundle.putString("url", guideUrl);
        EvbeNorWebViewActivity.Companion.start(getActivity(), guideUrl, bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pendingRefresh = true;
        }
    }

    /**
     * Rebuilds the whole screen. The fetch is observed on the main thread, so onSuccess cannot run
     * before this method returns. The local cards below are therefore always drawn, and their
     * names added, before the doctor card headers are appended.
     */
    public void refreshDashboard() {
        if (cardNames == null) {
            cardNames = new ArrayList<>();
        }
        // Cleared even when the activity is gone, so names from an earlier refresh are never
        // reported again.
        cardNames.clear();
        // Returning here leaves the snapshot flags with their previous values.
        if (!AndroidUtils.isActivityAlive(getActivity())) {
            return;
        }

        // True when no consult status is stored yet.
        needsRecheck = !ConsultUtils.hasConsultStatus(getContext());
        wasBankVerified = consultState.isPaidStatus();
        wasAvailable = consultState.isRayFollowupAllowed();

        consultRepository.getDoctorDashboard(ConsultUtils.getAccountId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DoctorDashboard>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registered so that onDestroy can cancel an in-flight fetch.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull DoctorDashboard dashboard) {
                        // The layout manager is set again on each success, together with a new
                        // adapter.
                        dashboardCards.setLayoutManager(new LinearLayoutManager(getContext()));
                        renderDashboardCards(dashboard);
                        List<DoctorCard> doctorCards = dashboard.getDoctorCards();
                        // A null or empty card list adds no names.
                        if (doctorCards != null && !dashboard.getDoctorCards().isEmpty()) {
                            for (DoctorCard doctorHomeScreenCard : doctorCards) {
                                cardNames.add(doctorHomeScreenCard.getHeader());
                            }
                        }

                        if (dashboard.getGuideForOnlineConsultaton() != null) {
                            bindGuideCard(dashboard);
                        }

                        if (dashboard.getEvbeNorCards() != null) {
                            bindEvbeNorCards(dashboard);
                        }

                        bindPeopleHelped(dashboard.getPeopleHelped());
                        updateConsultTabTitle(dashboard.getUnansweredQnaCount());
                        // Sent after the headers are appended, so this event carries the local and
                        // the remote card names. The pendingRefresh event at the end of the method
                        // carries only the local ones.
                        sendHomeAnalytics();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged; the cards already on screen stay as they are.
                        CrashLogger.logThrowable(e);
                    }
                });

        // These steps read only preferences and run synchronously. Each appends its card name when
        // the card is shown.
        populateCertificationCard();
        updateAvailabilityUi();
        updateQnaCard();
        updateBankDetailsCard();
        updatePrimeOnlineCard();
        if (pendingRefresh) {
            sendHomeAnalytics();
        }
    }

    /**
     * Type 1 stores the owner key and clears the matching banner; any other type stores the
     * consultant key. The layout is hidden only if setupFollowupCard has already found it.
     */
    public final void dismissFollowupCard() {
        if (1 == cardType) {
            consultState.set("is_owner_card_disabled", Boolean.TRUE);
            clearBannerNotification();
        } else {
            consultState.set("is_consultant_card_disabled", Boolean.TRUE);
        }

        if (followupCardLayout != null) {
            followupCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The banner flag is cleared only when a banner is flagged as available and the follow-up
     * banner has id 5.
     */
    public final void clearBannerNotification() {
        NotificationUtils utils = NotificationUtils.newInstance(getActivity());
        if (utils.isAppBannerAvailable()) {
            GCMBannerMessage bannerMessage = ConsultUtils.followupBanner(getResources());
            if (bannerMessage != null && bannerMessage.bannerId == 5) {
                utils.setAppBannerAvailable(false);
            }
        }
    }

    /**
     * Needs cardsView from bindViews. For example, cardType 2 makes the card visible with the
     * consultant description, 1 gives the owner description, and 3 hides it without touching the
     * text.
     */
    public final void setupFollowupCard() {
        followupCardLayout = cardsView.findViewById(R.id.layoutCardConsultFollowup);

        View dismissButton = cardsView.findViewById(R.id.cardFollowupDismissButton);
        dismissButton.setOnClickListener(this);

        View getStartedButton = cardsView.findViewById(R.id.cardFollowupGetStartedButton);
        getStartedButton.setOnClickListener(this);

        TextViewPlus cardDescriptionText = cardsView.findViewById(R.id.cardFollowupTitleDescription);

        boolean isDisabled = (3 == cardType);
        followupCardLayout.setVisibility(isDisabled ? View.GONE : View.VISIBLE);

        if (!isDisabled) {
            int resKey = R.string.consult_followup_card_home_description_owner;

            if (2 == cardType) {
                resKey = R.string.consult_followup_card_home_description_consultant;
            }

            // The string resource holds markup, which htmlToText turns into styled text.
            cardDescriptionText.setText(TextFormatter.htmlToText(getString(resKey)));
        }
    }

    /**
     * The caller has already checked that the guide object is non-null. The layout is made visible
     * only when the guide has a card type; otherwise it is left as it is.
     */
    public final void bindGuideCard(@NonNull DoctorDashboard dashboard) {
        View guideForOnlineLayout = cardsView.findViewById(R.id.layoutGuideForOnline);
        if (dashboard.getGuideForOnlineConsultaton().getCardType() != null) {
            guideForOnlineLayout.setVisibility(View.VISIBLE);
        }
        TextViewPlus tvGuideForTitle = cardsView.findViewById(R.id.tvGuideForTitle);
        TextViewPlus tvGuideForSubTitle = cardsView.findViewById(R.id.tvGuideForSubTitle);
        ButtonPlus btnNewLevel = cardsView.findViewById(R.id.btnNewLevel);
        ButtonPlus btnGuideForView = cardsView.findViewById(R.id.btnGuideForView);
        btnGuideForView.setOnClickListener(this);
        // The new label is only ever hidden here, never shown.
        if (!dashboard.getGuideForOnlineConsultaton().isNewLabelVisible()) {
            btnNewLevel.setVisibility(View.GONE);
        }
        tvGuideForTitle.setText(dashboard.getGuideForOnlineConsultaton().getTitle());
        tvGuideForSubTitle.setText(dashboard.getGuideForOnlineConsultaton().getSubTitle());
        btnGuideForView.setText(dashboard.getGuideForOnlineConsultaton().getCtaText());
        if (dashboard.getGuideForOnlineConsultaton().getMetadata() != null) {
            guideUrl = dashboard.getGuideForOnlineConsultaton().getMetadata().getUrl();
        }
        // A non-null guide status triggers a check of the dashboard-level prime flag, not the
        // guide's own flag.
        if (dashboard.getGuideForOnlineConsultaton().getStatus() != null) {
            applyPrimeConsultFlag(dashboard);
        }
        if (dashboard.getGuideForOnlineConsultaton().getRoles() != null) {
            applyGuideRoles(dashboard);
        }
    }

    /**
     * Cards are classified in the order bold, flat, progress, and a card matching none is not
     * drawn. Status and roles are still applied to every card. Because each kind rewrites the
     * prime link fields, the last drawn card decides the button destinations.
     */
    public final void bindEvbeNorCards(@NonNull DoctorDashboard dashboard) {
        for (EvbeNorCard evbeNorCard : dashboard.getEvbeNorCards()) {
            if (evbeNorCard.isBoldCard()) {
                bindBoldPrimeCard(evbeNorCard);
            } else if (evbeNorCard.isFlatCard()) {
                bindFlatPrimeCard(evbeNorCard);
            } else if (evbeNorCard.isProgressCard()) {
                bindProgressPrimeCard(evbeNorCard);
            }

            if (evbeNorCard.getStatus() != null) {
                applyEvbeNorStatus(evbeNorCard);
            }
            if (evbeNorCard.getRoles() != null) {
                applyCardRoles(evbeNorCard);
            }
        }
    }

    /**
     * Only ever sets the status to true; nothing here sets it back to false.
     */
    public final void applyEvbeNorStatus(@NonNull EvbeNorCard onboardingCard) {
        if (onboardingCard.isPrimeConsult()) {
            consultState.setStatus(true);
        }
    }

    /**
     * Each role is checked on its own. One role string is tested for owner first and counts only
     * as owner if both tests would match.
     */
    public final void applyGuideRoles(@NonNull DoctorDashboard dashboard) {
        for (String role : dashboard.getGuideForOnlineConsultaton().getRoles()) {
            if (User.isOwner(role)) {
                consultState.setOwner(true);
            } else if (User.isConsultant(role)) {
                consultState.setConsultant(true);
            }
        }
    }

    /**
     * Same role handling as applyGuideRoles, applied to a single EvbeNor card.
     */
    public final void applyCardRoles(@NonNull EvbeNorCard card) {
        for (String role : card.getRoles()) {
            if (User.isOwner(role)) {
                consultState.setOwner(true);
            } else if (User.isConsultant(role)) {
                consultState.setConsultant(true);
            }
        }
    }

    /**
     * Like applyEvbeNorStatus, this only sets the flag to true.
     */
    public final void applyPrimeConsultFlag(@NonNull DoctorDashboard dashboard) {
        if (dashboard.isPrimeConsult()) {
            consultState.setStatus(true);
        }
    }

    /**
     * Stores boldCardLayout and primeDoctorImage in fields before calling bindPrimeCardImage,
     * which needs both.
     */
    public final void bindBoldPrimeCard(@NonNull EvbeNorCard evbeNorCard) {
        cardsView.findViewById(R.id.layoutEnablePrimeOnline).setVisibility(View.VISIBLE);
        boldCardLayout = cardsView.findViewById(R.id.constLayoutBoldCard);
        TextViewPlus tvSubTitle = cardsView.findViewById(R.id.tvOfferPrimeOnline);
        TextViewPlus tvTitle = cardsView.findViewById(R.id.tvPrimeOnline);
        ButtonPlus btnCta = cardsView.findViewById(R.id.btnEnablePrimeOnline);
        Button btnNew = cardsView.findViewById(R.id.btnNewOnlinePrime);

        btnCta.setOnClickListener(this);
        primeDoctorImage = cardsView.findViewById(R.id.imgPrimeDoctor);
        tvTitle.setText(evbeNorCard.getTitle());
        tvSubTitle.setText(evbeNorCard.getSubTitle());
        btnCta.setText(evbeNorCard.getCtaText());
        readPrimeCardLinks(evbeNorCard);
        bindPrimeCardImage(evbeNorCard);
        if (!evbeNorCard.isNewLabelVisible()) {
            btnNew.setVisibility(View.GONE);
        }
    }

    /**
     * With an image URL, Glide loads it into the doctor image. Without one, the image is hidden
     * and the card background is set to white.
     */
    public final void bindPrimeCardImage(@NonNull EvbeNorCard evbeNorCard) {
        if (evbeNorCard.getImageUrl() != null) {
            Glide.with(getActivity()).load(evbeNorCard.getImageUrl()).into(primeDoctorImage);
        } else {
            primeDoctorImage.setVisibility(View.GONE);
            primeDoctorImage.setVisibility(View.GONE);
            boldCardLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    /**
     * Fills the flat card and stores its links. Its button goes through the same prime handler as
     * the other card kinds.
     */
    public final void bindFlatPrimeCard(@NonNull EvbeNorCard evbeNorCard) {
        View flatCardLayout = cardsView.findViewById(R.id.layoutPrimeGoToSetting);
        TextViewPlus flatTitle = cardsView.findViewById(R.id.tvPrimeOnlineSetting);
        TextViewPlus flatText = cardsView.findViewById(R.id.tvHelpPatientsDesc);
        ButtonPlus btnGoToSettings = cardsView.findViewById(R.id.btnGoToSetting);
        Button btnNew = (ButtonPlus) cardsView.findViewById(R.id.btnNewFlatCard);
        btnGoToSettings.setOnClickListener(this);
        flatCardLayout.setVisibility(View.VISIBLE);
        if (!evbeNorCard.isNewLabelVisible()) {
            btnNew.setVisibility(View.GONE);
        }
        flatTitle.setText(evbeNorCard.getTitle());
        flatText.setText(evbeNorCard.getSubTitle());
        btnGoToSettings.setText(evbeNorCard.getCtaText());
        readPrimeCardLinks(evbeNorCard);
    }

    /**
     * ctaAction is always replaced, but at most one link is updated. getPrimeUrl must be non-null
     * because isEmpty is called on it, and the deep link is read only when the URL is empty. For
     * example, an empty URL and deep link "x" set primeDeeplink to "x" and keep the earlier
     * primeUrl.
     */
    public final void readPrimeCardLinks(@NonNull EvbeNorCard evbeNorCard) {
        ctaAction = evbeNorCard.getCtaAction();
        if (!evbeNorCard.getPrimeUrl().isEmpty()) {
            primeUrl = evbeNorCard.getPrimeUrl();
        } else if (!evbeNorCard.getPrimeDeeplink().isEmpty()) {
            primeDeeplink = evbeNorCard.getPrimeDeeplink();
        }
    }

    /**
     * Shows the progress card, which uses the subtitle as its step text.
     */
    public final void bindProgressPrimeCard(@NonNull EvbeNorCard evbeNorCard) {
        cardsView.findViewById(R.id.layoutFinishSetting).setVisibility(View.VISIBLE);
        TextViewPlus tvTitleSetting = cardsView.findViewById(R.id.tvSettingUpPrimeOnline);
        TextViewPlus tvProgress = cardsView.findViewById(R.id.tvProgressStep);
        ProgressBar progressStep = cardsView.findViewById(R.id.progressStatus);
        ButtonPlus btnFinishedSetting = cardsView.findViewById(R.id.btFinishedSetting);
        btnFinishedSetting.setOnClickListener(this);
        btnFinishedSetting.setText(evbeNorCard.getCtaText());
        // The progress value below uses integer division, so 2 of 5 steps gives 200 / 5 = 40 and 1
        // of 3 gives 33. getTotalSteps must be non-zero, or the division throws
        // ArithmeticException.
        tvTitleSetting.setText(evbeNorCard.getTitle());
        //progress value should be percentage
        progressStep.setProgress((evbeNorCard.getStep().getCompletedSteps() * 100) / evbeNorCard.getStep().getTotalSteps());
        tvProgress.setText(evbeNorCard.getSubTitle());
        readPrimeCardLinks(evbeNorCard);
    }

    /**
     * Called by the adapter's View All action. It returns Unit for the Kotlin callback and logs an
     * event keyed by the card header. Only two fixed deep links open a screen; any other link is
     * only tracked.
     */
    private Unit handleViewAllClick(String deepLink, String header) {
        EventProperties properties = new EventProperties();
        properties.putString(header, "View All");
        AnalyticsEvents.trackHomeInteraction(properties);
        if ("example://provider/consult/answers".equals(deepLink)) {
            AnsweredQuestionListActivity.start(getContext());
        } else if ("example://provider/consult/earnings".equals(deepLink)) {
            EarningsActivity.start(getContext());
        }
        return null;
    }

    /**
     * Returns Unit for the Kotlin callback. The dialog is added through a fragment transaction
     * under the tag "insights_dialog", with the tooltips and heading passed as arguments.
     */
    private Unit showInsightsDialog(ArrayList tooltips, String headingText) {
        EventProperties properties = new EventProperties();
        properties.putString(headingText, "Information");
        AnalyticsEvents.trackHomeInteraction(properties);
        Bundle args = new Bundle();
        args.putParcelableArrayList("bundle_tooltips", tooltips);
        args.putString("bundle_title", headingText);
        InsightsDialogFragment fragment = InsightsDialogFragment.newInstance(args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(fragment, "insights_dialog");
        transaction.commit();
        return null;
    }

    /**
     * Joins the shown card names with commas, for example ["Availability", "Basic Enabled"]
     * becomes "Availability,Basic Enabled". It also sends 1 or 0 for availability and for verified
     * bank details.
     */
    public final void sendHomeAnalytics() {
        EventProperties properties = new EventProperties();
        properties.putInteger("Consult Status", consultState.getConsultStatus());
        properties.putInteger("Nodal Status", consultState.hasVerifiedBankDetails() ? 1 : 0);
        AnalyticsEvents.trackCardViewed(TextUtils.join(",", cardNames),
                isAvailable() ? 1 : 0, properties);
    }

    /**
     * Availability is read straight from the stored consult activation flag.
     */
    public boolean isAvailable() {
        return consultState.isConsultActivated();
    }

    /**
     * Shown only when certification is enabled and the doctor is not yet certified.
     */
    private void populateCertificationCard() {
        if (consultState.isCertificationEnabled() && !consultState.isConsultCertified()) {
            certificationCard.setVisibility(View.VISIBLE);
            cardNames.add("Certification Card");
        } else {
            certificationCard.setVisibility(View.GONE);
        }
    }

    /**
     * A null, zero or negative count hides the card; for example 0 hides it and 12 shows "12".
     */
    public final void bindPeopleHelped(@Nullable Long peopleHelped) {
        if (peopleHelped != null && peopleHelped > 0) {
            peopleHelpedValue.setText(String.valueOf(peopleHelped));
            peopleHelpedCard.setVisibility(View.VISIBLE);
        } else {
            peopleHelpedCard.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the host activity, so the fragment must live inside ConsultDashboardTabsActivity or a
     * ClassCastException follows. For example, a count of 4 puts 4 into the formatted title of tab
     * 1, and 0 restores the plain title.
     */
    public final void updateConsultTabTitle(int qnaCount) {
        if (qnaCount > 0) {
            String basicTabTitle = getString(R.string.tab_title_basic_with_count, qnaCount);
            ((ConsultDashboardTabsActivity) getActivity()).updateTabTitle(1, basicTabTitle);
        } else {
            ((ConsultDashboardTabsActivity) getActivity()).updateTabTitle(1, getString(R.string.tab_title_basic));
        }
    }

    /**
     * Ignores changes made by setChecked in code. The flag is cleared before confirming, so the
     * rollback setChecked calls inside the flow do not re-enter it.
     */
    private void onAvailabilityToggled(CompoundButton buttonView, boolean isChecked) {
        if (switchTouched) {
            switchTouched = false;
            confirmAvailabilityChange();
        }
    }

    /**
     * Returns false so that the switch still handles the touch and toggles normally.
     */
    private boolean onSwitchTouch(View v, MotionEvent event) {
        switchTouched = true;
        return false;
    }

    /**
     * The switch stays disabled until handleSettingsResponse re-enables it. If building the JSON
     * fails, the toggle is reverted and the switch is enabled again right away.
     */
    public final void saveAvailability() {
        availabilitySwitch.setEnabled(false);
        try {
            JSONObject info = ConsultUtils.buildDoctorJson(getContext());
            info.put("activated", availabilitySwitch.isChecked() ? 1 : 0);
            ConsultUtils.syncSettings(getContext(), info, settingsHandler);
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
            availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
            availabilitySwitch.setEnabled(true);
        }
    }

    private void onSettingsReceived(ApiResponse<Settings> response) {
        handleSettingsResponse(response);
    }

    /**
     * When offline, it shows a snackbar and flips the switch back. Turning the switch off asks for
     * confirmation in a dialog that cannot be cancelled. Turning it on saves immediately.
     */
    public final void confirmAvailabilityChange() {
        if (NetworkUtils.isConnected(getActivity())) {
            if (!availabilitySwitch.isChecked()) { // opening confirmation only when disabling
                AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(getContext());
                builder.setMessage(getString(R.string.consult_unavailable_desc));
                builder.setPositiveButtonResource(R.string.button_label_yes, (dialog, which) -> onAvailabilityConfirmed(dialog, which));
                builder.setNegativeButtonResource(R.string.button_label_no, (dialog, which) -> onAvailabilityCancelled(dialog, which));
                builder.setCancelable(false);
                builder.create().show();
            } else {
                saveAvailability();
            }
        } else {
            FragmentExtensionsKt.getFragmentHelper(this).showSnackbar(getString(R.string.no_internet));
            availabilitySwitch.setChecked(!availabilitySwitch.isChecked());
        }
    }

    /**
     * Puts the switch back on. switchTouched is already false, so this does not reopen the dialog.
     */
    private void onAvailabilityCancelled(DialogInterface dialog, int which) {
        availabilitySwitch.setChecked(true);
    }

    /**
     * Saves first and then tracks the switch state that was just sent.
     */
    private void onAvailabilityConfirmed(DialogInterface dialog, int which) {
        saveAvailability();
        EventProperties properties = new EventProperties();
        properties.putInteger("Availability", availabilitySwitch.isChecked() ? 1 : 0);
        AnalyticsEvents.trackHomeInteraction(properties);
    }

    /**
     * Creates settingsHandler and the switch listeners together, so a save can never run without
     * its result handler.
     */
    public final void setupAvailabilitySection(View view) {
        View availabilitySection = view.findViewById(R.id.consult_availability);

        availabilitySection.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWindowBackground));
        availabilitySection.invalidate();
        TextView availabilityMessage = view.findViewById(R.id.text_view_consult_type_message);
        availabilityMessage.setText(R.string.available_now_message_consult_home);

        settingsHandler = response -> onSettingsReceived(response);
        availabilitySwitch = availabilitySection.findViewById(R.id.switch_compat_availability);
        // The touch listener fires before the checked-change listener, which lets switchTouched
        // mark a change made by the user.
        availabilitySwitch.setOnTouchListener((v, event) -> onSwitchTouch(v, event));
        availabilitySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAvailabilityToggled(
                buttonView, isChecked));
        TextView topicText = availabilitySection.findViewById(R.id.text_view_consult_type);
        availabilityStatusText = availabilitySection.findViewById(R.id.text_view_availability);

        topicText.setText(consultState.getProfileName());
    }

    /**
     * Binds every view and click target that refreshDashboard and the card binders need.
     */
    public final void bindViews(View view) {
        setupAvailabilitySection(view);
        peopleHelpedCard = view.findViewById(R.id.total_people_helped_card_view);
        peopleHelpedValue = view.findViewById(R.id.total_people_helped_value_tv);

        certificationCard = view.findViewById(R.id.layout_consult_card);
        certificationCard.setOnClickListener(this);
        View learnMoreButton = certificationCard.findViewById(R.id.btn_card_action);
        learnMoreButton.setOnClickListener(this);

        cardsView = view;
        qnaCardLayout = view.findViewById(R.id.layout_card_qna);
        View gotoSettingsTextView = view.findViewById(R.id.qna_goto_settings_tv);
        gotoSettingsTextView.setOnClickListener(this);
        View gotItTextView = view.findViewById(R.id.qna_got_it_tv);
        gotItTextView.setOnClickListener(this);

        bankCardLayout = view.findViewById(R.id.layout_card_add_bank_details);
        addBankDetailsButton = view.findViewById(R.id.add_bank_details_button);
        addBankDetailsButton.setOnClickListener(this);
        bankGotoSettingsTv = view.findViewById(R.id.bank_goto_settings_tv);
        bankGotoSettingsTv.setOnClickListener(this);
        bankGotItTv = view.findViewById(R.id.bank_got_it_tv);
        bankGotItTv.setOnClickListener(this);
        bankTitleText = view.findViewById(R.id.add_bank_details_title_tv);
        bankDescriptionText = view.findViewById(R.id.add_bank_details_description_tv);

        dashboardCards = view.findViewById(R.id.dashboard_cards_rv);
    }

    /**
     * switchTouched is false here, so setChecked does not start the confirmation flow.
     * "Availability" is always added to cardNames.
     */
    public final void updateAvailabilityUi() {
        if (isAvailable()) {
            availabilitySwitch.setChecked(true);
            availabilityStatusText.setText(R.string.available);
            availabilityStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        } else {
            availabilitySwitch.setChecked(false);
            availabilityStatusText.setText(R.string.unavailable);
            availabilityStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextNegative));
        }
        cardNames.add("Availability");
        updateAvailabilityMessage();
    }

    /**
     * Bolds the practice name and the timing mode inside the formatted message. indexOf finds the
     * first match, so both strings must appear in the message; a -1 index would make setSpan
     * throw. Dismissing the card persists that choice.
     */
    public final void updatePrimeOnlineCard() {
        if (consultState.isPrimeOnlineCardAllowed() && consultState.isPrimeOnlineCardAvailable()) {
            binding.contentBinding.headerLayout.card.setVisibility(View.VISIBLE);
            final String timingMode = consultState.isPrimeOnlineActivePracticeAnytimeMode() ?
                    getString(R.string.prime_online_settings_timing_mode_anytime) :
                    getString(R.string.prime_online_settings_timing_mode_fixed);
            final String practiceName = consultState.getPrimeOnlineActivePractice();
            String message = getString(R.string.consult_prime_online_card_body, practiceName, timingMode);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(message);
            int practiceIndex = message.indexOf(practiceName);
            stringBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD), practiceIndex, practiceIndex + practiceName.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            int modeIndex = message.indexOf(timingMode);
            stringBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD), modeIndex, modeIndex + timingMode.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            binding.contentBinding.headerLayout.titleText.setText(new SpannedString(stringBuilder));
            binding.contentBinding.headerLayout.dismissButton.setOnClickListener(v -> onPrimeOnlineDismissed(v));
            binding.contentBinding.headerLayout.getStartedButton.setOnClickListener(v -> onPrimeOnlineSettingsClicked(v));
            cardNames.add("Prime Online Card");
        } else {
            binding.contentBinding.headerLayout.card.setVisibility(View.GONE);
        }
    }

    /**
     * Persisting false keeps the card hidden on later refreshes.
     */
    private void onPrimeOnlineDismissed(View v) {
        consultState.setPrimeOnlineCardAllowed(false);
        binding.contentBinding.headerLayout.card.setVisibility(View.GONE);
    }

    private void onPrimeOnlineSettingsClicked(View v) {
        PrimeOnlineSettingsActivity.start(getActivity());
        EventProperties properties = new EventProperties();
        properties.putString("Prime Online Card", "Settings");
        AnalyticsEvents.trackHomeInteraction(properties);
    }

    /**
     * Visibility follows a stored flag that the Got It and settings taps set to false.
     */
    public final void updateQnaCard() {
        if (consultState.isQnaCardShown()) {
            qnaCardLayout.setVisibility(View.VISIBLE);
            cardNames.add("Basic Enabled");
        } else {
            qnaCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With the card flag on, there are four states. Not submitted and not paid shows the add card.
     * Submitted but not paid shows the pending card. Verified details show the card with Got It
     * and settings buttons. Anything else hides the card.
     */
    public final void updateBankDetailsCard() {
        if (consultState.isBankCardShown()) {
            if (!consultState.isBankDetailsSubmitted() && !consultState.isPaidStatus()) {
                bankCardLayout.setVisibility(View.VISIBLE);
                addBankDetailsButton.setVisibility(View.VISIBLE);
                bankTitleText.setText(R.string.consult_add_bank_details_card_home_title);
                bankDescriptionText.setText(R.string.consult_add_bank_details_card_home_desc);
                bankGotItTv.setVisibility(View.GONE);
                bankGotoSettingsTv.setVisibility(View.GONE);
                cardNames.add("Bank Details Add Card");
            } else if (consultState.isBankDetailsSubmitted() && !consultState.isPaidStatus()) {
                bankCardLayout.setVisibility(View.VISIBLE);
                addBankDetailsButton.setVisibility(View.GONE);
                bankTitleText.setText(R.string.consult_add_bank_details_pending_verification_title);
                bankDescriptionText.setText(R.string.consult_add_bank_details_pending_verification_desc);
                bankGotItTv.setVisibility(View.GONE);
                bankGotoSettingsTv.setVisibility(View.GONE);
                cardNames.add("Bank Details Pending Card");
            } else if (consultState.hasVerifiedBankDetails()) {
                bankCardLayout.setVisibility(View.VISIBLE);
                addBankDetailsButton.setVisibility(View.GONE);
                bankTitleText.setText(R.string.title_bank_details_verified);
                bankDescriptionText.setText(R.string.desc_bank_deatils_verified);
                bankGotItTv.setVisibility(View.VISIBLE);
                bankGotoSettingsTv.setVisibility(View.VISIBLE);
                cardNames.add("Bank Details Verified Card");
            } else {
                bankCardLayout.setVisibility(View.GONE);
            }
        } else {
            bankCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Without overlay permission, only the permission dialog is shown. Otherwise it builds a code
     * with one digit per mode. For example, if the consult is activated, the follow-up and video
     * digits stay "1" and basic is disabled, the code is "011" and the basic single-disabled
     * message is shown. "111" and "000" show the default dialog. When the consult is not
     * activated, the "000" text is always shown.
     */
    public final void updateAvailabilityMessage() {
        if (!PermissionHelper.isOverlayAllowed(requireActivity())) {
            FragmentExtensionsKt.getFragmentHelper(this).showDialog(getString(R.string.consult_home_permission_error), getString(R.string.button_label_allow), view -> onAllowPermissionClicked(view), true);
            return;
        }
        String basic = "1";
        String followUp = "1";
        String video = "1";
        // one digit per consult mode; "0" marks a mode that is switched off
        if (consultState.isRayFollowupAllowed() && !consultState.isDoctorEnabled()) {
            followUp = "0";
        }
        if (consultState.isRayFollowupAllowed() && !consultState.isRayFollowupEnabled()) {
            video = "0";
        }
        if (!consultState.isBasicEnabled()) {
            basic = "0";
        }
        String code = basic + followUp + video;
        if (consultState.isConsultActivated()) {
            if ("111".equals(code) || "000".equals(code)) {
                FragmentExtensionsKt.getFragmentHelper(this).showDefaultDialog();
            } else {
                FragmentExtensionsKt.getFragmentHelper(this).showDialog(messagesByCode.get(code), null, null, true);
            }
        } else {
            FragmentExtensionsKt.getFragmentHelper(this).showDialog(messagesByCode.get("000"), null, null, true);
        }
    }

    /**
     * Opens the system overlay settings for this fragment.
     */
    private void onAllowPermissionClicked(View view) {
        PermissionHelper.openOverlaySettingsFromFragment(this);
    }


    /**
     * Fills the single- and dual-disabled templates with the mode names. put replaces any existing
     * entry for the same code, so rebuilding keeps one text per code.
     */
    public final void buildServiceMessages() {
        if (messagesByCode == null) {
            messagesByCode = new ArrayMap<>();
        }

        messagesByCode.put("000", getString(R.string.error_unavailable_message));
        messagesByCode.put("011", String.format(getString(R.string.consult_home_single_disabled),
                getString(R.string.consult_basic)));
        messagesByCode.put("110", String.format(getString(R.string.consult_home_single_disabled),
                getString(R.string.consult_follow_up)));
        messagesByCode.put("101", String.format(getString(R.string.consult_home_single_disabled),
                getString(R.string.consult_direct)));
        messagesByCode.put("001", String.format(getString(R.string.consult_home_dual_disabled),
                getString(R.string.consult_basic), getString(R.string.consult_direct)));
        messagesByCode.put("010", String.format(getString(R.string.consult_home_dual_disabled),
                getString(R.string.consult_basic), getString(R.string.consult_follow_up)));
        messagesByCode.put("100", String.format(getString(R.string.consult_home_dual_disabled),
                getString(R.string.consult_direct), getString(R.string.consult_follow_up)));
        messagesByCode.put("100", String.format(getString(R.string.consult_home_dual_disabled),
                getString(R.string.consult_direct), getString(R.string.consult_follow_up)));
    }

    /**
     * Does nothing when offline, and nothing here retries the fetch later.
     */
    public final void loadConsultSettings() {
        if (NetworkUtils.isConnected(getActivity())) {
            ConsultApi api = new ConsultApi(getContext());
            api.fetchSettingsAsync(settingsListener);
        }
    }

    /**
     * Builds a new adapter on every fetch. Its two callbacks route info taps to showInsightsDialog
     * and View All taps to handleViewAllClick.
     */
    public final void renderDashboardCards(DoctorDashboard dashboard) {
        DoctorCardAdapter adapter = new DoctorCardAdapter((tooltips, title) -> showInsightsDialog(tooltips,
                title), (deepLinks, title) -> handleViewAllClick(deepLinks, title));
        adapter.setData(dashboard.getDoctorCards());
        dashboardCards.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending dashboard fetches. Under RxJava, anything added to a disposed
        // CompositeDisposable is disposed immediately.
        disposables.dispose();
    }

    /**
     * Ignores responses without consult settings. Otherwise, if the activity is alive, it saves
     * them and redraws. refreshDashboard does not fetch settings itself, so this does not loop.
     */
    public class SettingsResponseListener implements ResponseListener<Settings> {

        @Override
        public void onResponse(ApiResponse<Settings> response) {
            if (response == null || response.data == null || response.data.consultSettings == null) {
                return;
            }
            if (AndroidUtils.isActivityAlive(getActivity())) {
                consultState.saveConsultSettings(response.data.consultSettings);
                refreshDashboard();
            }
        }
    }

    /**
     * Re-enables the switch even when the response is empty. updateAvailabilityUi then sets the
     * switch from the stored state, so a failed save snaps it back to its previous position.
     */
    public final void handleSettingsResponse(ApiResponse<Settings> response) {
        if (AndroidUtils.isActivityAlive(getActivity())) {
            availabilitySwitch.setEnabled(true);
            if (response != null && response.data != null && response.data.consultSettings != null) {
                consultState.saveConsultSettings(response.data.consultSettings);
            }
            updateAvailabilityUi();
        }
    }

    /**
     * Type 1 opens the initial follow-up setup. Any other type opens follow-up settings with a
     * flag marking the launch as coming from the card.
     */
    public final void openFollowupSettings() {
        if (1 == cardType) {
            InitFollowupSettingsActivity.launch(getActivity(), null);
        } else {
            Bundle args = new Bundle();
            args.putBoolean("bundle_is_from_card", true);
            ConsultFollowupSettingsActivity.startFollowupSettings(getActivity(), args);
        }
    }

    /**
     * The headers are copied into a HashMap so they can be stored as a Serializable extra next to
     * the URL and title.
     */
    public final void openCertificationWebView() {

        Bundle bundle = new Bundle();
        bundle.putString("url", "https://portal.example/consult/doctor/certification");
        bundle.putString("title", getString(R.string.consult_certification_title));
        bundle.putSerializable("headers", new HashMap<>(headerProvider.getHeaders()));
        WebViewActivity.start(getContext(), bundle);
    }
}
