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
import app.session.RequestHelper;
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
  private Provider<retrofit2.Retrofit> retrofitProvider;

  private Provider<android.content.res.Resources> resourcesProvider;

  private Provider<app.util.NetworkUtils> networkUtilsProvider;

  private Provider<com.priridex.droid.medicine.repository.MedicineApi> medicineApiProvider;

  private Provider<app.medicine.search.MedicinePreferences> medicinePreferencesProvider;

  private Provider<com.priridex.droid.medicine.repository.MedicineDataSource> medicineDataSourceProvider;

  private Provider<app.medicine.search.MedicineRepository> medicineRepositoryProvider;

  private Provider<com.health.app.medicine.ui.holder.viewmodel.MedicineSearchViewModel> medicineSearchViewModelProvider;

  private Provider<androidx.lifecycle.ViewModelProvider.Factory> medicineViewModelFactoryProvider;

  private Provider<app.res2.TextValue> toolTipPrefsProvider;

  private Provider<app.medicine.network.MedicineActivitySubcomponent.Builder> medicineActivitySubcomponentBuilderProvider;

  private Provider<app.medicine.network.MedicineSearchFragmentSubcomponent.Builder> medicineSearchFragmentSubcomponentBuilderProvider;

  private Provider<app.medicine.network.MedicineDetailFragmentSubcomponent.Builder> medicineDetailFragmentSubcomponentBuilderProvider;
  // ---- end part: prescription-medicine ----

  // ---- part: profile ----
  // ---- end part: profile ----

  // ---- part: ray-patients-appointments ----
  // ---- end part: ray-patients-appointments ----

  // ---- part: ray-billing-rx ----
  // ---- end part: ray-billing-rx ----

  // ---- part: ray-practice-sync ----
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

    // RequestHelperProvider (RayUtils) is out of the build: the helper is built here from the same
    // sources, with the Ray token left blank until it comes in.
    this.requestHelperProvider = new Provider<RequestHelper>() {
      @Override
      public RequestHelper get() {
        AccountUtils accountUtils = accountUtilsProvider.get();
        return new RequestHelper(deviceInfoProvider.get().getDeviceId(),
            accountUtils.getOnenessToken(), accountUtils.getDeviceAuthToken(), "", false);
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
    // The app's Retrofit, which no other section provides yet.
    this.retrofitProvider = new Provider<retrofit2.Retrofit>() {
      @Override
      public retrofit2.Retrofit get() {
        // As NetworkModule.provideRetrofit builds it (NetworkModule is out of the build), with the
        // request helper's headers on every request.
        return new retrofit2.Retrofit.Builder()
            .baseUrl("https://service.example")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .client(new okhttp3.OkHttpClient.Builder()
                .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .addNetworkInterceptor(new app.account.bridge.RequestHelperInterceptor(requestHelperProvider.get()))
                .build())
            .build();
      }
    };
    this.resourcesProvider = new Provider<android.content.res.Resources>() {
      @Override
      public android.content.res.Resources get() {
        return contextProvider.get().getResources();
      }
    };
    this.networkUtilsProvider = app.util.ContextFactory.create(contextProvider);
    this.medicineApiProvider = app.medicine.network.MedicineApiFactory.create(retrofitProvider);
    this.medicinePreferencesProvider = app.medicine.search.MedicineStoreFactory.create(contextProvider);
    this.medicineDataSourceProvider = app.medicine.search.MedicineDataSourceFactory.create(medicinePreferencesProvider);
    this.medicineRepositoryProvider = app.medicine.search.MedicineRepositoryFactory.create(schedulerProvider,
        medicineApiProvider, medicineDataSourceProvider);
    this.medicineSearchViewModelProvider = g.n.a.o.m.holder.viewmodel.MedicineSearchViewModelFactory.create(resourcesProvider,
        medicineRepositoryProvider, networkUtilsProvider);
    this.medicineViewModelFactoryProvider = new Provider<androidx.lifecycle.ViewModelProvider.Factory>() {
      @Override
      public androidx.lifecycle.ViewModelProvider.Factory get() {
        Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(medicine.view.model.MedicineViewModel.class, (Provider) medicine.view.model.MedicineViewModelFactory.getInstance());
        viewModels.put(com.health.app.medicine.ui.holder.viewmodel.MedicineSearchViewModel.class, (Provider) medicineSearchViewModelProvider);
        return new app.viewmodel.factory.MapViewModelFactory(viewModels);
      }
    };
    this.toolTipPrefsProvider = new Provider<app.res2.TextValue>() {
      @Override
      public app.res2.TextValue get() {
        return new app.account.bridge.ToolTipPrefsImpl(accountUtilsProvider.get());
      }
    };
    this.medicineActivitySubcomponentBuilderProvider = new Provider<app.medicine.network.MedicineActivitySubcomponent.Builder>() {
      @Override
      public app.medicine.network.MedicineActivitySubcomponent.Builder get() {
        return new MedicineActivitySubcomponentBuilder(appComponent);
      }
    };
    this.medicineSearchFragmentSubcomponentBuilderProvider = new Provider<app.medicine.network.MedicineSearchFragmentSubcomponent.Builder>() {
      @Override
      public app.medicine.network.MedicineSearchFragmentSubcomponent.Builder get() {
        return new MedicineSearchFragmentSubcomponentBuilder(appComponent);
      }
    };
    this.medicineDetailFragmentSubcomponentBuilderProvider = new Provider<app.medicine.network.MedicineDetailFragmentSubcomponent.Builder>() {
      @Override
      public app.medicine.network.MedicineDetailFragmentSubcomponent.Builder get() {
        return new MedicineDetailFragmentSubcomponentBuilder(appComponent);
      }
    };
    // ---- end part: prescription-medicine ----

    // ---- part: profile ----
    // ---- end part: profile ----

    // ---- part: ray-patients-appointments ----
    // ---- end part: ray-patients-appointments ----

    // ---- part: ray-billing-rx ----
    // ---- end part: ray-billing-rx ----

    // ---- part: ray-practice-sync ----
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
    map.put(com.priridex.droid.medicine.view.MedicineActivity.class, (Provider) medicineActivitySubcomponentBuilderProvider);
    map.put(com.priridex.droid.medicine.view.search.MedicineSearchFragment.class, (Provider) medicineSearchFragmentSubcomponentBuilderProvider);
    map.put(com.priridex.droid.medicine.view.detail.MedicineDetailFragment.class, (Provider) medicineDetailFragmentSubcomponentBuilderProvider);
    // ---- end part: prescription-medicine ----
    // ---- part: profile ----
    // ---- end part: profile ----
    // ---- part: ray-patients-appointments ----
    // ---- end part: ray-patients-appointments ----
    // ---- part: ray-billing-rx ----
    // ---- end part: ray-billing-rx ----
    // ---- part: ray-practice-sync ----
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
  private static final class MedicineActivitySubcomponentBuilder implements app.medicine.network.MedicineActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;
    private MedicineActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public app.medicine.network.MedicineActivitySubcomponent create(com.priridex.droid.medicine.view.MedicineActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MedicineActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class MedicineActivitySubcomponentImpl implements app.medicine.network.MedicineActivitySubcomponent {
    private final DaggerAppComponent appComponent;
    private MedicineActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.medicine.view.MedicineActivity instance) {
      medicine.view.model.MedicineActivityMembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      medicine.view.model.MedicineActivityMembersInjector.injectTracker(instance, appComponent.medicinePreferencesProvider.get());
      medicine.view.model.MedicineActivityMembersInjector.injectViewModelFactory(instance, appComponent.medicineViewModelFactoryProvider.get());
    }
  }

  private static final class MedicineSearchFragmentSubcomponentBuilder implements app.medicine.network.MedicineSearchFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;
    private MedicineSearchFragmentSubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public app.medicine.network.MedicineSearchFragmentSubcomponent create(com.priridex.droid.medicine.view.search.MedicineSearchFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MedicineSearchFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class MedicineSearchFragmentSubcomponentImpl implements app.medicine.network.MedicineSearchFragmentSubcomponent {
    private final DaggerAppComponent appComponent;
    private MedicineSearchFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.medicine.view.search.MedicineSearchFragment instance) {
      g.n.a.o.m.holder.MedicineSearchFragmentMembersInjector.injectToolTipManager(instance, appComponent.toolTipPrefsProvider.get());
      g.n.a.o.m.holder.MedicineSearchFragmentMembersInjector.injectLocale(instance, java.util.Locale.getDefault());
      g.n.a.o.m.holder.MedicineSearchFragmentMembersInjector.injectSpannableStringUtils(instance, new app.util.SpannableTextHolder());
      g.n.a.o.m.holder.MedicineSearchFragmentMembersInjector.injectViewModelFactory(instance, appComponent.medicineViewModelFactoryProvider.get());
    }
  }

  private static final class MedicineDetailFragmentSubcomponentBuilder implements app.medicine.network.MedicineDetailFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;
    private MedicineDetailFragmentSubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public app.medicine.network.MedicineDetailFragmentSubcomponent create(com.priridex.droid.medicine.view.detail.MedicineDetailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MedicineDetailFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class MedicineDetailFragmentSubcomponentImpl implements app.medicine.network.MedicineDetailFragmentSubcomponent {
    private final DaggerAppComponent appComponent;
    private MedicineDetailFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.medicine.view.detail.MedicineDetailFragment instance) {
      app.main.core.medicine.view.detail.MedicineDetailFragmentMembersInjector.injectViewModelFactory(instance, appComponent.medicineViewModelFactoryProvider.get());
    }
  }
  // ---- end part: prescription-medicine ----

  // ---- part: profile: injector factories and injectors ----
  // ---- end part: profile ----

  // ---- part: ray-patients-appointments: injector factories and injectors ----
  // ---- end part: ray-patients-appointments ----

  // ---- part: ray-billing-rx: injector factories and injectors ----
  // ---- end part: ray-billing-rx ----

  // ---- part: ray-practice-sync: injector factories and injectors ----
  // ---- end part: ray-practice-sync ----

  // ---- part: growth-feedback-reach-dorreza: injector factories and injectors ----
  // ---- end part: growth-feedback-reach-dorreza ----

  // ---- part: transactions-reports: injector factories and injectors ----
  // ---- end part: transactions-reports ----
}
