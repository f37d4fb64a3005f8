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
import app.account.bridge.RequestConfigBridgeFactory;
import app.res.CollegeSelectionActivityInjector;
import app.res.LatLngSelectionActivityInjector;
import app.selection.adapter2.BaseSelectionActivityInjector;
import app.selection.injection.CitySelectionInjector;
import app.selection.injection.CollegeSelectionInjector;
import app.selection.injection.CountrySelectionInjector;
import app.selection.injection.LatLngSelectionInjector;
import app.selection.injection.LocalitySelectionInjector;
import app.selection.injection.PracticeFacilitySelectionInjector;
import app.selection.injection.PracticeSpecialitySelectionInjector;
import app.selection.injection.QualificationSelectionInjector;
import app.selection.injection.RegistrationCouncilSelectionInjector;
import app.selection.injection.SpecializationSelectionInjector;
import app.analytics.events.RayUtilsFactory;
import app.network.inject.AppApiModule_ProvideAppApiFactory;
import app.session.RequestHelper;
import app.sync.RayAccountRepository;
import app.session2.HeaderProvider;

import com.priridex.droid.DoctorApplication;
import com.priridex.droid.account.accountdetail.AccountDetailsActivity;
import com.priridex.droid.account.accountdetail.AccountDetailsActivity_MembersInjector;
import com.priridex.droid.account.di.AccountBindings_ContributeAccountDetailActivity;
import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.account.network.AccountRequestHelper_Factory;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.common.selection.CollegeSelectionActivity;
import com.priridex.droid.common.selection.CountrySelectionActivity;
import com.priridex.droid.common.selection.LatLngSelectionActivity;
import com.priridex.droid.common.selection.LocalitySelectionActivity;
import com.priridex.droid.common.selection.PracticeFacilitySelectionActivity;
import com.priridex.droid.common.selection.PracticeSpecialitySelectionActivity;
import com.priridex.droid.common.selection.QualificationSelectionActivity;
import com.priridex.droid.common.selection.RegistrationCouncilSelectionActivity;
import com.priridex.droid.common.selection.SpecializationSelectionActivity;
import com.priridex.droid.common.support.SubscriptionRequestActivity;
import com.priridex.droid.ray.home.SubscriptionRenewActivity;
import com.priridex.droid.ray.utils.RayUtils;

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

  private Provider<RayUtils> rayUtilsProvider;

  private Provider<RequestHelper> requestHelperProvider;

  private Provider<HeaderProvider> headerProvider;

  private Provider<CitySelectionInjector.Builder> citySelectionInjectorBuilderProvider;

  private Provider<CollegeSelectionInjector.Builder> collegeSelectionInjectorBuilderProvider;

  private Provider<CountrySelectionInjector.Builder> countrySelectionInjectorBuilderProvider;

  private Provider<LatLngSelectionInjector.Builder> latLngSelectionInjectorBuilderProvider;

  private Provider<LocalitySelectionInjector.Builder> localitySelectionInjectorBuilderProvider;

  private Provider<PracticeFacilitySelectionInjector.Builder> practiceFacilitySelectionInjectorBuilderProvider;

  private Provider<PracticeSpecialitySelectionInjector.Builder> practiceSpecialitySelectionInjectorBuilderProvider;

  private Provider<QualificationSelectionInjector.Builder> qualificationSelectionInjectorBuilderProvider;

  private Provider<RegistrationCouncilSelectionInjector.Builder> registrationCouncilSelectionInjectorBuilderProvider;

  private Provider<SpecializationSelectionInjector.Builder> specializationSelectionInjectorBuilderProvider;

  // ---- part: start (account-shell) ----
  private Provider<AccountUtils> accountUtilsProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<AccountRequestHelper> accountRequestHelperProvider;

  private Provider<AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent.Factory> accountDetailsActivitySubcomponentFactoryProvider;

  // ---- part: account-shell ----
  // ---- end part: account-shell ----

  // ---- part: consult-chat-video ----
  // ---- end part: consult-chat-video ----

  // ---- part: consult-practice ----
  // ---- end part: consult-practice ----

  // ---- part: prescription-medicine ----
  // ---- end part: prescription-medicine ----

  // ---- part: profile ----
  // ---- end part: profile ----

  // ---- part: ray-patients-appointments ----
  private Provider<app.common.resource.ImageRequestFactory> imageRequestFactoryProvider;

  private Provider<app.di3.TreatmentPlansProceduresDetailsActivityInjector.Factory> treatmentPlansProceduresDetailsActivityInjectorFactoryProvider;

  private Provider<app.di3.SelectionListActivityInjector.Factory> selectionListActivityInjectorFactoryProvider;

  private Provider<app.di3.DataListFragmentSubcomponent.Builder> dataListFragmentInjectorFactoryProvider;
  // ---- end part: ray-patients-appointments ----

  // ---- part: ray-billing-rx ----
  // ---- end part: ray-billing-rx ----

  // ---- part: ray-practice-sync ----
  private Provider<RayAccountRepository> rayAccountRepositoryProvider;

  private Provider<app.analytics.events.FileDownloadHelper> fileDownloadHelperProvider;

  private Provider<app.di3.SubscriptionRenewActivityInjector.Factory> subscriptionRenewActivityInjectorFactoryProvider;

  private Provider<app.di3.RaySpecializationSelectionActivityInjector.Factory> raySpecializationSelectionActivityInjectorFactoryProvider;
  // ---- end part: ray-practice-sync ----

  // ---- part: growth-feedback-reach-dorreza ----
  // ---- end part: growth-feedback-reach-dorreza ----

  // ---- part: transactions-reports ----
  // ---- end part: transactions-reports ----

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

    this.rayUtilsProvider = RayUtilsFactory.create(contextProvider);
    // Reads the start section's providers on each get(), since they are set further down.
    this.requestHelperProvider = new Provider<RequestHelper>() {
      @Override
      public RequestHelper get() {
        return AppApiModule_ProvideAppApiFactory.provideAppApi(deviceInfoProvider.get(),
            accountUtilsProvider.get(), rayUtilsProvider.get());
      }
    };
    this.headerProvider = (Provider) RequestConfigBridgeFactory.create(requestHelperProvider);
    this.citySelectionInjectorBuilderProvider = new Provider<CitySelectionInjector.Builder>() {
      @Override
      public CitySelectionInjector.Builder get() {
        return new CitySelectionInjectorBuilder(appComponent);
      }
    };
    this.collegeSelectionInjectorBuilderProvider = new Provider<CollegeSelectionInjector.Builder>() {
      @Override
      public CollegeSelectionInjector.Builder get() {
        return new CollegeSelectionInjectorBuilder(appComponent);
      }
    };
    this.countrySelectionInjectorBuilderProvider = new Provider<CountrySelectionInjector.Builder>() {
      @Override
      public CountrySelectionInjector.Builder get() {
        return new CountrySelectionInjectorBuilder(appComponent);
      }
    };
    this.latLngSelectionInjectorBuilderProvider = new Provider<LatLngSelectionInjector.Builder>() {
      @Override
      public LatLngSelectionInjector.Builder get() {
        return new LatLngSelectionInjectorBuilder(appComponent);
      }
    };
    this.localitySelectionInjectorBuilderProvider = new Provider<LocalitySelectionInjector.Builder>() {
      @Override
      public LocalitySelectionInjector.Builder get() {
        return new LocalitySelectionInjectorBuilder(appComponent);
      }
    };
    this.practiceFacilitySelectionInjectorBuilderProvider = new Provider<PracticeFacilitySelectionInjector.Builder>() {
      @Override
      public PracticeFacilitySelectionInjector.Builder get() {
        return new PracticeFacilitySelectionInjectorBuilder(appComponent);
      }
    };
    this.practiceSpecialitySelectionInjectorBuilderProvider = new Provider<PracticeSpecialitySelectionInjector.Builder>() {
      @Override
      public PracticeSpecialitySelectionInjector.Builder get() {
        return new PracticeSpecialitySelectionInjectorBuilder(appComponent);
      }
    };
    this.qualificationSelectionInjectorBuilderProvider = new Provider<QualificationSelectionInjector.Builder>() {
      @Override
      public QualificationSelectionInjector.Builder get() {
        return new QualificationSelectionInjectorBuilder(appComponent);
      }
    };
    this.registrationCouncilSelectionInjectorBuilderProvider = new Provider<RegistrationCouncilSelectionInjector.Builder>() {
      @Override
      public RegistrationCouncilSelectionInjector.Builder get() {
        return new RegistrationCouncilSelectionInjectorBuilder(appComponent);
      }
    };
    this.specializationSelectionInjectorBuilderProvider = new Provider<SpecializationSelectionInjector.Builder>() {
      @Override
      public SpecializationSelectionInjector.Builder get() {
        return new SpecializationSelectionInjectorBuilder(appComponent);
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

    // ---- part: account-shell ----
    // ---- end part: account-shell ----

    // ---- part: consult-chat-video ----
    // ---- end part: consult-chat-video ----

    // ---- part: consult-practice ----
    // ---- end part: consult-practice ----

    // ---- part: prescription-medicine ----
    // ---- end part: prescription-medicine ----

    // ---- part: profile ----
    // ---- end part: profile ----

    // ---- part: ray-patients-appointments ----
    this.imageRequestFactoryProvider = new Provider<app.common.resource.ImageRequestFactory>() {
      @Override
      public app.common.resource.ImageRequestFactory get() {
        return new app.account.bridge.ImageLoaderProvider(applicationProvider.get(), headerProvider.get(),
            accountUtilsProvider.get());
      }
    };
    this.treatmentPlansProceduresDetailsActivityInjectorFactoryProvider = new Provider<app.di3.TreatmentPlansProceduresDetailsActivityInjector.Factory>() {
      @Override
      public app.di3.TreatmentPlansProceduresDetailsActivityInjector.Factory get() {
        return new TreatmentPlansProceduresDetailsActivityInjectorFactory(appComponent);
      }
    };
    this.selectionListActivityInjectorFactoryProvider = new Provider<app.di3.SelectionListActivityInjector.Factory>() {
      @Override
      public app.di3.SelectionListActivityInjector.Factory get() {
        return new SelectionListActivityInjectorFactory(appComponent);
      }
    };
    this.dataListFragmentInjectorFactoryProvider = new Provider<app.di3.DataListFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.DataListFragmentSubcomponent.Builder get() {
        return new DataListFragmentInjectorFactory(appComponent);
      }
    };
    // ---- end part: ray-patients-appointments ----

    // ---- part: ray-billing-rx ----
    // ---- end part: ray-billing-rx ----

    // ---- part: ray-practice-sync ----
    this.rayAccountRepositoryProvider = new Provider<RayAccountRepository>() {
      @Override
      public RayAccountRepository get() {
        return new RayAccountRepository(contextProvider.get(), headerProvider.get());
      }
    };
    this.fileDownloadHelperProvider = new Provider<app.analytics.events.FileDownloadHelper>() {
      @Override
      public app.analytics.events.FileDownloadHelper get() {
        return new app.analytics.events.FileDownloadHelper(contextProvider.get(), schedulerProvider.get(),
            headerProvider.get());
      }
    };
    this.subscriptionRenewActivityInjectorFactoryProvider =
        new Provider<app.di3.SubscriptionRenewActivityInjector.Factory>() {
          @Override
          public app.di3.SubscriptionRenewActivityInjector.Factory get() {
            return new SubscriptionRenewActivityInjectorFactory(appComponent);
          }
        };
    this.raySpecializationSelectionActivityInjectorFactoryProvider = new Provider<app.di3.RaySpecializationSelectionActivityInjector.Factory>() {
      @Override
      public app.di3.RaySpecializationSelectionActivityInjector.Factory get() {
        return new RaySpecializationSelectionActivityInjectorFactory(appComponent);
      }
    };
    // ---- end part: ray-practice-sync ----

    // ---- part: growth-feedback-reach-dorreza ----
    // ---- end part: growth-feedback-reach-dorreza ----

    // ---- part: transactions-reports ----
    // ---- end part: transactions-reports ----
  }

  /** Class of the component to inject → the factory of its injector, one entry per screen. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    // ---- core ----
    map.put(SubscriptionRequestActivity.class, (Provider) subscriptionRequestActivityInjectorFactoryProvider);
    map.put(CitySelectionActivity.class, (Provider) citySelectionInjectorBuilderProvider);
    map.put(CollegeSelectionActivity.class, (Provider) collegeSelectionInjectorBuilderProvider);
    map.put(CountrySelectionActivity.class, (Provider) countrySelectionInjectorBuilderProvider);
    map.put(LatLngSelectionActivity.class, (Provider) latLngSelectionInjectorBuilderProvider);
    map.put(LocalitySelectionActivity.class, (Provider) localitySelectionInjectorBuilderProvider);
    map.put(PracticeFacilitySelectionActivity.class, (Provider) practiceFacilitySelectionInjectorBuilderProvider);
    map.put(PracticeSpecialitySelectionActivity.class, (Provider) practiceSpecialitySelectionInjectorBuilderProvider);
    map.put(QualificationSelectionActivity.class, (Provider) qualificationSelectionInjectorBuilderProvider);
    map.put(RegistrationCouncilSelectionActivity.class, (Provider) registrationCouncilSelectionInjectorBuilderProvider);
    map.put(SpecializationSelectionActivity.class, (Provider) specializationSelectionInjectorBuilderProvider);
    // ---- part: start (account-shell) ----
    map.put(AccountDetailsActivity.class, (Provider) accountDetailsActivitySubcomponentFactoryProvider);
    // ---- part: account-shell ----
    // ---- end part: account-shell ----
    // ---- part: consult-chat-video ----
    // ---- end part: consult-chat-video ----
    // ---- part: consult-practice ----
    // ---- end part: consult-practice ----
    // ---- part: prescription-medicine ----
    // ---- end part: prescription-medicine ----
    // ---- part: profile ----
    // ---- end part: profile ----
    // ---- part: ray-patients-appointments ----
    map.put(com.priridex.droid.ray.contacts.TreatmentPlansProceduresDetailsActivity.class, (Provider) treatmentPlansProceduresDetailsActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.appointments.SelectionListActivity.class, (Provider) selectionListActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.appointments.DataListFragment.class, (Provider) dataListFragmentInjectorFactoryProvider);
    // ---- end part: ray-patients-appointments ----
    // ---- part: ray-billing-rx ----
    // ---- end part: ray-billing-rx ----
    // ---- part: ray-practice-sync ----
    map.put(SubscriptionRenewActivity.class, (Provider) subscriptionRenewActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.selection.RaySpecializationSelectionActivity.class, (Provider) raySpecializationSelectionActivityInjectorFactoryProvider);
    // ---- end part: ray-practice-sync ----
    // ---- part: growth-feedback-reach-dorreza ----
    // ---- end part: growth-feedback-reach-dorreza ----
    // ---- part: transactions-reports ----
    // ---- end part: transactions-reports ----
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
    instance.headerProvider = headerProvider.get();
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

  private static final class CitySelectionInjectorBuilder implements CitySelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private CitySelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CitySelectionInjector create(CitySelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CitySelectionInjectorImpl(appComponent);
    }
  }

  private static final class CitySelectionInjectorImpl implements CitySelectionInjector {
    private final DaggerAppComponent appComponent;

    private CitySelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CitySelectionActivity instance) {
      BaseSelectionActivityInjector.injectSelectionData(instance, appComponent.headerProvider.get());
    }
  }

  private static final class CollegeSelectionInjectorBuilder implements CollegeSelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private CollegeSelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CollegeSelectionInjector create(CollegeSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CollegeSelectionInjectorImpl(appComponent);
    }
  }

  private static final class CollegeSelectionInjectorImpl implements CollegeSelectionInjector {
    private final DaggerAppComponent appComponent;

    private CollegeSelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CollegeSelectionActivity instance) {
      BaseSelectionActivityInjector.injectSelectionData(instance, appComponent.headerProvider.get());
      CollegeSelectionActivityInjector.injectMembers(instance, appComponent.headerProvider.get());
    }
  }

  private static final class CountrySelectionInjectorBuilder implements CountrySelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private CountrySelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CountrySelectionInjector create(CountrySelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CountrySelectionInjectorImpl(appComponent);
    }
  }

  private static final class CountrySelectionInjectorImpl implements CountrySelectionInjector {
    private final DaggerAppComponent appComponent;

    private CountrySelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CountrySelectionActivity instance) {
      BaseSelectionActivityInjector.injectSelectionData(instance, appComponent.headerProvider.get());
    }
  }

  private static final class LatLngSelectionInjectorBuilder implements LatLngSelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private LatLngSelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LatLngSelectionInjector create(LatLngSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LatLngSelectionInjectorImpl(appComponent);
    }
  }

  private static final class LatLngSelectionInjectorImpl implements LatLngSelectionInjector {
    private final DaggerAppComponent appComponent;

    private LatLngSelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LatLngSelectionActivity instance) {
      LatLngSelectionActivityInjector.injectMembers(instance, appComponent.headerProvider.get());
    }
  }

  private static final class LocalitySelectionInjectorBuilder implements LocalitySelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private LocalitySelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalitySelectionInjector create(LocalitySelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LocalitySelectionInjectorImpl(appComponent);
    }
  }

  private static final class LocalitySelectionInjectorImpl implements LocalitySelectionInjector {
    private final DaggerAppComponent appComponent;

    private LocalitySelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LocalitySelectionActivity instance) {
      BaseSelectionActivityInjector.injectSelectionData(instance, appComponent.headerProvider.get());
    }
  }

  private static final class PracticeFacilitySelectionInjectorBuilder implements PracticeFacilitySelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private PracticeFacilitySelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PracticeFacilitySelectionInjector create(PracticeFacilitySelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PracticeFacilitySelectionInjectorImpl(appComponent);
    }
  }

  private static final class PracticeFacilitySelectionInjectorImpl implements PracticeFacilitySelectionInjector {
    private final DaggerAppComponent appComponent;

    private PracticeFacilitySelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PracticeFacilitySelectionActivity instance) {
      BaseSelectionActivityInjector.injectSelectionData(instance, appComponent.headerProvider.get());
    }
  }

  private static final class PracticeSpecialitySelectionInjectorBuilder implements PracticeSpecialitySelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private PracticeSpecialitySelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PracticeSpecialitySelectionInjector create(PracticeSpecialitySelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PracticeSpecialitySelectionInjectorImpl(appComponent);
    }
  }

  private static final class PracticeSpecialitySelectionInjectorImpl implements PracticeSpecialitySelectionInjector {
    private final DaggerAppComponent appComponent;

    private PracticeSpecialitySelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PracticeSpecialitySelectionActivity instance) {
      BaseSelectionActivityInjector.injectSelectionData(instance, appComponent.headerProvider.get());
    }
  }

  private static final class QualificationSelectionInjectorBuilder implements QualificationSelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private QualificationSelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public QualificationSelectionInjector create(QualificationSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new QualificationSelectionInjectorImpl(appComponent);
    }
  }

  private static final class QualificationSelectionInjectorImpl implements QualificationSelectionInjector {
    private final DaggerAppComponent appComponent;

    private QualificationSelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(QualificationSelectionActivity instance) {
      BaseSelectionActivityInjector.injectSelectionData(instance, appComponent.headerProvider.get());
    }
  }

  private static final class RegistrationCouncilSelectionInjectorBuilder implements RegistrationCouncilSelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private RegistrationCouncilSelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegistrationCouncilSelectionInjector create(RegistrationCouncilSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegistrationCouncilSelectionInjectorImpl(appComponent);
    }
  }

  private static final class RegistrationCouncilSelectionInjectorImpl implements RegistrationCouncilSelectionInjector {
    private final DaggerAppComponent appComponent;

    private RegistrationCouncilSelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RegistrationCouncilSelectionActivity instance) {
      BaseSelectionActivityInjector.injectSelectionData(instance, appComponent.headerProvider.get());
    }
  }

  private static final class SpecializationSelectionInjectorBuilder implements SpecializationSelectionInjector.Builder {
    private final DaggerAppComponent appComponent;

    private SpecializationSelectionInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SpecializationSelectionInjector create(SpecializationSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SpecializationSelectionInjectorImpl(appComponent);
    }
  }

  private static final class SpecializationSelectionInjectorImpl implements SpecializationSelectionInjector {
    private final DaggerAppComponent appComponent;

    private SpecializationSelectionInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SpecializationSelectionActivity instance) {
      BaseSelectionActivityInjector.injectSelectionData(instance, appComponent.headerProvider.get());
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

  // ---- part: account-shell: injector factories and injectors ----
  // ---- end part: account-shell ----

  // ---- part: consult-chat-video: injector factories and injectors ----
  // ---- end part: consult-chat-video ----

  // ---- part: consult-practice: injector factories and injectors ----
  // ---- end part: consult-practice ----

  // ---- part: prescription-medicine: injector factories and injectors ----
  // ---- end part: prescription-medicine ----

  // ---- part: profile: injector factories and injectors ----
  // ---- end part: profile ----

  // ---- part: ray-patients-appointments: injector factories and injectors ----
  private static final class TreatmentPlansProceduresDetailsActivityInjectorFactory implements app.di3.TreatmentPlansProceduresDetailsActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private TreatmentPlansProceduresDetailsActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.TreatmentPlansProceduresDetailsActivityInjector create(com.priridex.droid.ray.contacts.TreatmentPlansProceduresDetailsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TreatmentPlansProceduresDetailsActivityInjectorImpl(appComponent);
    }
  }

  private static final class TreatmentPlansProceduresDetailsActivityInjectorImpl implements app.di3.TreatmentPlansProceduresDetailsActivityInjector {
    private final DaggerAppComponent appComponent;

    private TreatmentPlansProceduresDetailsActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.contacts.TreatmentPlansProceduresDetailsActivity arg0) {
      app.di.injectors.PrintActivityInjector.injectPrintHelper(arg0, appComponent.fileDownloadHelperProvider.get());
    }
  }

  private static final class SelectionListActivityInjectorFactory implements app.di3.SelectionListActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private SelectionListActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.SelectionListActivityInjector create(com.priridex.droid.ray.appointments.SelectionListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectionListActivityInjectorImpl(appComponent);
    }
  }

  private static final class SelectionListActivityInjectorImpl implements app.di3.SelectionListActivityInjector {
    private final DaggerAppComponent appComponent;

    private SelectionListActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.appointments.SelectionListActivity arg0) {
      app.appointments.SelectionListActivityInjector.injectDispatcher(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class DataListFragmentInjectorFactory implements app.di3.DataListFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private DataListFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.DataListFragmentSubcomponent create(com.priridex.droid.ray.appointments.DataListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DataListFragmentInjectorImpl(appComponent);
    }
  }

  private static final class DataListFragmentInjectorImpl implements app.di3.DataListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private DataListFragmentInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.appointments.DataListFragment arg0) {
      app.appointments.DataListFragmentInjector.injectMembers(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  // ---- end part: ray-patients-appointments ----

  // ---- part: ray-billing-rx: injector factories and injectors ----
  // ---- end part: ray-billing-rx ----

  // ---- part: ray-practice-sync: injector factories and injectors ----
  private static final class SubscriptionRenewActivityInjectorFactory
      implements app.di3.SubscriptionRenewActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private SubscriptionRenewActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.SubscriptionRenewActivityInjector create(SubscriptionRenewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SubscriptionRenewActivityInjectorImpl(appComponent);
    }
  }

  private static final class SubscriptionRenewActivityInjectorImpl
      implements app.di3.SubscriptionRenewActivityInjector {
    private final DaggerAppComponent appComponent;

    private SubscriptionRenewActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SubscriptionRenewActivity arg0) {
      app.home2.SubscriptionRenewActivityInjector.injectSubscriptionRepo(arg0,
          appComponent.rayAccountRepositoryProvider.get());
    }
  }
  private static final class RaySpecializationSelectionActivityInjectorFactory implements app.di3.RaySpecializationSelectionActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private RaySpecializationSelectionActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.RaySpecializationSelectionActivityInjector create(com.priridex.droid.ray.selection.RaySpecializationSelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RaySpecializationSelectionActivityInjectorImpl(appComponent);
    }
  }

  private static final class RaySpecializationSelectionActivityInjectorImpl implements app.di3.RaySpecializationSelectionActivityInjector {
    private final DaggerAppComponent appComponent;

    private RaySpecializationSelectionActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.selection.RaySpecializationSelectionActivity arg0) {
      app.selection.adapter2.BaseSelectionActivityInjector.injectSelectionData(arg0, appComponent.headerProvider.get());
      app.ui.selection.SpecializationSelectionActivity_MembersInjector.injectAccountRepository(arg0, appComponent.rayAccountRepositoryProvider.get());
    }
  }

  // ---- end part: ray-practice-sync ----

  // ---- part: growth-feedback-reach-dorreza: injector factories and injectors ----
  // ---- end part: growth-feedback-reach-dorreza ----

  // ---- part: transactions-reports: injector factories and injectors ----
  // ---- end part: transactions-reports ----
}
