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
  private Provider<retrofit2.Retrofit> transactionsRetrofitProvider;

  private Provider<com.priridex.droid.transactions.data.TransactionRepository> transactionRepositoryProvider;

  private Provider<androidx.lifecycle.ViewModelProvider.Factory> transactionsViewModelFactoryProvider;

  private Provider<app.transaction.FilterSubcomponent.Factory> filterSubcomponentFactoryProvider;

  private Provider<app.transaction.RaiseDisputeSubcomponent.Factory> raiseDisputeSubcomponentFactoryProvider;

  private Provider<app.transaction.CashlessSettingsSubcomponent.Factory> cashlessSettingsSubcomponentFactoryProvider;

  private Provider<app.transaction.PrimePurchaseFlowSubcomponent.Factory> primePurchaseFlowSubcomponentFactoryProvider;

  private Provider<app.transaction.AppointmentDetailSubcomponent.Factory> appointmentDetailSubcomponentFactoryProvider;

  private Provider<app.transaction.TransactionDashboardSubcomponent.Factory> transactionDashboardSubcomponentFactoryProvider;

  private Provider<app.transaction.CallDetailSubcomponent.Factory> callDetailSubcomponentFactoryProvider;

  private Provider<app.transaction.AddBudgetSubcomponent.Factory> addBudgetSubcomponentFactoryProvider;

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
    // The transactions API's Retrofit, as app.di2.NetworkModule.provideRetrofit builds it
    // (NetworkModule is out of the build), with the request helper's headers on every request.
    this.transactionsRetrofitProvider = dagger.internal.DoubleCheck.provider(new Provider<retrofit2.Retrofit>() {
      @Override
      public retrofit2.Retrofit get() {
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
    });
    this.transactionRepositoryProvider = dagger.internal.DoubleCheck.provider(
        app.lead.paging.TransactionRepositoryFactory.create(
            app.transaction.TransactionApiFactory.create(transactionsRetrofitProvider), schedulerProvider));
    final Provider<android.content.res.Resources> transactionsResourcesProvider =
        new Provider<android.content.res.Resources>() {
          @Override
          public android.content.res.Resources get() {
            return applicationProvider.get().getResources();
          }
        };
    final Provider<app.util.NetworkUtils> transactionsNetworkUtilsProvider = new Provider<app.util.NetworkUtils>() {
      @Override
      public app.util.NetworkUtils get() {
        return new app.util.NetworkUtils(applicationProvider.get());
      }
    };
    final Provider<com.priridex.droid.common.databinding.BaseViewManagerImpl> transactionsViewManagerProvider =
        new Provider<com.priridex.droid.common.databinding.BaseViewManagerImpl>() {
          @Override
          public com.priridex.droid.common.databinding.BaseViewManagerImpl get() {
            android.content.res.Resources resources = transactionsResourcesProvider.get();
            return new com.priridex.droid.common.databinding.BaseViewManagerImpl(
                new com.priridex.droid.common.databinding.BaseViewModel(resources), resources);
          }
        };
    final Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> transactionsViewModels =
        new LinkedHashMap<>();
    transactionsViewModels.put(app.filters.injection.FilterViewModel.class, (Provider) app.filters.injection.FilterViewModelFactory.create(
        transactionsResourcesProvider, transactionsNetworkUtilsProvider, transactionRepositoryProvider, transactionsViewManagerProvider));
    transactionsViewModels.put(app.disputes.injection.DisputeViewModel.class, (Provider) app.disputes.injection.DisputeResourcesFactory.create(
        transactionsResourcesProvider, transactionRepositoryProvider));
    transactionsViewModels.put(app.transactions.injection2.LeadsViewModel.class, (Provider) app.transactions.injection2.TransactionDashboardViewModelFactory.create(
        new Provider<java.util.Locale>() {
          @Override
          public java.util.Locale get() {
            return java.util.Locale.getDefault();
          }
        }, transactionsNetworkUtilsProvider, transactionRepositoryProvider, headerProvider, transactionsViewManagerProvider,
        new Provider<app.reports.injection2.ReportDataSource>() {
          @Override
          public app.reports.injection2.ReportDataSource get() {
            return new app.reports.injection2.ReportDataSource(transactionRepositoryProvider.get());
          }
        }));
    transactionsViewModels.put(app.appointments.injection.DisputeDetailsViewModel.class, (Provider) app.appointments.injection.CallReportResourcesFactory.create(
        transactionsResourcesProvider, new Provider<app.transactions.factory.DisputeStatusMapper>() {
          @Override
          public app.transactions.factory.DisputeStatusMapper get() {
            return new app.transactions.factory.DisputeStatusMapper(transactionsResourcesProvider.get());
          }
        }));
    transactionsViewModels.put(app.appointments.injection.LeadDisputeViewModel.class, (Provider) app.appointments.injection.AppointmentResourcesFactory.create(
        transactionsResourcesProvider, new Provider<app.transactions.factory.DisputeStatusMapper>() {
          @Override
          public app.transactions.factory.DisputeStatusMapper get() {
            return new app.transactions.factory.DisputeStatusMapper(transactionsResourcesProvider.get());
          }
        }));
    this.transactionsViewModelFactoryProvider = new Provider<androidx.lifecycle.ViewModelProvider.Factory>() {
      @Override
      public androidx.lifecycle.ViewModelProvider.Factory get() {
        return new app.viewmodel.factory.MapViewModelFactory(transactionsViewModels);
      }
    };
    this.filterSubcomponentFactoryProvider = new Provider<app.transaction.FilterSubcomponent.Factory>() {
      @Override
      public app.transaction.FilterSubcomponent.Factory get() {
        return new FilterSubcomponentFactory(appComponent);
      }
    };
    this.appointmentDetailSubcomponentFactoryProvider = new Provider<app.transaction.AppointmentDetailSubcomponent.Factory>() {
      @Override
      public app.transaction.AppointmentDetailSubcomponent.Factory get() {
        return new app.transaction.AppointmentDetailSubcomponent.Factory() {
          @Override
          public app.transaction.AppointmentDetailSubcomponent create(
              com.priridex.droid.transactions.view.details.AppointmentDetailActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new app.transaction.AppointmentDetailSubcomponent() {
              @Override
              public void inject(com.priridex.droid.transactions.view.details.AppointmentDetailActivity instance) {
                app.appointments.injection.AppointmentDetailActivityInjector.injectViewModelFactory(instance,
                    transactionsViewModelFactoryProvider.get());
                app.appointments.injection.AppointmentDetailActivityInjector.injectDetailDependency(instance,
                    new app.appointments.injection.LeadNoteUpdater(
                        new app.util.NetworkUtils(applicationProvider.get()), transactionRepositoryProvider.get()));
              }
            };
          }
        };
      }
    };
    this.addBudgetSubcomponentFactoryProvider = new Provider<app.transaction.AddBudgetSubcomponent.Factory>() {
      @Override
      public app.transaction.AddBudgetSubcomponent.Factory get() {
        return new app.transaction.AddBudgetSubcomponent.Factory() {
          @Override
          public app.transaction.AddBudgetSubcomponent create(
              com.priridex.droid.transactions.view.dashboard.AddBudgetActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new app.transaction.AddBudgetSubcomponent() {
              @Override
              public void inject(com.priridex.droid.transactions.view.dashboard.AddBudgetActivity instance) {
                instance.webViewHandler = new com.priridex.droid.common.ui.webview.WebViewHandler();
              }
            };
          }
        };
      }
    };
    this.callDetailSubcomponentFactoryProvider = new Provider<app.transaction.CallDetailSubcomponent.Factory>() {
      @Override
      public app.transaction.CallDetailSubcomponent.Factory get() {
        return new app.transaction.CallDetailSubcomponent.Factory() {
          @Override
          public app.transaction.CallDetailSubcomponent create(
              com.priridex.droid.transactions.view.details.CallDetailActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new app.transaction.CallDetailSubcomponent() {
              @Override
              public void inject(com.priridex.droid.transactions.view.details.CallDetailActivity instance) {
                app.util.NetworkUtils networkUtils = new app.util.NetworkUtils(applicationProvider.get());
                app.appointments.injection.CallDetailActivityInjector.injectViewModelFactory(instance,
                    transactionsViewModelFactoryProvider.get());
                app.appointments.injection.CallDetailActivityInjector.injectDetailDependency(instance,
                    new app.appointments.injection.LeadNoteUpdater(networkUtils, transactionRepositoryProvider.get()));
                app.appointments.injection.CallDetailActivityInjector.injectSessionHolder(instance, headerProvider.get());
                app.appointments.injection.CallDetailActivityInjector.injectSettings(instance, networkUtils);
              }
            };
          }
        };
      }
    };
    // The dashboard's fragments (TransactionDashboardFragment, ExportReportFragment) inject a
    // SessionManager, which no section provides yet: they are not bound here.
    this.transactionDashboardSubcomponentFactoryProvider = new Provider<app.transaction.TransactionDashboardSubcomponent.Factory>() {
      @Override
      public app.transaction.TransactionDashboardSubcomponent.Factory get() {
        return new app.transaction.TransactionDashboardSubcomponent.Factory() {
          @Override
          public app.transaction.TransactionDashboardSubcomponent create(
              com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new app.transaction.TransactionDashboardSubcomponent() {
              @Override
              public void inject(com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity instance) {
                dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
                    dispatchingAndroidInjectorOfObject());
                app.transactions.injection2.TransactionDashboardActivityInjector.injectViewModelFactory(instance,
                    transactionsViewModelFactoryProvider.get());
                app.transactions.injection2.TransactionDashboardActivityInjector.injectRequestManager(instance,
                    dagger.internal.DoubleCheck.lazy(headerProvider));
              }
            };
          }
        };
      }
    };
    this.raiseDisputeSubcomponentFactoryProvider = new Provider<app.transaction.RaiseDisputeSubcomponent.Factory>() {
      @Override
      public app.transaction.RaiseDisputeSubcomponent.Factory get() {
        return new app.transaction.RaiseDisputeSubcomponent.Factory() {
          @Override
          public app.transaction.RaiseDisputeSubcomponent create(
              com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new app.transaction.RaiseDisputeSubcomponent() {
              @Override
              public void inject(com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity instance) {
                app.disputes.injection.RaiseDisputeActivityInjector.injectViewModelFactory(instance,
                    transactionsViewModelFactoryProvider.get());
              }
            };
          }
        };
      }
    };
    this.cashlessSettingsSubcomponentFactoryProvider = new Provider<app.transaction.CashlessSettingsSubcomponent.Factory>() {
      @Override
      public app.transaction.CashlessSettingsSubcomponent.Factory get() {
        return new app.transaction.CashlessSettingsSubcomponent.Factory() {
          @Override
          public app.transaction.CashlessSettingsSubcomponent create(
              com.priridex.droid.transactions.settings.CashlessSettingsActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new app.transaction.CashlessSettingsSubcomponent() {
              @Override
              public void inject(com.priridex.droid.transactions.settings.CashlessSettingsActivity instance) {
                app.transactions.injection.CashlessSettingsActivityMembersInjector.injectRequestManager(instance,
                    headerProvider.get());
                app.transactions.injection.CashlessSettingsActivityMembersInjector.injectDownloadManager(instance,
                    app.transaction.TransactionProviders.getDownloadManager(contextProvider.get()));
                app.transactions.injection.CashlessSettingsActivityMembersInjector.injectWebViewHandler(instance,
                    new com.priridex.droid.common.ui.webview.WebViewHandler());
              }
            };
          }
        };
      }
    };
    this.primePurchaseFlowSubcomponentFactoryProvider = new Provider<app.transaction.PrimePurchaseFlowSubcomponent.Factory>() {
      @Override
      public app.transaction.PrimePurchaseFlowSubcomponent.Factory get() {
        return new app.transaction.PrimePurchaseFlowSubcomponent.Factory() {
          @Override
          public app.transaction.PrimePurchaseFlowSubcomponent create(
              com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new app.transaction.PrimePurchaseFlowSubcomponent() {
              @Override
              public void inject(com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity instance) {
                dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
                    dispatchingAndroidInjectorOfObject());
                app.onboarding.injection.PrimePurchaseFlowActivityInjector.injectSessionHolder(instance,
                    headerProvider.get());
                app.onboarding.injection.PrimePurchaseFlowActivityInjector.injectWebViewHandler(instance,
                    new com.priridex.droid.common.ui.webview.WebViewHandler());
              }
            };
          }
        };
      }
    };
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
    // ---- end part: ray-patients-appointments ----
    // ---- part: ray-billing-rx ----
    // ---- end part: ray-billing-rx ----
    // ---- part: ray-practice-sync ----
    // ---- end part: ray-practice-sync ----
    // ---- part: growth-feedback-reach-dorreza ----
    // ---- end part: growth-feedback-reach-dorreza ----
    // ---- part: transactions-reports ----
    map.put(com.priridex.droid.transactions.view.filters.FilterActivity.class, (Provider) filterSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity.class, (Provider) transactionDashboardSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.details.CallDetailActivity.class, (Provider) callDetailSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.dashboard.AddBudgetActivity.class, (Provider) addBudgetSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.details.AppointmentDetailActivity.class, (Provider) appointmentDetailSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity.class, (Provider) raiseDisputeSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.settings.CashlessSettingsActivity.class, (Provider) cashlessSettingsSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity.class, (Provider) primePurchaseFlowSubcomponentFactoryProvider);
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
  // ---- end part: ray-patients-appointments ----

  // ---- part: ray-billing-rx: injector factories and injectors ----
  // ---- end part: ray-billing-rx ----

  // ---- part: ray-practice-sync: injector factories and injectors ----
  // ---- end part: ray-practice-sync ----

  // ---- part: growth-feedback-reach-dorreza: injector factories and injectors ----
  // ---- end part: growth-feedback-reach-dorreza ----

  // ---- part: transactions-reports: injector factories and injectors ----
  private static final class FilterSubcomponentFactory implements app.transaction.FilterSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FilterSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.transaction.FilterSubcomponent create(com.priridex.droid.transactions.view.filters.FilterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FilterSubcomponentImpl(appComponent);
    }
  }

  /** FilterActivity and the filter screens it hosts, which inject through the activity. */
  private static final class FilterSubcomponentImpl implements app.transaction.FilterSubcomponent {
    private final DaggerAppComponent appComponent;

    private FilterSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    private DispatchingAndroidInjector<Object> fragmentInjector() {
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
      Provider<AndroidInjector.Factory<?>> detail = new Provider<AndroidInjector.Factory<?>>() {
        @Override
        public AndroidInjector.Factory<?> get() {
          return new app.transaction.FilterDetailFragmentSubcomponent.Factory() {
            @Override
            public app.transaction.FilterDetailFragmentSubcomponent create(
                com.priridex.droid.transactions.view.filters.FilterDetailFragment arg0) {
              return new app.transaction.FilterDetailFragmentSubcomponent() {
                @Override
                public void inject(com.priridex.droid.transactions.view.filters.FilterDetailFragment instance) {
                  app.filters.injection.FilterDetailFragmentInjector.injectViewModelFactory(instance,
                      appComponent.transactionsViewModelFactoryProvider.get());
                }
              };
            }
          };
        }
      };
      Provider<AndroidInjector.Factory<?>> list = new Provider<AndroidInjector.Factory<?>>() {
        @Override
        public AndroidInjector.Factory<?> get() {
          return new AndroidInjector.Factory<com.priridex.droid.transactions.view.filters.BaseFilterFragment>() {
            @Override
            public AndroidInjector<com.priridex.droid.transactions.view.filters.BaseFilterFragment> create(
                com.priridex.droid.transactions.view.filters.BaseFilterFragment arg0) {
              return new AndroidInjector<com.priridex.droid.transactions.view.filters.BaseFilterFragment>() {
                @Override
                public void inject(com.priridex.droid.transactions.view.filters.BaseFilterFragment instance) {
                  app.filters.injection.BaseFilterFragmentInjector.injectViewModelFactory(instance,
                      appComponent.transactionsViewModelFactoryProvider.get());
                }
              };
            }
          };
        }
      };
      map.put(com.priridex.droid.transactions.view.filters.FilterDetailFragment.class, detail);
      map.put(com.priridex.droid.transactions.view.filters.FilterCenterFragment.class, list);
      map.put(com.priridex.droid.transactions.view.filters.FilterCityFragment.class, list);
      map.put(com.priridex.droid.transactions.view.filters.FilterConnectionFragment.class, list);
      map.put(com.priridex.droid.transactions.view.filters.FilterStatusFragment.class, list);
      return DispatchingAndroidInjector_Factory.newInstance(map,
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(com.priridex.droid.transactions.view.filters.FilterActivity instance) {
      app.filters.injection.FilterActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      app.filters.injection.FilterActivityInjector.injectViewModelFactory(instance,
          appComponent.transactionsViewModelFactoryProvider.get());
    }
  }
  // ---- end part: transactions-reports ----
}
