/*
 * Gives repository tests a Retrofit for a given host, using Gson and RxJava 2, and a scheduler
 * provider that runs every task on the caller's thread. A call's result is therefore ready when
 * the call returns.
 */
package com.priridex.droid.testsupport;

import app.concurrent.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit on a server host with Gson and RxJava 2, and schedulers that run inline, as the repositories under test take them. */
public final class ServerApi {

    /**
     * Trampoline runs queued work on the calling thread, and the network executor runs each task
     * at once, so tests never wait.
     */
    public static final SchedulerProvider INLINE = new SchedulerProvider() {
        @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        @Override public Executor getNetworkExecutor() { return Runnable::run; }
    };

    private ServerApi() {
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash. Each call builds a new
     * OkHttpClient.
     */
    public static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient())
                .build();
    }
}
