package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientFragment;

import app.common.resource.ImageRequestFactory;

import g.n.a.data.invoice.InvoicePermissions;

import dagger.MembersInjector;

/**
 * Each method only assigns a field: presenter fills rolesRepository and navigator fills
 * imageLoaderFactory.
 */
public final class PatientFragmentInjector implements MembersInjector<PatientFragment> {
  public static void injectPresenter(PatientFragment instance,
      InvoicePermissions presenter) {
    instance.rolesRepository = presenter;
  }

  public static void injectNavigator(PatientFragment instance,
      ImageRequestFactory navigator) {
    instance.imageLoaderFactory = navigator;
  }
}
