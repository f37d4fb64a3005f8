package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.copy;
import static replacement.server.ReplacementServer.map;
import static replacement.server.ReplacementServer.ok;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Reach (paid practice promotion): the practices' clubbed subscriptions and their impressions and
 * clicks, at the paths of com.priridex.droid.reach.data.network.ReachApi.
 *
 * <p>The practices are kept in "reachpractices", keyed by practice id, in the shape of
 * ReachPractice (practice_id, practice_name, subscriptions: the clubbed subscriptions with their
 * clubbed_subscriptions). Nothing is bought here: the store starts empty, so the dashboard shows no
 * subscription until a test puts one. The daily figures of a store subscription are kept in
 * "reachimpressions", keyed by store subscription id, as {"days": [{"date": "yyyy-MM-dd",
 * "impressions": n, "clicks": n}]}; the impressions route sums them by week (from Monday) and by
 * month, in the shape of ReachImpressionClubbed.
 */
final class ReachRoutes {

    private ReachRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("GET", "/reach/health/api/practice/subscription/clubbed/metas", request -> {
            List<Map<String, Object>> practices = new ArrayList<>();
            for (Map<String, Object> practice : all("reachpractices")) {
                practices.add(copy(practice));
            }
            practices.sort(Comparator.comparing(practice -> String.valueOf(practice.get("practice_id"))));
            Map<String, Object> metadata = new LinkedHashMap<>();
            metadata.put("meta_data", practices);
            return ok(metadata);
        });

        server.route("GET", "/reach/health/api/reach/subscription/impression/click", request -> {
            String subscriptionId = request.param("subscription_id");
            List<String> storeIds = new ArrayList<>();
            String ids = request.param("store_subscription_ids");
            for (String id : (ids == null ? "" : ids.replaceAll("[\\[\\]\\s]", "")).split(",")) {
                if (!id.isEmpty()) {
                    storeIds.add(id);
                }
            }
            Map<String, Object> clubbed = new LinkedHashMap<>();
            clubbed.put("month", impression(subscriptionId, storeIds, false));
            clubbed.put("week", impression(subscriptionId, storeIds, true));
            return ok(clubbed);
        });
    }

    /** One ReachImpression: per store subscription, its clicks and impressions summed by week or month. */
    private static Map<String, Object> impression(String subscriptionId, List<String> storeIds, boolean byWeek)
            throws ParseException {
        String key = byWeek ? "week" : "month";
        String first = null;
        String last = null;
        List<Map<String, Object>> subscriptions = new ArrayList<>();
        for (String storeId : storeIds) {
            TreeMap<String, int[]> sums = new TreeMap<>();
            Map<String, Object> held = ReplacementServer.get("reachimpressions", storeId);
            Object days = held == null ? null : held.get("days");
            if (days instanceof List) {
                for (Object item : (List<?>) days) {
                    Map<String, Object> day = map(item);
                    String date = String.valueOf(day.get("date"));
                    first = first == null || date.compareTo(first) < 0 ? date : first;
                    last = last == null || date.compareTo(last) > 0 ? date : last;
                    int[] sum = sums.computeIfAbsent(periodStart(date, byWeek), k -> new int[2]);
                    sum[0] += number(day.get("impressions"));
                    sum[1] += number(day.get("clicks"));
                }
            }
            List<Map<String, Object>> impressions = new ArrayList<>();
            List<Map<String, Object>> clicks = new ArrayList<>();
            for (Map.Entry<String, int[]> period : sums.entrySet()) {
                impressions.add(datum(key, period.getKey(), period.getValue()[0]));
                clicks.add(datum(key, period.getKey(), period.getValue()[1]));
            }
            Map<String, Object> subscription = new LinkedHashMap<>();
            subscription.put("subscription_id", Integer.parseInt(storeId));
            subscription.put("impressions", impressions);
            subscription.put("clicks", clicks);
            subscriptions.add(subscription);
        }
        Map<String, Object> impression = new LinkedHashMap<>();
        impression.put("entity_id", subscriptionId == null ? 0 : Integer.parseInt(subscriptionId));
        impression.put("subscriptions", subscriptions);
        String today = format().format(new java.util.Date());
        impression.put("start_date", first == null ? today : first);
        impression.put("end_date", last == null ? today : last);
        impression.put("cached_on", today);
        return impression;
    }

    private static Map<String, Object> datum(String key, String period, int value) {
        Map<String, Object> datum = new LinkedHashMap<>();
        datum.put("value", value);
        datum.put(key, period);
        return datum;
    }

    /** The Monday of the date's week, or the first of its month, as yyyy-MM-dd. */
    private static String periodStart(String date, boolean byWeek) throws ParseException {
        SimpleDateFormat format = format();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        calendar.setTime(format.parse(date));
        if (byWeek) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return format.format(calendar.getTime());
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(value.toString());
    }
}
