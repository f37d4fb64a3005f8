package com.priridex.droid;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.android.volley.toolbox.VolleyTickle;

import app.account.bridge.ImageLoaderProvider;
import app.api.ApiInitializer;
import app.base.FcmRegistrar;
import app.common.resource.ApiClient;
import app.common.resource.BitmapImageLoader;
import app.core.shared.common.base.BaseApplication;
import app.di.DaggerAppComponent;
import app.session2.AuthStatus;
import app.session2.HeaderProvider;
import app.session2.SessionManager;
import app.util.AnalyticsTracker;
import app.data.source.KeyValueStore;
import app.util.ConsultHelper;
import app.util.PreferenceStore;
import app.util.RateAppHelper;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.consult.service.DoctorStatusWorker;
import com.priridex.droid.notification.NotificationChannels;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * The application: builds the Dagger graph (every AndroidInjection.inject goes through
 * androidInjector()), tells which activity is in the foreground, hands the gallery screens their
 * image loaders, and runs the start-up work that nothing else starts.
 */
public class DoctorApplication extends BaseApplication implements HasAndroidInjector, AuthStatus,
        KeyValueStore {

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    public FcmRegistrar fcmRegistrar;

    @Inject
    public AccountUtils accountUtils;

    @Inject
    public HeaderProvider headerProvider;

    @Inject
    public SessionManager sessionManager;

    /** The gallery screens' loaders, built once on first use. */
    private ImageLoaderProvider imageLoaderProvider;

    /** The activity now resumed (its fully qualified class name), or null when none is. */
    private String foregroundActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.builder().setApplication(this).build().inject(this);
        registerActivityLifecycleCallbacks(new ForegroundTracker());

        // Before any endpoint is built: the Ray API hosts of the endpoints (prefix and suffix).
        ApiInitializer.init(this, "https://api.clinic.example", "https://api.clinic-app.example", null);
        // The account API's client: a 401 or 410 answer to any request signs out or asks to upgrade.
        ApiClient.initialize(this, new ArrayMap<String, String>(), error -> {
            if (error.networkResponse != null) {
                accountUtils.handleGlobalApiError(VolleyTickle.parseResponse(error.networkResponse),
                        error.networkResponse.statusCode, versionCode());
            }
        }, false);

        // The default FirebaseApp (Crashlytics, Analytics, Remote Config) before the FCM app.
        ConsultHelper.initializeFirebase(this);
        fcmRegistrar.registerFcm();
        // The analytics trackers (CleverTap) with the signed-in user's super properties.
        AnalyticsTracker.initialize(this, "", sessionManager);
        // The chat SDK of the chats it holds.
        com.priridex.feature.chats.sendbird.Chats.initSendBird(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new NotificationChannels(this, getSystemService(NotificationManager.class)).createChannels();
        }
        // The image pipeline behind the patient-file viewer (ray ImageViewerFragment).
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        RateAppHelper.initRatingVersion(this, versionCode());
        // The doctor's consult status, sent once at start when signed in with consult consent.
        DoctorStatusWorker.updateDoctorStatus(this);
    }

    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private ImageLoaderProvider imageLoaders() {
        if (imageLoaderProvider == null) {
            imageLoaderProvider = new ImageLoaderProvider(this, headerProvider, accountUtils);
        }
        return imageLoaderProvider;
    }

    @Override
    public BitmapImageLoader getImageLoader() {
        return imageLoaders().createDefaultLoader(ImageLoaderType.DEFAULT);
    }

    @Override
    public BitmapImageLoader getConsultImageLoader() {
        return imageLoaders().createDefaultLoader(ImageLoaderType.CONSULT);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /** True while one of the app's activities is in the foreground (the user is active in it). */
    @Override
    public boolean isEnabled() {
        return foregroundActivity != null;
    }

    @Override
    public String getForegroundActivity() {
        return foregroundActivity;
    }

    /** Keeps the value (e.g. where the gallery's last picture came from) in the app's preferences. */
    @Override
    public void put(String key, String value) {
        PreferenceStore.newInstance(this).set(key, value);
    }

    private final class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            foregroundActivity = activity.getClass().getName();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity.getClass().getName().equals(foregroundActivity)) {
                foregroundActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
