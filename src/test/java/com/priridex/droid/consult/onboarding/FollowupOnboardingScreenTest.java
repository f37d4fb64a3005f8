/*
 * Follows the follow-up onboarding screen through its two ways into the follow-up settings. The
 * onboarding activity is resolved from its action inside the app's own package and built from that
 * intent. Its texts and its hidden toolbar button are checked; then know more is tapped, and the
 * know-more activity is built from the intent recorded for it. That screen's setting button must
 * start the settings with bundle_is_from_card false and finish itself, while the onboarding's own
 * button starts them with the flag true. The shadows record started intents without running them,
 * so each next screen is built by hand.
 */
package com.priridex.droid.consult.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.consult.ConsultKnowMoreActivity;
import com.priridex.droid.consult.onboarding.followup.FollowupOnBoardingActivity;
import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The follow-up consult onboarding, opened by its action (consult.action.CONSULT_FOLLOWUP_ONBOARDING_VIEW):
 * "know more" opens the know-more screen with its get-started button, which goes on to the
 * follow-up settings; the onboarding's own button opens them as from the card.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupOnboardingScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void knowMoreLeadsToTheFollowupSettingsAndSoDoesTheOnboardingsButton() {
        // setPackage limits resolution to this app's manifest; resolveActivity gives the matching
        // component, and setting it makes the intent explicit, so buildActivity creates exactly
        // that class.
        Intent open = new Intent("com.priridex.droid.consult.action.CONSULT_FOLLOWUP_ONBOARDING_VIEW")
                .setPackage(context.getPackageName());
        open.setComponent(open.resolveActivity(context.getPackageManager()));
        assertEquals(FollowupOnBoardingActivity.class.getName(), open.getComponent().getClassName());
        FollowupOnBoardingActivity onboarding =
                Robolectric.buildActivity(FollowupOnBoardingActivity.class, open).setup().get();
        assertEquals(onboarding.getString(R.string.consult_followup_onboarding_know_more),
                ((TextView) onboarding.findViewById(R.id.knowMoreText)).getText().toString());
        assertEquals(onboarding.getString(R.string.followup_onboarding_set_up),
                ((Button) onboarding.findViewById(R.id.followupOnboardingButton)).getText().toString());
        assertEquals(onboarding.getString(R.string.followup_onboarding_skip),
                ((Button) onboarding.findViewById(R.id.followupOnboardingSkipButton)).getText().toString());
        // Neither the onboarding's toolbar nor know more's offers an action, so neither shows a blank button.
        assertFalse(onboarding.findViewById(R.id.toolbar_button).isShown());

        onboarding.findViewById(R.id.knowMoreText).performClick();
        // Know more is started for a result, so its intent is read from the for-result queue,
        // which also carries the request code.
        ShadowActivity.IntentForResult knowMore = shadowOf(onboarding).getNextStartedActivityForResult();
        assertEquals(ConsultKnowMoreActivity.class.getName(), knowMore.intent.getComponent().getClassName());
        ConsultKnowMoreActivity knowMoreScreen =
                Robolectric.buildActivity(ConsultKnowMoreActivity.class, knowMore.intent).setup().get();
        // performClick works on hidden views too, so the container of the get-started button is
        // checked for visibility on its own.
        assertEquals(View.VISIBLE, knowMoreScreen.findViewById(R.id.setting_container).getVisibility());
        assertFalse(knowMoreScreen.findViewById(R.id.toolbar_button).isShown());
        knowMoreScreen.findViewById(R.id.setting_button).performClick();
        Intent settings = shadowOf(knowMoreScreen).getNextStartedActivity();
        assertEquals(ConsultFollowupSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // With a default of true, this passes only if the extra is present and false; a missing
        // extra fails it.
        assertFalse(settings.getBooleanExtra("bundle_is_from_card", true));
        assertTrue(knowMoreScreen.isFinishing());

        onboarding.findViewById(R.id.followupOnboardingButton).performClick();
        Intent fromCard = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(ConsultFollowupSettingsActivity.class.getName(), fromCard.getComponent().getClassName());
        // Here the default is false, so the extra must be set, and set to true.
        assertTrue(fromCard.getBooleanExtra("bundle_is_from_card", false));
    }
}
