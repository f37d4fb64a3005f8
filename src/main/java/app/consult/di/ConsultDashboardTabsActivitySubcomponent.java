package app.consult.di;

import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;

import h.c.b;

/**
 * Typed to ConsultDashboardTabsActivity; keep the nested factory's type argument identical.
 */
public interface ConsultDashboardTabsActivitySubcomponent extends
        b<ConsultDashboardTabsActivity> {


    interface ConsultDashboardTabsActivitySubcomponentFactory
            extends b.a<ConsultDashboardTabsActivity> {

    }
}
