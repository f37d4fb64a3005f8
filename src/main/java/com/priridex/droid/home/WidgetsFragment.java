/*
 * Builds the Summary tab's card list from per-product account checks and keeps one tracking flag
 * per card. On each onResume, buildWidgetList sorts every product into a widget, a promo candidate
 * or nothing. attachWidgets then places the widgets in fixed containers 0 to 5 within one fragment
 * transaction, numbering them as it goes. When a promo candidate exists, pickPromoPosition chooses
 * one in rotation and persists its slot, and that promo goes into container 6. Scrolling and
 * becoming visible log each visible card once until the tab is hidden, and a swipe refresh
 * forwards onRefresh to each card fragment held.
 */
package com.priridex.droid.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.fragment.BaseWidgetFragment;
import com.priridex.droid.consult.widgets.ConsultWidgetFragment;
import com.priridex.droid.feedback.view.FeedbackWidgetFragment;
import com.priridex.droid.dorreza.widget.DorrezaWidgetFragment;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.profile.widgets.ProfileWidgetFragment;
import com.priridex.droid.ray.widgets.CalendarWidgetFragment;
import com.priridex.droid.reach.view.widget.ReachWidgetFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import app.analytics.events.PracticeSubscriptionManager;
import app.cards.CardsController;
import app.util.AndroidUtils;
import app.util.SummaryCardEventsKt;
import app.consult.api.ConsultPreferences;

import java.util.ArrayList;

/**
 * As CardsController, setCardsEnabled reaches the profile card, setCardsVisible reaches the
 * consult card, and getTotalCardCount returns the count from the last attachWidgets.
 */
public class WidgetsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        HasAndroidInjector, NestedScrollView.OnScrollChangeListener, CardsController {

    /**
     * Equals the number of entries buildWidgetList puts in promoList, one per product;
     * pickPromoPosition wraps indices modulo this value.
     */
    private static final int MAX_CARDS = 5;
    /**
     * Marks a promo slot with no candidate; compared with equals.
     */
    private static final String NO_PROMO_CARD = "no_promo_card";

    /**
     * Current fragment per container. buildWidgetList re-reads all of them from the child fragment
     * manager except profile and promo; refresh and tracking skip any that are null.
     */
    public Fragment calendarFragment;
    public Fragment profileFragment;
    public Fragment consultFragment;
    public Fragment reachFragment;
    public Fragment dorrezaFragment;
    public Fragment feedbackFragment;
    public Fragment promoFragment;
    public AccountUtils accountUtils;

    public SwipeRefreshLayout swipeRefresh;
    public NestedScrollView scrollView;

    /**
     * Number of cards numbered by the last attachWidgets, promo included, which is also the
     * position of the last card.
     */
    public int cardCount;

    /**
     * Set once a card's view has been logged. All flags are reset when setUserVisibleHint reports
     * the tab hidden, so each card is logged again during the next visible period.
     */
    public boolean calendarTracked;
    public boolean profileTracked;
    public boolean consultTracked;
    public boolean reachTracked;
    public boolean dorrezaTracked;
    public boolean feedbackTracked;
    public boolean promoTracked;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    public PracticeSubscriptionManager promoHelper;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public final boolean shouldShowConsult() {
        return accountUtils.shouldShowConsult();
    }

    public final boolean hasConsultConsent() {
        ConsultPreferences preferences = new ConsultPreferences(getContext());
        return preferences.getBooleanPrefs("is_consult_consent_given");
    }

    public final boolean shouldShowFeedback() {
        return accountUtils.shouldShowFeedback();
    }

    public final boolean isProfileEnabled() {
        return accountUtils.isServiceEnabledProfile();
    }

    public final boolean isDorreZaEnabled() {
        return accountUtils.isServiceEnabledDorreZa();
    }

    public final boolean shouldShowDorreza() {
        return accountUtils.shouldShowDorreza();
    }

    public final boolean shouldShowProfile() {
        return accountUtils.shouldShowProfile();
    }

