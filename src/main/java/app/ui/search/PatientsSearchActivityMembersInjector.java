/*
 * Sets the session store and image request factory fields of a PatientsSearchActivity from
 * providers.
 */
package app.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.common.resource.ImageRequestFactory;
import app.session2.PrefStore;

import com.priridex.droid.ray.search.PatientsSearchActivity;

public final class PatientsSearchActivityMembersInjector
        implements MembersInjector<PatientsSearchActivity> {
  private final Provider<PrefStore> sessionDataProvider;
  private final Provider<ImageRequestFactory> imageHelperProvider;

  public PatientsSearchActivityMembersInjector(Provider<PrefStore> sessionDataProvider, Provider<ImageRequestFactory> imageHelperProvider) {
    this.sessionDataProvider = sessionDataProvider;
    this.imageHelperProvider = imageHelperProvider;
  }

  /**
   * Each provider is queried at injection time, session data first, so every injected activity
   * gets whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(PatientsSearchActivity instance) {
    injectSessionData(instance, sessionDataProvider.get());
    injectImageHelper(instance, imageHelperProvider.get());
  }

    /**
     * These static setters let other injection code assign a single field from an instance already
     * in hand, without providers.
     */
    public static void injectSessionData(PatientsSearchActivity instance,
                                         PrefStore sessionData) {
        instance.sessionData = sessionData;
    }

    public static void injectImageHelper(PatientsSearchActivity instance,
                                         ImageRequestFactory imageHelper) {
        instance.imageHelper = imageHelper;
    }
}
