package app.consult.chatlauncher;

import com.priridex.droid.consult.view.ChatDetailLauncherActivity;

import dagger.android.DispatchingAndroidInjector;

import e.q.j0;

import app.client.main.session.HeaderProvider;
import app.session2.SessionManager;
import app.concurrent.SchedulerProvider;
import app.consult.api.ConsultPreferences;

/**
 * Each static setter writes one field of an existing activity instance, so none of these fields is
 * set while the activity is being constructed.
 */
public final class ChatDetailLauncherActivity_MembersInjector implements h.b<ChatDetailLauncherActivity> {
  public static void injectRequestManager(ChatDetailLauncherActivity instance,
      HeaderProvider requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectHelper(ChatDetailLauncherActivity instance,
      ConsultPreferences helper) {
    instance.helper = helper;
  }

  public static void injectViewModelFactory(ChatDetailLauncherActivity instance,
      j0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSessionManager(ChatDetailLauncherActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectFragmentInjector(
      ChatDetailLauncherActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectThreadManager(ChatDetailLauncherActivity instance,
      SchedulerProvider threadManager) {
    instance.threadManager = threadManager;
  }
}
