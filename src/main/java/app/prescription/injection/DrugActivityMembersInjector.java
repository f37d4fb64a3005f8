package app.prescription.injection;

import com.priridex.droid.prescription.view.DrugActivity;

import dagger.android.DispatchingAndroidInjector;

import e.q.j0;

import app.session2.SessionManager;

import h.a;
import h.b;

/**
 * Static setters that write straight into DrugActivity's fields. Each call overwrites its field,
 * and a null argument is stored as given.
 */
public final class DrugActivityMembersInjector implements b<DrugActivity> {
    public static void injectAndroidInjector(DrugActivity instance,DispatchingAndroidInjector<Object> androidService){
        instance.androidInjector=androidService;
    }
    public static void injectDrugRepository(DrugActivity instance, a<SessionManager> serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }
    public static void injectViewModelFactory(DrugActivity instance,j0.b viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
