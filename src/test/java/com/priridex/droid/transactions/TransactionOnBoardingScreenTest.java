/*
 * Drives TransactionOnBoardingActivity under Robolectric against ReplacementServer, reading the
 * server back to see what the screen sent. The server is started once for the class. Before each
 * test it is reset, a session is stored for the first seeded account, and the same token plus an
 * email address are written to local preferences, so the screen's requests belong to that account.
 * Tests then seed campaigns, steps or a city, and open the screen either through open() or from
 * the intent SeededSignIn.tapHomeTile returns. They then wait for the views or server records the
 * screen produces. The pending-purchase tests also sign in through SeededSignIn.
 */
package com.priridex.droid.transactions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity;
import com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity;
import com.priridex.droid.transactions.view.onboarding.TransactionOnBoardingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The transactions onboarding screen (opened from the home's apps): asking for the product keeps a
 * lead on the server and shows the success (again on a later visit); a user without a city picks one
 * first; a practice whose campaign is already live goes straight on to the transactions dashboard; a
 * campaign whose purchase is pending shows its steps, and its purchase button opens the purchase; before
 * the first step the card offers the purchase itself; where the earliest campaign is already approved the
 * card says it is activated.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionOnBoardingScreenTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void signIn() {
        ReplacementServer.reset();
        // Reset leaves the accounts store seeded. The session is tied to the id inside the first
        // account's nested account object.
        Map<String, Object> account = ReplacementServer.all("accounts").get(0);
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("account_id", ((Map<?, ?>) account.get("account")).get("id"));
        // The session is stored under the same string the next line saves as the device's token,
        // pairing the screen's requests with the first account.
        ReplacementServer.put("sessions", "onboarding-token", session);
        AccountPreferenceUtils.newInstance(context()).setOnenessToken("onboarding-token");
        new AccountUtils(context()).setEmailAddress("maya.ellis@mail.example");
    }

    @Test
    public void askingForTheProductKeepsALeadAndShowsTheSuccess() {
        // A city is stored first, so the request goes to the server without the city picker, and
        // the lead records this city.
        new AccountUtils(context()).setUserCity("Pune");
        TransactionOnBoardingActivity activity = open();

        activity.findViewById(R.id.description_screen_button).performClick();
        TextView message = activity.findViewById(R.id.description_screen_success_message);
        View button = activity.findViewById(R.id.description_screen_button);
        // Both conditions are awaited together: the button enabled again and a lead held by the
        // server, so the assertions below see the finished request.
        waitFor(() -> button.isEnabled() && !ReplacementServer.all("leads").isEmpty());

        assertEquals(activity.getString(R.string.prime_request_success), message.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.description_screen_request_success_layout).getVisibility());
        Map<String, Object> lead = ReplacementServer.all("leads").get(0);
        // The lead names the product as transactions and carries the city stored above.
        assertEquals("transactions", lead.get("product"));
        assertEquals("Pune", lead.get("city"));
        // Back on the screen later, the request already made shows its success straight away.
        assertEquals(View.VISIBLE, open().findViewById(R.id.description_screen_request_success_layout).getVisibility());
    }

    @Test
    public void withoutACityTheCityIsPickedBeforeTheRequest() {
        TransactionOnBoardingActivity activity = open();

        // No city is stored in this test, so the button opens CitySelectionActivity for a result
        // and nothing is sent yet, as the empty leads store confirms.
        activity.findViewById(R.id.description_screen_button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CitySelectionActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(ReplacementServer.all("leads").isEmpty());

        // The picker answers with a HashMap under "selection" from an id to a city name. The
        // screen sends the name, so the entry 12 to Nagpur yields a lead whose city is Nagpur.
        HashMap<String, String> selection = new HashMap<>();
        selection.put("12", "Nagpur");
        // receiveResult hands the selection to the activity as if the picker had finished with
        // RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selection", selection));
        waitFor(() -> !ReplacementServer.all("leads").isEmpty());

        assertEquals("Nagpur", ReplacementServer.all("leads").get(0).get("city"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLiveCampaignGoesOnToTheDashboard() {
        // With a live practice campaign on the server, the screen moves on instead of showing
        // onboarding.
        ReplacementServer.put("transaction_campaigns", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":12,\"name\":\"City Clinic\",\"entity_type\":\"practice\",\"status\":\"live\"}"));
        TransactionOnBoardingActivity activity = open();

        // Finishing follows the campaign load, so it is awaited before the started activity is
        // read.
        waitFor(activity::isFinishing);

        assertEquals(TransactionDashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Moving on to the dashboard also turns the transactions service flag on in AccountUtils.
        assertTrue(new AccountUtils(context()).isServiceEnabledTransactions());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPendingPurchaseShowsItsStepsAndItsButtonOpensThePurchase() {
        // The campaign's onboarding_url is what the purchase button later hands on under
        // bundle_extra_url.
        ReplacementServer.put("transaction_campaigns", "14", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":14,\"name\":\"Ellis Family Clinic\",\"entity_type\":\"practice\",\"status\":\"pending\","
                        + "\"purchase_pending\":true,\"onboarding_url\":\"https://app.example/campaigns/14/purchase\"}"));
        // Steps for campaign 14 are stored under its id: 1 of 3 completed, shown as
        // you_have_completed with "1" and "3".
        ReplacementServer.put("transaction_steps", "14", new LinkedHashMap<>(Map.of("completed", 1, "total", 3)));
        SeededSignIn.signIn();
        // tapHomeTile gives the intent the home's Transactions tile launches, so the route from
        // home is covered rather than a hand-built intent.
        Intent tapped = SeededSignIn.tapHomeTile(context().getString(R.string.title_transactions));
        TransactionOnBoardingActivity activity = Robolectric.buildActivity(TransactionOnBoardingActivity.class, tapped).setup().get();

        TextView steps = activity.findViewById(R.id.text_view_steps);
        // Waits until the steps line is shown and has text, since both follow the loading of the
        // campaign and its steps.
        waitFor(() -> steps.isShown() && steps.length() > 0);
        assertEquals(activity.getString(R.string.you_have_completed, "1", "3"), steps.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.text_view_heading)).getText().toString().endsWith("Ellis Family Clinic"));

        activity.findViewById(R.id.button_purchase_cta).performClick();
        // The started intent is read from the application's shadow. It must name
        // PrimePurchaseFlowActivity and carry the campaign's onboarding_url unchanged.
        Intent purchase = shadowOf((android.app.Application) context()).getNextStartedActivity();
        assertEquals(PrimePurchaseFlowActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("https://app.example/campaigns/14/purchase", purchase.getStringExtra("bundle_extra_url"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPendingPurchaseWithNoStepDoneOffersThePurchase() {
        // Same pending campaign as above but with no steps stored, so the screen shows the
        // purchase card instead of a steps line.
        ReplacementServer.put("transaction_campaigns", "14", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":14,\"name\":\"Ellis Family Clinic\",\"entity_type\":\"practice\",\"status\":\"pending\","
                        + "\"purchase_pending\":true,\"onboarding_url\":\"https://app.example/campaigns/14/purchase\"}"));
        SeededSignIn.signIn();
        TransactionOnBoardingActivity activity = Robolectric.buildActivity(TransactionOnBoardingActivity.class,
                SeededSignIn.tapHomeTile(context().getString(R.string.title_transactions))).setup().get();

        View card = activity.findViewById(R.id.purchase_cta_binding);
        waitFor(card::isShown);
        assertEquals(activity.getString(R.string.prime_purchase_message),
                ((TextView) card.findViewById(R.id.heading)).getText().toString());
        // The card's own button also starts PrimePurchaseFlowActivity.
        card.findViewById(R.id.button).performClick();
        assertEquals(PrimePurchaseFlowActivity.class.getName(),
                shadowOf((android.app.Application) context()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPendingPurchaseAfterTheEarliestApprovedCampaignShowsItActivated() {
        // Campaign 12 is APPROVED, in upper case here, and its start_date is earlier than pending
        // campaign 14's. The card follows the earliest campaign.
        ReplacementServer.put("transaction_campaigns", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":12,\"name\":\"City Clinic\",\"entity_type\":\"practice\",\"status\":\"APPROVED\","
                        + "\"start_date\":\"01-01-2026 10:00:00\"}"));
        ReplacementServer.put("transaction_campaigns", "14", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":14,\"name\":\"Ellis Family Clinic\",\"entity_type\":\"practice\",\"status\":\"pending\","
                        + "\"start_date\":\"01-05-2026 10:00:00\",\"purchase_pending\":true}"));
        SeededSignIn.signIn();
        TransactionOnBoardingActivity activity = Robolectric.buildActivity(TransactionOnBoardingActivity.class,
                SeededSignIn.tapHomeTile(context().getString(R.string.title_transactions))).setup().get();

        View card = activity.findViewById(R.id.prime_heading_binding);
        TextView heading = card.findViewById(R.id.heading);
        waitFor(() -> card.isShown() && heading.length() > 0);
        // The heading shows the signed-in doctor with a "Dr." prefix, not either campaign's name.
        assertEquals("Dr. Maya Ellis", heading.getText().toString());
        // The purchase card stays hidden even though campaign 14 still has purchase_pending set.
        assertFalse(activity.findViewById(R.id.purchase_cta_binding).isShown());
        // the picture with "Activated", the doctor and what it means, one under another
        ViewsApart.assertApart(card.findViewById(R.id.image_text), heading, card.findViewById(R.id.description));
    }

    /**
     * Builds the screen from a plain explicit intent with no extras, for the tests that need no
     * home tile.
     */
    private static TransactionOnBoardingActivity open() {
        return Robolectric.buildActivity(TransactionOnBoardingActivity.class,
                new Intent(context(), TransactionOnBoardingActivity.class)).setup().get();
    }

    /**
     * ApplicationProvider returns the single application context, so preferences written through
     * it are the ones the screen reads.
     */
    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }
}
