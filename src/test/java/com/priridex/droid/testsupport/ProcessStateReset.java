package com.priridex.droid.testsupport;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test host: Robolectric creates the Application again for every test, in one JVM, while on a
 * device Application.onCreate runs once per process. Firebase keeps its apps in a static registry,
 * so before each test's application is created the apps of the previous test are dropped (the
 * start-up's FirebaseApp.initializeApp would otherwise find its name taken). JobIntentService keeps
 * one work enqueuer per service with the job scheduler of the application that first queued work, so
 * those are dropped too (a push queued in one test would otherwise queue the next test's pushes
 * with the previous application's scheduler), and so is the local broadcast manager.
 */
public final class ProcessStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        FirebaseApp.clearInstancesForTest();
        try {
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((Map<?, ?>) enqueuers.get(null)).clear();
            // WorkManager keeps one instance over the application it was initialized with.
            for (String instance : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field workManager = WorkManagerImpl.class.getDeclaredField(instance);
                workManager.setAccessible(true);
                workManager.set(null, null);
            }
            // LocalBroadcastManager keeps one instance, with the receivers of the earlier tests' screens,
            // over the application that first asked for it; a sync an earlier test left running would tell
            // this test's receivers that it finished.
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
