/*
 * Supplies new ReportsAnalytics objects through one shared factory. create returns the single
 * instance held in InstanceHolder, which is created when that nested class is first loaded. get
 * and newPresenter still build a fresh ReportsAnalytics on every call.
 */
package app.reports.provider;

import dagger.internal.Factory;

public final class ReportsPresenterProvider implements Factory<ReportsAnalytics> {
    @Override
    public ReportsAnalytics get() {
        return newPresenter();
    }

    public static ReportsPresenterProvider create() {
        return InstanceHolder.getInstance();
    }

    public static ReportsAnalytics newPresenter() {
        return new ReportsAnalytics();
    }

    public static final class InstanceHolder {
        public static final ReportsPresenterProvider instance = new ReportsPresenterProvider();

        public static ReportsPresenterProvider getInstance() {
            return instance;
        }
    }
}
