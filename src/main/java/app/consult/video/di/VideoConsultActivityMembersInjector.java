package app.consult.video.di;

import com.priridex.feature.consult.video.VideoConsultActivity;

import app.concurrent.SchedulerProvider;

import g.g.c.n.g_2;

import h.b;

/**
 * Each method assigns one field on the given activity and returns. A null instance throws
 * NullPointerException, and a null value is stored as is.
 */
public final class VideoConsultActivityMembersInjector implements b<VideoConsultActivity> {

    public static void injectDependency(VideoConsultActivity instance, g_2 dependency) {
        instance.dependency = dependency;
    }

    public static void injectSchedulerProvider(VideoConsultActivity instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }

    public static void injectViewModelFactory(VideoConsultActivity instance, e.q.j0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
