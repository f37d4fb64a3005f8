/*
 * Runs SplitCardRepositoryImpl against the replacement server through a Retrofit-built
 * SplitCardApi. Tests seed the server's consultsplitcards records and read the cards the
 * repository returns. The suspend getSplitData is called from Java through runBlocking, with
 * ServerApi.INLINE as the repository's scheduler provider.
 */
package com.priridex.droid.consult;

import static org.junit.Assert.assertEquals;

import app.concurrent.SchedulerProvider;

import com.priridex.droid.consult.evbenor.data.api.SplitCardApi;
import com.priridex.droid.consult.evbenor.data.model.SplitCardResponse;
import com.priridex.droid.consult.evbenor.data.repository.SplitCardRepositoryImpl;
import com.priridex.droid.testsupport.ServerApi;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;
import retrofit2.Retrofit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The consult home's split-screen cards, through SplitCardRepositoryImpl and SplitCardApi. */
@RunWith(RobolectricTestRunner.class)
public class SplitCardServerTest {

    private SplitCardRepositoryImpl repository;

    @Before
    public void setUp() {
        // The server is started and then emptied, so records from other tests do not show up as
        // cards.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The base address for the Retrofit client the API is created from.
        Retrofit retrofit = ServerApi.retrofit("https://api.example/");
        SchedulerProvider inline = ServerApi.INLINE;
        repository = new SplitCardRepositoryImpl(SplitCardApi.Companion.create(retrofit), inline);
    }

    private List<SplitCardResponse> cards() throws InterruptedException {
        // runBlocking takes a Kotlin lambda of scope and continuation. The continuation goes
        // straight to the suspend call, and runBlocking returns that call's result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.getSplitData(continuation));
    }

    @Test
    public void theCardsComeInTheirOrderWithTheirLinks() throws Exception {
        // The cards are put out of order: prime at position 2 first, then guide at position 1.
        ReplacementServer.put("consultsplitcards", "prime", card("prime_online", 2, "Go online", "app://consult/prime"));
        ReplacementServer.put("consultsplitcards", "guide", card("guide", 1, "Read the guide", "app://consult/guide"));

        List<SplitCardResponse> cards = cards();

        // They come back by position, not by insertion, so guide is first.
        assertEquals(2, cards.size());
        assertEquals("guide", cards.get(0).getCardType());
        assertEquals("Go online", cards.get(1).getTitle());
        // The Android deep link sits inside metadata and comes back as getSplitDeepLinkUrl.
        assertEquals("app://consult/prime", cards.get(1).getSplitDeepLinkUrl());
    }

    /**
     * Builds one card in the server's JSON shape; LinkedHashMap keeps the keys in the order they
     * are put.
     */
    private static Map<String, Object> card(String type, int position, String title, String deeplink) {
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("deeplink_android", deeplink);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_type", type);
        card.put("cta_action", "open");
        card.put("title", title);
        card.put("position", position);
        card.put("metadata", metadata);
        return card;
    }
}
