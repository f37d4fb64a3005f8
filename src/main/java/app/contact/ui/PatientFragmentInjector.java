package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientFragment;

import app.common.resource.ImageRequestFactory;

import g.n.a.data.invoice.InvoicePermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each method only assigns a field: presenter fills rolesRepository and navigator fills
 * imageLoaderFactory.
 */
public final class PatientFragmentInjector implements MembersInjector<PatientFragment> {
  private final Provider<InvoicePermissions> presenterProvider;
  private final Provider<ImageRequestFactory> navigatorProvider;

  public PatientFragmentInjector(Provider<InvoicePermissions> presenterProvider, Provider<ImageRequestFactory> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(PatientFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectPresenter(PatientFragment instance,
      InvoicePermissions presenter) {
    instance.rolesRepository = presenter;
  }

  public static void injectNavigator(PatientFragment instance,
      ImageRequestFactory navigator) {
    instance.imageLoaderFactory = navigator;
  }
}
