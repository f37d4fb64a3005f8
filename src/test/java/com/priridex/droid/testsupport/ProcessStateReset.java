package com.priridex.droid.testsupport;

import com.google.firebase.FirebaseApp;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test host: Robolectric creates the Application again for every test, in one JVM, while on a
 * device Application.onCreate runs once per process. Firebase keeps its apps in a static registry,
 * so before each test's application is created the apps of the previous test are dropped (the
 * start-up's FirebaseApp.initializeApp would otherwise find its name taken).
 */
public final class ProcessStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        FirebaseApp.clearInstancesForTest();
    }
}
