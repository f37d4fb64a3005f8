/*
 * Dagger members injector that fills three fields of a MedicineActivity: its dispatching injector,
 * tracker and view model factory. The constructor keeps one provider per field. injectMembers
 * throws on a null instance, then calls each provider's get once and assigns the results in order.
 * Each static inject method assigns a value it is given, without using providers.
 */
package medicine.view.model;

import androidx.lifecycle.ViewModelProvider;

import app.medicine.search.MedicinePreferences;

import com.priridex.droid.medicine.view.MedicineActivity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MedicineActivityMembersInjector implements MembersInjector<MedicineActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Although named for a tracker, this provider yields MedicinePreferences, which become the
   * activity's tracker.
   */
  private final Provider<MedicinePreferences> trackerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MedicineActivityMembersInjector(
        Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
        Provider<MedicinePreferences> trackerProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.trackerProvider = trackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectAndroidInjector(MedicineActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectTracker(MedicineActivity instance, MedicinePreferences tracker) {
    instance.tracker = tracker;
  }

  public static void injectViewModelFactory(MedicineActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MedicineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.androidInjector = androidInjectorProvider.get();
    instance.tracker = trackerProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
