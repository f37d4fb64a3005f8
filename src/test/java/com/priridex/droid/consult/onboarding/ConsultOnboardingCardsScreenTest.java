/*
 * Drives the consult cards screen under Robolectric with a seeded doctor signed in. openCards taps
 * Home's consult tile, checks that the tile's intent aims at the cards activity, builds that
 * activity from the same intent and waits until its list holds and has laid out exactly two cards.
 * The first test uses the server's cards as they stand. The other two first put two flat cards
 * into ReplacementServer, then read them through their data binding or through their view ids.
 * Where a button leads is read from the intents recorded on the cards activity's shadow, since
 * nothing is really launched.
 */
package com.priridex.droid.consult.onboarding;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity;
import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consult.databinding.PrimeSettingsBaseBinding;
import replacement.server.ReplacementServer;

/**
 * The consult onboarding cards as a new doctor reaches them: signed in, without consult consent,
 * Home's consult tile opens them (injected through EvbeNorCardsActivityMembersInjector); the
 * server's cards for a new doctor show, starting online consultation first, and the guide's
 * button opens its web page. A flat card shows its New label, title and text above Go to settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultOnboardingCardsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void homesConsultTileShowsANewDoctorsCardsAndTheGuideOpensItsWebPage() {
        SeededDoctor.signIn(context);
        ConsultEvbeNorCardsActivity activity = openCards(context);
        RecyclerView cards = activity.findViewById(R.id.splitCardRecyclerView);

        // With no cards put, the list shows the server's cards for a new doctor in order: the
        // onboarding card at child 0 and the guide at child 1.
        assertTrue(texts(cards.getChildAt(0)).contains("Consult patients online"));
        View guide = cards.getChildAt(1);
        assertTrue(texts(guide).contains("How online consultation works"));
        guide.findViewById(R.id.btnEnablePrimeOnline).performClick();
        // The click only records an intent on the activity's shadow, so the test checks that
        // intent's target class and its url extra instead of a shown page.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvbeNorWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.provider-portal.example/providers/consult-guide?param=mobile",
                opened.getStringExtra("url"));
    }

    @Test
    public void aFlatCardShowsItsNewLabelTitleAndTextAboveGoToSettings() {
        SeededDoctor.signIn(context);
        // Positions 1 and 2, with the New flag on and then off: the test expects the prime card at
        // child 0, the payouts card at child 1, and the label only on the first.
        ReplacementServer.put("consultsplitcards", "prime", flatCard(1, true, "Prime online consultations"));
        ReplacementServer.put("consultsplitcards", "payouts", flatCard(2, false, "Weekly payouts"));
        ConsultEvbeNorCardsActivity activity = openCards(context);
        RecyclerView cards = activity.findViewById(R.id.splitCardRecyclerView);

        // DataBindingUtil.getBinding returns the binding attached to the row's root view, and null
        // for a row not inflated through data binding; its fields are the views of the layout's
        // ids.
        PrimeSettingsBaseBinding prime = DataBindingUtil.getBinding(cards.getChildAt(0));
        ViewsApart.assertApart(prime.btnNewFlatCard, prime.tvPrimeOnlineSetting, prime.tvHelpPatientsDesc,
                prime.btnGoToSetting);
        // The label's text is the app's guide_new_level string, not a value from the card map,
        // which carries only the is_new_label_visible flag.
        assertEquals(context.getString(R.string.guide_new_level), prime.btnNewFlatCard.getText().toString());
        assertEquals("Prime online consultations", prime.tvPrimeOnlineSetting.getText().toString());
        assertEquals(context.getString(R.string.go_to_settings), prime.btnGoToSetting.getText().toString());
        PrimeSettingsBaseBinding payouts = DataBindingUtil.getBinding(cards.getChildAt(1));
        // isShown is false when the view or any ancestor is not visible, so this holds whether the
        // label is GONE, INVISIBLE or hidden along with its parent.
        assertFalse(payouts.btnNewFlatCard.isShown());
        assertTrue(payouts.tvPrimeOnlineSetting.isShown());
        // The card's cta_action is webview with a metadata url, and tapping Go to settings is
        // expected to start the web view activity.
        prime.btnGoToSetting.performClick();
        assertEquals(EvbeNorWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The card's binding holds the views of its ids: the title in #tvPrimeOnlineSetting, the label in #btnNewFlatCard. */
    @Test
    public void aFlatCardsTitleAndNewLabelStandInTheViewsOfTheirIds() {
        SeededDoctor.signIn(context);
        ReplacementServer.put("consultsplitcards", "prime", flatCard(1, true, "Prime online consultations"));
        ReplacementServer.put("consultsplitcards", "payouts", flatCard(2, false, "Weekly payouts"));
        // The same two cards as the binding test, read this time through findViewById, so the ids
        // themselves are checked rather than the binding's fields.
        RecyclerView cards = openCards(context).findViewById(R.id.splitCardRecyclerView);

        View prime = cards.getChildAt(0);
        assertEquals("Prime online consultations",
                ((TextView) prime.findViewById(R.id.tvPrimeOnlineSetting)).getText().toString());
        assertEquals(context.getString(R.string.guide_new_level),
                ((TextView) prime.findViewById(R.id.btnNewFlatCard)).getText().toString());
    }

    /**
     * Builds one card as the server holds it: the flat_card type, its position, whether the New
     * label shows, its title, a fixed sub_title and a webview action whose metadata holds the url
     * to open. Metadata is copied out of the immutable Map.of into a LinkedHashMap, so every level
     * of the card is a mutable map in insertion order.
     */
    private static Map<String, Object> flatCard(int position, boolean isNew, String title) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_type", "flat_card");
        card.put("position", position);
        card.put("is_new_label_visible", isNew);
        card.put("title", title);
        card.put("sub_title", "Set up in the consult settings.");
        card.put("cta_action", "webview");
        card.put("metadata", new LinkedHashMap<>(Map.of("url", "https://www.provider-portal.example/providers/prime")));
        return card;
    }

    /** Taps Home's consult tile and answers the cards screen it opens, once both cards show. */
    static ConsultEvbeNorCardsActivity openCards(Context context) {
        // The tile is picked by the cd_consult string, and the intent the tap started is passed to
        // buildActivity below, so its extras reach the cards activity.
        Intent tapped = SeededSignIn.tapHomeTile(context.getString(R.string.cd_consult));
        assertEquals(ConsultEvbeNorCardsActivity.class.getName(), tapped.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible, so its views can be laid out and clicked.
        ConsultEvbeNorCardsActivity activity =
                Robolectric.buildActivity(ConsultEvbeNorCardsActivity.class, tapped).setup().get();
        RecyclerView cards = activity.findViewById(R.id.splitCardRecyclerView);
        // Both counts are needed, because the adapter can report two items before the RecyclerView
        // has laid out two children, and the tests read laid-out children through getChildAt. Any
        // number of cards other than two never satisfies this wait.
        waitFor(() -> cards.getAdapter().getItemCount() == 2 && cards.getChildCount() == 2);
        return activity;
    }
}
