// Replacement server (stubs/server), part growth: Reach, the health feed and patient feedback.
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
 * The practice-growth products: Reach, the health feed ("dorreza") and patient feedback.
 *
 * <p>Reach (paid practice promotion): the practices' clubbed subscriptions and their impressions and
 * clicks, at the paths of com.priridex.droid.reach.data.network.ReachApi.
 *
 * <p>The practices are kept in "reachpractices", keyed by practice id, in the shape of
 * ReachPractice (practice_id, practice_name, subscriptions: the clubbed subscriptions with their
 * clubbed_subscriptions). Nothing is bought here: the store starts empty, so the dashboard shows no
 * subscription until a test puts one. The daily figures of a store subscription are kept in
 * "reachimpressions", keyed by store subscription id, as {"days": [{"date": "yyyy-MM-dd",
 * "impressions": n, "clicks": n}]}; the impressions route sums them by week (from Monday) and by
 * month, in the shape of ReachImpressionClubbed.
 *
 * <p>Health feed (app.dorreza.data.FeedService, https://dorreza-api.example/fit/api/...): articles are
 * kept in "dorrezaposts", keyed by post id, in the shape of DorrezaPost (postDetails, author) plus
 * "accountId" (the writer), "publishStatus" (PUBLISHED or DRAFT), "featured" (trending) and
 * "impressions"; a writer's delete removes the article. Likes the app sends are kept in
 * "dorrezalikes" (account:post), sign-ups in
 * "dorrezasignups" (by email), a doctor's registration in "dorrezaregistrations" (by account id:
 * speciality), the editors' feedback on an article in "dorrezaeditorfeedback" (by post id, in the
 * shape of DorrezaEditorFeedback). The dashboard (fitregs) is computed from these; it lists the
 * writer's latest three published articles (the count says how many there are).
 *
 * <p>Patient feedback (app.feedback.api.FeedbackApi, https://api.example/feedback/...): reviews are
 * kept in "feedbackreviews", keyed by review id, in the shape of Feedback plus "doctor_id"; a review
 * whose review.recommendation is "yes" counts as positive. The app marks a review read; replies
 * the app sends (to the review's survey response id) are kept on the review (review.review_reply).
 * The share link is made from the doctor id. The recommendation summary and its respondents are
 * computed from the reviews (patient.name, the date and text of review.survey_response); the
 * visit behind a review from its "appointment". The reasons to dispute a review are kept in
 * "feedbackdisputetexts" (key, subject, message, "order").
 */
final class GrowthRoutes {

    private GrowthRoutes() {
    }

    static void register(ReplacementServer server) {
        reach(server);
        dorreza(server);
        feedback(server);
    }

    private static void reach(ReplacementServer server) {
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


    private static void dorreza(ReplacementServer server) {
        server.route("GET", "/fit/api/fitregs/{account}", request -> ok(dashboard(request.path("account"))));

        // The doctor's own articles of one state, paged by offset and limit.
        server.route("GET", "/fit/api/posts", request -> {
            String account = request.param("priridexAccountId");
            String state = request.param("publishStatus");
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : posts()) {
                if (String.valueOf(post.get("accountId")).equals(account)
                        && (state == null || state.equalsIgnoreCase(String.valueOf(post.get("publishStatus"))))) {
                    posts.add(article(post, request.param("viewById")));
                }
            }
            return ok(page(posts, request.param("offset"), request.param("limit")));
        });

        // One article (detail), or, asked with viewById only (the article screen), a feed list that
        // opens with the article asked for (the screen reads the first), then the trending articles.
        server.route("GET", "/fit/api/posts/{id}", request -> {
            Map<String, Object> post = ReplacementServer.get("dorrezaposts", request.path("id"));
            if (post != null && request.param("priridexAccountId") == null && request.param("viewById") != null) {
                List<Map<String, Object>> feed = new ArrayList<>();
                feed.add(article(post, request.param("viewById")));
                for (Map<String, Object> held : posts()) {
                    if (Boolean.TRUE.equals(held.get("featured")) && held != post) {
                        feed.add(article(held, request.param("viewById")));
                    }
                }
                return ok(page(feed, request.param("offset"), request.param("limit")));
            }
            if (post == null) {
                return ReplacementServer.reply(404, ReplacementServer.message("no such post"));
            }
            return ok(article(post, request.param("priridexAccountId")).get("postDetails"));
        });

        // A like or unlike; isLiked is the new state (1 or 0).
        server.route("POST", "/fit/api/posts/{id}/likes", request -> {
            String id = request.path("id");
            Map<String, Object> post = ReplacementServer.get("dorrezaposts", id);
            if (post == null) {
                return ReplacementServer.reply(404, ReplacementServer.message("no such post"));
            }
            String account = request.param("priridexAccountId");
            if ("1".equals(request.param("isLiked"))) {
                Map<String, Object> like = new LinkedHashMap<>();
                like.put("postId", id);
                like.put("accountId", account);
                like.put("at", ReplacementServer.now());
                ReplacementServer.put("dorrezalikes", account + ":" + id, like);
            } else {
                ReplacementServer.remove("dorrezalikes", account + ":" + id);
            }
            return ok(article(post, account).get("postDetails"));
        });

        // A delete of one of the doctor's own articles (the app sends it as a PATCH of the post).
        server.route("PATCH", "/fit/api/posts/{id}", request -> {
            Map<String, Object> post = ReplacementServer.get("dorrezaposts", request.path("id"));
            String account = request.param("priridexAccountId");
            if (post == null || !String.valueOf(post.get("accountId")).equals(account)) {
                return ReplacementServer.reply(404, ReplacementServer.message("no such post"));
            }
            ReplacementServer.remove("dorrezaposts", request.path("id"));
            return ok(article(post, account).get("postDetails"));
        });

        // The editors' feedback on an article; reading it marks it read.
        server.route("GET", "/fit/api/editorfeedbacks", request -> {
            String id = request.param("postId");
            Map<String, Object> feedback = ReplacementServer.get("dorrezaeditorfeedback", id);
            Map<String, Object> post = ReplacementServer.get("dorrezaposts", id);
            if (post != null && "TRUE".equalsIgnoreCase(request.param("readEditorFeedback"))) {
                post.put("readEditorFeedback", true);
            }
            if (feedback == null) {
                feedback = new LinkedHashMap<>();
                feedback.put("feedbackCount", 0);
                feedback.put("editorFeedback", new ArrayList<>());
            }
            return ok(copy(feedback));
        });

        server.route("POST", "/fit/api/signups", request -> {
            String email = request.param("email");
            if (email == null || email.trim().isEmpty()) {
                return ReplacementServer.fieldError(400, "email", "email is required");
            }
            Map<String, Object> signup = new LinkedHashMap<>();
            signup.put("email", email.trim());
            signup.put("at", ReplacementServer.now());
            ReplacementServer.put("dorrezasignups", email.trim().toLowerCase(Locale.ROOT), signup);
            return ok("true");
        });
    }

    private static List<Map<String, Object>> posts() {
        List<Map<String, Object>> posts = all("dorrezaposts");
        posts.sort(Comparator.comparing(post -> -number(map(post.get("postDetails")).get("postId"))));
        return posts;
    }

    /** An article as the app reads it: its details with the likes counted and the viewer's like. */
    private static Map<String, Object> article(Map<String, Object> post, String viewer) {
        Map<String, Object> details = copy(map(post.get("postDetails")));
        String id = String.valueOf(details.get("postId"));
        int likes = 0;
        for (Map<String, Object> like : all("dorrezalikes")) {
            if (id.equals(String.valueOf(like.get("postId")))) {
                likes++;
            }
        }
        details.put("likeCount", likes);
        details.put("isLiked", ReplacementServer.get("dorrezalikes", viewer + ":" + id) != null ? 1 : 0);
        details.put("hasEditorFeedback", ReplacementServer.get("dorrezaeditorfeedback", id) != null);
        details.put("readEditorFeedback", Boolean.TRUE.equals(post.get("readEditorFeedback")));
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("postDetails", details);
        article.put("author", post.get("author"));
        return article;
    }

    private static Map<String, Object> page(List<Map<String, Object>> posts, String offset, String limit) {
        int from = Math.min(posts.size(), offset == null ? 0 : Integer.parseInt(offset));
        int to = limit == null ? posts.size() : Math.min(posts.size(), from + Integer.parseInt(limit));
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("postlist", new ArrayList<>(posts.subList(from, to)));
        list.put("count", posts.size());
        return list;
    }

    /** The doctor's health-feed dashboard, computed from the articles, likes and registrations held. */
    private static Map<String, Object> dashboard(String account) {
        Map<String, Object> registration = ReplacementServer.get("dorrezaregistrations", account);
        int published = 0;
        int drafts = 0;
        int likes = 0;
        int views = 0;
        int impressions = 0;
        int allPublished = 0;
        int allViews = 0;
        List<Map<String, Object>> featured = new ArrayList<>();
        List<Object> own = new ArrayList<>();
        for (Map<String, Object> post : posts()) {
            Map<String, Object> article = article(post, account);
            Map<String, Object> details = map(article.get("postDetails"));
            boolean isPublished = "PUBLISHED".equalsIgnoreCase(String.valueOf(post.get("publishStatus")));
            if (isPublished) {
                allPublished++;
                allViews += number(details.get("viewCount"));
                if (Boolean.TRUE.equals(post.get("featured"))) {
                    featured.add(article);
                }
            }
            if (!String.valueOf(post.get("accountId")).equals(account)) {
                continue;
            }
            if (isPublished) {
                published++;
                likes += number(details.get("likeCount"));
                views += number(details.get("viewCount"));
                impressions += number(post.get("impressions"));
                if (own.size() < 3) {
                    own.add(details);
                }
            } else {
                drafts++;
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("published", published);
        counts.put("draft", drafts);
        counts.put("likeCount", likes);
        counts.put("viewCount", views);
        counts.put("totalDoctorImpressionsCount", impressions);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("doctorCount", String.valueOf(all("dorrezaregistrations").size()));
        card.put("publishedArticleCount", String.valueOf(allPublished));
        card.put("readerCount", String.valueOf(allViews));
        Map<String, Object> dashboard = new LinkedHashMap<>();
        dashboard.put("isDorrezaRegistered", registration != null);
        dashboard.put("speciality", registration == null ? null : registration.get("speciality"));
        dashboard.put("statusCounts", counts);
        dashboard.put("featuredArticles", featured);
        dashboard.put("publishedPosts", own);
        dashboard.put("dorrezaWelcomeCard", card);
        return dashboard;
    }

    private static void feedback(ReplacementServer server) {
        // The doctor's reviews, newest first, paged, with the counts of positive and negative ones.
        server.route("GET", "/feedback/review/summary", request -> {
            String doctor = request.param("doctor_id");
            List<Map<String, Object>> reviews = new ArrayList<>();
            int positive = 0;
            for (Map<String, Object> review : all("feedbackreviews")) {
                if (String.valueOf(review.get("doctor_id")).equals(doctor)) {
                    reviews.add(review);
                    if (isPositive(review)) {
                        positive++;
                    }
                }
            }
            reviews.sort(Comparator.comparing(review -> -number(map(review.get("review")).get("id"))));
            int limit = request.param("limit") == null ? 15 : Integer.parseInt(request.param("limit"));
            int pageNumber = request.param("page") == null ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            int from = Math.min(reviews.size(), (pageNumber - 1) * limit);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> review : reviews.subList(from, Math.min(reviews.size(), from + limit))) {
                page.add(copy(review));
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("reviews", page);
            summary.put("total_count", String.valueOf(reviews.size()));
            summary.put("reviews_count", String.valueOf(reviews.size()));
            summary.put("positive_reviews_count", positive);
            summary.put("negative_reviews_count", reviews.size() - positive);
            summary.put("recommendation", reviews.isEmpty() ? 0 : positive * 100 / reviews.size());
            return ok(summary);
        });

        // One review of the doctor (relation_id), in the shape of DetailFeedback.
        server.route("GET", "/feedback/review/{id}", request -> {
            Map<String, Object> review = ReplacementServer.get("feedbackreviews", request.path("id"));
            if (review == null || !String.valueOf(review.get("doctor_id")).equals(request.param("relation_id"))) {
                return ReplacementServer.reply(404, ReplacementServer.message("no such review"));
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("review", copy(review));
            return ok(detail);
        });

        // The doctor has read a review (unread "false").
        server.route("PATCH", "/feedback/review/{id}", request -> {
            Map<String, Object> review = ReplacementServer.get("feedbackreviews", request.path("id"));
            if (review == null) {
                return ReplacementServer.reply(404, ReplacementServer.message("no such review"));
            }
            map(review.get("review")).put("unread", Boolean.parseBoolean(request.param("unread")));
            return ok("true");
        });

        // A reply of the doctor to one review (named by its survey response id), kept on the review
        // as published.
        server.route("POST", "/feedback/review/{id}/responses", request -> {
            Map<String, Object> review = null;
            for (Map<String, Object> held : all("feedbackreviews")) {
                Object response = map(held.get("review")).get("survey_response");
                if (response != null && request.path("id").equals(String.valueOf(number(map(response).get("id"))))) {
                    review = ReplacementServer.get("feedbackreviews", String.valueOf(number(map(held.get("review")).get("id"))));
                }
            }
            String text = request.param("reply_text");
            if (review == null) {
                return ReplacementServer.reply(404, ReplacementServer.message("no such review"));
            }
            if (text == null || text.trim().isEmpty()) {
                return ReplacementServer.fieldError(400, "reply_text", "reply_text is required");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("reply_text", text.trim());
            reply.put("replied_at", ReplacementServer.now());
            reply.put("reply_status", "PUBLISHED");
            reply.put("replied_by", "DOCTOR");
            map(review.get("review")).put("review_reply", reply);
            Map<String, Object> posted = new LinkedHashMap<>();
            posted.put("review_response", copy(reply));
            return ok(posted);
        });

        // The visit behind a review the doctor says the patient never made: the appointment kept on
        // the review ("appointment": name, phone, datetime, clinic), or, without one, "pna" (no
        // appointment of the patient was found, so the feedback stands contested).
        server.route("GET", "/feedback/review/{id}/patient", request -> {
            Map<String, Object> review = ReplacementServer.get("feedbackreviews", request.path("id"));
            if (review == null || !String.valueOf(review.get("doctor_id")).equals(request.param("doctor_id"))) {
                return ReplacementServer.reply(404, ReplacementServer.message("no such review"));
            }
            Map<String, Object> visit = new LinkedHashMap<>();
            if (review.get("appointment") != null) {
                visit.putAll(map(review.get("appointment")));
                visit.put("type", "appointment");
                visit.put("text", "The patient who gave this feedback had an appointment with you:");
                visit.put("footer", "If this visit did not happen, you can dispute the feedback.");
            } else {
                visit.put("type", "pna");
                visit.put("text", "No appointment of this patient with you was found.");
                visit.put("footer", "The feedback is marked as contested.");
            }
            return ok(visit);
        });

        // The recommendation summary: the doctor's votes (review.recommendation yes or no) in
        // total and by month of review.survey_response.reviewed_on (newest first, labelled
        // "MMM,yyyy"), and on each side its respondents, newest first.
        server.route("GET", "/feedback/recommendation/summarydetail", request -> {
            List<Map<String, Object>> reviews = reviews(request.param("doctor_id"));
            int positive = 0;
            TreeMap<String, int[]> byMonth = new TreeMap<>(Comparator.reverseOrder());
            for (Map<String, Object> review : reviews) {
                boolean yes = isPositive(review);
                positive += yes ? 1 : 0;
                String on = reviewedOn(review);
                if (on != null && on.length() >= 7) {
                    byMonth.computeIfAbsent(on.substring(0, 7), k -> new int[2])[yes ? 0 : 1]++;
                }
            }
            List<Map<String, Object>> months = new ArrayList<>();
            SimpleDateFormat label = new SimpleDateFormat("MMM,yyyy", Locale.US);
            for (Map.Entry<String, int[]> month : byMonth.entrySet()) {
                Map<String, Object> votes = votes(month.getValue()[0], month.getValue()[1]);
                votes.put("data_for", label.format(new SimpleDateFormat("yyyy-MM", Locale.US).parse(month.getKey())));
                months.add(votes);
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("total", votes(positive, reviews.size() - positive));
            summary.put("months", months);
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("positive", respondents(reviews, true, 1, reviews.size()));
            details.put("negative", respondents(reviews, false, 1, reviews.size()));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("summary", summary);
            body.put("summaryDetails", details);
            return ok(body);
        });

        // The respondents of one side (type yes or no), newest first, paged.
        server.route("GET", "/feedback/recommendation/detail", request -> {
            int pageNumber = request.param("page") == null ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            int limit = request.param("limit") == null ? 15 : Integer.parseInt(request.param("limit"));
            return ok(respondents(reviews(request.param("doctor_id")), "yes".equalsIgnoreCase(request.param("type")),
                    pageNumber, limit));
        });

        // The reasons a doctor may give to dispute a review, as the server holds them, in their order.
        server.route("GET", "/feedback/disputetext", request -> {
            List<Map<String, Object>> texts = new ArrayList<>();
            for (Map<String, Object> text : all("feedbackdisputetexts")) {
                texts.add(copy(text));
            }
            texts.sort(Comparator.comparing(text -> String.valueOf(text.get("order"))));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("disputed_texts", texts);
            return ok(body);
        });

        server.route("GET", "/feedback/form/shorturl", request -> {
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("short_url", "https://api.example/feedback/form/" + request.param("doctor_id"));
            return ok(link);
        });
    }

    /** The doctor's reviews, newest first. */
    private static List<Map<String, Object>> reviews(String doctor) {
        List<Map<String, Object>> reviews = new ArrayList<>();
        for (Map<String, Object> review : all("feedbackreviews")) {
            if (String.valueOf(review.get("doctor_id")).equals(doctor)) {
                reviews.add(review);
            }
        }
        reviews.sort(Comparator.comparing(review -> -number(map(review.get("review")).get("id"))));
        return reviews;
    }

    private static String reviewedOn(Map<String, Object> review) {
        Object response = map(review.get("review")).get("survey_response");
        return response == null ? null : (String) map(response).get("reviewed_on");
    }

    private static Map<String, Object> votes(int positive, int negative) {
        Map<String, Object> votes = new LinkedHashMap<>();
        votes.put("overall_positive", positive);
        votes.put("overall_negative", negative);
        votes.put("last_updated", ReplacementServer.now());
        return votes;
    }

    /** One page of the respondents of one side, in the shape of FeedBackRecommendtionDetail. */
    private static Map<String, Object> respondents(List<Map<String, Object>> reviews, boolean positive,
                                                   int pageNumber, int limit) {
        List<Map<String, Object>> side = new ArrayList<>();
        for (Map<String, Object> review : reviews) {
            if (isPositive(review) == positive) {
                Object response = map(review.get("review")).get("survey_response");
                Map<String, Object> respondent = new LinkedHashMap<>();
                respondent.put("respondee_name", review.get("patient") == null ? null : map(review.get("patient")).get("name"));
                respondent.put("answer", response == null ? null : map(response).get("review_text"));
                respondent.put("submitted_on", reviewedOn(review));
                respondent.put("source", "feedback");
                side.add(respondent);
            }
        }
        int from = Math.min(side.size(), (pageNumber - 1) * limit);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("details", new ArrayList<>(side.subList(from, Math.min(side.size(), from + limit))));
        page.put("response_count", side.size());
        page.put("page", pageNumber);
        page.put("pageCount", limit == 0 ? 0 : (side.size() + limit - 1) / limit);
        return page;
    }

    private static boolean isPositive(Map<String, Object> review) {
        return "yes".equalsIgnoreCase(String.valueOf(map(review.get("review")).get("recommendation")));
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
