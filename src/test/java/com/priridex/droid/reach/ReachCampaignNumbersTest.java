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

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Locale;
import java.util.concurrent.Executor;

/** The click-through rate the Reach detail screen shows for a campaign. */
@RunWith(RobolectricTestRunner.class)
public class ReachCampaignNumbersTest {

    @Test
    public void theClickThroughRateIsClicksOverViewsWithOneDecimal() {
        ReachPerformanceViewModel viewModel = viewModel();
        assertEquals("7.5%", viewModel.calculateCtr(3, 40));
        // No views (or no clicks) give 0 rather than a division by zero.
        assertEquals("0.0%", viewModel.calculateCtr(3, 0));
    }

    private static ReachPerformanceViewModel viewModel() {
        Application app = ApplicationProvider.getApplicationContext();
        Resources resources = app.getResources();
        SchedulerProvider inline = new SchedulerProvider() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
            @Override public Executor getNetworkExecutor() { return Runnable::run; }
        };
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return DetailPresenterFactory.newInstance(Locale.US, new NetworkUtils(app), resources,
                new ReachRepository(ReachModule.createReachApi(retrofit), inline),
                new BaseViewManagerImpl(new BaseViewModel(resources), resources));
    }
}
