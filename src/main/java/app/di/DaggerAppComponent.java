package app.di;

import android.app.Application;
import android.content.Context;

import app.base.FcmRegistrar;
import app.base.NotificationServiceFactory;
import app.concurrent.ModelProviderFactory;
import app.concurrent.SchedulerProvider;
import app.di2.AccountUtilsModule;
import app.di2.AppContextModule;
import app.di2.ContextModule;
import app.di2.ModuleProvider;
import app.util.DeviceInfo;

import com.priridex.droid.DoctorApplication;
import com.priridex.droid.account.accountdetail.AccountDetailsActivity;
import com.priridex.droid.account.accountdetail.AccountDetailsActivity_MembersInjector;
import com.priridex.droid.account.di.AccountBindings_ContributeAccountDetailActivity;
import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.account.network.AccountRequestHelper_Factory;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.support.SubscriptionRequestActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The root of AppComponent, written by hand in the shape Dagger generates (the annotation
 * processor does not run): the builder, the providers built from the tree's factories, and the
 * DispatchingAndroidInjector that AndroidInjection.inject reaches through the application. Each
 * part keeps its providers, its map entries and its nested factories/injectors in its own section.
 */
public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  // ---- core ----
  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<FcmRegistrar> fcmRegistrarProvider;

  private Provider<AndroidInjector.Factory<SubscriptionRequestActivity>> subscriptionRequestActivityInjectorFactoryProvider;

  // ---- part: start (account-shell) ----
  private Provider<AccountUtils> accountUtilsProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<AccountRequestHelper> accountRequestHelperProvider;

  private Provider<AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent.Factory> accountDetailsActivitySubcomponentFactoryProvider;

  private DaggerAppComponent(AppContextModule appContextModule, Application application) {
    initialize(appContextModule, application);
  }

  public static AppComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(final AppContextModule appContextModule, final Application application) {
    // ---- core ----
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = ContextModule.create(appContextModule, applicationProvider);
    this.fcmRegistrarProvider = NotificationServiceFactory.create(contextProvider);
    this.subscriptionRequestActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SubscriptionRequestActivity>>() {
          @Override
          public AndroidInjector.Factory<SubscriptionRequestActivity> get() {
            return new SubscriptionRequestActivityInjectorFactory();
          }
        };

    // ---- part: start (account-shell) ----
    this.accountUtilsProvider = AccountUtilsModule.create(applicationProvider);
    this.deviceInfoProvider = ModuleProvider.create(applicationProvider);
    this.schedulerProvider = (Provider) ModelProviderFactory.create();
    this.accountRequestHelperProvider = AccountRequestHelper_Factory.create(contextProvider);
    this.accountDetailsActivitySubcomponentFactoryProvider =
        new Provider<AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent.Factory>() {
          @Override
          public AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent.Factory get() {
            return new AccountDetailsActivitySubcomponentFactory(appComponent);
          }
        };
  }

  /** Class of the component to inject → the factory of its injector, one entry per screen. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    // ---- core ----
    map.put(SubscriptionRequestActivity.class, (Provider) subscriptionRequestActivityInjectorFactoryProvider);
    // ---- part: start (account-shell) ----
    map.put(AccountDetailsActivity.class, (Provider) accountDetailsActivitySubcomponentFactoryProvider);
    return Collections.unmodifiableMap(map);
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @Override
  public void inject(DoctorApplication arg0) {
    injectDoctorApplication(arg0);
  }

  private DoctorApplication injectDoctorApplication(DoctorApplication instance) {
    instance.androidInjector = dispatchingAndroidInjectorOfObject();
    instance.fcmRegistrar = fcmRegistrarProvider.get();
    instance.accountUtils = accountUtilsProvider.get();
    return instance;
  }

  private static final class Builder implements AppComponent.AppComponentBuilder {
    private Application application;

    @Override
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new AppContextModule(), application);
    }
  }

  // ---- core: injector factories and injectors ----

  /** SubscriptionRequestActivity has no injected members: its injector only answers the call. */
  private static final class SubscriptionRequestActivityInjectorFactory
      implements AndroidInjector.Factory<SubscriptionRequestActivity> {
    @Override
    public AndroidInjector<SubscriptionRequestActivity> create(SubscriptionRequestActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SubscriptionRequestActivityInjector();
    }
  }

  private static final class SubscriptionRequestActivityInjector
      implements AndroidInjector<SubscriptionRequestActivity> {
    @Override
    public void inject(SubscriptionRequestActivity arg0) {
    }
  }

  // ---- part: start (account-shell): injector factories and injectors ----

  private static final class AccountDetailsActivitySubcomponentFactory
      implements AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AccountDetailsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent create(
        AccountDetailsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AccountDetailsActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class AccountDetailsActivitySubcomponentImpl
      implements AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private AccountDetailsActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AccountDetailsActivity arg0) {
      injectAccountDetailsActivity(arg0);
    }

    private AccountDetailsActivity injectAccountDetailsActivity(AccountDetailsActivity instance) {
      AccountDetailsActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
          appComponent.dispatchingAndroidInjectorOfObject());
      AccountDetailsActivity_MembersInjector.injectAccountRequestHelper(instance,
          appComponent.accountRequestHelperProvider.get());
      AccountDetailsActivity_MembersInjector.injectAccountUtils(instance,
          appComponent.accountUtilsProvider.get());
      return instance;
    }
  }
}
