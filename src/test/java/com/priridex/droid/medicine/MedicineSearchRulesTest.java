/*
 * Tests MedicineSearchViewModel directly, without a screen. setUp builds the view model from a
 * MedicineRepository that reaches the reset replacement server through ServerApi's Retrofit and
 * the INLINE scheduler provider. The tests call shouldRetry, fetchMedicines and onResultsReceived,
 * then read the view model's network state and end-of-list flags.
 */
package com.priridex.droid.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.concurrent.SchedulerProvider;
import app.medicine.network.MedicineApiFactory;
import app.medicine.search.MedicinePreferences;
import app.medicine.search.MedicineRepository;
import app.util.NetworkState;
import app.util.NetworkUtils;

import com.health.app.medicine.ui.holder.viewmodel.MedicineSearchViewModel;
import com.priridex.droid.medicine.repository.DrugInfo;
import com.priridex.droid.medicine.repository.MedicineDataSource;
import com.priridex.droid.testsupport.ServerApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;
import retrofit2.Retrofit;

import java.io.IOException;

/** The medicine search's rules: retries on network failures, and the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class MedicineSearchRulesTest {

    /**
     * A fresh view model is built before each test, so its retry count starts at zero every time.
     */
    private MedicineSearchViewModel viewModel;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        Retrofit retrofit = ServerApi.retrofit("https://service.example");
        SchedulerProvider inline = ServerApi.INLINE;
        MedicineRepository repository = new MedicineRepository(inline,
                MedicineApiFactory.provideMedicineApi(retrofit),
                new MedicineDataSource(new MedicinePreferences(context)));
        viewModel = new MedicineSearchViewModel(context.getResources(), repository, new NetworkUtils(context));
    }

    @Test
    public void networkFailuresAreRetriedThreeTimesThenTheFetchFails() {
        // shouldRetry counts IOExceptions across calls: the first three return true and the fourth
        // returns false.
        assertTrue(viewModel.shouldRetry(new IOException()));
        assertTrue(viewModel.shouldRetry(new IOException()));
        assertTrue(viewModel.shouldRetry(new IOException()));
        assertFalse(viewModel.shouldRetry(new IOException()));
        // Idling the main looper runs the pending main-thread work before the failed network state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetworkState.Companion.getFAILED(), viewModel.getNetworkState().getValue());
    }

    @Test
    public void otherErrorsAreNotRetried() {
        // A non-network error is refused on its first call, so no retries are spent on it.
        assertFalse(viewModel.shouldRetry(new IllegalStateException()));
    }

    @Test
    public void aFirstPageShorterThanTheLimitEndsTheList() {
        viewModel.setSearchText("paracetamol");
        // blockingGet waits for the server's answer to the search text set above.
        DrugInfo[] results = viewModel.fetchMedicines().blockingGet();
        // Feeding the results back is what sets showResults and the end-of-list flag.
        viewModel.onResultsReceived(results);

        // "paracetamol" finds one drug, fewer than one page's limit, so the list ends after the
        // first page.
        assertEquals(1, results.length);
        assertTrue(viewModel.getShowResults().get());
        assertTrue(viewModel.onEndOfListReached().getValue());
    }
}
