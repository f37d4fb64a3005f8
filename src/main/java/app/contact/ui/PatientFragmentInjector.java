/*
 * A Dagger members injector for PatientFragment. It takes an InvoicePermissions value and an
 * ImageRequestFactory from their providers and stores them in the rolesRepository and
 * imageLoaderFactory fields. injectMembers gets both values from the providers on every call, then
 * passes them to the two static setters, roles first.
 */
package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientFragment;

import app.common.resource.ImageRequestFactory;

import g.n.a.data.invoice.InvoicePermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each method only assigns a field.
 */
public final class PatientFragmentInjector implements MembersInjector<PatientFragment> {
  private final Provider<InvoicePermissions> rolesRepositoryProvider;
  private final Provider<ImageRequestFactory> imageLoaderFactoryProvider;

  /**
   * Both providers are kept as given and are not read until injectMembers runs.
   */
  public PatientFragmentInjector(Provider<InvoicePermissions> rolesRepositoryProvider, Provider<ImageRequestFactory> imageLoaderFactoryProvider) {
    this.rolesRepositoryProvider = rolesRepositoryProvider;
    this.imageLoaderFactoryProvider = imageLoaderFactoryProvider;
  }

  @Override
  public void injectMembers(PatientFragment instance) {
    injectRolesRepository(instance, rolesRepositoryProvider.get());
    injectImageLoaderFactory(instance, imageLoaderFactoryProvider.get());
  }

  public static void injectRolesRepository(PatientFragment instance,
      InvoicePermissions rolesRepository) {
    instance.rolesRepository = rolesRepository;
  }

  public static void injectImageLoaderFactory(PatientFragment instance,
      ImageRequestFactory imageLoaderFactory) {
    instance.imageLoaderFactory = imageLoaderFactory;
  }
}