    /**
     * True when every entry equals NO_PROMO_CARD, and also for an empty list; any real class name
     * makes it false.
     */
    public final boolean isOnlyPromoList(ArrayList<String> promoList) {
        boolean isOnlyPromoList = true;
        for (String promoOrWidget : promoList) {
            if (!promoOrWidget.equals(NO_PROMO_CARD)) {
                isOnlyPromoList = false;
            }
        }
        return isOnlyPromoList;
    }

    public final boolean isPromoShown() {
        return promoHelper.isSubscriptionAllowed();
    }

    public final boolean shouldShowReach() {
        return accountUtils.shouldShowReach();
    }

    public final boolean isReachEnabled() {
        return accountUtils.isServiceEnabledReach();
    }

    /**
     * Exact, case-sensitive match on fully qualified class names; scans the whole list and returns
     * true if any entry matches.
     */
    public final boolean containsName(ArrayList<String> widgets, String name) {
        boolean isContained = false;
        for (String widget : widgets) {
            if (widget.equals(name)) {
                isContained = true;
            }
        }
        return isContained;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so promoHelper is set before buildWidgetList uses
        // it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_widgets, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the cards on every resume, so account changes made elsewhere show up on return.
        buildWidgetList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // accountUtils is assigned here, before onResume calls buildWidgetList.
        accountUtils = AccountUtils.newInstance(getContext());
        this.swipeRefresh = view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        scrollView = view.findViewById(R.id.widget_scroll_view);
        scrollView.setOnScrollChangeListener(this);
    }

    /**
     * Products are checked in the fixed order calendar, profile, consult, reach, dorreza, feedback
     * and then promo, each bound to its own container 0 to 6. A listed product reuses the fragment
     * in its field when that fragment has the right type; otherwise a new one replaces the
     * container. Either way it gets the next position. The fragment of an unlisted product is
     * removed. Example: calendar and reach listed plus a promo gives positions 1, 2 and 3 and
     * cardCount 3.
     */
    public final void attachWidgets(Context context,
                                    ArrayList<String> widgets, ArrayList<String> promoList) {
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        // Reset so positions start at 1 on every rebuild.
        cardCount = 0;
        if (containsName(widgets, CalendarWidgetFragment.class.getName())) {
            if (!(calendarFragment instanceof CalendarWidgetFragment)) {
                calendarFragment = Fragment.instantiate(context, CalendarWidgetFragment.class.getName(), null);
                fm.replace(R.id.widget_container_0, calendarFragment);
            }
            ((BaseWidgetFragment) calendarFragment).setCardTypeAndPosition(++cardCount, "Content");
        } else if (calendarFragment != null) {
            fm.remove(calendarFragment);
        }

        if (containsName(widgets, ProfileWidgetFragment.class.getName())) {
            if (!(profileFragment instanceof ProfileWidgetFragment)) {
                profileFragment = Fragment.instantiate(context, ProfileWidgetFragment.class.getName(), null);
                fm.replace(R.id.widget_container_1, profileFragment);
            }
            ((BaseWidgetFragment) profileFragment).setCardTypeAndPosition(++cardCount, "Content");
        } else if (profileFragment != null) {
            fm.remove(profileFragment);
            // buildWidgetList does not re-read container 1, so the field is cleared here. This
            // keeps a removed profile card out of refresh, tracking and the next instanceof check.
            profileFragment = null;
        }

        if (containsName(widgets, ConsultWidgetFragment.class.getName())) {
            if (!(consultFragment instanceof ConsultWidgetFragment)) {
                consultFragment = Fragment.instantiate(context, ConsultWidgetFragment.class.getName(), null);
                fm.replace(R.id.widget_container_2, consultFragment);
            }
            ((BaseWidgetFragment) consultFragment).setCardTypeAndPosition(++cardCount, "Content");
        } else if (consultFragment != null) {
            fm.remove(consultFragment);
        }

        if (containsName(widgets, ReachWidgetFragment.class.getName())) {
            if (!(reachFragment instanceof ReachWidgetFragment)) {
                reachFragment = Fragment.instantiate(context, ReachWidgetFragment.class.getName(), null);
                fm.replace(R.id.widget_container_3, reachFragment);
            }
            ((BaseWidgetFragment) reachFragment).setCardTypeAndPosition(++cardCount, "Content");
        } else if (reachFragment != null) {
            fm.remove(reachFragment);
        }

        if (containsName(widgets, getDorrezaWidgetClassName())) {
            if (!(dorrezaFragment instanceof DorrezaWidgetFragment)) {
                dorrezaFragment = Fragment.instantiate(context, getDorrezaWidgetClassName(), null);
                fm.replace(R.id.widget_container_4, dorrezaFragment);
            }
            ((BaseWidgetFragment) dorrezaFragment).setCardTypeAndPosition(++cardCount, "Content");
        } else if (dorrezaFragment != null) {
            fm.remove(dorrezaFragment);
        }

        if (containsName(widgets, FeedbackWidgetFragment.class.getName())) {
            if (!(feedbackFragment instanceof FeedbackWidgetFragment)) {
                feedbackFragment = Fragment.instantiate(context, FeedbackWidgetFragment.class.getName(), null);
                fm.replace(R.id.widget_container_5, feedbackFragment);
            }
            ((BaseWidgetFragment) feedbackFragment).setCardTypeAndPosition(++cardCount, "Content");
        } else if (feedbackFragment != null) {
            fm.remove(feedbackFragment);
        }

        // The promo is removed when no slot has a candidate. Otherwise a fresh instance of the
        // picked class replaces container 6 on every call, typed Promo, unlike content cards,
        // which are reused.
        if (isOnlyPromoList(promoList)) {
            if (promoFragment != null) {
                fm.remove(promoFragment);
            }
        } else {
            // Reached only when promoList has a real entry, which is what lets the loop in
            // pickPromoPosition find one and stop.
            int promoPosition = pickPromoPosition(context, promoList);
            promoFragment = Fragment.instantiate(getContext(), promoList.get(promoPosition), null);
            fm.replace(R.id.widget_container_6, promoFragment);
            ((BaseWidgetFragment) promoFragment).setCardTypeAndPosition(++cardCount, "Promo");
        }

        // commitAllowingStateLoss lets the commit go through even after the fragment state has
        // been saved; the change is then not part of that saved state.
        fm.commitAllowingStateLoss();
    }

