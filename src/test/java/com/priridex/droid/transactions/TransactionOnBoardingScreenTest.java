package com.priridex.droid.transactions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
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
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity;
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
 * first; a practice whose campaign is already live goes straight on to the transactions dashboard.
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
        Map<String, Object> account = ReplacementServer.all("accounts").get(0);
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("account_id", ((Map<?, ?>) account.get("account")).get("id"));
        ReplacementServer.put("sessions", "onboarding-token", session);
        AccountPreferenceUtils.newInstance(context()).setOnenessToken("onboarding-token");
        new AccountUtils(context()).setEmailAddress("maya.ellis@mail.example");
    }

    @Test
    public void askingForTheProductKeepsALeadAndShowsTheSuccess() {
        new AccountUtils(context()).setUserCity("Pune");
        TransactionOnBoardingActivity activity = open();

        activity.findViewById(R.id.description_screen_button).performClick();
        TextView message = activity.findViewById(R.id.description_screen_success_message);
        View button = activity.findViewById(R.id.description_screen_button);
        waitFor(() -> button.isEnabled() && !ReplacementServer.all("leads").isEmpty());

        assertEquals(activity.getString(R.string.prime_request_success), message.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.description_screen_request_success_layout).getVisibility());
        Map<String, Object> lead = ReplacementServer.all("leads").get(0);
        assertEquals("transactions", lead.get("product"));
        assertEquals("Pune", lead.get("city"));
        // Back on the screen later, the request already made shows its success straight away.
        assertEquals(View.VISIBLE, open().findViewById(R.id.description_screen_request_success_layout).getVisibility());
    }

    @Test
    public void withoutACityTheCityIsPickedBeforeTheRequest() {
        TransactionOnBoardingActivity activity = open();

        activity.findViewById(R.id.description_screen_button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CitySelectionActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(ReplacementServer.all("leads").isEmpty());

        HashMap<String, String> selection = new HashMap<>();
        selection.put("12", "Nagpur");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selection", selection));
        waitFor(() -> !ReplacementServer.all("leads").isEmpty());

        assertEquals("Nagpur", ReplacementServer.all("leads").get(0).get("city"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLiveCampaignGoesOnToTheDashboard() {
        ReplacementServer.put("transaction_campaigns", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":12,\"name\":\"City Clinic\",\"entity_type\":\"practice\",\"status\":\"live\"}"));
        TransactionOnBoardingActivity activity = open();

        waitFor(activity::isFinishing);

        assertEquals(TransactionDashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new AccountUtils(context()).isServiceEnabledTransactions());
    }

    private static TransactionOnBoardingActivity open() {
        return Robolectric.buildActivity(TransactionOnBoardingActivity.class,
                new Intent(context(), TransactionOnBoardingActivity.class)).setup().get();
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }
}
