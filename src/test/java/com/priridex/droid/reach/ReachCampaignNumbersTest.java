/*
 * Builds a ReachPerformanceViewModel through DetailPresenterFactory with a US locale, the app's
 * resources and a ReachRepository over a Retrofit client for service.example. It then checks how
 * calculateCtr turns clicks and views into a percentage string with one decimal.
 */
package com.priridex.droid.reach;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import app.concurrent.SchedulerProvider;
import app.reach.detail.DetailPresenterFactory;
import app.reach.detail.ReachPerformanceViewModel;
import app.reach.di.ReachModule;
import app.reach.repository.ReachRepository;
import app.util.NetworkUtils;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.testsupport.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;

import java.util.Locale;

/** The click-through rate the Reach detail screen shows for a campaign. */
@RunWith(RobolectricTestRunner.class)
public class ReachCampaignNumbersTest {

    @Test
    public void theClickThroughRateIsClicksOverViewsWithOneDecimal() {
        ReachPerformanceViewModel viewModel = viewModel();
        // 3 clicks over 40 views is 0.075, shown as 7.5%.
        assertEquals("7.5%", viewModel.calculateCtr(3, 40));
        // No views (or no clicks) give 0 rather than a division by zero.
        assertEquals("0.0%", viewModel.calculateCtr(3, 0));
    }

    private static ReachPerformanceViewModel viewModel() {
        Application app = ApplicationProvider.getApplicationContext();
        Resources resources = app.getResources();
        SchedulerProvider inline = ServerApi.INLINE;
        Retrofit retrofit = ServerApi.retrofit("https://service.example");
        // Locale.US makes the decimal separator a period, so the result reads "7.5%" rather than
        // "7,5%".
        return DetailPresenterFactory.newInstance(Locale.US, new NetworkUtils(app), resources,
                new ReachRepository(ReachModule.createReachApi(retrofit), inline),
                new BaseViewManagerImpl(new BaseViewModel(resources), resources));
    }
}
