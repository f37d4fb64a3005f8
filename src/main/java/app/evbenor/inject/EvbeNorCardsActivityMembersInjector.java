package app.evbenor.inject;

import androidx.lifecycle.ViewModelProvider;

import com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity;

import app.session2.HeaderProvider;
import app.session2.SessionManager;

import dagger.MembersInjector;

/**
 * Each method assigns one field of the activity directly. Those fields must stay non-private and
 * stay null until injection runs.
 */
public final class EvbeNorCardsActivityMembersInjector implements MembersInjector<ConsultEvbeNorCardsActivity> {
    public static void injectViewModelFactory(ConsultEvbeNorCardsActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRepository(ConsultEvbeNorCardsActivity instance, HeaderProvider repository) {
        instance.repository = repository;
    }

    public static void injectSessionStore(ConsultEvbeNorCardsActivity instance,
                                          SessionManager sessionStore) {
        instance.sessionStore = sessionStore;
    }
}
