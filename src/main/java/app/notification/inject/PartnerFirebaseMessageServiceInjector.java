/*
 * Dagger Android injector for PartnerFirebaseMessageService, with a nested Builder factory from
 * which Dagger obtains the injector.
 */
package app.notification.inject;

import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;

import dagger.android.AndroidInjector;

public interface PartnerFirebaseMessageServiceInjector
        extends AndroidInjector<PartnerFirebaseMessageService> {

    interface Builder extends AndroidInjector.Factory<PartnerFirebaseMessageService> {

    }

}
