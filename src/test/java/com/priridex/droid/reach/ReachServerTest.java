/*
 * Tests ReachRepository over the Reach API the module builds, with its requests answered by the
 * replacement server. setUp resets the server and builds a fresh repository for each test. Each
 * test seeds reachpractices or reachimpressions with maps shaped like the server's JSON, made by
 * the helper methods at the end of the file. Results are awaited with blockingGet and compared
 * field by field.
 */
package com.priridex.droid.reach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.concurrent.SchedulerProvider;
import app.reach.di.ReachModule;
import app.reach.repository.ReachRepository;

import com.priridex.droid.reach.data.entity.ImpressionDatum;
import com.priridex.droid.reach.data.entity.Metadata;
import com.priridex.droid.reach.data.entity.ReachImpressionClubbed;
import com.priridex.droid.reach.data.entity.ReachPractice;
import com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed;
import com.priridex.droid.reach.data.entity.SubscriptionImpression;
import com.priridex.droid.testsupport.ServerApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Reach dashboard's and detail screen's data, through ReachRepository and ReachApi: the
 * practice's clubbed subscriptions and the impressions and clicks summed by week and month.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachServerTest {

    /**
     * A new instance is made before each test, so no test sees state from another.
     */
    private ReachRepository repository;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Retrofit retrofit = ServerApi.retrofit("https://service.example");
        SchedulerProvider inline = ServerApi.INLINE;
        // The repository is built by hand from the module's API factory and the test Retrofit,
        // with the scheduler provider named INLINE, so its singles can be awaited with
        // blockingGet.
        repository = new ReachRepository(ReachModule.createReachApi(retrofit), inline);
    }

    @Test
    public void withoutSubscriptionsTheDashboardHasNoPractice() {
        // After a reset no practice is stored, and the practice list comes back empty rather than
        // null.
        assertTrue(repository.getSubscriptions().blockingGet().getPracticeList().isEmpty());
    }

    @Test
    public void thePracticesSubscriptionsAreGroupedByKeywordWithTheirCounts() {
        Map<String, Object> practice = new LinkedHashMap<>();
        practice.put("practice_id", 5);
        practice.put("practice_name", "City Clinic");
        practice.put("practice_log", "");
        // Two clubs share the keyword Dentist: Indiranagar has one active and one inactive
        // subscription, and Jayanagar has two active ones.
        practice.put("subscriptions", Arrays.asList(
                club("Dentist", "Indiranagar", subscription(11, true, 40), subscription(12, false, 10)),
                club("Dentist", "Jayanagar", subscription(13, true, 5), subscription(14, true, 7))));
        ReplacementServer.put("reachpractices", "5", practice);

        Metadata metadata = repository.getSubscriptions().blockingGet();
        ReachPractice held = metadata.getPracticeList().get(0);

        assertEquals("City Clinic", held.getPracticeName());
        // 2 subscriptions in each of the 2 clubs gives 4.
        assertEquals(4, held.getTotalSubscriptions());
        // Store subscriptions 11, 13 and 14 are active and 12 is not, which gives 3.
        assertEquals(3, held.getTotalActiveSubscriptions());
        List<?> grouped = held.getSubscriptionsGroupByKeyword();
        // The grouped list mixes types: the keyword string comes first and the clubs follow it.
        assertEquals("Dentist", grouped.get(0));
        // Most active first: Jayanagar (2 active) before Indiranagar (1 active).
        assertEquals("Jayanagar", ((ReachSubscriptionClubbed) grouped.get(1)).getCityOrZone());
        // Index 2 is Indiranagar, whose views are its subscriptions' current-month impressions: 40
        // + 10 = 50.
        assertEquals(50, ((ReachSubscriptionClubbed) grouped.get(2)).getTotalViews());
    }

    @Test
    public void impressionsAndClicksAreSummedByWeekAndByMonth() {
        // 7 and 8 December fall in one week and 15 December in the next, all within one month.
        ReplacementServer.put("reachimpressions", "11", days(day("2026-12-07", 30, 2), day("2026-12-08", 20, 1),
                day("2026-12-15", 10, 0)));

        // Asks for store subscription 11, the key its days were stored under.
        ReachImpressionClubbed clubbed = repository.getImpressions(11, Arrays.asList(11)).blockingGet();

        SubscriptionImpression week = clubbed.getWeek().getSubscriptionImpressions().get(0);
        // Week sums: 30 + 20 = 50 for the first week and 10 for the second. Clicks are 2 + 1 = 3,
        // then 0.
        assertEquals(Arrays.asList(50, 10), values(week.getImpressions()));
        assertEquals(Arrays.asList(3, 0), values(week.getClicks()));
        SubscriptionImpression month = clubbed.getMonth().getSubscriptionImpressions().get(0);
        // All three days are in December, so the single month bucket holds 30 + 20 + 10 = 60.
        assertEquals(Arrays.asList(60), values(month.getImpressions()));
    }

    /**
     * Reduces each bucket to its value so a whole series can be compared as one list.
     */
    private static List<Integer> values(List<ImpressionDatum> data) {
        List<Integer> values = new ArrayList<>();
        for (ImpressionDatum datum : data) {
            values.add(datum.getValue());
        }
        return values;
    }

    /**
     * Builds one clubbed record as the server sends it. Only the keyword, the zone and the grouped
     * subscriptions vary; the month, city and ad type are fixed.
     */
    private static Map<String, Object> club(String keyword, String zone, Map<?, ?>... subscriptions) {
        Map<String, Object> club = new LinkedHashMap<>();
        club.put("current_month", "December");
        club.put("zone", zone);
        club.put("city", "Bengaluru");
        club.put("ad_type", "search");
        club.put("keyword", keyword);
        club.put("clubbed_subscriptions", Arrays.asList(subscriptions));
        return club;
    }

    private static Map<String, Object> subscription(int storeId, boolean active, int impressions) {
        Map<String, Object> subscription = new LinkedHashMap<>();
        // Every subscription shares subscription_id 1, so store_subscription_id is what tells them
        // apart.
        subscription.put("subscription_id", 1);
        subscription.put("store_subscription_id", storeId);
        subscription.put("current_month_impressions", impressions);
        subscription.put("is_active", active);
        subscription.put("subscription_start", "2026-11-01");
        subscription.put("subscription_end", "2027-01-31");
        return subscription;
    }

    private static Map<String, Object> days(Map<?, ?>... days) {
        Map<String, Object> held = new LinkedHashMap<>();
        // The days go into an ArrayList, which can grow, rather than the fixed-size list
        // Arrays.asList returns.
        held.put("days", new ArrayList<>(Arrays.asList(days)));
        return held;
    }

    private static Map<String, Object> day(String date, int impressions, int clicks) {
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", date);
        day.put("impressions", impressions);
        day.put("clicks", clicks);
        return day;
    }
}
