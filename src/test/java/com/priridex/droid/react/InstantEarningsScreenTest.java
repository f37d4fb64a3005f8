package com.priridex.droid.react;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import app.react.earnings.EarningsPackage;
import app.util.DeepLinks;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.reports.view.ReportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The earnings screen opens from its app link (React Native hosts it), and the screen-utils module it
 * registers through EarningsPackage opens the app link JS asks for and answers (null, true); the
 * events module turns down an event whose metadata is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class InstantEarningsScreenTest {

    @Test
    public void appLinkStartsTheScreenWhoseModuleOpensAppLinks() {
        // The JS engine and the bridge are native libraries that can't load on the JVM: SoLoader's own
        // test mode lets the screen start, and the bridge's start in the background fails as it would
        // without them.
        SoLoader.setInTestMode();
        Context context = ApplicationProvider.getApplicationContext();
        new AccountUtils(context).setIsLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("route", "InstantEarnings");
        Intent link = DeepLinks.earningsIntent(Robolectric.buildActivity(Activity.class).get(), extras);
        // The link opens one screen, the one that reads its route.
        List<android.content.pm.ResolveInfo> targets = context.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, targets.size());
        assertEquals(ReactBaseActivity.class.getName(), targets.get(0).activityInfo.name);

        ReactBaseActivity activity = Robolectric.buildActivity(ReactBaseActivity.class, link).setup().get();

        assertEquals("InstantEarnings", activity.buildLaunchBundle().getString("route"));
        ReactPackage earnings = null;
        for (ReactPackage p : activity.getReactInstanceManager().getPackages()) {
            if (p instanceof EarningsPackage) earnings = p;
        }
        ReactApplicationContext react = new ReactApplicationContext(activity);
        react.onHostResume(activity);
        List<Object> answer = new ArrayList<>();
        for (NativeModule module : earnings.createNativeModules(react)) {
            if (module.getName().equals("RNScreenUtilsManager")) {
                ((EarningsUtilManager) module).openDeeplink("https://app.example.com/reports", args -> {
                    for (Object a : args) answer.add(a);
                });
            }
        }

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportsActivity.class.getName(),
                context.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertEquals(Arrays.asList(null, true), answer);
    }

    @Test
    public void eventsModuleRejectsAnEventWithEmptyMetadata() {
        ReactApplicationContext react = new ReactApplicationContext(ApplicationProvider.getApplicationContext());
        List<Object> error = new ArrayList<>();
        for (NativeModule module : new EarningsPackage().createNativeModules(react)) {
            if (module.getName().equals("RNPELManager")) {
                ((EarningsPelManager) module).trackEvent("Earnings", "Viewed", new JavaOnlyMap(),
                        args -> error.addAll(Arrays.asList(args)));
            }
        }

        assertEquals(Arrays.asList("Either Object or Action is not a registered PEL event component"), error);
    }
}