    /**
     * Consult and dorreza are offered as promos only when the profile service is enabled.
     * Otherwise their slot is left empty.
     */
    public final void addWidgetOrPromo(ArrayList<String> promoList, String widgetFragment) {
        // Either branch adds exactly one entry, keeping promoList at one entry per product.
        if (isProfileEnabled()) {
            promoList.add(widgetFragment);
        } else {
            promoList.add(NO_PROMO_CARD);
        }
    }

    /**
     * Starts from the stored slot, or from -1 when none is stored so that index 0 is checked
     * first. It steps forward modulo MAX_CARDS until an entry is not NO_PROMO_CARD, then stores
     * the found slot for the next call. Example: stored 1 with marker, consult, marker, reach,
     * marker checks 2 then 3 and returns 3; the next call checks 4, 0 and 1 and returns 1.
     */
    public final int pickPromoPosition(Context context, ArrayList<String> promoOrWidgetList) {
        AccountUtils accountUtils = AccountUtils.newInstance(context);
        int promoPosition = -1;
        if (accountUtils.getPreferences().isPromoCardPositionKeyExists()) {
            promoPosition = accountUtils.getPreferences().getPromoCardPosition();
        }

        // rotates to the next slot after the stored one that holds a promo card
        boolean isPromoFound = false;
        // After the modulo the index is always below MAX_CARDS, so the loop ends only by finding a
        // candidate.
        while (!isPromoFound && promoPosition < MAX_CARDS) {
            promoPosition++;
            promoPosition = promoPosition % MAX_CARDS;
            if (!promoOrWidgetList.get(promoPosition).equals(NO_PROMO_CARD)) {
                isPromoFound = true;
            }
        }

        if (isPromoFound) {
            accountUtils.getPreferences().setPromoCardPosition(promoPosition);
        }

        return promoPosition;
    }

