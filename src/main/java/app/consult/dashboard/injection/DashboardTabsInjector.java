/*
 * Static helpers that each write one dependency straight into a field of
 * ConsultDashboardTabsActivity: account utilities, consult preferences, the consult repository or
 * the Android injector. Each assigns exactly one field without checks, so they can run in any
 * order, and a null argument leaves that field null.
 */
package app.consult.dashboard.injection;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.data.ConsultRepository;

import app.consult.api.ConsultPreferences;

import dagger.android.DispatchingAndroidInjector;

public final class DashboardTabsInjector {

    public static void injectAccountUtils(ConsultDashboardTabsActivity instance, AccountUtils accountUtils) {
        instance.accountUtils = accountUtils;
    }

    public static void injectConsultPreferences(ConsultDashboardTabsActivity instance, ConsultPreferences consultPreferences) {
        instance.consultPreferences = consultPreferences;
    }

    public static void injectConsultRepository(ConsultDashboardTabsActivity instance, ConsultRepository consultRepository) {
        instance.consultRepository = consultRepository;
    }

    public static void injectAndroidInjector(ConsultDashboardTabsActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
