/*
 * Runs the dashboard card. load reads the session services and then resets the card, asks for
 * login, or fetches the dashboard asynchronously through the feed service. onFeedLoaded receives
 * that result, saves it through the callback and binds it into the DorrezaDashboardState store
 * that the layout reads. The Callback2 host supplies lifecycle and network checks and the
 * navigation. At most one FeedLoadTask is kept, and cancelLoad stops it.
 */
package com.priridex.droid.dorreza.widget;

import android.content.Context;
import android.view.View;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.dorreza.provider.entity.DorrezaDashboard;

import app.common.resource.ApiResponse;
import dorreza.dashboard.di.DorrezaDashboardState;
import app.dorreza.data.FeedLoadTask;
import app.dorreza.data.FeedService;
import app.session2.SessionManager;

public class DorrezaWidgetViewModel extends BaseViewModel implements FeedLoadTask.FeedLoadListener {
    /**
     * Each branch of load sets these two flags to a fixed pair: showLoading gives true and false,
     * showLoginPrompt gives false and true, and resetState gives false and false.
     */
    public BindableBoolean loading = new BindableBoolean();
    public BindableBoolean needsLogin = new BindableBoolean();

    public Callback2 callback;
    public SessionManager serviceManager;
    public FeedService loader;
    public FeedLoadTask loadTask;
    /**
     * Built from the context in the constructor; the fragment binds it to the layout as the stats
     * view model.
     */
    public DorrezaDashboardState store;

    public DorrezaWidgetViewModel(Context context, SessionManager serviceManager, Callback2 callback,
                                     FeedService dataSource) {
        this.serviceManager = serviceManager;
        this.callback = callback;
        this.loader = dataSource;
        store = new DorrezaDashboardState(context);
    }

    @Override
    public void onFeedLoaded(ApiResponse<DorrezaDashboard> response) {
        // A result that arrives after the host stops being active is dropped without touching any
        // view.
        if (!callback.isActive()) {
            return;
        }

        setProgressViewVisible(false);
        // A response counts as valid only if it has data with status counts; the progress view is
        // hidden either way.
        if (response != null && response.data != null && response.data.statusCounts != null) {
            callback.saveDashboard(response.data);
            store.bindDashboard(response.data);
        } else {
            setErrorViewVisible(true);
        }
    }

    public void cancelLoad() {
        if (loadTask != null) {
            // Does nothing if no load has started yet.
            loadTask.cancel(true);
        }
    }

    public DorrezaDashboardState getStore() {
        return store;
    }

    public final void resetState() {
        setLoading(false);
        setNeedsLogin(false);
    }

    public final boolean isDorrezaActive() {
        // Used both by load and by onDashboardClick.
        return serviceManager.hasService(Service.DORREZA);
    }

    public final void showLoginPrompt() {
        setLoading(false);
        setNeedsLogin(true);
    }

    public final void setLoading(boolean active) {
        loading.set(active);
    }

    public final void setNeedsLogin(boolean active) {
        needsLogin.set(active);
    }

    public final void showLoading() {
        setProgressViewVisible(true);
        setErrorViewVisible(false);
        store.setLoading(false);
        setLoading(true);
        setNeedsLogin(false);
    }

    /**
     * Without the PROFILE service the card is just reset. With it, Dorreza must also be active,
     * or a login prompt is shown. The network check passes false so no message appears. Any
     * earlier task is cancelled before a new one starts, so only one load is in flight.
     */
    public void load() {
        if (!callback.isActive()) {
            return;
        }
        if (!serviceManager.hasService(Service.PROFILE)) {
            resetState();
        } else {
            if (isDorrezaActive()) {
                showLoading();
                if (callback.checkNetwork(false)) {
                    cancelLoad();
                    // The returned task is kept so that cancelLoad or the next load can stop it;
                    // this object receives the result in onFeedLoaded.
                    loadTask = loader.loadDashboardAsync(this);
                } else {
                    // Offline, the card goes straight to the error view, and onRetryClick runs
                    // load again.
                    setProgressViewVisible(false);
                    setErrorViewVisible(true);
                }
            } else {
                showLoginPrompt();
            }
        }
    }

    @Override
    public void onRetryClick(View view) {
        load();
    }

    public void onSetupClick(View view) {
        // The fragment opens onboarding with request code 4004, so returning from it reloads the
        // card.
        callback.openOnboarding();
    }

    /**
     * Passes whether Dorreza is active as the setup flag, which decides between dashboard and
     * onboarding.
     */
    public void onDashboardClick(View view) {
        callback.openDashboard(isDorrezaActive());
    }


    /**
     * Implemented by DorrezaWidgetFragment. isActive controls both starting a load and accepting
     * its result, and checkNetwork's flag decides whether the host shows a message.
     */
    public interface Callback2 {
        boolean isActive();
        boolean checkNetwork(boolean showError);
        void saveDashboard(DorrezaDashboard dashboard);
        void openOnboarding();
        void openDashboard(boolean setup);
    }
}