    public final void buildWidgetList() {
        FragmentManager fm = getChildFragmentManager();
        // Fields are refreshed from the child fragment manager, so after a recreation they point
        // at the restored fragments; profile and promo are not read back.
        calendarFragment = fm.findFragmentById(R.id.widget_container_0);
        consultFragment = fm.findFragmentById(R.id.widget_container_2);
        reachFragment = fm.findFragmentById(R.id.widget_container_3);
        dorrezaFragment = fm.findFragmentById(R.id.widget_container_4);
        feedbackFragment = fm.findFragmentById(R.id.widget_container_5);

        ArrayList<String> widgets = new ArrayList<>();
        // Receives exactly one entry per product in order calendar, consult, reach, dorreza,
        // feedback. Its indices 0 to 4 are the slots pickPromoPosition rotates over.
        ArrayList<String> promoList = new ArrayList<>();

        // Calendar is left out without Ray. With Ray it is a widget when isPromoShown is true;
        // otherwise its class becomes a promo candidate.
        if (accountUtils.shouldShowRay()) {
            if (isPromoShown()) {
                widgets.add(CalendarWidgetFragment.class.getName());
                promoList.add(NO_PROMO_CARD);
            } else {
                promoList.add(CalendarWidgetFragment.class.getName());
            }
        } else {
            promoList.add(NO_PROMO_CARD);
        }

        // Consult is a widget once consent is given. Without consent, addWidgetOrPromo makes it a
        // candidate only for profile-enabled accounts.
        if (shouldShowConsult()) {
            if (hasConsultConsent()) {
                widgets.add(ConsultWidgetFragment.class.getName());
                promoList.add(NO_PROMO_CARD);
            } else {
                addWidgetOrPromo(promoList, ConsultWidgetFragment.class.getName());
            }
        } else {
            promoList.add(NO_PROMO_CARD);
        }

        // Reach becomes a candidate whenever it should show but its service is off, with no
        // profile condition.
        if (shouldShowReach()) {
            if (isReachEnabled()) {
                widgets.add(ReachWidgetFragment.class.getName());
                promoList.add(NO_PROMO_CARD);
            } else {
                promoList.add(ReachWidgetFragment.class.getName());
            }
        } else {
            promoList.add(NO_PROMO_CARD);
        }

        // Dorreza follows the consult pattern, using service enablement instead of consent.
        if (shouldShowDorreza()) {
            if (isDorreZaEnabled()) {
                widgets.add(getDorrezaWidgetClassName());
                promoList.add(NO_PROMO_CARD);
            } else {
                addWidgetOrPromo(promoList, getDorrezaWidgetClassName());
            }
        } else {
            promoList.add(NO_PROMO_CARD);
        }

        // Feedback is never a promo candidate; both of its non-widget branches add the marker.
        if (shouldShowFeedback()) {
            if (isProfileEnabled()) { // Feedback is enabled if profile is enabled
                widgets.add(FeedbackWidgetFragment.class.getName());
                promoList.add(NO_PROMO_CARD);
            } else {
                promoList.add(NO_PROMO_CARD);
            }
        } else {
            promoList.add(NO_PROMO_CARD);
        }

        // The profile card appears only when it should show, the profile service is off and no
        // doctor claim is stored. It adds nothing to promoList, so the list stays at five entries.
        if (shouldShowProfile()
                && !accountUtils.isServiceEnabledProfile()
                && !new ProfilePreferenceUtils(getContext()).getProfileDoctorClaim()) {
            widgets.add(ProfileWidgetFragment.class.getName());
        }

        attachWidgets(getContext(), widgets, promoList);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once rather than after the cards reload; refresh passes true as
        // connectivity without checking it.
        swipeRefresh.setRefreshing(false);
        refreshWidgets(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Tracking flags are reset when the tab is hidden, so cards are logged again the next time
        // it is shown; super runs after either branch.
        if (isVisibleToUser) {
            trackVisibleWidgets();
        } else {
            calendarTracked = false;
            profileTracked = false;
            consultTracked = false;
            reachTracked = false;
            dorrezaTracked = false;
            feedbackTracked = false;
            promoTracked = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Called on scroll, on becoming visible and from HomeActivity.onPageScrolled. Each card is
     * logged at most once per visible period, and only when its view is on screen.
     */
    public void trackVisibleWidgets() {
        if (calendarFragment != null && isFragmentVisible(scrollView, calendarFragment)
                && !calendarTracked) {
            logWidgetView((BaseWidgetFragment) calendarFragment);
            calendarTracked = true;
        }

        if (profileFragment != null && isFragmentVisible(scrollView, profileFragment)
                && !profileTracked) {
            logWidgetView((BaseWidgetFragment) profileFragment);
            profileTracked = true;
        }

        if (consultFragment != null && isFragmentVisible(scrollView, consultFragment)
                && !consultTracked) {
            logWidgetView((BaseWidgetFragment) consultFragment);
            consultTracked = true;
        }

        if (reachFragment != null && isFragmentVisible(scrollView, reachFragment)
                && !reachTracked) {
            logWidgetView((BaseWidgetFragment) reachFragment);
            reachTracked = true;
        }

        if (dorrezaFragment != null && isFragmentVisible(scrollView, dorrezaFragment)
                && !dorrezaTracked) {
            logWidgetView((BaseWidgetFragment) dorrezaFragment);
            dorrezaTracked = true;
        }

        if (feedbackFragment != null && isFragmentVisible(scrollView, feedbackFragment)
                && !feedbackTracked) {
            logWidgetView((BaseWidgetFragment) feedbackFragment);
            feedbackTracked = true;
        }

        if (promoFragment != null && isFragmentVisible(scrollView, promoFragment)
                && !promoTracked) {
            logWidgetView((BaseWidgetFragment) promoFragment);
            promoTracked = true;
        }
    }

    public final void logWidgetView(BaseWidgetFragment fragment) {
        // Logs the total card count together with the card's own position, type and title-cased
        // product.
        SummaryCardEventsKt.trackCardView(cardCount, fragment.mPosition,
                fragment.cardType, AndroidUtils.toTitleCase(fragment.product));
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        trackVisibleWidgets();
    }

    public boolean isFragmentVisible(View parent, Fragment fragment) {
        Rect scrollBounds = new Rect();
        // Returns false when either argument or the fragment's view is null.
        if (parent == null || fragment == null || fragment.getView() == null) {
            return false;
        }

        parent.getHitRect(scrollBounds);
        // getLocalVisibleRect overwrites scrollBounds with the visible part of the view and
        // returns true when any of the view shows on screen.
        return fragment.getView().getLocalVisibleRect(scrollBounds);
    }

    @Override
    public void setCardsEnabled(boolean isConnected) {
        // Does nothing when no profile card is attached.
        if (profileFragment != null) {
            ((BaseWidgetFragment) profileFragment).onRefresh(isConnected);
        }
    }

    @Override
    public void setCardsVisible(boolean isConnected) {
        if (consultFragment != null) {
            ((BaseWidgetFragment) consultFragment).onRefresh(isConnected);
        }
    }

    /**
     * Forwards the flag to every card fragment held, with profile and consult going through the
     * CardsController methods.
     */
    public void refreshWidgets(boolean isInternetAvailable) {
        if (calendarFragment != null) {
            ((BaseWidgetFragment) calendarFragment).onRefresh(isInternetAvailable);
        }
        setCardsEnabled(isInternetAvailable);
        setCardsVisible(isInternetAvailable);
        if (reachFragment != null) {
            ((BaseWidgetFragment) reachFragment).onRefresh(isInternetAvailable);
        }
        if (dorrezaFragment != null) {
            ((BaseWidgetFragment) dorrezaFragment).onRefresh(isInternetAvailable);
        }
        if (feedbackFragment != null) {
            ((BaseWidgetFragment) feedbackFragment).onRefresh(isInternetAvailable);
        }
        if (promoFragment != null) {
            ((BaseWidgetFragment) promoFragment).onRefresh(isInternetAvailable);
        }
    }

    /**
     * Single source for the Dorreza class name, so containsName and Fragment.instantiate use the
     * same string.
     */
    public String getDorrezaWidgetClassName() {
        return DorrezaWidgetFragment.class.getName();
    }

    @Override
    public int getTotalCardCount() {
        // Count from the last attachWidgets; the field stays 0 until one has run.
        return cardCount;
    }
}
