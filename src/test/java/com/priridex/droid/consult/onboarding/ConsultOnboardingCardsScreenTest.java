package com.priridex.droid.consult.onboarding;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity;
import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The consult onboarding cards as a new doctor reaches them: signed in, without consult consent,
 * Home's consult tile opens them (injected through EvbeNorCardsActivityMembersInjector); the
 * server's cards for a new doctor show, starting online consultation first, and the guide's
 * button opens its web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultOnboardingCardsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void homesConsultTileShowsANewDoctorsCardsAndTheGuideOpensItsWebPage() {
        SeededDoctor.signIn(context);
        ConsultEvbeNorCardsActivity activity = openCards(context);
        RecyclerView cards = activity.findViewById(R.id.splitCardRecyclerView);

        assertTrue(texts(cards.getChildAt(0)).contains("Consult patients online"));
        View guide = cards.getChildAt(1);
        assertTrue(texts(guide).contains("How online consultation works"));
        guide.findViewById(R.id.btnEnablePrimeOnline).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvbeNorWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.provider-portal.example/providers/consult-guide?param=mobile",
                opened.getStringExtra("url"));
    }

    /** Taps Home's consult tile and answers the cards screen it opens, once both cards show. */
    static ConsultEvbeNorCardsActivity openCards(Context context) {
        Intent tapped = SeededSignIn.tapHomeTile(context.getString(R.string.cd_consult));
        assertEquals(ConsultEvbeNorCardsActivity.class.getName(), tapped.getComponent().getClassName());
        ConsultEvbeNorCardsActivity activity =
                Robolectric.buildActivity(ConsultEvbeNorCardsActivity.class, tapped).setup().get();
        RecyclerView cards = activity.findViewById(R.id.splitCardRecyclerView);
        waitFor(() -> cards.getAdapter().getItemCount() == 2 && cards.getChildCount() == 2);
        return activity;
    }
}
