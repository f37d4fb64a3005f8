/*
 * Exercises the view models and data source behind the transactions dashboard directly, without
 * any screen. setUp resets ReplacementServer and builds one TransactionRepository over a Retrofit
 * client from ServerApi, with ServerApi.INLINE as its scheduler provider. LeadsViewModel,
 * FilterViewModel and ReportDataSource all share that repository, and blockingGet() collects their
 * answers in the test thread. Tests cover the date range of a period, clearing filters and their
 * labels, report export for a held and an unheld campaign, and the Ray subscription check.
 */
package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import app.concurrent.SchedulerProvider;
import app.filters.injection.FilterViewModel;
import app.reports.injection2.ReportDataSource;
import app.transactions.injection2.LeadsViewModel;
import app.util.NetworkUtils;
import com.google.gson.Gson;
import com.priridex.droid.R;
import com.priridex.droid.common.entity.Establishment;
import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.testsupport.NoHeaders;
import com.priridex.droid.transactions.data.TransactionRepository;
import com.priridex.droid.transactions.data.entity.Lead;
import com.priridex.droid.transactions.data.network.TransactionApi;
import com.priridex.droid.transactions.view.filters.Filters;
import com.priridex.droid.transactions.view.report.ReportSubType;
import com.priridex.droid.testsupport.ServerApi;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;
import retrofit2.Retrofit;

/**
 * The rules under the transactions dashboard, its filters and its export: the date range of each
 * period, what clearing the filters keeps, the filter labels, the report export (kept by the server
 * for a campaign it holds, refused for one it doesn't) and a practice with no active Ray subscription
 * counting as unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionRulesTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final Resources res = context.getResources();
    private TransactionRepository repository;
    /**
     * Rebuilt before each test; it holds the campaigns set in the subscription test.
     */
    private LeadsViewModel leads;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Retrofit retrofit = ServerApi.retrofit("https://service.example");
        SchedulerProvider inline = ServerApi.INLINE;
        repository = new TransactionRepository(TransactionApi.Companion.create(retrofit), inline);
        // The view model's ReportDataSource wraps the same repository, so every call reads the
        // server as seeded in the test.
        leads = new LeadsViewModel(Locale.UK, new NetworkUtils(context), repository, new NoHeaders(),
                new BaseViewManagerImpl(new BaseViewModel(res), res), new ReportDataSource(repository));
    }

    @Test
    public void periodsEndOnTheDayGivenAndReachBackTheirLength() {
        // Seven days from the 20th gives the 13th through the 20th, so the given day is included
        // and the start is exactly seven days earlier. The one-day case below instead ends the day
        // before.
        assertEquals(new Pair<>("13-03-2024", "20-03-2024"), leads.computeDateRange(7, day(2024, Calendar.MARCH, 20)));
        // "Yesterday" is the day before only.
        assertEquals(new Pair<>("19-03-2024", "19-03-2024"), leads.computeDateRange(1, day(2024, Calendar.MARCH, 20)));
        // Thirty days is a calendar month back, clamped to the shorter month.
        assertEquals(new Pair<>("29-02-2024", "31-03-2024"), leads.computeDateRange(30, day(2024, Calendar.MARCH, 31)));
    }

    @Test
    public void clearingFiltersKeepsTheCampaignAndLabelsCountTheChoice() {
        FilterViewModel filters = new FilterViewModel(res, new NetworkUtils(context), repository,
                new BaseViewManagerImpl(new BaseViewModel(res), res));
        // Entity 12 as a practice, missed calls only, centres 4 and 5, and one more id list
        // holding 9.
        filters.applyFilters(new Filters("12", "practice", Lead.Status.MISSED, Lead.Channel.CALL,
                Lead.Connection.ALL, "", "", Arrays.asList("4", "5"), Collections.singletonList("9")));

        // After clearing, only the entity id is checked as kept. Status returns to ALL, and the
        // centre ids 4 and 5 are gone.
        filters.clearFilters();

        Filters cleared = filters.getFiltersLiveData().getValue();
        assertEquals("12", cleared.getEntityId());
        assertEquals(Lead.Status.ALL, cleared.getStatus());
        assertTrue(cleared.getEstablishmentIds().isEmpty());
        // getCenterLabel takes a count: zero gives the select-centre prompt, and two gives a label
        // containing the digit 2.
        assertEquals(res.getString(R.string.rt_label_select_center), filters.getCenterLabel(0));
        assertTrue(filters.getCenterLabel(2).contains("2"));
    }

    @Test
    public void exportIsKeptForAHeldCampaignAndRefusedOtherwise() {
        Map<String, Object> campaign = new HashMap<>();
        campaign.put("id", 12);
        // A campaign holding only its id is enough for the server to accept an export for entity
        // 12.
        ReplacementServer.put("transaction_campaigns", "12", campaign);
        ReportDataSource export = new ReportDataSource(repository);
        // CONNECTION is sent as PRIME_CONNECTION_DETAILS_REPORT, as the stored record below shows.
        export.setReportSubType(ReportSubType.CONNECTION);
        Filters filters = new Filters("12", "practice", Lead.Status.ALL, Lead.Channel.ALL,
                Lead.Connection.ALL, "01-03-2024", "31-03-2024", Collections.emptyList(), Collections.emptyList());

        assertTrue(export.getFilteredReportStatus(filters).blockingGet());
        // The first kept export is stored under id "1". Filter fields are sent with bracketed
        // names such as filters[start_date].
        Map<String, Object> kept = ReplacementServer.get("transaction_exports", "1");
        assertEquals("PRIME_CONNECTION_DETAILS_REPORT", kept.get("report_sub_type"));
        assertEquals("01-03-2024", kept.get("filters[start_date]"));

        // A copy for entity 99, which the server does not hold, makes the status come back false
        // rather than raise an error.
        assertFalse(export.getFilteredReportStatus(filters.copy("99", "practice", Lead.Status.ALL, Lead.Channel.ALL,
                Lead.Connection.ALL, "", "", Collections.emptyList(), Collections.emptyList())).blockingGet());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPracticeWithoutAnActiveRaySubscriptionIsUnpaid() {
        // Built by Gson with id 12, the id the subscription below names as establishment_id.
        Establishment practice = new Gson().fromJson("{\"id\":12,\"name\":\"City Clinic\",\"entity_type\":\"practice\"}",
                Establishment.class);
        leads.setCampaigns(Collections.singletonList(practice));

        // The server holds no subscription: the practice is unpaid.
        assertFalse(leads.hasActiveRaySubscription(leads.fetchSubscriptions().blockingGet().getSubscriptions()));

        // An active RAY subscription for establishment "12" makes the same check true, so the
        // string id must match the practice's numeric id.
        ReplacementServer.put("transaction_subscriptions", "s1", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":\"s1\",\"establishment_id\":\"12\",\"sub_type\":\"RAY\",\"active\":true}"));
        assertTrue(leads.hasActiveRaySubscription(leads.fetchSubscriptions().blockingGet().getSubscriptions()));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops the current time's seconds and milliseconds, so only the given day
        // at 10:00 remains. The month is zero-based, as Calendar's constants are.
        calendar.clear();
        calendar.set(year, month, day, 10, 0);
        return calendar;
    }
}
