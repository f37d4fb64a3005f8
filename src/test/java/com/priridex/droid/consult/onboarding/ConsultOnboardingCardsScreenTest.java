package com.priridex.droid.consult.onboarding;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity;
import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The consult onboarding cards (Home's consult tile, for a doctor without consent or consult
 * status), injected through EvbeNorCardsActivityMembersInjector: the server's card shows with its
 * title and its button opens the card's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultOnboardingCardsScreenTest {

    @Test
    public void theServersCardShowsAndItsButtonOpensItsWebPage() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("url", "https://guide.example/online-consult");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_type", "flat_card");
        card.put("cta_action", "webview");
        card.put("title", "Read the online consult guide");
        card.put("sub_title", "Five minutes");
        card.put("position", 1);
        card.put("metadata", metadata);
        ReplacementServer.put("consultsplitcards", "guide", card);

        ConsultEvbeNorCardsActivity activity =
                Robolectric.buildActivity(ConsultEvbeNorCardsActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.splitCardRecyclerView);
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);

        assertTrue(texts(cards.getChildAt(0)).contains("Read the online consult guide"));
        cards.getChildAt(0).findViewById(R.id.btnGoToSetting).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvbeNorWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://guide.example/online-consult", opened.getStringExtra("url"));
    }

}
