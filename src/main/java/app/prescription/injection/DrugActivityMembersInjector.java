/*
 * Assigns a DrugActivity's three dependency fields directly, one static method per field, with no
 * null check or guard against being assigned twice.
 */
package app.prescription.injection;

import com.priridex.droid.prescription.view.DrugActivity;

import dagger.android.DispatchingAndroidInjector;

import androidx.lifecycle.ViewModelProvider;

import app.session2.SessionManager;

import dagger.Lazy;

public final class DrugActivityMembersInjector {
    public static void injectAndroidInjector(DrugActivity instance,DispatchingAndroidInjector<Object> androidInjector){
        instance.androidInjector=androidInjector;
    }
    /**
     * The session manager arrives as a Dagger Lazy wrapper and is stored in that form.
     */
    public static void injectServiceProvider(DrugActivity instance, Lazy<SessionManager> serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }
    public static void injectViewModelFactory(DrugActivity instance,ViewModelProvider.Factory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
}
