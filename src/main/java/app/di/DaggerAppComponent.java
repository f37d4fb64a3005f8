/*
 * Wires the app's dependency graph by hand. Builder.build() makes one component per Application,
 * and initialize() assigns every Provider field section by section, most of them as lambdas or
 * anonymous classes that read other fields only when get() runs. Providers wrapped in DoubleCheck
 * keep one object per component, while bare lambdas build a new object on each get(). Screens,
 * fragments, services, receivers and workers are filled through
 * dispatchingAndroidInjectorOfObject(), whose class-keyed map leads to a factory and an injector
 * that read those providers. View models reach screens through MapViewModelFactory instances built
 * over per-class provider maps.
 */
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
import app.deeplink.DeeplinkHandler;
import app.receiver.CustomReferrerReceiverInjector;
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
import com.priridex.droid.common.receiver.CustomReferrerReceiver;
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

import app.account.bridge.RequestHelperInterceptor;
import app.consult.api.ConsultPreferences;
import app.consult.di.EvbeNorWebViewActivitySubcomponent;
import app.consult.di.PracticeSettingUpdateFragmentSubcomponent;
import app.consult.di.PrimeOnlineSettingUpdateWorkerSubcomponent;
import app.consult.di.PrimeOnlineSettingsActivitySubcomponent;
import app.consult.settings.prime.api.PrimeOnlineApi;
import app.consult.settings.prime.api.PrimeOnlineRepositoryFactory;
import app.consult.settings.prime.injection.PracticeSettingUpdateFragmentInjector;
import app.consult.settings.prime.injection.PrimeOnlineSettingsActivityInjector;
import app.consult.settings.prime.injection.PrimeOnlineSettingsViewModelFactory;
import app.consult.settings.prime.injection.worker.PrimeOnlineSettingUpdateWorkerInjector;
import app.evbenor.inject.WebViewActivityMembersInjector;
import app.viewmodel.factory.MapViewModelFactory;
import com.priridex.droid.common.ui.webview.WebViewHandler;
import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;
import com.priridex.droid.consult.settings.prime.PracticeSettingUpdateFragment;
import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsActivity;
import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsViewModel;
import com.priridex.droid.consult.settings.prime.data.PrimeOnlineRepository;
import com.priridex.droid.consult.settings.prime.worker.PrimeOnlineSettingUpdateWorker;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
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
  /**
   * The outer component under a name that the anonymous Provider classes and lambdas in
   * initialize() can pass to the nested static factories. Inside an anonymous class, this would be
   * the Provider itself. Each nested factory and injector keeps this reference so it can reach the
   * component's private providers and helper methods, such as dispatchingAndroidInjectorOfObject()
   * and notificationParser().
   */
  private final DaggerAppComponent appComponent = this;

  // ---- core ----
  private Provider<Application> applicationProvider;

  /**
   * Built by ContextModule from appContextModule and the Application. The account, notification,
   * medicine, sync and reports code reads its Context through this provider rather than through
   * applicationProvider, so the two are independent inputs even though both start from the same
   * application.
   */
  private Provider<Context> contextProvider;

  /**
   * Made by NotificationServiceFactory over contextProvider. It is read twice: by HomeActivity's
   * UpgradeHelper and by injectDoctorApplication, which stores one FcmRegistrar on the application
   * itself.
   */
  private Provider<FcmRegistrar> fcmRegistrarProvider;

  /**
   * Returns a new SubscriptionRequestActivityInjectorFactory on each get(). The dispatching map
   * stores it under SubscriptionRequestActivity.class.
   */
  private Provider<AndroidInjector.Factory<SubscriptionRequestActivity>> subscriptionRequestActivityInjectorFactoryProvider;

  /**
   * RayUtilsFactory over contextProvider. It is one of the three inputs to requestHelperProvider,
   * and the caller ID presenter is built with it as well.
   */
  private Provider<RayUtils> rayUtilsProvider;

  /**
   * Unscoped. Every get() asks provideAppApi for a new RequestHelper, built from whatever device
   * info, account utils and RayUtils the three providers return at that moment. Only
   * requestHelperInterceptorProvider holds one RequestHelper for the life of the component, namely
   * the one from its first call.
   */
  private Provider<RequestHelper> requestHelperProvider;

  /**
   * RequestConfigBridgeFactory over requestHelperProvider, cast raw so that it fits the
   * HeaderProvider type. Many screens, injectors and helpers below read it for the headers of
   * their own requests, and the ReportsActivity and TransactionDashboardActivity injectors take it
   * directly or as a Lazy.
   */
  private Provider<HeaderProvider> headerProvider;

  /**
   * The ten selection builder providers from here down share one shape. get() returns a new
   * builder that holds appComponent. The builder's create() null-checks the activity and returns
   * an injector that sets the header provider on it.
   */
  private Provider<CitySelectionInjector.Builder> citySelectionInjectorBuilderProvider;

  /**
   * The College builder's injector sets the header provider through two injectors, the shared
   * base-selection one and CollegeSelectionActivityInjector.
   */
  private Provider<CollegeSelectionInjector.Builder> collegeSelectionInjectorBuilderProvider;

  private Provider<CountrySelectionInjector.Builder> countrySelectionInjectorBuilderProvider;

  /**
   * The LatLng builder's injector uses LatLngSelectionActivityInjector alone rather than the
   * base-selection injector that the others call.
   */
  private Provider<LatLngSelectionInjector.Builder> latLngSelectionInjectorBuilderProvider;

  private Provider<LocalitySelectionInjector.Builder> localitySelectionInjectorBuilderProvider;

  private Provider<PracticeFacilitySelectionInjector.Builder> practiceFacilitySelectionInjectorBuilderProvider;

  private Provider<PracticeSpecialitySelectionInjector.Builder> practiceSpecialitySelectionInjectorBuilderProvider;

  private Provider<QualificationSelectionInjector.Builder> qualificationSelectionInjectorBuilderProvider;

  private Provider<RegistrationCouncilSelectionInjector.Builder> registrationCouncilSelectionInjectorBuilderProvider;

  /**
   * This is the last of the ten selection builders. Like the others, it is stored in the
   * dispatching map under its activity class.
   */
  private Provider<SpecializationSelectionInjector.Builder> specializationSelectionInjectorBuilderProvider;

  // ---- part: start (account-shell) ----
  private Provider<AccountUtils> accountUtilsProvider;

  /**
   * ModuleProvider over the Application. requestHelperProvider reads it on every get(), and
   * SplashActivity's members injector receives the provider itself.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * ModelProviderFactory.create(), cast raw to Provider<SchedulerProvider>. The repositories, view
   * models, permission checks and several screens below take it as their scheduler source.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * AccountRequestHelper_Factory over contextProvider. Only the AccountDetailsActivity injector
   * reads it.
   */
  private Provider<AccountRequestHelper> accountRequestHelperProvider;

  /**
   * Each get() returns a new AccountDetailsActivitySubcomponentFactory. That factory's create()
   * null-checks the activity and returns an injector that sets three members.
   */
  private Provider<AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent.Factory> accountDetailsActivitySubcomponentFactoryProvider;

  /**
   * A new DeeplinkHandler on each get(), over the AccountUtils current at that call.
   * SplashActivity, HomeActivity and CustomReferrerReceiver each end up with a separate handler.
   */
  private Provider<DeeplinkHandler> deeplinkHandlerProvider;

  /**
   * Each get() returns a new CustomReferrerReceiverInjectorFactory. Its injector gives the
   * receiver a new DeeplinkHandler.
   */
  private Provider<AndroidInjector.Factory<CustomReferrerReceiver>> customReferrerReceiverInjectorFactoryProvider;

  /**
   * Each get() builds a new WelraNoRepository around a new splash repository. The Retrofit under
   * both is the component's one app Retrofit. SplashActivity and DeviceRegistrationWorker are the
   * readers.
   */
  private Provider<app.welrano.WelraNoRepository> welraNoRepositoryProvider;

  /** The signed-in user's session as the features see it (app.account.bridge.UserSessionProvider). */
  private Provider<app.session2.SessionManager> sessionManagerProvider;

  /**
   * Stored under SupportActivity.class in the dispatching map. Each get() returns a new
   * SupportViewFactory, whose create(SupportActivity) returns the SupportView that performs the
   * injection.
   */
  private Provider<app.support.views.SupportView.SupportPresenter> supportViewFactoryProvider;

  /**
   * Stored under SupportPostIssueFragment.class. Each get() gives a new factory, whose injector
   * sets the session manager and the header provider on the fragment.
   */
  private Provider<app.support.views.SupportPostIssueView.SupportPostIssuePresenter> supportPostIssueViewFactoryProvider;

  /**
   * Stored under DeviceRegistrationWorker.class, which lets the worker be injected through the
   * same dispatching injector as the screens.
   */
  private Provider<app.splash.DeviceRegistrationWorkerInjector.Builder> deviceRegistrationWorkerInjectorBuilderProvider;

  /**
   * The request headers every client sends (app.account.bridge.RequestHelperInterceptor), one for
   * the app: it is also the PrefStore that sign-in and sign-out set the tokens on.
   */
  private Provider<RequestHelperInterceptor> requestHelperInterceptorProvider;

  /** ReportsInitializer: the alarms a signed-in user gets (sign-in, settings, boot). */
  private Provider<app.session2.ActionListener> actionListenerProvider;

  /** The request helper's token store (app.account.bridge.RequestHelperInterceptor). */
  private Provider<app.session2.PrefStore> prefStoreProvider;

  /**
   * A new ProfileBridge on each get(), over the Application and the session manager. The
   * onboarding, profile, settings and consult splash screens take it as their ProfileDialogs.
   */
  private Provider<app.session2.ProfileDialogs> profileDialogsProvider;

  /** The consult chat's Firebase sign-in state (one per app). */
  private Provider<app.chat.state.AuthStateSource> authStateSourceProvider;

  /** app.account.bridge.AccountSessionManager: what sign-in, sign-up and sign-out change. */
  private Provider<com.priridex.droid.account.service.SessionHelper> sessionHelperProvider;

  /**
   * A new SignInManagerImpl on each get(), over the account utils and a new ReportsInitializer.
   * The mobile, email and password sign-in screens all take this provider.
   */
  private Provider<com.priridex.droid.account.signin.SignInManager> signInManagerProvider;

  /** The practice Role the session holds, for the roles policies of Home and settings. */
  private Provider<com.priridex.droid.common.model.account.Role> currentRoleProvider;

  // ---- part: account-shell ----
  private Provider<AndroidInjector.Factory<com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity>> consultEvbeNorCardsActivityInjectorFactoryProvider;

  /** The consult onboarding cards' view model factory (SplitCardViewModel over SplitCardApi). */
  private Provider<androidx.lifecycle.ViewModelProvider.Factory> splitCardViewModelFactoryProvider;
  // ---- end part: account-shell ----

  // ---- part: consult-chat-video ----
  private Provider<com.google.firebase.database.FirebaseDatabase> consultFirebaseDatabaseProvider;


  /**
   * ConsultServiceFactory over the shared consult Retrofit. Only videoConsultRepositoryProvider
   * reads it.
   */
  private Provider<app.consult.video.api.VideoConsultApi> videoConsultApiProvider;

  /**
   * VideoChatFactory over videoConsultApiProvider. Together with the Application, it is the input
   * of the video consult view model.
   */
  private Provider<app.consult.video.repository.VideoConsultRepository> videoConsultRepositoryProvider;

  /**
   * Registered under VideoConsultViewModel.class in consultChatVideoViewModelFactory(), so the
   * video screen gets it through the view model factory rather than directly.
   */
  private Provider<com.priridex.feature.consult.video.VideoConsultViewModel> videoConsultViewModelProvider;

  /**
   * Each get() returns a new VideoConsultInjectorFactory. It is stored under
   * VideoConsultActivity.class.
   */
  private Provider<app.consult.video.factory.VideoConsultInjector.Factory> videoConsultInjectorFactoryProvider;

  /**
   * Assigned the same DoubleCheck provider object as authStateSourceProvider, so the chat screens
   * and HomeActivity share one FirebaseAuthStateSource per component.
   */
  private Provider<app.chat.state.AuthStateSource> consultAuthStateSourceProvider;

  /**
   * A new ConsultViewModel over the consult repository on each get(). The NewChatDetailActivity
   * and SendbirdChatDetailsActivity injectors receive this provider.
   */
  private Provider<app.consult.chat.attachment.ConsultViewModel> consultChatViewModelProvider;

  /**
   * ChatDetailLauncherViewModel_Factory over three lambdas. Each lambda builds a new session ID
   * provider, metadata repository or ChatPreferences per call.
   */
  private Provider<com.priridex.droid.consult.view.ChatDetailLauncherViewModel> chatDetailLauncherViewModelProvider;

  /**
   * Held once per component through DoubleCheck. Its first get() reads userChatLiveDataProvider
   * and firebaseChatsMapperProvider, both of which the consult-practice section assigns.
   */
  private Provider<app.consult.chat.attachment.BucketRepository> bucketRepositoryProvider;

  // The chat SDK's thread screen (stack A): its API, error reporter, repository (unscoped: one per
  // view model, as ChatRepositoryImpl keeps the first channel it fetches) and view model factory.
  private Provider<app.chat.message.type.ChatApi> chatApiProvider;

  /**
   * A constructor reference, so each get() returns a new ExceptionLoggerImpl. The channel, message
   * and user data sources and the chat view models all take it.
   */
  private Provider<chat.sendbird.prefs.ChatErrorReporter> chatErrorReporterProvider;

  /**
   * ChatRepositoryFactory over the three chat data source factories, cast raw. The view model
   * factory behind chatDetailAssistedFactoryProvider reads it.
   */
  private Provider<app.chat.message.type.ChatChannelRepository> chatChannelRepositoryProvider;

  /**
   * ChatDetailViewModelAssistedFactory over ChatDetailViewModelFactory.
   * SendbirdChatDetailsActivity and ChatDetailFragment receive this provider rather than a built
   * view model.
   */
  private Provider<com.priridex.droid.consult.view.sendbird.detail.ChatDetailViewModel.AssistedFactory> chatDetailAssistedFactoryProvider;
  // ---- end part: consult-chat-video ----

  // ---- part: consult-practice ----
  private Provider<Retrofit> consultRetrofitProvider;

  /**
   * ApiProviderFactory over consultRetrofitProvider. Only primeOnlineRepositoryProvider reads it.
   */
  private Provider<PrimeOnlineApi> primeOnlineApiProvider;

  /**
   * ContextHelperFactory over contextProvider. Many consult screens, the chat lists and
   * PaidEarningsFragment take it as their consult preferences or doctor init store.
   */
  private Provider<ConsultPreferences> consultPreferencesProvider;

  /**
   * PrimeOnlineRepositoryFactory over the API, schedulers and preferences. It feeds the settings
   * view model and is injected straight into PrimeOnlineSettingUpdateWorker.
   */
  private Provider<PrimeOnlineRepository> primeOnlineRepositoryProvider;

  /**
   * Registered under PrimeOnlineSettingsViewModel.class in consultViewModelFactory().
   */
  private Provider<PrimeOnlineSettingsViewModel> primeOnlineSettingsViewModelProvider;

  /**
   * This and the next three fields hold providers that return a new Impl factory holding
   * appComponent. The factories serve the web view activity, the settings activity and fragment,
   * and the update worker.
   */
  private Provider<EvbeNorWebViewActivitySubcomponent.EvbeNorWebViewActivitySubcomponentFactory> evbeNorWebViewActivitySubcomponentFactoryProvider;

  private Provider<PrimeOnlineSettingsActivitySubcomponent.PrimeOnlineSettingsActivitySubcomponentFactory> primeOnlineSettingsActivitySubcomponentFactoryProvider;

  private Provider<PracticeSettingUpdateFragmentSubcomponent.PracticeSettingUpdateFragmentSubcomponentFactory> practiceSettingUpdateFragmentSubcomponentFactoryProvider;

  private Provider<PrimeOnlineSettingUpdateWorkerSubcomponent.PrimeOnlineSettingUpdateWorkerSubcomponentFactory> primeOnlineSettingUpdateWorkerSubcomponentFactoryProvider;

  /**
   * One ConsultApi per component, through DoubleCheck over ApiClientFactory. The consult
   * repository, follow-up alerts, and the chat metadata, nudge and Firebase data sources all share
   * it.
   */
  private Provider<app.consult.repository.factory.api.ConsultApi> consultApiProvider;

  /**
   * ConsultRepository_Factory over consultApiProvider, schedulers and account utils. This
   * component does not wrap it in DoubleCheck. authStateSourceProvider and the consult screens
   * read it.
   */
  private Provider<com.priridex.droid.consult.data.ConsultRepository> consultRepositoryProvider;

  /**
   * SelectSpecialityViewModelFactory over the consult repository. It is registered in
   * consultViewModelFactory().
   */
  private Provider<com.priridex.droid.consult.dialog.viewmodel.SelectSpecialityViewModel> selectSpecialityViewModelProvider;

  /**
   * The select-speciality fragment's factory. Its injector wraps the consult view model factory in
   * a Lazy.
   */
  private Provider<app.consult.di.SelectSpecialityFragmentSubcomponent.SelectSpecialityFragmentSubcomponentFactory> selectSpecialityFragmentSubcomponentFactoryProvider;

  /**
   * The video intro dialog's factory. Its injector sets only the consult repository.
   */
  private Provider<app.consult.di.VideoIntroDialogFragmentSubcomponent.VideoIntroDialogFragmentSubcomponentFactory> videoIntroDialogFragmentSubcomponentFactoryProvider;

  /**
   * The quick-question view model provider. It reads the resources provider only inside lambdas,
   * because that provider is assigned later in initialize().
   */
  private Provider<app.consult.quickquestions.factory.QuickMessageViewModel> quickMessageViewModelProvider;

  /**
   * The delete-quick-question view model provider. It takes the same three inputs as the
   * quick-question provider in a different order.
   */
  private Provider<app.consult.quickquestions.factory.DeleteQuickMessageViewModel> deleteQuickMessageViewModelProvider;

  /**
   * EndConsultViewModelFactory over the consult repository. It is registered under
   * ConsumerFeedbackViewModel.class.
   */
  private Provider<app.consult.feedback.ConsumerFeedbackViewModel> consumerFeedbackViewModelProvider;
  /**
   * This field and the ones after it, down to followupManagePractices, are assigned nested lambdas
   * in initialize(). get() returns a factory whose create() ignores its argument and returns an
   * injector lambda.
   */
  private Provider<app.consult.di.ConsultDashboardTabsActivitySubcomponent.ConsultDashboardTabsActivitySubcomponentFactory> consultDashboardTabsActivitySubcomponentFactoryProvider;

  /**
   * The PaidHomeFragment factory. Its injector sets the consult repository, the header provider
   * and the session manager.
   */
  private Provider<app.consult.di.PaidHomeFragmentSubcomponent.PaidHomeFragmentSubcomponentFactory> paidHomeFragmentSubcomponentFactoryProvider;

  private Provider<app.consult.di.PaidEarningsFragmentSubcomponent.PaidEarningsFragmentSubcomponentFactory> paidEarningsFragmentSubcomponentFactoryProvider;

  /**
   * The EarningsActivity factory. Its injector sets a new dispatching injector and a new
   * NotificationSyncer.
   */
  private Provider<app.consult.di.EarningsActivitySubcomponent.EarningsActivitySubcomponentFactory> earningsActivitySubcomponentFactoryProvider;

  /**
   * The DoctorAnswerFlowActivity factory. Its injector sets only the unread status listener, which
   * is a new NotificationSyncer.
   */
  private Provider<app.consult.di.DoctorAnswerFlowActivitySubcomponent.DoctorAnswerFlowActivitySubcomponentFactory> doctorAnswerFlowActivitySubcomponentFactoryProvider;

  private Provider<app.consult.di.AlertBottomSheetDialogFragmentSubcomponent.AlertBottomSheetDialogFragmentSubcomponentFactory> alertBottomSheetDialogFragmentSubcomponentFactoryProvider;

  private Provider<app.consult.di.PaidConsultCancelFragmentSubcomponent.PaidConsultCancelFragmentSubcomponentFactory> paidConsultCancelFragmentSubcomponentFactoryProvider;

  private Provider<app.consult.di.ConsultDoctorDetailsConfirmationActivitySubcomponent.ConsultDoctorDetailsConfirmationActivitySubcomponentFactory> consultDoctorDetailsConfirmationActivitySubcomponentFactoryProvider;

  private Provider<app.consult.di.ConsultOnBoardingSplashActivitySubcomponent.ConsultOnBoardingSplashActivitySubcomponentFactory> consultOnBoardingSplashActivitySubcomponentFactoryProvider;

  private Provider<app.consult.di.InitFollowupSettingsActivitySubcomponent.InitFollowupSettingsActivitySubcomponentFactory> initFollowupSettingsActivitySubcomponentFactoryProvider;

  private Provider<app.consult.di.ConsultSpecializationSelectionActivitySubcomponent.ConsultSpecializationSelectionActivitySubcomponentFactory> consultSpecializationSelectionActivitySubcomponentFactoryProvider;

  private Provider<app.consult.di.ConsultSettingsActivitySubcomponent.ConsultSettingsActivitySubcomponentFactory> consultSettingsActivitySubcomponentFactoryProvider;

  private Provider<app.consult.di.ConsultFollowupSettingsActivitySubcomponent.ConsultFollowupSettingsActivitySubcomponentFactory> consultFollowupSettingsActivitySubcomponentFactoryProvider;

  private Provider<app.consult.di.FollowupManagePracticesFragmentSubcomponent.FollowupManagePracticesFragmentSubcomponentFactory> followupManagePracticesFragmentSubcomponentFactoryProvider;

  /**
   * PaidConsultCancelViewModelFactory over the consult repository and the session manager. It is
   * registered in consultViewModelFactory().
   */
  private Provider<com.priridex.droid.consult.dialog.viewmodel.PaidConsultCancelFragmentViewModel> paidConsultCancelFragmentViewModelProvider;

  /**
   * An unscoped lambda. Each get() builds a Role from the session and a new RoleAvailabilityPolicy
   * over a new practice roles repository.
   */
  private Provider<app.consult.settings.RoleAvailabilityPolicy> roleAvailabilityPolicyProvider;

  /**
   * The RayConsultSettingsActivity factory. Its members injector receives the header provider.
   */
  private Provider<app.consult.di.RayConsultSettingsActivitySubcomponent.RayConsultSettingsActivitySubcomponentFactory> rayConsultSettingsActivitySubcomponentFactoryProvider;

  /**
   * One UserChatLiveData per component, through DoubleCheck. The bucket repository reads it.
   */
  private Provider<app.consult.chat.attachment.UserChatLiveData> userChatLiveDataProvider;

  /**
   * One FirebaseChatsMapper per component, through DoubleCheck. The bucket repository reads it.
   */
  private Provider<com.priridex.droid.consult.data.entity.firebase.mapper.FirebaseChatsMapper> firebaseChatsMapperProvider;

  /**
   * One FollowupAlertRepository per component. The follow-up alert view model is built over it.
   */
  private Provider<app.consult.alert.factory.FollowupAlertRepository> followupAlertRepositoryProvider;
  // ---- end part: consult-practice ----

  // ---- part: prescription-medicine ----
  private Provider<retrofit2.Retrofit> retrofitProvider;

  /**
   * ResourcesModule over appContextModule and the Application. It is assigned in the
   * prescription-medicine section, so consult code that is assigned earlier reads it only inside
   * lambdas.
   */
  private Provider<android.content.res.Resources> resourcesProvider;

  /**
   * ContextFactory over contextProvider. The medicine and chat view models, the splash and
   * onboarding screens and ChatDetailFragment read it.
   */
  private Provider<app.util.NetworkUtils> networkUtilsProvider;

  /**
   * MedicineApiFactory over the app Retrofit.
   */
  private Provider<com.priridex.droid.medicine.repository.MedicineApi> medicineApiProvider;

  /**
   * MedicineStoreFactory over the context. The medicine data source reads it, and MedicineActivity
   * receives it as its tracker.
   */
  private Provider<app.medicine.search.MedicinePreferences> medicinePreferencesProvider;

  /**
   * MedicineDataSourceFactory over the medicine preferences.
   */
  private Provider<com.priridex.droid.medicine.repository.MedicineDataSource> medicineDataSourceProvider;

  /**
   * MedicineRepositoryFactory over schedulers, the medicine API and the local data source.
   */
  private Provider<app.medicine.search.MedicineRepository> medicineRepositoryProvider;

  /**
   * Registered under MedicineSearchViewModel.class in the medicine view model map.
   */
  private Provider<com.health.app.medicine.ui.holder.viewmodel.MedicineSearchViewModel> medicineSearchViewModelProvider;

  /**
   * Each get() returns a new MapViewModelFactory over a new three-entry map. The three medicine
   * screens read it.
   */
  private Provider<androidx.lifecycle.ViewModelProvider.Factory> medicineViewModelFactoryProvider;

  /**
   * A new ToolTipPrefsImpl on each get(), typed as TextValue. Screens store it in fields named as
   * tooltip, tour or presenter helpers.
   */
  private Provider<app.res2.TextValue> toolTipPrefsProvider;

  /**
   * MedicineActivity's builder provider. Each get() returns a new builder holding appComponent.
   */
  private Provider<app.medicine.network.MedicineActivitySubcomponent.Builder> medicineActivitySubcomponentBuilderProvider;

  private Provider<app.medicine.network.MedicineSearchFragmentSubcomponent.Builder> medicineSearchFragmentSubcomponentBuilderProvider;

  private Provider<app.medicine.network.MedicineDetailFragmentSubcomponent.Builder> medicineDetailFragmentSubcomponentBuilderProvider;

  /**
   * PrescriptionFactory over schedulers and a PrescriptionService made from the app Retrofit.
   * Every prescription view model and the drug list fragments use it.
   */
  private Provider<app.prescription.PrescriptionRepository> prescriptionRepositoryProvider;

  /**
   * Each get() returns a new MapViewModelFactory over a new ten-entry map. The fragments store the
   * value typed as MapViewModelFactory.
   */
  private Provider<app.viewmodel.factory.MapViewModelFactory> prescriptionViewModelFactoryProvider;
  // ---- end part: prescription-medicine ----

  // ---- part: profile ----
  private Provider<com.priridex.droid.profile.di.ProfileBindings_ContributeProfileProgressActivity.ProfileProgressActivitySubcomponent.Factory> profileProgressActivitySubcomponentFactoryProvider;
  /**
   * This field and the next two hold the profile claim screens' factories. Each factory's inject
   * sets only the tooltip prefs.
   */
  private Provider<com.priridex.droid.profile.di.ProfileBindings_ContributeEditDoctorClaimActivity.EditDoctorClaimActivitySubcomponent.Factory> editDoctorClaimActivitySubcomponentFactoryProvider;
  private Provider<com.priridex.droid.profile.di.ProfileBindings_ContributeEditPracticeClaimActivity.EditPracticeClaimActivitySubcomponent.Factory> editPracticeClaimActivitySubcomponentFactoryProvider;
  /**
   * ClaimDoctorProfileActivity's factory. Its injector sets the session manager and a new
   * dispatching injector.
   */
  private Provider<com.priridex.droid.profile.di.ProfileBindings_ContributeClaimDoctorProfileActivity.ClaimDoctorProfileActivitySubcomponent.Factory> claimDoctorProfileActivitySubcomponentFactoryProvider;
  // ---- end part: profile ----

  // ---- part: ray-patients-appointments ----
  private Provider<app.di3.ImageViewerFragmentSubcomponent.Builder> imageViewerFragmentInjectorFactoryProvider;

  /**
   * A new ImageLoaderProvider on each get(), over the Application, the header provider and the
   * account utils. Many Ray screens take it as their image loader.
   */
  private Provider<app.common.resource.ImageRequestFactory> imageRequestFactoryProvider;

  /**
   * TreatmentPlansProceduresDetailsActivity's factory. Its injector sets only a new
   * FileDownloadHelper.
   */
  private Provider<app.di3.TreatmentPlansProceduresDetailsActivityInjector.Factory> treatmentPlansProceduresDetailsActivityInjectorFactoryProvider;

  private Provider<app.di3.SelectionListActivityInjector.Factory> selectionListActivityInjectorFactoryProvider;

  /**
   * DataListFragment's builder. Its injector gives the fragment an image request factory.
   */
  private Provider<app.di3.DataListFragmentSubcomponent.Builder> dataListFragmentInjectorFactoryProvider;

  /**
   * Each get() returns a new AppointmentRepository. The sync runner, the calendar and the
   * appointment screens each hold their own.
   */
  private Provider<com.priridex.droid.ray.repository.AppointmentRepository> appointmentRepositoryProvider;

  private Provider<app.di3.AppointmentAddEditActivitySubcomponent.Builder> appointmentAddEditActivityInjectorFactoryProvider;

  private Provider<app.di3.AppointmentAddEditFragmentSubcomponent.Builder> appointmentAddEditFragmentInjectorFactoryProvider;

  private Provider<app.di3.AppointmentViewCancelFragmentSubcomponent.Builder> appointmentViewCancelFragmentInjectorFactoryProvider;

  /**
   * SelectPatientActivity's factory. Its injector sets an image request factory and the tour
   * helper.
   */
  private Provider<app.di3.SelectPatientActivityInjector.Factory> selectPatientActivityInjectorFactoryProvider;

  private Provider<app.di3.CalendarFragmentSubcomponent.Builder> calendarFragmentInjectorFactoryProvider;

  private Provider<app.di3.PatientAddEditActivitySubcomponent.Builder> patientAddEditActivityInjectorFactoryProvider;

  private Provider<app.di3.PatientAddEditFragmentSubcomponent.Builder> patientAddEditFragmentInjectorFactoryProvider;

  private Provider<app.di3.PatientFragmentSubcomponent.Builder> patientFragmentInjectorFactoryProvider;

  /**
   * PatientProfileActivity's builder. Its injector sets a role checker, a dispatching injector and
   * an image loader.
   */
  private Provider<app.di3.PatientProfileActivitySubcomponent.Builder> patientProfileActivityInjectorFactoryProvider;

  private Provider<app.di3.PatientTimelineFragmentSubcomponent.Builder> patientTimelineFragmentInjectorFactoryProvider;

  private Provider<app.di3.CalendarEventActivityInjector.Factory> calendarEventActivityInjectorFactoryProvider;

  private Provider<app.di3.PatientsSearchActivitySubcomponent.Builder> patientsSearchActivityInjectorFactoryProvider;

  private Provider<app.di3.CalendarWidgetFragmentSubcomponent.Builder> calendarWidgetFragmentInjectorFactoryProvider;

  private Provider<app.di3.EventDetailActivityInjector.Factory> eventDetailActivityInjectorFactoryProvider;

  private Provider<app.di3.ImageViewerActivityInjector.Factory> imageViewerActivityInjectorFactoryProvider;

  /**
   * CallerIdService's factory. Its injector builds the caller ID presenter and eight other members
   * for each service instance.
   */
  private Provider<app.di3.CallerIdServiceInjector.Factory> callerIdServiceInjectorFactoryProvider;
  // ---- end part: ray-patients-appointments ----

  // ---- part: ray-billing-rx ----
  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.CancelPaymentsActivity>> cancelPaymentsActivityInjectorFactoryProvider;

  /**
   * DrugChooserActivity's factory. The injector it makes sets only the header provider.
   */
  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.DrugChooserActivity>> drugChooserActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.ShareActivity>> shareActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.InvoiceDetailActivity>> invoiceDetailActivityInjectorFactoryProvider;

  /**
   * InvoiceSummaryActivity's factory. The injector it makes sets only the header provider, as the
   * auth header provider.
   */
  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.InvoiceSummaryActivity>> invoiceSummaryActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.PaymentSummaryActivity>> paymentSummaryActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity>> treatmentCategoryAddEditActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment>> treatmentCategoryAddEditFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.DrugEditActivity>> drugEditActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDetailsActivity>> prescriptionDetailsActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDetailsFragment>> prescriptionDetailsFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.LabOrderDetailFragment>> labOrderDetailFragmentInjectorFactoryProvider;

  /**
   * PrescriptionDrugFragment's factory. The injector it makes sets only the header provider.
   */
  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDrugFragment>> prescriptionDrugFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionSearchActivity>> prescriptionSearchActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionSummaryActivity>> prescriptionSummaryActivityInjectorFactoryProvider;

  /** The invoice edit/view role checks and the prescription delete check, on the roles policies of the app's database. */
  private Provider<app.session2.RolesRepository2<com.priridex.droid.account.roles.entity.RolesPolicy>> rolesPolicyRepositoryProvider;

  /**
   * A new InvoicePermissions on each get(), over a new roles policy repository.
   * InvoiceDetailActivity, CalendarFragment, PatientFragment and CalendarWidgetFragment read it.
   */
  private Provider<g.n.a.data.invoice.InvoicePermissions> invoicePermissionsProvider;

  /**
   * A new PrescriptionDeletePermission on each get(). The prescription details and lab order
   * fragments read it.
   */
  private Provider<g.n.a.data.prescription.PrescriptionDeletePermission> prescriptionDeletePermissionProvider;

  /**
   * TaldaZaDetailsActivity's factory. Its injector builds a one-entry view model factory for each
   * activity it injects.
   */
  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.beltetor.TaldaZaDetailsActivity>> taldaZaDetailsActivityInjectorFactoryProvider;
  // ---- end part: ray-billing-rx ----

  // ---- part: ray-practice-sync ----
  private Provider<RayAccountRepository> rayAccountRepositoryProvider;

  /**
   * A new FileDownloadHelper on each get(), over the context, schedulers and the header provider.
   * The print-capable Ray screens and APIService read it.
   */
  private Provider<app.analytics.events.FileDownloadHelper> fileDownloadHelperProvider;

  /**
   * SubscriptionRenewActivity's factory. Its injector sets a new RayAccountRepository.
   */
  private Provider<app.di3.SubscriptionRenewActivityInjector.Factory> subscriptionRenewActivityInjectorFactoryProvider;

  private Provider<app.di3.RaySpecializationSelectionActivityInjector.Factory> raySpecializationSelectionActivityInjectorFactoryProvider;

  /**
   * A new PracticeSubscriptionManager over the context on each get(). The sync, calendar, home,
   * settings and expiry code read it.
   */
  private Provider<app.analytics.events.PracticeSubscriptionManager> practiceSubscriptionManagerProvider;

  /**
   * RayHomeActivity's builder. Its injector sets six members.
   */
  private Provider<app.di3.RayHomeActivitySubcomponent.Builder> rayHomeActivityInjectorFactoryProvider;

  private Provider<app.di3.RaySettingsActivitySubcomponent.Builder> raySettingsActivityInjectorFactoryProvider;

  private Provider<app.di3.RayOnBoardingActivitySubcomponent.Builder> rayOnBoardingActivityInjectorFactoryProvider;

  private Provider<app.di3.NearExpiryActivitySubcomponent.Builder> nearExpiryActivityInjectorFactoryProvider;

  private Provider<app.di3.FileUploadActivityInjector.Factory> fileUploadActivityInjectorFactoryProvider;

  private Provider<app.di3.DriveSharingActivityInjector.Factory> driveSharingActivityInjectorFactoryProvider;

  private Provider<app.di3.RayCitySelectionActivityInjector.Factory> rayCitySelectionActivityInjectorFactoryProvider;

  private Provider<app.di3.RaySignUpActivitySubcomponent.Builder> raySignUpActivityInjectorFactoryProvider;

  private Provider<app.di3.TrialEmailVerificationActivityInjector.Factory> trialEmailVerificationActivityInjectorFactoryProvider;

  private Provider<app.di3.SubscriptionExpiredFragmentSubcomponent.Builder> subscriptionExpiredFragmentInjectorFactoryProvider;

  /**
   * An unscoped lambda. Every get() builds a complete new SyncRunner with its own sync objects and
   * repositories.
   */
  private Provider<app.consultation.data.SyncRunner> syncRunnerProvider;

  /**
   * SyncWorker's injector factory. Each injection makes a new members injector over the sync
   * runner provider.
   */
  private Provider<app.di3.SyncWorkerInjector.Factory> syncWorkerInjectorFactoryProvider;

  private Provider<app.di3.SyncForegroundServiceInjector.Factory> syncForegroundServiceInjectorFactoryProvider;

  /**
   * APIService's injector factory. It sets a file download helper and the header provider.
   */
  private Provider<app.di3.APIServiceSubcomponent.Builder> apiServiceInjectorFactoryProvider;

  /**
   * SyncService's injector factory. It assigns three public fields on the service directly.
   */
  private Provider<AndroidInjector.Factory<com.priridex.droid.ray.service.SyncService>> syncServiceInjectorFactoryProvider;
  // ---- end part: ray-practice-sync ----

  // ---- part: growth-feedback-reach-dorreza ----
  private Provider<app.reach.repository.ReachRepository> reachRepositoryProvider;

  /**
   * The reach dashboard, detail and widget screens read this provider. Each of its values is a
   * MapViewModelFactory over the one shared reach map.
   */
  private Provider<androidx.lifecycle.ViewModelProvider.Factory> reachViewModelFactoryProvider;

  /**
   * Each get() returns a new ReachDashboardActivitySubcomponentFactory.
   */
  private Provider<app.reach.di.ReachDashboardActivitySubcomponent.Factory> reachDashboardActivitySubcomponentFactoryProvider;

  private Provider<app.reach.di.ReachDetailActivitySubcomponent.Factory> reachDetailActivitySubcomponentFactoryProvider;

  /**
   * The same provider object as the reach section's local NetworkUtils provider.
   * ReachWidgetFragment reads it.
   */
  private Provider<app.util.NetworkUtils> growthNetworkUtilsProvider;

  /**
   * A new SubscriptionManagerImpl over the account utils on each get(). Reach, Ray onboarding and
   * the transactions onboarding view model read it.
   */
  private Provider<app.session2.ServiceClient> serviceClientProvider;

  /**
   * Each get() returns a new ReachWidgetFragmentSubcomponentFactory.
   */
  private Provider<app.reach.di.ReachWidgetFragmentSubcomponent.Factory> reachWidgetFragmentSubcomponentFactoryProvider;

  /**
   * Each get() returns a new DorrezaWidgetInjectorBuilder, whose injector sets the session manager
   * and a new FeedService.
   */
  private Provider<app.dorreza.injection.DorrezaWidgetInjector.Builder> dorrezaWidgetInjectorBuilderProvider;

  /**
   * Each get() returns a new FeedbackWidgetScreenFactory.
   */
  private Provider<app.feedback.navigation.FeedbackWidgetScreen.Factory> feedbackWidgetScreenFactoryProvider;
  /**
   * A new FeedbackApi on each get(). Every feedback screen injector below reads it, except the
   * dashboard's.
   */
  private Provider<app.feedback.api.FeedbackApi> feedbackApiProvider;
  /**
   * The feedback dashboard's factory. It sets only a new dispatching injector, which the
   * dashboard's fragments use.
   */
  private Provider<app.feedback.navigation.FeedbackDashboardScreen.Factory> feedbackDashboardScreenFactoryProvider;
  private Provider<app.feedback.navigation.FeedbackDetailScreen.Factory> feedbackDetailScreenFactoryProvider;
  private Provider<app.feedback.navigation.FeedbackIssueDetailScreen.Factory> feedbackIssueDetailScreenFactoryProvider;
  private Provider<app.feedback.navigation.FeedbackExperienceScreen.Factory> feedbackExperienceScreenFactoryProvider;
  private Provider<app.feedback.navigation.FeedbackRecommendationScreen.Factory> feedbackRecommendationScreenFactoryProvider;
  private Provider<app.feedback.navigation.FeedbackRecommendationDetailScreen.Factory> feedbackRecommendationDetailScreenFactoryProvider;
  private Provider<app.feedback.navigation.FeedbackShareScreen.Factory> feedbackShareScreenFactoryProvider;
  /**
   * A new FeedService on each get(), over the Application, the session manager and the header
   * provider.
   */
  private Provider<app.dorreza.data.FeedService> feedServiceProvider;
  /**
   * The factory for the all-articles activity. It sets only a new dispatching injector.
   */
  private Provider<app.dorreza.injection.DorrezaYourArticleAllInjector.Builder> dorrezaYourArticleAllInjectorBuilderProvider;
  private Provider<app.dorreza.injection.DorrezaYourArticleInjector.Builder> dorrezaYourArticleInjectorBuilderProvider;
  private Provider<app.dorreza.injection.DorrezaTrendingArticleInjector.Builder> dorrezaTrendingArticleInjectorBuilderProvider;
  /**
   * ReachOnBoardingActivity's factory. Its injector sets four members in order.
   */
  private Provider<app.reach.di.ReachOnBoardingActivitySubcomponent.Factory> reachOnBoardingActivitySubcomponentFactoryProvider;
  // ---- end part: growth-feedback-reach-dorreza ----

  // ---- part: transactions-reports ----
  private Provider<retrofit2.Retrofit> transactionsRetrofitProvider;

  /**
   * One TransactionRepository per component. The transactions view models, the note updaters and
   * sessionHelperProvider's AccountSessionManager share it.
   */
  private Provider<com.priridex.droid.transactions.data.TransactionRepository> transactionRepositoryProvider;

  /**
   * Returns a new MapViewModelFactory over the one shared transactions map on each get().
   */
  private Provider<androidx.lifecycle.ViewModelProvider.Factory> transactionsViewModelFactoryProvider;

  /**
   * Each get() returns a new FilterSubcomponentFactory. Its injector also builds the filter
   * fragments' own dispatching injector.
   */
  private Provider<app.transaction.FilterSubcomponent.Factory> filterSubcomponentFactoryProvider;

  private Provider<app.transaction.RaiseDisputeSubcomponent.Factory> raiseDisputeSubcomponentFactoryProvider;

  private Provider<app.transaction.CashlessSettingsSubcomponent.Factory> cashlessSettingsSubcomponentFactoryProvider;

  /**
   * The PrimePurchaseFlowActivity factory. Its injector sets the dispatching injector, the header
   * provider and a new WebViewHandler.
   */
  private Provider<app.transaction.PrimePurchaseFlowSubcomponent.Factory> primePurchaseFlowSubcomponentFactoryProvider;

  private Provider<app.transaction.AppointmentDetailSubcomponent.Factory> appointmentDetailSubcomponentFactoryProvider;

  private Provider<app.transaction.TransactionDashboardSubcomponent.Factory> transactionDashboardSubcomponentFactoryProvider;

  private Provider<app.transaction.CallDetailSubcomponent.Factory> callDetailSubcomponentFactoryProvider;

  private Provider<app.transaction.AddBudgetSubcomponent.Factory> addBudgetSubcomponentFactoryProvider;

  /**
   * The TransactionOnBoardingActivity factory. Its injector runs
   * TransactionOnBoardingActivityInjector over the view model factory and the schedulers.
   */
  private Provider<app.transaction.TransactionOnBoardingSubcomponent.Factory> transactionOnBoardingSubcomponentFactoryProvider;

  // Reports: ReportsActivity with its Ray and transaction cards.
  private Provider<app.reports.injection.PracticeRolesManager> practiceRolesManagerProvider;

  /**
   * Returns a new MapViewModelFactory over the one shared reports map on each get().
   */
  private Provider<androidx.lifecycle.ViewModelProvider.Factory> reportsViewModelFactoryProvider;

  /**
   * A new ReportsSummaryNotifier on each get(). ReportSyncTask in the sync runner receives it.
   */
  private Provider<app.reports.factory.ReportsSummaryNotifier> reportsSummaryNotifierProvider;

  /**
   * ReportsActivity's factory provider. Its injector receives a provider of dispatching injectors.
   */
  private Provider<app.reports.contract.ReportsActivityInjector.Factory> reportsActivityInjectorFactoryProvider;

  private Provider<app.reports.contract.ReportsRayFragmentInjector.Factory> reportsRayFragmentInjectorFactoryProvider;

  private Provider<app.reports.contract.ReportsTransactionFragmentInjector.Factory> reportsTransactionFragmentInjectorFactoryProvider;

  /**
   * TransactionDashboardFragment's factory. Its injector sets the view model factory and the
   * session manager.
   */
  private Provider<app.transaction.TransactionDashboardFragmentSubcomponent.Factory> transactionDashboardFragmentSubcomponentFactoryProvider;
  private Provider<app.transaction.ExportReportFragmentSubcomponent.Factory> exportReportFragmentSubcomponentFactoryProvider;
  /**
   * The React screen's factory. Its injector makes a new members injector over the header provider
   * for each injection.
   */
  private Provider<app.react.contract.ReactBaseActivityInjector.Factory> reactBaseActivityInjectorFactoryProvider;

  /**
   * EarningsUtilManager's factory. Its injector makes a new members injector over the session
   * manager.
   */
  private Provider<app.react.contract.EarningsUtilManagerInjector.Factory> earningsUtilManagerInjectorFactoryProvider;
  // ---- end part: transactions-reports ----

  private DaggerAppComponent(AppContextModule appContextModule, Application application) {
    // All wiring happens in initialize(). The constructor is private, so a component can only be
    // made through Builder.build(), and it is ready for use as soon as the constructor returns.
    initialize(appContextModule, application);
  }

  /**
   * Each call returns a fresh Builder. Every build() makes a separate component with its own
   * DoubleCheck instances, so two components never share the interceptor, the Retrofits or the
   * repositories.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in section order. A provider passed by reference to a factory's
   * create() is captured at that moment and must already be assigned above. A provider read inside
   * a lambda or get() body is read only when that body runs, which is why earlier sections can
   * name providers that later sections assign.
   */
  private void initialize(final AppContextModule appContextModule, final Application application) {
    // ---- core ----
    this.applicationProvider = InstanceFactory.create(application);
    // The Builder always passes a new AppContextModule, so the Context comes from the application
    // handed to setApplication.
    this.contextProvider = ContextModule.create(appContextModule, applicationProvider);
    // NotificationServiceFactory receives the context provider itself, not a Context, so it reads
    // the context when asked for a registrar.
    this.fcmRegistrarProvider = NotificationServiceFactory.create(contextProvider);
    // The factory needs no appComponent because the injector it returns sets no fields.
    this.subscriptionRequestActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<SubscriptionRequestActivity>>() {
          @Override
          public AndroidInjector.Factory<SubscriptionRequestActivity> get() {
            return new SubscriptionRequestActivityInjectorFactory();
          }
        };

    // RayUtilsFactory over the context provider. This line assigns it before
    // requestHelperProvider, but that provider reads it lazily anyway.
    this.rayUtilsProvider = RayUtilsFactory.create(contextProvider);
    // Reads the start section's providers on each get(), since they are set further down.
    this.requestHelperProvider = new Provider<RequestHelper>() {
      @Override
      public RequestHelper get() {
        // No caching happens here: two get() calls produce two RequestHelper objects. Only the
        // interceptor assigned in the start section keeps the first RequestHelper for the
        // component's life.
        return AppApiModule_ProvideAppApiFactory.provideAppApi(deviceInfoProvider.get(),
            accountUtilsProvider.get(), rayUtilsProvider.get());
      }
    };
    // The raw cast adapts RequestConfigBridgeFactory's provider to Provider<HeaderProvider>.
    // Whatever it returns must implement HeaderProvider, or the first reader fails with
    // ClassCastException.
    this.headerProvider = (Provider) RequestConfigBridgeFactory.create(requestHelperProvider);
    // The builder is made when the dispatching injector asks for it, so appComponent is fully
    // initialized by then.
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
    // ModuleProvider over the Application. It is assigned here, after requestHelperProvider, which
    // reads it only inside its get().
    this.deviceInfoProvider = ModuleProvider.create(applicationProvider);
    // The raw cast fits ModelProviderFactory's provider to Provider<SchedulerProvider>. The
    // factory takes no inputs.
    this.schedulerProvider = (Provider) ModelProviderFactory.create();
    // AccountRequestHelper_Factory over the context. It is captured here and read by
    // AccountDetailsActivity's injector.
    this.accountRequestHelperProvider = AccountRequestHelper_Factory.create(contextProvider);
    // The anonymous provider returns a new factory holding appComponent on every lookup.
    this.accountDetailsActivitySubcomponentFactoryProvider =
        new Provider<AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent.Factory>() {
          @Override
          public AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent.Factory get() {
            return new AccountDetailsActivitySubcomponentFactory(appComponent);
          }
        };
    // No factory for DeeplinkHandler is in the tree: it is built from the account it stores links in.
    this.deeplinkHandlerProvider = new Provider<DeeplinkHandler>() {
      @Override
      public DeeplinkHandler get() {
        // Builds a new handler with the current AccountUtils. Nothing keeps one between calls, so
        // each reader stores its own links through a separate handler.
        return new DeeplinkHandler(accountUtilsProvider.get());
      }
    };
    // Each lookup gets a new factory. The receiver's injector reads deeplinkHandlerProvider when
    // it runs.
    this.customReferrerReceiverInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<CustomReferrerReceiver>>() {
          @Override
          public AndroidInjector.Factory<CustomReferrerReceiver> get() {
            return new CustomReferrerReceiverInjectorFactory(appComponent);
          }
        };
    // The device subscription API over the app's Retrofit (prescription-medicine's section builds it).
    this.welraNoRepositoryProvider = new Provider<app.welrano.WelraNoRepository>() {
      @Override
      public app.welrano.WelraNoRepository get() {
        // Each get() builds the splash repository and the WelraNoRepository anew, but
        // retrofitProvider hands back the same DoubleCheck Retrofit every time.
        return new app.welrano.WelraNoRepository(
            app.splash.SplashRepositoryProvider.provideSplashRepository(retrofitProvider.get()));
      }
    };
    // ContextAccountUtilsFactory over the context and account utils, cast raw to
    // Provider<SessionManager>. This component adds no DoubleCheck, so sharing depends on that
    // factory.
    this.sessionManagerProvider = (Provider) app.account.bridge.ContextAccountUtilsFactory.create(
        contextProvider, accountUtilsProvider);
    // A new SupportViewFactory holding appComponent on every lookup.
    this.supportViewFactoryProvider = new Provider<app.support.views.SupportView.SupportPresenter>() {
      @Override
      public app.support.views.SupportView.SupportPresenter get() {
        return new SupportViewFactory(appComponent);
      }
    };
    // A new SupportPostIssueViewFactory holding appComponent on every lookup.
    this.supportPostIssueViewFactoryProvider =
        new Provider<app.support.views.SupportPostIssueView.SupportPostIssuePresenter>() {
          @Override
          public app.support.views.SupportPostIssueView.SupportPostIssuePresenter get() {
            return new SupportPostIssueViewFactory(appComponent);
          }
        };
    // A new worker injector builder on every lookup. The worker's injector reads three providers
    // when it runs.
    this.deviceRegistrationWorkerInjectorBuilderProvider =
        new Provider<app.splash.DeviceRegistrationWorkerInjector.Builder>() {
          @Override
          public app.splash.DeviceRegistrationWorkerInjector.Builder get() {
            return new DeviceRegistrationWorkerInjectorBuilder(appComponent);
          }
        };

    // DoubleCheck keeps the first interceptor for the component's life, built over the
    // RequestHelper of its first get(). The app Retrofit's network interceptor, the consult client
    // and prefStoreProvider all hand out this one object, so tokens set through the PrefStore are
    // seen by those clients.
    this.requestHelperInterceptorProvider = dagger.internal.DoubleCheck.provider(
        () -> new RequestHelperInterceptor(requestHelperProvider.get()));
    // Unscoped, so each get() returns a new ReportsInitializer. The sign-in screens, settings,
    // notification settings and the boot receiver each get their own.
    this.actionListenerProvider = () -> new app.reports.provider.ReportsInitializer(applicationProvider.get());
    // The same provider object as requestHelperInterceptorProvider, cast raw. The PrefStore and
    // the request interceptor are therefore a single instance per component.
    this.prefStoreProvider = (Provider) requestHelperInterceptorProvider;
    // A new ProfileBridge per get(), over the Application and whatever the session manager
    // provider returns at that call.
    this.profileDialogsProvider = () -> new app.account.bridge.ProfileBridge(applicationProvider.get(),
        sessionManagerProvider.get());
    // One FirebaseAuthStateSource per component. consultRepositoryProvider is assigned in the
    // consult-practice section below, and this lambda reads it only at the first get().
    this.authStateSourceProvider = dagger.internal.DoubleCheck.provider(
        () -> new app.chat.state.FirebaseAuthStateSource(consultRepositoryProvider.get(),
            sessionManagerProvider.get(), schedulerProvider.get()));
    // Unscoped. Each get() builds a new AccountSessionManager from nine inputs, including the one
    // TransactionRepository from the transactions section and a new ChatPreferences. The sync
    // runner casts this result to PrimeSyncHelper.
    this.sessionHelperProvider = () -> new app.account.bridge.AccountSessionManager(contextProvider.get(),
        accountUtilsProvider.get(), transactionRepositoryProvider.get(), prefStoreProvider.get(),
        actionListenerProvider.get(), sessionManagerProvider.get(), profileDialogsProvider.get(),
        authStateSourceProvider.get(), new chat.sendbird.prefs.ChatPreferences(contextProvider.get()));
    // A new SignInManagerImpl per get(). Its action listener is also new, because
    // actionListenerProvider is unscoped.
    this.signInManagerProvider = () -> new app.account.bridge.SignInManagerImpl(accountUtilsProvider.get(),
        actionListenerProvider.get());
    // Each get() builds a new Role. Its roleName is whatever the session manager's getLastName()
    // returns, and that same name is added to allowedRoles. For a value "owner", roleName becomes
    // "owner" and allowedRoles gains "owner".
    this.currentRoleProvider = () -> {
      com.priridex.droid.common.model.account.Role role = new com.priridex.droid.common.model.account.Role();
      role.roleName = sessionManagerProvider.get().getLastName();
      role.allowedRoles.add(role.roleName);
      return role;
    };
    // ---- part: account-shell ----
    this.splitCardViewModelFactoryProvider = new Provider<androidx.lifecycle.ViewModelProvider.Factory>() {
      @Override
      public androidx.lifecycle.ViewModelProvider.Factory get() {
        // Each get() builds a new one-entry map, so every factory returned has its own
        // SplitCardViewModel provider. The repository lambda builds a new SplitCardRepositoryImpl
        // and SplitCardApi each time it is called.
        Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(com.priridex.droid.consult.evbenor.ui.viewmodel.SplitCardViewModel.class,
            (Provider) app.evbenor.viewmodel.SplitCardViewModelFactory.create(networkUtilsProvider,
                () -> new com.priridex.droid.consult.evbenor.data.repository.SplitCardRepositoryImpl(
                    app.consult.di.SplitCardApiFactory.provideInstance(retrofitProvider.get()),
                    schedulerProvider.get())));
        // The MapViewModelFactory gets the map built just above and is not shared with the other
        // ViewModelProvider.Factory fields.
        return new app.viewmodel.factory.MapViewModelFactory(viewModels);
      }
    };
    // Three nested lambdas. get() gives a factory, and create(arg0) ignores the activity and
    // returns the members injector's injectMembers as the AndroidInjector, which sets the
    // split-card view model factory, the header provider and the session manager.
    this.consultEvbeNorCardsActivityInjectorFactoryProvider = () -> arg0 ->
        app.evbenor.inject.EvbeNorCardsActivityMembersInjector.create(splitCardViewModelFactoryProvider,
            headerProvider, sessionManagerProvider)::injectMembers;
    // ---- end part: account-shell ----

    // ---- part: consult-chat-video ----
    // The consult chat database (app.di2.ParameterlessModule).
    this.consultFirebaseDatabaseProvider = app.di2.ParameterlessModule.getInstance();
    // The shared Retrofit of the consult APIs (app.di2.NetworkModule.provideRetrofit) over
    // HttpClientModule's client: the request headers, logging, and GlobalErrorInterceptor with the session.
    this.consultRetrofitProvider = dagger.internal.DoubleCheck.provider(app.di2.RetrofitModule.create(
        app.di2.HttpClientModule.create(app.di2.NetworkModule::provideLoggingInterceptor,
            () -> requestHelperInterceptorProvider.get(),
            app.network.inject.GlobalErrorInterceptor_Factory.create(
                () -> accountUtilsProvider.get(), () -> sessionManagerProvider.get()))));
    // The lambda reads consultRetrofitProvider each time the factory asks for it. The Retrofit
    // under it is still built only once.
    this.videoConsultApiProvider =
        app.consult.video.factory.ConsultServiceFactory.create(() -> consultRetrofitProvider.get());
    // VideoChatFactory over the video API provider assigned just above.
    this.videoConsultRepositoryProvider =
        app.consult.video.repository.VideoChatFactory.create(videoConsultApiProvider);
    // Both inputs are already assigned, so they can be passed by reference.
    this.videoConsultViewModelProvider = app.consult.video.di.VideoConsultViewModelFactory.create(
        videoConsultRepositoryProvider, applicationProvider);
    // A new VideoConsultInjectorFactory on every lookup.
    this.videoConsultInjectorFactoryProvider =
        new Provider<app.consult.video.factory.VideoConsultInjector.Factory>() {
          @Override
          public app.consult.video.factory.VideoConsultInjector.Factory get() {
            return new VideoConsultInjectorFactory(appComponent);
          }
        };
    // The sign-in to the consult chat database (one per app, as the chat screens share it).
    this.consultAuthStateSourceProvider = authStateSourceProvider;
    // A new ConsultViewModel on each get(). The consult repository is read at that time, so it
    // must already be assigned.
    this.consultChatViewModelProvider =
        () -> new app.consult.chat.attachment.ConsultViewModel(consultRepositoryProvider.get());
    // Each of the three lambdas builds a new object per call: a SessionIdProviderImpl from the
    // session and header providers, a MetaDataRepositoryImpl over the consult API, and a
    // ChatPreferences over the Application.
    this.chatDetailLauncherViewModelProvider = app.consult.chatlauncher.ChatDetailLauncherViewModel_Factory.create(
        () -> new app.account.bridge.SessionIdProviderImpl(sessionManagerProvider.get(), headerProvider.get()),
        () -> new app.consult.repository.MetaDataRepositoryImpl(consultApiProvider.get()),
        () -> new chat.sendbird.prefs.ChatPreferences(applicationProvider.get()));
    // The chat lists' buckets from the consult chat database (app.consult.di.ConsultModule's
    // provideFirebaseBucketRepository, with ConsultModule's one UserChatLiveData and FirebaseChatsMapper).
    this.bucketRepositoryProvider = dagger.internal.DoubleCheck.provider(
        () -> new com.priridex.droid.consult.view.chat.helpers.FirebaseBucketRepositoryImpl(applicationProvider.get(),
            userChatLiveDataProvider.get(), firebaseChatsMapperProvider.get()));
    // One chat API client per component, made by ChatClientFactory over the consult Retrofit. The
    // file manager and user data source share it.
    this.chatApiProvider = dagger.internal.DoubleCheck.provider(
        app.chat.api.ChatClientFactory.create(() -> consultRetrofitProvider.get()));
    // A constructor reference, so each get() returns a new ExceptionLoggerImpl.
    this.chatErrorReporterProvider = app.account.bridge.ExceptionLoggerImpl::new;
    // A local provider, not a field. The file manager and user data source factories below capture
    // it, and it builds a new ChatPreferences on each call.
    final Provider<chat.sendbird.prefs.ChatPreferences> chatPreferencesProvider =
        () -> new chat.sendbird.prefs.ChatPreferences(applicationProvider.get());
    // Wires the three chat-SDK data sources into ChatRepositoryFactory. Channels take the error
    // reporter. Messages take a file manager built over the Application, chat API and preferences,
    // plus the reporter. Users take the chat API, account utils, preferences and reporter. The raw
    // casts bridge the factories' declared provider types.
    this.chatChannelRepositoryProvider = (Provider) app.chat.message.type.ChatRepositoryFactory.create(
        app.chat.message.type.SBChannelDataSourceFactory.create(chatErrorReporterProvider),
        app.chat.message.type.SBMessageDataSourceFactory.create(
            (Provider) app.chat.di.factories.FileManagerFactory.create(
                (Provider) applicationProvider, chatApiProvider, chatPreferencesProvider),
            chatErrorReporterProvider),
        app.chat.message.type.SBUserDataSourceFactory.create(chatApiProvider, accountUtilsProvider,
            chatPreferencesProvider, chatErrorReporterProvider));
    // ChatDetailViewModelFactory takes the channel repository, the error reporter, the session
    // manager and three lambdas. The lambdas build a new metadata repository, nudge repository or
    // FirebaseDataSource on each call. consultApiProvider is assigned in the next section and is
    // read only inside those lambdas.
    this.chatDetailAssistedFactoryProvider = app.consult.messages.ChatDetailViewModelAssistedFactory.create(
        app.consult.messages.ChatDetailViewModelFactory.create(chatChannelRepositoryProvider, chatErrorReporterProvider,
            () -> new app.consult.repository.MetaDataRepositoryImpl(consultApiProvider.get()),
            () -> new app.consult.repository.NudgeRepositoryImpl(consultApiProvider.get(), schedulerProvider.get()),
            sessionManagerProvider,
            () -> new com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource(consultApiProvider.get(),
                schedulerProvider.get(), chatErrorReporterProvider.get(),
                com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper.getInstance(),
                sessionManagerProvider.get())));
    // ---- end part: consult-chat-video ----

    // ---- part: consult-practice ----
    // What app.consult.di.ConsultModule provides, through its factories.
    this.primeOnlineApiProvider = app.consult.di.ApiProviderFactory.create(consultRetrofitProvider);
    // ContextHelperFactory over the context. Many consult injectors and the chat-list injectors
    // receive this provider.
    this.consultPreferencesProvider = app.consult.di.ContextHelperFactory.create(contextProvider);
    // DoubleCheck makes the one UserChatLiveData per component. It is assigned after
    // bucketRepositoryProvider, which reads it only at its own first get().
    this.userChatLiveDataProvider = dagger.internal.DoubleCheck.provider(app.consult.di.ConsultDataSourceFactory.getInstance());
    // The one FirebaseChatsMapper per component, assigned after the bucket repository for the same
    // reason.
    this.firebaseChatsMapperProvider = dagger.internal.DoubleCheck.provider(app.consult.di.FirebaseChatsMapperFactory.getInstance());
    // All three inputs are assigned above, so they are passed by reference.
    this.primeOnlineRepositoryProvider = PrimeOnlineRepositoryFactory.create(primeOnlineApiProvider,
        schedulerProvider, consultPreferencesProvider);
    // PrimeOnlineSettingsViewModelFactory over the repository. consultViewModelFactory() registers
    // it.
    this.primeOnlineSettingsViewModelProvider =
        PrimeOnlineSettingsViewModelFactory.create(primeOnlineRepositoryProvider);
    // The four Impl-factory providers here return a new factory holding appComponent. Each
    // factory's create() null-checks its screen or worker and returns a new injector.
    this.evbeNorWebViewActivitySubcomponentFactoryProvider =
        new Provider<EvbeNorWebViewActivitySubcomponent.EvbeNorWebViewActivitySubcomponentFactory>() {
          @Override
          public EvbeNorWebViewActivitySubcomponent.EvbeNorWebViewActivitySubcomponentFactory get() {
            return new EvbeNorWebViewActivitySubcomponentFactoryImpl(appComponent);
          }
        };
    this.primeOnlineSettingsActivitySubcomponentFactoryProvider =
        new Provider<PrimeOnlineSettingsActivitySubcomponent.PrimeOnlineSettingsActivitySubcomponentFactory>() {
          @Override
          public PrimeOnlineSettingsActivitySubcomponent.PrimeOnlineSettingsActivitySubcomponentFactory get() {
            return new PrimeOnlineSettingsActivitySubcomponentFactoryImpl(appComponent);
          }
        };
    this.practiceSettingUpdateFragmentSubcomponentFactoryProvider =
        new Provider<PracticeSettingUpdateFragmentSubcomponent.PracticeSettingUpdateFragmentSubcomponentFactory>() {
          @Override
          public PracticeSettingUpdateFragmentSubcomponent.PracticeSettingUpdateFragmentSubcomponentFactory get() {
            return new PracticeSettingUpdateFragmentSubcomponentFactoryImpl(appComponent);
          }
        };
    this.primeOnlineSettingUpdateWorkerSubcomponentFactoryProvider =
        new Provider<PrimeOnlineSettingUpdateWorkerSubcomponent.PrimeOnlineSettingUpdateWorkerSubcomponentFactory>() {
          @Override
          public PrimeOnlineSettingUpdateWorkerSubcomponent.PrimeOnlineSettingUpdateWorkerSubcomponentFactory get() {
            return new PrimeOnlineSettingUpdateWorkerSubcomponentFactoryImpl(appComponent);
          }
        };
    // One ConsultApi per component, over the shared consult Retrofit. The repositories and lambdas
    // above that read it inside get() bodies see this instance.
    this.consultApiProvider = dagger.internal.DoubleCheck.provider(app.consult.di.ApiClientFactory.create(consultRetrofitProvider));
    // FollowupAlertAPIDataSource_Factory over schedulers and the consult API, passed to
    // FollowupAlertDataSourceFactory and held once per component.
    this.followupAlertRepositoryProvider = dagger.internal.DoubleCheck.provider(app.consult.di.FollowupAlertDataSourceFactory.create(
        app.consult.alert.factory.FollowupAlertAPIDataSource_Factory.create(schedulerProvider, consultApiProvider)));
    // ConsultRepository_Factory over three assigned providers. authStateSourceProvider, assigned
    // earlier, reads it only at its first get().
    this.consultRepositoryProvider = app.consult.repository.factory.ConsultRepository_Factory.create(
        consultApiProvider, schedulerProvider, accountUtilsProvider);
    // SelectSpecialityViewModelFactory over the consult repository.
    this.selectSpecialityViewModelProvider =
        app.consult.inject.viewmodel.SelectSpecialityViewModelFactory.create(consultRepositoryProvider);
    // A new SelectSpecialityFragmentSubcomponentFactoryImpl on every lookup.
    this.selectSpecialityFragmentSubcomponentFactoryProvider =
        new Provider<app.consult.di.SelectSpecialityFragmentSubcomponent.SelectSpecialityFragmentSubcomponentFactory>() {
          @Override
          public app.consult.di.SelectSpecialityFragmentSubcomponent.SelectSpecialityFragmentSubcomponentFactory get() {
            return new SelectSpecialityFragmentSubcomponentFactoryImpl(appComponent);
          }
        };
    // A new VideoIntroDialogFragmentSubcomponentFactoryImpl on every lookup.
    this.videoIntroDialogFragmentSubcomponentFactoryProvider =
        new Provider<app.consult.di.VideoIntroDialogFragmentSubcomponent.VideoIntroDialogFragmentSubcomponentFactory>() {
          @Override
          public app.consult.di.VideoIntroDialogFragmentSubcomponent.VideoIntroDialogFragmentSubcomponentFactory get() {
            return new VideoIntroDialogFragmentSubcomponentFactoryImpl(appComponent);
          }
        };
    // Resources are read when a view model is made (the resources provider is set further down).
    this.quickMessageViewModelProvider = app.consult.quickquestions.factory.QuickQuestionViewModelFactory.create(
        consultRepositoryProvider,
        () -> new com.priridex.droid.common.databinding.BaseViewModel(resourcesProvider.get()),
        () -> resourcesProvider.get());
    // It takes the same three inputs as the quick-message provider but in a different order:
    // repository, resources, then the BaseViewModel lambda. Both lambdas read resourcesProvider
    // only when called.
    this.deleteQuickMessageViewModelProvider =
        app.consult.quickquestions.factory.DeleteQuickQuestionViewModelFactory.create(
            consultRepositoryProvider, () -> resourcesProvider.get(),
            () -> new com.priridex.droid.common.databinding.BaseViewModel(resourcesProvider.get()));
    // EndConsultViewModelFactory over the consult repository, registered under
    // ConsumerFeedbackViewModel.class.
    this.consumerFeedbackViewModelProvider =
        app.consult.feedback.EndConsultViewModelFactory.create(consultRepositoryProvider);
    // PaidConsultCancelViewModelFactory over the consult repository and the session manager.
    this.paidConsultCancelFragmentViewModelProvider =
        app.consult.inject.viewmodel.PaidConsultCancelViewModelFactory.create(consultRepositoryProvider,
            sessionManagerProvider);
    // The current practice Role as the session holds it, with the practice roles of the app's database
    // (as for the reports' PracticeRolesManager).
    this.roleAvailabilityPolicyProvider = () -> {
      // Builds the Role inline in the same way currentRoleProvider does. Each get() also makes a
      // new PracticeRolesRepository over a new practice roles data source.
      com.priridex.droid.common.model.account.Role role = new com.priridex.droid.common.model.account.Role();
      role.roleName = sessionManagerProvider.get().getLastName();
      role.allowedRoles.add(role.roleName);
      // The policy receives the Role, the repository and schedulers. ConsultSettingsActivity's
      // members injector reads this provider.
      return new app.consult.settings.RoleAvailabilityPolicy(role,
          new com.priridex.droid.account.roles.PracticeRolesRepository(
              app.di2.PracticeRolesDataSourceModule.provideDataSource(applicationProvider.get())),
          schedulerProvider.get());
    };
    // The consult screens: each factory gives an injector that sets the screen's fields through its
    // members injector. NotificationParser (EarningsActivity, DoctorAnswerFlowActivity) is account-shell's
    // NotificationSyncer, ProfileDialogs (ConsultOnBoardingSplashActivity) its ProfileBridge.
    this.consultDashboardTabsActivitySubcomponentFactoryProvider = () -> arg0 -> instance -> {
      // Each injection reads the providers anew, so the repository and account utils are those
      // current when the activity is injected.
      app.consult.dashboard.injection.DashboardTabsInjector.injectConsultRepository(instance, consultRepositoryProvider.get());
      // dispatchingAndroidInjectorOfObject() rebuilds the whole class map. The tabs activity uses
      // the injector to reach its fragments.
      app.consult.dashboard.injection.DashboardTabsInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      app.consult.dashboard.injection.DashboardTabsInjector.injectConsultPreferences(instance, consultPreferencesProvider.get());
      app.consult.dashboard.injection.DashboardTabsInjector.injectAccountUtils(instance, accountUtilsProvider.get());
    };
    // Three fields: the consult repository, the header provider, and the session manager as the
    // deeplink router.
    this.paidHomeFragmentSubcomponentFactoryProvider = () -> arg0 -> instance -> {
      app.chat.PaidHomeFragmentInjector.injectConsultRepository(instance, consultRepositoryProvider.get());
      app.chat.PaidHomeFragmentInjector.injectHeaderProvider(instance, headerProvider.get());
      app.chat.PaidHomeFragmentInjector.injectDeeplinkRouter(instance, sessionManagerProvider.get());
    };
    // create ignores arg0. inject sets only the doctor init store, using the consult preferences.
    this.paidEarningsFragmentSubcomponentFactoryProvider = () -> arg0 -> instance ->
      app.chat.PaidEarningsFragmentInjector.injectDoctorInitStore(instance, consultPreferencesProvider.get());
    // Two fields: a new dispatching injector and a new NotificationSyncer as the unread status
    // store.
    this.earningsActivitySubcomponentFactoryProvider = () -> arg0 -> instance -> {
      app.chat.EarningsActivityInjector.injectInjector(instance, dispatchingAndroidInjectorOfObject());
      app.chat.EarningsActivityInjector.injectUnreadStatusStore(instance, notificationParser());
    };
    // The one member set is a new NotificationSyncer as the unread status listener.
    this.doctorAnswerFlowActivitySubcomponentFactoryProvider = () -> arg0 -> instance ->
      app.chat.DoctorAnswerFlowActivityInjector.injectUnreadStatusListener(instance, notificationParser());
    // The members injector receives the preferences and session providers and reads them during
    // its own injectMembers.
    this.alertBottomSheetDialogFragmentSubcomponentFactoryProvider = () -> arg0 ->
      app.consult.inject.dialog.AlertBottomSheetMembersInjector.create(consultPreferencesProvider,
          sessionManagerProvider)::injectMembers;
    // consultViewModelFactory() runs only when the members injector reads the lambda. Each read
    // builds a new factory and a new view model map.
    this.paidConsultCancelFragmentSubcomponentFactoryProvider = () -> arg0 ->
      app.consult.inject.dialog.PaidConsultCancelMembersInjector.create(() -> consultViewModelFactory())::injectMembers;
    // ConfirmationActivityMembersInjector.create runs when create(arg0) is called, not during
    // initialize, so imageRequestFactoryProvider is assigned by then.
    this.consultDoctorDetailsConfirmationActivitySubcomponentFactoryProvider = () -> arg0 ->
      app.onboarding.inject.ConfirmationActivityMembersInjector.create(imageRequestFactoryProvider)::injectMembers;
    // Three fields: the NetworkUtils, the session manager as session store, and a new
    // ProfileBridge as profile repository.
    this.consultOnBoardingSplashActivitySubcomponentFactoryProvider = () -> arg0 -> instance -> {
      app.onboarding.inject.SplashActivityMembersInjector.injectNetworkChecker(instance, networkUtilsProvider.get());
      app.onboarding.inject.SplashActivityMembersInjector.injectSessionStore(instance, sessionManagerProvider.get());
      app.onboarding.inject.SplashActivityMembersInjector.injectProfileRepository(instance, profileDialogsProvider.get());
    };
    // The lambda defers building the dispatching injector until the members injector asks for it.
    this.initFollowupSettingsActivitySubcomponentFactoryProvider = () -> arg0 ->
      app.onboarding.followup.InitFollowupSettingsActivityMembersInjector.create(
          () -> dispatchingAndroidInjectorOfObject())::injectMembers;
    // The injector lambda has an empty body, so injecting this activity succeeds and changes
    // nothing.
    this.consultSpecializationSelectionActivitySubcomponentFactoryProvider = () -> arg0 -> instance -> { };
    // A new RoleAvailabilityPolicy is built each time the members injector reads its provider.
    this.consultSettingsActivitySubcomponentFactoryProvider = () -> arg0 ->
      new app.consult.settings.ConsultSettingsActivityMembersInjector(roleAvailabilityPolicyProvider)::injectMembers;
    // A new members injector on each create(). It asks the lambda for a dispatching injector when
    // it injects.
    this.consultFollowupSettingsActivitySubcomponentFactoryProvider = () -> arg0 ->
      app.consult.settings.followup.injection.ConsultFollowupSettingsActivityInjector.create(
          () -> dispatchingAndroidInjectorOfObject())::injectMembers;
    // RayConsultSettingsActivityMembersInjector receives the header provider itself.
    this.rayConsultSettingsActivitySubcomponentFactoryProvider = () -> arg0 ->
      new app.consult.settings.RayConsultSettingsActivityMembersInjector(headerProvider)::injectMembers;
    // The lambda builds an app.consult.async.ConsultApi over the context per call. This is a
    // different type from the Retrofit ConsultApi held by consultApiProvider.
    this.followupManagePracticesFragmentSubcomponentFactoryProvider = () -> arg0 ->
      app.consult.settings.followup.injection.FollowupManagePracticesFragmentInjector.create(
          () -> new app.consult.async.ConsultApi(contextProvider.get()))::injectMembers;
    // ---- end part: consult-practice ----

    // ---- part: prescription-medicine ----
    // The app's Retrofit, which no other section provides yet.
    this.retrofitProvider = dagger.internal.DoubleCheck.provider(new Provider<retrofit2.Retrofit>() {
      // Runs once per component, inside DoubleCheck. The OkHttp client gets a 10-second connect
      // timeout and the component's one interceptor as a network interceptor, which OkHttp runs on
      // every request it actually sends, including each redirect hop. Read and write timeouts stay
      // at OkHttp's defaults.
      @Override
      public retrofit2.Retrofit get() {
        // NetworkModule.provideRetrofit (app.di2.RetrofitModule), with the request helper's headers
        // on every request.
        return app.di2.RetrofitModule.provideRetrofit(new okhttp3.OkHttpClient.Builder()
                .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .addNetworkInterceptor(requestHelperInterceptorProvider.get())
                .build());
      }
    });
    // ResourcesModule over appContextModule and the Application. The consult providers above read
    // it only inside lambdas, since it is assigned here.
    this.resourcesProvider = app.di2.ResourcesModule.create(appContextModule, applicationProvider);
    // ContextFactory over the context. The medicine, chat and onboarding code shares this
    // provider.
    this.networkUtilsProvider = app.util.ContextFactory.create(contextProvider);
    // MedicineApiFactory over the app Retrofit assigned just above.
    this.medicineApiProvider = app.medicine.network.MedicineApiFactory.create(retrofitProvider);
    // MedicineStoreFactory over the context.
    this.medicinePreferencesProvider = app.medicine.search.MedicineStoreFactory.create(contextProvider);
    // MedicineDataSourceFactory over the medicine preferences provider.
    this.medicineDataSourceProvider = app.medicine.search.MedicineDataSourceFactory.create(medicinePreferencesProvider);
    // All three inputs are assigned, so they are passed by reference.
    this.medicineRepositoryProvider = app.medicine.search.MedicineRepositoryFactory.create(schedulerProvider,
        medicineApiProvider, medicineDataSourceProvider);
    // MedicineSearchViewModelFactory over resources, the repository and NetworkUtils.
    this.medicineSearchViewModelProvider = g.n.a.o.m.holder.viewmodel.MedicineSearchViewModelFactory.create(resourcesProvider,
        medicineRepositoryProvider, networkUtilsProvider);
    // Each get() makes a new three-entry map, so each medicine screen gets a separate factory.
    // MedicineViewModelFactory.getInstance() supplies the first entry.
    this.medicineViewModelFactoryProvider = new Provider<androidx.lifecycle.ViewModelProvider.Factory>() {
      @Override
      public androidx.lifecycle.ViewModelProvider.Factory get() {
        Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(medicine.view.model.MedicineViewModel.class, (Provider) medicine.view.model.MedicineViewModelFactory.getInstance());
        viewModels.put(com.health.app.medicine.ui.holder.viewmodel.MedicineSearchViewModel.class, (Provider) medicineSearchViewModelProvider);
        viewModels.put(app.main.core.medicine.view.detail.viewmodel.MedicineDashboardViewModel.class, (Provider)
            app.main.core.medicine.view.detail.viewmodel.MedicineDashboardViewModelFactory.create(resourcesProvider, networkUtilsProvider));
        return new app.viewmodel.factory.MapViewModelFactory(viewModels);
      }
    };
    // Each get() returns a new ToolTipPrefsImpl over the current AccountUtils.
    this.toolTipPrefsProvider = new Provider<app.res2.TextValue>() {
      @Override
      public app.res2.TextValue get() {
        return new app.account.bridge.ToolTipPrefsImpl(accountUtilsProvider.get());
      }
    };
    // A new MedicineActivitySubcomponentBuilder holding appComponent on every lookup.
    this.medicineActivitySubcomponentBuilderProvider = new Provider<app.medicine.network.MedicineActivitySubcomponent.Builder>() {
      @Override
      public app.medicine.network.MedicineActivitySubcomponent.Builder get() {
        return new MedicineActivitySubcomponentBuilder(appComponent);
      }
    };
    // A new MedicineSearchFragmentSubcomponentBuilder on every lookup.
    this.medicineSearchFragmentSubcomponentBuilderProvider = new Provider<app.medicine.network.MedicineSearchFragmentSubcomponent.Builder>() {
      @Override
      public app.medicine.network.MedicineSearchFragmentSubcomponent.Builder get() {
        return new MedicineSearchFragmentSubcomponentBuilder(appComponent);
      }
    };
    // A new MedicineDetailFragmentSubcomponentBuilder on every lookup.
    this.medicineDetailFragmentSubcomponentBuilderProvider = new Provider<app.medicine.network.MedicineDetailFragmentSubcomponent.Builder>() {
      @Override
      public app.medicine.network.MedicineDetailFragmentSubcomponent.Builder get() {
        return new MedicineDetailFragmentSubcomponentBuilder(appComponent);
      }
    };
    // PrescriptionFactory over schedulers and a PrescriptionService made by
    // PrescriptionServiceFactory from the app Retrofit.
    this.prescriptionRepositoryProvider = app.prescription.PrescriptionFactory.create(schedulerProvider,
        app.prescription.retrofit.PrescriptionServiceFactory.create(retrofitProvider));
    // Builds a new ten-entry map on each get(). Most entries share prescriptionRepositoryProvider,
    // and a local BaseViewModel provider feeds the drug detail and patient entries.
    this.prescriptionViewModelFactoryProvider = new Provider<app.viewmodel.factory.MapViewModelFactory>() {
      @Override
      public app.viewmodel.factory.MapViewModelFactory get() {
        Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(app.prescription.injection.PrescriptionViewModel.class, (Provider) app.prescription.injection.SummaryDependencyFactory.create(prescriptionRepositoryProvider));
        viewModels.put(com.priridex.droid.prescription.view.preview.viewmodel.PreviewAndSendViewModel.class, (Provider) app.prescription.injection.preview.viewmodel.PreviewAndSendViewModelFactory.create(prescriptionRepositoryProvider));
        viewModels.put(com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel.class, (Provider) app.prescription.injection.summary.PrescriptionSummaryViewModelFactory.create(prescriptionRepositoryProvider, resourcesProvider));
        // Local to this get(). Each call builds a new BaseViewModel over the current Resources.
        Provider<com.priridex.droid.common.databinding.BaseViewModel> baseViewModelProvider =
            () -> new com.priridex.droid.common.databinding.BaseViewModel(resourcesProvider.get());
        viewModels.put(app.prescription.injection.drug.viewmodel.DrugDetailViewModel.class, (Provider) app.prescription.injection.drug.viewmodel.DrugDetailViewModelFactory.create(prescriptionRepositoryProvider, baseViewModelProvider, resourcesProvider));
        viewModels.put(app.prescription.injection.patient.PatientViewModel.class, (Provider) app.prescription.injection.patient.PatientDetailsViewModelFactory.create(prescriptionRepositoryProvider, baseViewModelProvider));
        viewModels.put(app.prescription.injection.allergies.viewmodel.AllergySearchViewModel.class, (Provider) app.prescription.injection.allergies.viewmodel.AllergiesViewModelFactory.create(prescriptionRepositoryProvider));
        viewModels.put(app.prescription.injection.provisionaldiagnosis.viewmodel.DiagnosisSearchViewModel.class, (Provider) app.prescription.injection.provisionaldiagnosis.viewmodel.ProvisionalDiagnosisViewModelFactory.create(prescriptionRepositoryProvider));
        // A constructor reference, since this view model takes no dependencies. The double cast
        // fits it into the map's value type.
        viewModels.put(app.prescription.injection.provisionaldiagnosis.viewmodel.ProvisionalDiagnosisViewModel.class, (Provider) (Provider<androidx.lifecycle.ViewModel>) app.prescription.injection.provisionaldiagnosis.viewmodel.ProvisionalDiagnosisViewModel::new);
        viewModels.put(app.prescription.injection.dx.viewmodel.DiagnosticTestViewModel.class, (Provider) app.prescription.injection.dx.viewmodel.DxResourcesViewModelFactory.create(resourcesProvider));
        viewModels.put(app.prescription.injection.dx.viewmodel.SlugSearchViewModel.class, (Provider) app.prescription.injection.dx.viewmodel.DxTestViewModelFactory.create(prescriptionRepositoryProvider));
        return new app.viewmodel.factory.MapViewModelFactory(viewModels);
      }
    };
    // ---- end part: prescription-medicine ----

    // ---- part: profile ----
    this.profileProgressActivitySubcomponentFactoryProvider =
        new Provider<com.priridex.droid.profile.di.ProfileBindings_ContributeProfileProgressActivity.ProfileProgressActivitySubcomponent.Factory>() {
          // Returns a new factory holding appComponent. The factory's create() takes any Object.
          @Override
          public com.priridex.droid.profile.di.ProfileBindings_ContributeProfileProgressActivity.ProfileProgressActivitySubcomponent.Factory get() {
            return new ProfileProgressActivitySubcomponentFactory(appComponent);
          }
        };
    // The edit doctor claim factory provider. Its injector sets only the tooltip prefs.
    this.editDoctorClaimActivitySubcomponentFactoryProvider =
        new Provider<com.priridex.droid.profile.di.ProfileBindings_ContributeEditDoctorClaimActivity.EditDoctorClaimActivitySubcomponent.Factory>() {
          @Override
          public com.priridex.droid.profile.di.ProfileBindings_ContributeEditDoctorClaimActivity.EditDoctorClaimActivitySubcomponent.Factory get() {
            return new EditDoctorClaimActivitySubcomponentFactory(appComponent);
          }
        };
    // The edit practice claim factory provider. Its injector sets only the tooltip prefs.
    this.editPracticeClaimActivitySubcomponentFactoryProvider =
        new Provider<com.priridex.droid.profile.di.ProfileBindings_ContributeEditPracticeClaimActivity.EditPracticeClaimActivitySubcomponent.Factory>() {
          @Override
          public com.priridex.droid.profile.di.ProfileBindings_ContributeEditPracticeClaimActivity.EditPracticeClaimActivitySubcomponent.Factory get() {
            return new EditPracticeClaimActivitySubcomponentFactory(appComponent);
          }
        };
    // The claim doctor profile factory provider. Its injector sets the session manager and a
    // dispatching injector.
    this.claimDoctorProfileActivitySubcomponentFactoryProvider =
        new Provider<com.priridex.droid.profile.di.ProfileBindings_ContributeClaimDoctorProfileActivity.ClaimDoctorProfileActivitySubcomponent.Factory>() {
          @Override
          public com.priridex.droid.profile.di.ProfileBindings_ContributeClaimDoctorProfileActivity.ClaimDoctorProfileActivitySubcomponent.Factory get() {
            return new ClaimDoctorProfileActivitySubcomponentFactory(appComponent);
          }
        };
    // ---- end part: profile ----

    // ---- part: ray-patients-appointments ----
    // The file viewer's page: its delete check reads the role's policies.
    this.imageViewerFragmentInjectorFactoryProvider = () -> arg0 -> arg1 ->
        new app.inject.viewer.ImageViewerFragmentInjector(() -> new app.inject.viewer.PatientFilesDeletePermission(
            rolesPolicyRepositoryProvider.get(), schedulerProvider.get())).injectMembers(arg1);
    // A new ImageLoaderProvider on each get(), over the Application, the header provider and the
    // account utils.
    this.imageRequestFactoryProvider = new Provider<app.common.resource.ImageRequestFactory>() {
      @Override
      public app.common.resource.ImageRequestFactory get() {
        return new app.account.bridge.ImageLoaderProvider(applicationProvider.get(), headerProvider.get(),
            accountUtilsProvider.get());
      }
    };
    // The Ray patient and appointment providers here each return a new factory holding
    // appComponent. The factory's create() null-checks the screen and returns a new injector.
    this.treatmentPlansProceduresDetailsActivityInjectorFactoryProvider = new Provider<app.di3.TreatmentPlansProceduresDetailsActivityInjector.Factory>() {
      @Override
      public app.di3.TreatmentPlansProceduresDetailsActivityInjector.Factory get() {
        return new TreatmentPlansProceduresDetailsActivityInjectorFactory(appComponent);
      }
    };
    // The selection list factory provider. Its injector sets only a dispatching injector.
    this.selectionListActivityInjectorFactoryProvider = new Provider<app.di3.SelectionListActivityInjector.Factory>() {
      @Override
      public app.di3.SelectionListActivityInjector.Factory get() {
        return new SelectionListActivityInjectorFactory(appComponent);
      }
    };
    // The data list factory provider. Its injector sets an image request factory.
    this.dataListFragmentInjectorFactoryProvider = new Provider<app.di3.DataListFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.DataListFragmentSubcomponent.Builder get() {
        return new DataListFragmentInjectorFactory(appComponent);
      }
    };
    // Each get() creates a new AppointmentApi proxy from the app Retrofit and a new
    // AppointmentLocalStore, so every reader holds a separate repository over them.
    this.appointmentRepositoryProvider = new Provider<com.priridex.droid.ray.repository.AppointmentRepository>() {
      @Override
      public com.priridex.droid.ray.repository.AppointmentRepository get() {
        return new com.priridex.droid.ray.repository.AppointmentRepository(
            retrofitProvider.get().create(app.consultation.data.remote.AppointmentApi.class),
            new app.data.local.AppointmentLocalStore(applicationProvider.get()));
      }
    };
    // The appointment add/edit activity builder provider. Its injector sets a dispatching injector
    // and tooltip prefs.
    this.appointmentAddEditActivityInjectorFactoryProvider = new Provider<app.di3.AppointmentAddEditActivitySubcomponent.Builder>() {
      @Override
      public app.di3.AppointmentAddEditActivitySubcomponent.Builder get() {
        return new AppointmentAddEditActivityInjectorFactory(appComponent);
      }
    };
    // The appointment add/edit fragment builder provider. Its injector sets five members.
    this.appointmentAddEditFragmentInjectorFactoryProvider = new Provider<app.di3.AppointmentAddEditFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.AppointmentAddEditFragmentSubcomponent.Builder get() {
        return new AppointmentAddEditFragmentInjectorFactory(appComponent);
      }
    };
    // The view/cancel fragment builder provider. It sets the appointment repository, the session
    // manager and an image loader factory.
    this.appointmentViewCancelFragmentInjectorFactoryProvider = new Provider<app.di3.AppointmentViewCancelFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.AppointmentViewCancelFragmentSubcomponent.Builder get() {
        return new AppointmentViewCancelFragmentInjectorFactory(appComponent);
      }
    };
    // The select patient factory provider. It sets an image request factory and the tour helper.
    this.selectPatientActivityInjectorFactoryProvider = new Provider<app.di3.SelectPatientActivityInjector.Factory>() {
      @Override
      public app.di3.SelectPatientActivityInjector.Factory get() {
        return new SelectPatientActivityInjectorFactory(appComponent);
      }
    };
    // The calendar fragment builder provider. Its injector sets six members.
    this.calendarFragmentInjectorFactoryProvider = new Provider<app.di3.CalendarFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.CalendarFragmentSubcomponent.Builder get() {
        return new CalendarFragmentInjectorFactory(appComponent);
      }
    };
    // The patient add/edit activity builder provider. It sets only a dispatching injector.
    this.patientAddEditActivityInjectorFactoryProvider = new Provider<app.di3.PatientAddEditActivitySubcomponent.Builder>() {
      @Override
      public app.di3.PatientAddEditActivitySubcomponent.Builder get() {
        return new PatientAddEditActivityInjectorFactory(appComponent);
      }
    };
    // The patient add/edit fragment builder provider. It sets three members.
    this.patientAddEditFragmentInjectorFactoryProvider = new Provider<app.di3.PatientAddEditFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.PatientAddEditFragmentSubcomponent.Builder get() {
        return new PatientAddEditFragmentInjectorFactory(appComponent);
      }
    };
    // The patient fragment builder provider. It sets invoice permissions and an image loader
    // factory.
    this.patientFragmentInjectorFactoryProvider = new Provider<app.di3.PatientFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.PatientFragmentSubcomponent.Builder get() {
        return new PatientFragmentInjectorFactory(appComponent);
      }
    };
    // The patient profile builder provider. It sets a role checker, a dispatching injector and an
    // image loader.
    this.patientProfileActivityInjectorFactoryProvider = new Provider<app.di3.PatientProfileActivitySubcomponent.Builder>() {
      @Override
      public app.di3.PatientProfileActivitySubcomponent.Builder get() {
        return new PatientProfileActivityInjectorFactory(appComponent);
      }
    };
    // The patient timeline builder provider. It sets an image loader factory.
    this.patientTimelineFragmentInjectorFactoryProvider = new Provider<app.di3.PatientTimelineFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.PatientTimelineFragmentSubcomponent.Builder get() {
        return new PatientTimelineFragmentInjectorFactory(appComponent);
      }
    };
    // The calendar event factory provider. It sets a roles checker and the header provider.
    this.calendarEventActivityInjectorFactoryProvider = new Provider<app.di3.CalendarEventActivityInjector.Factory>() {
      @Override
      public app.di3.CalendarEventActivityInjector.Factory get() {
        return new CalendarEventActivityInjectorFactory(appComponent);
      }
    };
    // The patient search builder provider. It sets the PrefStore and an image helper.
    this.patientsSearchActivityInjectorFactoryProvider = new Provider<app.di3.PatientsSearchActivitySubcomponent.Builder>() {
      @Override
      public app.di3.PatientsSearchActivitySubcomponent.Builder get() {
        return new PatientsSearchActivityInjectorFactory(appComponent);
      }
    };
    // The calendar widget builder provider. It sets three services.
    this.calendarWidgetFragmentInjectorFactoryProvider = new Provider<app.di3.CalendarWidgetFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.CalendarWidgetFragmentSubcomponent.Builder get() {
        return new CalendarWidgetFragmentInjectorFactory(appComponent);
      }
    };
    // The event detail factory provider. It sets the header provider.
    this.eventDetailActivityInjectorFactoryProvider = new Provider<app.di3.EventDetailActivityInjector.Factory>() {
      @Override
      public app.di3.EventDetailActivityInjector.Factory get() {
        return new EventDetailActivityInjectorFactory(appComponent);
      }
    };
    // The image viewer activity factory provider. It sets a dispatching injector and an image
    // request factory.
    this.imageViewerActivityInjectorFactoryProvider = new Provider<app.di3.ImageViewerActivityInjector.Factory>() {
      @Override
      public app.di3.ImageViewerActivityInjector.Factory get() {
        return new ImageViewerActivityInjectorFactory(appComponent);
      }
    };
    // The caller ID service factory provider.
    this.callerIdServiceInjectorFactoryProvider = new Provider<app.di3.CallerIdServiceInjector.Factory>() {
      @Override
      public app.di3.CallerIdServiceInjector.Factory get() {
        return new CallerIdServiceInjectorFactory(appComponent);
      }
    };
    // ---- end part: ray-patients-appointments ----

    // ---- part: ray-billing-rx ----
    this.cancelPaymentsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.CancelPaymentsActivity>>() {
          // The billing and prescription factories here follow one shape: a new factory holding
          // appComponent, and an injector made on each create().
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.invoices.CancelPaymentsActivity> get() {
            return new CancelPaymentsActivityInjectorFactory(appComponent);
          }
        };
    // The drug chooser factory provider.
    this.drugChooserActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.DrugChooserActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.prescription.DrugChooserActivity> get() {
            return new DrugChooserActivityInjectorFactory(appComponent);
          }
        };
    // The share activity factory provider.
    this.shareActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.ShareActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.prescription.ShareActivity> get() {
            return new ShareActivityInjectorFactory(appComponent);
          }
        };
    // The invoice detail factory provider. Its injector sets three members.
    this.invoiceDetailActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.InvoiceDetailActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.invoices.InvoiceDetailActivity> get() {
            return new InvoiceDetailActivityInjectorFactory(appComponent);
          }
        };
    // The invoice summary factory provider.
    this.invoiceSummaryActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.InvoiceSummaryActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.invoices.InvoiceSummaryActivity> get() {
            return new InvoiceSummaryActivityInjectorFactory(appComponent);
          }
        };
    // The payment summary factory provider.
    this.paymentSummaryActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.PaymentSummaryActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.invoices.PaymentSummaryActivity> get() {
            return new PaymentSummaryActivityInjectorFactory(appComponent);
          }
        };
    // The treatment category activity factory provider. It sets a dispatching injector.
    this.treatmentCategoryAddEditActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity> get() {
            return new TreatmentCategoryAddEditActivityInjectorFactory(appComponent);
          }
        };
    // The treatment category fragment factory provider.
    this.treatmentCategoryAddEditFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment> get() {
            return new TreatmentCategoryAddEditFragmentInjectorFactory(appComponent);
          }
        };
    // The drug edit factory provider. It sets a dispatching injector.
    this.drugEditActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.DrugEditActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.prescription.DrugEditActivity> get() {
            return new DrugEditActivityInjectorFactory(appComponent);
          }
        };
    // The prescription details activity factory provider.
    this.prescriptionDetailsActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDetailsActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDetailsActivity> get() {
            return new PrescriptionDetailsActivityInjectorFactory(appComponent);
          }
        };
    // The prescription details fragment factory provider.
    this.prescriptionDetailsFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDetailsFragment>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDetailsFragment> get() {
            return new PrescriptionDetailsFragmentInjectorFactory(appComponent);
          }
        };
    // The lab order fragment factory provider.
    this.labOrderDetailFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.LabOrderDetailFragment>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.prescription.LabOrderDetailFragment> get() {
            return new LabOrderDetailFragmentInjectorFactory(appComponent);
          }
        };
    // The prescription drug fragment factory provider.
    this.prescriptionDrugFragmentInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDrugFragment>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDrugFragment> get() {
            return new PrescriptionDrugFragmentInjectorFactory(appComponent);
          }
        };
    // The prescription search factory provider.
    this.prescriptionSearchActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionSearchActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionSearchActivity> get() {
            return new PrescriptionSearchActivityInjectorFactory(appComponent);
          }
        };
    // The prescription summary factory provider.
    this.prescriptionSummaryActivityInjectorFactoryProvider =
        new Provider<AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionSummaryActivity>>() {
          @Override
          public AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionSummaryActivity> get() {
            return new PrescriptionSummaryActivityInjectorFactory(appComponent);
          }
        };
    // Unscoped. Each get() builds a new RolesRepository from a RolesApi over
    // transactionsRetrofitProvider, which is the app Retrofit, a roles data source and the account
    // utils, and passes it to provideRolesPolicy. That field is assigned later, so it is read only
    // at get() time, and two calls give two repositories.
    this.rolesPolicyRepositoryProvider = () -> app.di2.RolesModule.provideRolesPolicy(
        new com.priridex.droid.account.roles.RolesRepository(
            com.priridex.droid.account.roles.RolesApi.Companion.create(transactionsRetrofitProvider.get()),
            app.di2.RolesModule.provideRolesDataSource(applicationProvider.get()), accountUtilsProvider.get()));
    // A new InvoicePermissions on each get(), over a new roles policy repository and the
    // schedulers.
    this.invoicePermissionsProvider = () -> new g.n.a.data.invoice.InvoicePermissions(
        rolesPolicyRepositoryProvider.get(), schedulerProvider.get());
    // A new PrescriptionDeletePermission on each get(), built the same way.
    this.prescriptionDeletePermissionProvider = () -> new g.n.a.data.prescription.PrescriptionDeletePermission(
        rolesPolicyRepositoryProvider.get(), schedulerProvider.get());
    // The clinical-note screen: its view model (TaldaZaPresenterFactory) over the notes the device holds.
    this.taldaZaDetailsActivityInjectorFactoryProvider = () -> arg0 -> instance -> {
      // Sets the print helper first, using the same PrintActivityInjector that the invoice and
      // prescription screens use.
      app.di.injectors.PrintActivityInjector.injectFileDownloadHelper(instance, fileDownloadHelperProvider.get());
      // A new map and a new MapViewModelFactory for each injected activity. The map holds one
      // TaldaZaViewModel provider, whose repository lambda builds a new TaldaZaRepository on each
      // call.
      Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels = new LinkedHashMap<>();
      viewModels.put(app.beltetor.di.TaldaZaViewModel.class, (Provider) app.beltetor.di.TaldaZaPresenterFactory.create(
          () -> new app.di.factory.TaldaZaRepository(app.di2.ExtraApplicationModule.provideEntity(applicationProvider.get())),
          resourcesProvider));
      // The activity receives the factory built just above, not a shared one.
      app.beltetor.di.TaldaZaDetailsActivityInjector.injectViewModelFactory(instance,
          new app.viewmodel.factory.MapViewModelFactory(viewModels));
    };
    // ---- end part: ray-billing-rx ----

    // ---- part: ray-practice-sync ----
    this.rayAccountRepositoryProvider = new Provider<RayAccountRepository>() {
      @Override
      public RayAccountRepository get() {
        // A new RayAccountRepository on each get(), over the context and the header provider.
        return new RayAccountRepository(contextProvider.get(), headerProvider.get());
      }
    };
    // Each get() builds a new FileDownloadHelper.
    this.fileDownloadHelperProvider = new Provider<app.analytics.events.FileDownloadHelper>() {
      @Override
      public app.analytics.events.FileDownloadHelper get() {
        // The helper receives the context, the schedulers and the header provider.
        return new app.analytics.events.FileDownloadHelper(contextProvider.get(), schedulerProvider.get(),
            headerProvider.get());
      }
    };
    // A new SubscriptionRenewActivityInjectorFactory on every lookup.
    this.subscriptionRenewActivityInjectorFactoryProvider =
        new Provider<app.di3.SubscriptionRenewActivityInjector.Factory>() {
          @Override
          public app.di3.SubscriptionRenewActivityInjector.Factory get() {
            return new SubscriptionRenewActivityInjectorFactory(appComponent);
          }
        };
    // A new RaySpecializationSelectionActivityInjectorFactory on every lookup.
    this.raySpecializationSelectionActivityInjectorFactoryProvider = new Provider<app.di3.RaySpecializationSelectionActivityInjector.Factory>() {
      @Override
      public app.di3.RaySpecializationSelectionActivityInjector.Factory get() {
        return new RaySpecializationSelectionActivityInjectorFactory(appComponent);
      }
    };
    // Unscoped. Each reader gets its own PracticeSubscriptionManager.
    this.practiceSubscriptionManagerProvider = new Provider<app.analytics.events.PracticeSubscriptionManager>() {
      @Override
      public app.analytics.events.PracticeSubscriptionManager get() {
        // Built only from the context.
        return new app.analytics.events.PracticeSubscriptionManager(contextProvider.get());
      }
    };
    // The Ray home builder provider.
    this.rayHomeActivityInjectorFactoryProvider = new Provider<app.di3.RayHomeActivitySubcomponent.Builder>() {
      @Override
      public app.di3.RayHomeActivitySubcomponent.Builder get() {
        return new RayHomeActivityInjectorFactory(appComponent);
      }
    };
    // The Ray settings builder provider.
    this.raySettingsActivityInjectorFactoryProvider = new Provider<app.di3.RaySettingsActivitySubcomponent.Builder>() {
      @Override
      public app.di3.RaySettingsActivitySubcomponent.Builder get() {
        return new RaySettingsActivityInjectorFactory(appComponent);
      }
    };
    // The Ray onboarding builder provider.
    this.rayOnBoardingActivityInjectorFactoryProvider = new Provider<app.di3.RayOnBoardingActivitySubcomponent.Builder>() {
      @Override
      public app.di3.RayOnBoardingActivitySubcomponent.Builder get() {
        return new RayOnBoardingActivityInjectorFactory(appComponent);
      }
    };
    // The near-expiry builder provider.
    this.nearExpiryActivityInjectorFactoryProvider = new Provider<app.di3.NearExpiryActivitySubcomponent.Builder>() {
      @Override
      public app.di3.NearExpiryActivitySubcomponent.Builder get() {
        return new NearExpiryActivityInjectorFactory(appComponent);
      }
    };
    // The file upload factory provider.
    this.fileUploadActivityInjectorFactoryProvider = new Provider<app.di3.FileUploadActivityInjector.Factory>() {
      @Override
      public app.di3.FileUploadActivityInjector.Factory get() {
        return new FileUploadActivityInjectorFactory(appComponent);
      }
    };
    // The drive sharing factory provider.
    this.driveSharingActivityInjectorFactoryProvider = new Provider<app.di3.DriveSharingActivityInjector.Factory>() {
      @Override
      public app.di3.DriveSharingActivityInjector.Factory get() {
        return new DriveSharingActivityInjectorFactory(appComponent);
      }
    };
    // The Ray city selection factory provider.
    this.rayCitySelectionActivityInjectorFactoryProvider = new Provider<app.di3.RayCitySelectionActivityInjector.Factory>() {
      @Override
      public app.di3.RayCitySelectionActivityInjector.Factory get() {
        return new RayCitySelectionActivityInjectorFactory(appComponent);
      }
    };
    // The Ray sign-up builder provider.
    this.raySignUpActivityInjectorFactoryProvider = new Provider<app.di3.RaySignUpActivitySubcomponent.Builder>() {
      @Override
      public app.di3.RaySignUpActivitySubcomponent.Builder get() {
        return new RaySignUpActivityInjectorFactory(appComponent);
      }
    };
    // The trial email verification factory provider.
    this.trialEmailVerificationActivityInjectorFactoryProvider = new Provider<app.di3.TrialEmailVerificationActivityInjector.Factory>() {
      @Override
      public app.di3.TrialEmailVerificationActivityInjector.Factory get() {
        return new TrialEmailVerificationActivityInjectorFactory(appComponent);
      }
    };
    // The subscription expired fragment builder provider.
    this.subscriptionExpiredFragmentInjectorFactoryProvider = new Provider<app.di3.SubscriptionExpiredFragmentSubcomponent.Builder>() {
      @Override
      public app.di3.SubscriptionExpiredFragmentSubcomponent.Builder get() {
        return new SubscriptionExpiredFragmentInjectorFactory(appComponent);
      }
    };
    // The sync engine: SyncRunner -> PracticeSync -> AppointmentSync with its data sources.
    // The ServiceGateway is account-shell's RayBridge, the Refreshable run after a sync its ReportSyncTask.
    // The PrimeSyncHelper (full and periodic syncs) is account-shell's AccountSessionManager, which runs it at sign-in.
    this.syncRunnerProvider = () -> {
      // The three locals are the component-wide Application, PrefStore and Retrofit. Every
      // repository, sync object and data source built below is new for this runner.
      Application ctx = applicationProvider.get();
      // This is the one PrefStore, which is also the request interceptor.
      app.session2.PrefStore prefStore = prefStoreProvider.get();
      // The app Retrofit. Each create() below makes a new API proxy over it.
      retrofit2.Retrofit retrofit = retrofitProvider.get();
      // One AccountSettings per runner, shared by the AppointmentSync and the SyncRunner built
      // below.
      app.analytics.events.AccountSettings settings = new app.analytics.events.AccountSettings(ctx);
      // ConsultationDependencies gathers a language repository, a TaldaZa repository, a patient
      // data client and a roles policy checker. The patient data client combines a new appointment
      // repository with patient and patient-file repositories.
      app.consultation.data.ConsultationDependencies dependencies = new app.consultation.data.ConsultationDependencies(
          new app.di.factory.LanguageRepository(retrofit.create(app.consultation.data.remote.SmsLanguageApi.class),
              new app.data.local.LanguageSyncer(ctx)),
          new app.di.factory.TaldaZaRepository(app.di2.ExtraApplicationModule.provideEntity(ctx)),
          new app.consultation.data.sync.PatientDataClient(appointmentRepositoryProvider.get(),
              new app.di.factory.PatientRepository(retrofit.create(app.consultation.data.remote.PatientApi.class),
                  new app.data.local.PatientLocalStore(ctx)),
              new com.priridex.droid.ray.repository.PatientFileRepository(
                  retrofit.create(app.consultation.data.remote.PatientFileApi.class),
                  new app.data.local.PatientFileLocalStore(ctx))),
          new app.doctorlist.RolesPolicyChecker(rolesPolicyRepositoryProvider.get()));
      // prefStoreProvider.get() here returns the same PrefStore as the local. The last argument
      // casts the AccountSessionManager from sessionHelperProvider to PrimeSyncHelper, and that
      // class must implement it or the cast throws ClassCastException.
      app.analytics.events.AppointmentSync appointmentSync = new app.analytics.events.AppointmentSync(ctx,
          dependencies, settings, prefStore, headerProvider.get(), practiceSubscriptionManagerProvider.get(),
          app.account.bridge.ApplicationServicesFactory.newInstance(ctx, ctx, prefStoreProvider.get(), headerProvider.get()),
          (com.priridex.droid.transactions.sync.PrimeSyncHelper) sessionHelperProvider.get());
      // rolesPolicyRepositoryProvider.get() here builds a second roles policy repository, separate
      // from the one inside the dependencies' RolesPolicyChecker.
      return new app.consultation.data.SyncRunner(ctx, accountUtilsProvider.get(),
          new app.consultation.data.PracticeSync(ctx, accountUtilsProvider.get(), appointmentSync,
              practiceSubscriptionManagerProvider.get(), prefStore, sessionManagerProvider.get()),
          settings, new app.account.bridge.ReportSyncTask(ctx, reportsSummaryNotifierProvider.get(), notificationParser()),
          rolesPolicyRepositoryProvider.get(), headerProvider.get(), prefStore);
    };
    // A new SyncWorker_MembersInjector for each injection, over the account utils, the sync runner
    // provider and a lambda that makes a WorkSyncScheduler. Each read of the runner provider
    // builds a new runner.
    this.syncWorkerInjectorFactoryProvider = () -> arg0 -> arg1 -> new app.sync.SyncWorker_MembersInjector(
        accountUtilsProvider, syncRunnerProvider,
        () -> new app.consultation.data.WorkSyncScheduler(applicationProvider.get())).injectMembers(arg1);
    // The foreground service gets the runner provider, so the service decides when a runner is
    // built.
    this.syncForegroundServiceInjectorFactoryProvider = () -> arg0 -> arg1 ->
        new app.sync.SyncForegroundService_MembersInjector(syncRunnerProvider).injectMembers(arg1);
    // A new ApiService_MembersInjector per injection, over the file download helper and header
    // providers.
    this.apiServiceInjectorFactoryProvider = () -> arg0 -> arg1 ->
        new app.sync.ApiService_MembersInjector(fileDownloadHelperProvider, headerProvider).injectMembers(arg1);
    // The job dispatcher's sync service: jobs run by the sync engine, a logged-out periodic job
    // cancels the dispatcher's periodic sync.
    this.syncServiceInjectorFactoryProvider = () -> arg0 -> arg1 -> {
      // The service's fields are assigned directly: a new SyncRunner, a new SyncScheduler over the
      // Application, and the current account utils.
      arg1.jobRunner = syncRunnerProvider.get();
      arg1.syncManager = new app.consultation.data.SyncScheduler(applicationProvider.get());
      arg1.accountUtils = accountUtilsProvider.get();
    };
    // ---- end part: ray-practice-sync ----

    // ---- part: growth-feedback-reach-dorreza ----
    // ReachApi over the app's Retrofit (prescription-medicine's section builds it).
    this.reachRepositoryProvider = dagger.internal.DoubleCheck.provider(
        new Provider<app.reach.repository.ReachRepository>() {
          // DoubleCheck keeps the first ReachRepository for the component's life.
          @Override
          public app.reach.repository.ReachRepository get() {
            // ReachModule.createReachApi builds the API over the app Retrofit, read at that first
            // get().
            return new app.reach.repository.ReachRepository(
                app.reach.di.ReachModule.createReachApi(retrofitProvider.get()), schedulerProvider.get());
          }
        });
    // Uses the application parameter directly rather than applicationProvider, though both refer
    // to the same object. Each get() makes a new NetworkUtils.
    final Provider<app.util.NetworkUtils> reachNetworkUtilsProvider =
        () -> new app.util.NetworkUtils(application);
    // A new BaseViewManagerImpl and BaseViewModel on each get(). Both read
    // application.getResources() when called.
    final Provider<com.priridex.droid.common.databinding.BaseViewManagerImpl> reachViewManagerProvider =
        () -> new com.priridex.droid.common.databinding.BaseViewManagerImpl(
            new com.priridex.droid.common.databinding.BaseViewModel(application.getResources()),
            application.getResources());
    // Filled here and then shared by every MapViewModelFactory that reachViewModelFactoryProvider
    // returns. All three entries are put before any factory is made.
    final Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> reachViewModels =
        new LinkedHashMap<>();
    // DashboardPresenterFactory over the NetworkUtils, the one ReachRepository and the view
    // manager provider.
    reachViewModels.put(app.reach.dashboard.injection.SubscriptionsViewModel.class,
        (Provider) app.reach.dashboard.injection.DashboardPresenterFactory.create(
            reachNetworkUtilsProvider, reachRepositoryProvider, reachViewManagerProvider));
    // Locale::getDefault and application::getResources are method references. They are read when
    // the presenter factory asks for them, not here.
    reachViewModels.put(app.reach.detail.ReachPerformanceViewModel.class,
        (Provider) app.reach.detail.DetailPresenterFactory.create(
            java.util.Locale::getDefault, reachNetworkUtilsProvider, application::getResources,
            reachRepositoryProvider, reachViewManagerProvider));
    // WidgetPresenterFactory over the same NetworkUtils, resources, repository and view manager
    // providers.
    reachViewModels.put(app.reach.ui.widget.ReachWidgetViewModel.class,
        (Provider) app.reach.ui.widget.WidgetPresenterFactory.create(
            reachNetworkUtilsProvider, application::getResources, reachRepositoryProvider, reachViewManagerProvider));
    // A new MapViewModelFactory each time, always over the same map.
    this.reachViewModelFactoryProvider =
        () -> new app.viewmodel.factory.MapViewModelFactory(reachViewModels);
    // A new ReachDashboardActivitySubcomponentFactory on every lookup.
    this.reachDashboardActivitySubcomponentFactoryProvider =
        () -> new ReachDashboardActivitySubcomponentFactory(appComponent);
    // A new ReachDetailActivitySubcomponentFactory on every lookup.
    this.reachDetailActivitySubcomponentFactoryProvider =
        () -> new ReachDetailActivitySubcomponentFactory(appComponent);
    // The growth section's NetworkUtils provider is the reach local: a new NetworkUtils over the
    // Application on each get().
    this.growthNetworkUtilsProvider = reachNetworkUtilsProvider;
    // Subscription requests for the account's services (app.account.bridge.SubscriptionManagerImpl).
    this.serviceClientProvider = () -> new app.account.bridge.SubscriptionManagerImpl(accountUtilsProvider.get());
    // A new ReachWidgetFragmentSubcomponentFactory on every lookup.
    this.reachWidgetFragmentSubcomponentFactoryProvider =
        () -> new ReachWidgetFragmentSubcomponentFactory(appComponent);
    // create ignores arg0. inject sets four fields in order: the session manager, the one
    // ReachRepository, a new SubscriptionManagerImpl as user session, and the schedulers.
    this.reachOnBoardingActivitySubcomponentFactoryProvider = () -> arg0 -> instance -> {
      app.reach.injection.ReachOnBoardingActivityMembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      app.reach.injection.ReachOnBoardingActivityMembersInjector.injectReachRepository(instance, reachRepositoryProvider.get());
      app.reach.injection.ReachOnBoardingActivityMembersInjector.injectUserSession(instance, serviceClientProvider.get());
      app.reach.injection.ReachOnBoardingActivityMembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    };
    // A new DorrezaWidgetInjectorBuilder holding appComponent.
    this.dorrezaWidgetInjectorBuilderProvider = () -> new DorrezaWidgetInjectorBuilder(appComponent);
    // A new FeedbackWidgetScreenFactory holding appComponent.
    this.feedbackWidgetScreenFactoryProvider = () -> new FeedbackWidgetScreenFactory(appComponent);
    // The feedback requests go through ApiClient with the sign-in's headers, read once per FeedbackApi.
    this.feedbackApiProvider = () -> new app.feedback.api.FeedbackApi(application, headerProvider.get());
    // The feedback screen factories here all return a lambda factory whose create(arg0) ignores
    // its argument and returns an anonymous screen injector.
    this.feedbackDashboardScreenFactoryProvider = () -> arg0 -> new app.feedback.navigation.FeedbackDashboardScreen() {
      @Override
      public void inject(com.priridex.droid.feedback.view.FeedbackDashboardActivity instance) {
        app.feedback.di.FeedbackDashboardActivityInjector.injectInjector(instance, dispatchingAndroidInjectorOfObject());
      }
    };
    // Each injection makes a new FeedbackApi and a new ToolTipPrefsImpl.
    this.feedbackDetailScreenFactoryProvider = () -> arg0 -> new app.feedback.navigation.FeedbackDetailScreen() {
      @Override
      public void inject(com.priridex.droid.feedback.view.FeedbackDetailActivity instance) {
        app.feedback.di.FeedbackDetailActivityInjector.injectFactory(instance, feedbackApiProvider.get());
        app.feedback.di.FeedbackDetailActivityInjector.injectTooltipHelper(instance, toolTipPrefsProvider.get());
      }
    };
    // The issue detail screen gets a new FeedbackApi and the session manager.
    this.feedbackIssueDetailScreenFactoryProvider = () -> arg0 -> new app.feedback.navigation.FeedbackIssueDetailScreen() {
      @Override
      public void inject(com.priridex.droid.feedback.view.FeedbackIssueDetailActivity instance) {
        app.feedback.di.FeedbackIssueDetailActivityInjector.injectFactory(instance, feedbackApiProvider.get());
        app.feedback.di.FeedbackIssueDetailActivityInjector.injectSession(instance, sessionManagerProvider.get());
      }
    };
    // The experience fragment gets a new FeedbackApi and the session manager as user session.
    this.feedbackExperienceScreenFactoryProvider = () -> arg0 -> new app.feedback.navigation.FeedbackExperienceScreen() {
      @Override
      public void inject(com.priridex.droid.feedback.view.FeedbackExperienceFragment instance) {
        app.feedback.di.FeedbackExperienceFragmentInjector.injectFactory(instance, feedbackApiProvider.get());
        app.feedback.di.FeedbackExperienceFragmentInjector.injectUserSession(instance, sessionManagerProvider.get());
      }
    };
    // The recommendation fragment gets a new FeedbackApi and the session manager.
    this.feedbackRecommendationScreenFactoryProvider = () -> arg0 -> new app.feedback.navigation.FeedbackRecommendationScreen() {
      @Override
      public void inject(com.priridex.droid.feedback.view.FeedbackRecommendationFragment instance) {
        app.feedback.di.FeedbackRecommendationFragmentInjector.injectFactory(instance, feedbackApiProvider.get());
        app.feedback.di.FeedbackRecommendationFragmentInjector.injectSession(instance, sessionManagerProvider.get());
      }
    };
    // The recommendation detail screen gets a new FeedbackApi and the session manager.
    this.feedbackRecommendationDetailScreenFactoryProvider = () -> arg0 -> new app.feedback.navigation.FeedbackRecommendationDetailScreen() {
      @Override
      public void inject(com.priridex.droid.feedback.view.FeedbackRecommendationDetailActivity instance) {
        app.feedback.di.FeedbackRecommendationDetailActivityInjector.injectFactory(instance, feedbackApiProvider.get());
        app.feedback.di.FeedbackRecommendationDetailActivityInjector.injectSession(instance, sessionManagerProvider.get());
      }
    };
    // The health feed's requests (ApiClient) with the sign-in's headers and the session's account.
    this.feedServiceProvider = () -> new app.dorreza.data.FeedService(application, sessionManagerProvider.get(), headerProvider.get());
    // A local provider of new DorrezaTrackerImpl objects, captured by the two article injectors
    // below. The dashboard and post screens construct their trackers directly.
    final Provider<app.dorreza.analytics.DorrezaTracker> dorrezaTrackerProvider = app.dorreza.analytics.DorrezaTrackerImpl::new;
    // The all-articles activity gets only a new dispatching injector, through which its fragments
    // are injected.
    this.dorrezaYourArticleAllInjectorBuilderProvider = () -> arg0 -> new app.dorreza.injection.DorrezaYourArticleAllInjector() {
      @Override
      public void inject(com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity instance) {
        brivorio.YourArticleAllActivityMembersInjector.injectInjector(instance, dispatchingAndroidInjectorOfObject());
      }
    };
    // The article fragment gets a new tracker and a new FeedService.
    this.dorrezaYourArticleInjectorBuilderProvider = () -> arg0 -> new app.dorreza.injection.DorrezaYourArticleInjector() {
      @Override
      public void inject(com.priridex.droid.dorreza.brivorio.DorrezaYourArticleFragment instance) {
        brivorio.YourArticleFragmentMembersInjector.injectTracker(instance, dorrezaTrackerProvider.get());
        brivorio.YourArticleFragmentMembersInjector.injectDataSource(instance, feedServiceProvider.get());
      }
    };
    // The trending fragment gets only a new tracker.
    this.dorrezaTrendingArticleInjectorBuilderProvider = () -> arg0 -> new app.dorreza.injection.DorrezaTrendingArticleInjector() {
      @Override
      public void inject(com.priridex.droid.dorreza.trendingarticle.DorrezaTrendingArticleFragment instance) {
        trending.TrendingArticleFragmentMembersInjector.injectTracker(instance, dorrezaTrackerProvider.get());
      }
    };
    // The share screen gets a new FeedbackApi and the session manager.
    this.feedbackShareScreenFactoryProvider = () -> arg0 -> new app.feedback.navigation.FeedbackShareScreen() {
      @Override
      public void inject(com.priridex.droid.feedback.view.FeedbackShareActivity instance) {
        app.feedback.di.FeedbackShareActivityInjector.injectFactory(instance, feedbackApiProvider.get());
        app.feedback.di.FeedbackShareActivityInjector.injectSessionManager(instance, sessionManagerProvider.get());
      }
    };
    // ---- end part: growth-feedback-reach-dorreza ----

    // ---- part: transactions-reports ----
    // The transactions API's Retrofit: the app's (prescription-medicine's section builds it).
    this.transactionsRetrofitProvider = retrofitProvider;
    // One TransactionRepository per component, made by TransactionApiFactory over the app Retrofit
    // together with the schedulers and held under DoubleCheck. sessionHelperProvider, assigned
    // earlier, reads it inside its lambda.
    this.transactionRepositoryProvider = dagger.internal.DoubleCheck.provider(
        app.lead.paging.TransactionRepositoryFactory.create(
            app.transaction.TransactionApiFactory.create(transactionsRetrofitProvider), schedulerProvider));
    // A second ResourcesModule provider, separate from resourcesProvider. Only the transactions
    // and reports view models and view managers use it.
    final Provider<android.content.res.Resources> transactionsResourcesProvider =
        app.di2.ResourcesModule.create(appContextModule, applicationProvider);
    // A new NetworkUtils over the Application on each get().
    final Provider<app.util.NetworkUtils> transactionsNetworkUtilsProvider = new Provider<app.util.NetworkUtils>() {
      @Override
      public app.util.NetworkUtils get() {
        return new app.util.NetworkUtils(applicationProvider.get());
      }
    };
    // A new view manager on each get().
    final Provider<com.priridex.droid.common.databinding.BaseViewManagerImpl> transactionsViewManagerProvider =
        new Provider<com.priridex.droid.common.databinding.BaseViewManagerImpl>() {
          @Override
          public com.priridex.droid.common.databinding.BaseViewManagerImpl get() {
            // Reads Resources once, so the BaseViewModel and the manager get the same object.
            android.content.res.Resources resources = transactionsResourcesProvider.get();
            return new com.priridex.droid.common.databinding.BaseViewManagerImpl(
                new com.priridex.droid.common.databinding.BaseViewModel(resources), resources);
          }
        };
    // Like the reach map, filled here and shared by every factory that
    // transactionsViewModelFactoryProvider returns.
    final Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> transactionsViewModels =
        new LinkedHashMap<>();
    // The filter view model takes resources, NetworkUtils, the shared repository and a view
    // manager provider.
    transactionsViewModels.put(app.filters.injection.FilterViewModel.class, (Provider) app.filters.injection.FilterViewModelFactory.create(
        transactionsResourcesProvider, transactionsNetworkUtilsProvider, transactionRepositoryProvider, transactionsViewManagerProvider));
    // The dispute view model takes resources and the shared repository.
    transactionsViewModels.put(app.disputes.injection.DisputeViewModel.class, (Provider) app.disputes.injection.DisputeResourcesFactory.create(
        transactionsResourcesProvider, transactionRepositoryProvider));
    // The leads dashboard view model takes the default Locale at each call, NetworkUtils, the
    // repository, the header provider, the view manager and a new ReportDataSource over the one
    // TransactionRepository.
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
    // Each DisputeStatusMapper is new on each call, over the transactions Resources.
    transactionsViewModels.put(app.appointments.injection.DisputeDetailsViewModel.class, (Provider) app.appointments.injection.CallReportResourcesFactory.create(
        transactionsResourcesProvider, new Provider<app.transactions.factory.DisputeStatusMapper>() {
          @Override
          public app.transactions.factory.DisputeStatusMapper get() {
            return new app.transactions.factory.DisputeStatusMapper(transactionsResourcesProvider.get());
          }
        }));
    // The lead dispute view model takes the same kind of mapper provider, built separately.
    transactionsViewModels.put(app.appointments.injection.LeadDisputeViewModel.class, (Provider) app.appointments.injection.AppointmentResourcesFactory.create(
        transactionsResourcesProvider, new Provider<app.transactions.factory.DisputeStatusMapper>() {
          @Override
          public app.transactions.factory.DisputeStatusMapper get() {
            return new app.transactions.factory.DisputeStatusMapper(transactionsResourcesProvider.get());
          }
        }));
    // The onboarding view model takes the subscription client, the session manager and the
    // repository.
    transactionsViewModels.put(app.onboarding.injection.TransactionsViewModel.class, (Provider) app.onboarding.injection.OnBoardingViewModelFactory.create(
        serviceClientProvider, sessionManagerProvider, transactionRepositoryProvider));
    // A new MapViewModelFactory each get(), always over the same map.
    this.transactionsViewModelFactoryProvider = new Provider<androidx.lifecycle.ViewModelProvider.Factory>() {
      @Override
      public androidx.lifecycle.ViewModelProvider.Factory get() {
        return new app.viewmodel.factory.MapViewModelFactory(transactionsViewModels);
      }
    };
    // A new FilterSubcomponentFactory holding appComponent.
    this.filterSubcomponentFactoryProvider = new Provider<app.transaction.FilterSubcomponent.Factory>() {
      @Override
      public app.transaction.FilterSubcomponent.Factory get() {
        return new FilterSubcomponentFactory(appComponent);
      }
    };
    // The anonymous factories in this section null-check the activity before returning the
    // injector, as the nested factory classes do.
    this.appointmentDetailSubcomponentFactoryProvider = new Provider<app.transaction.AppointmentDetailSubcomponent.Factory>() {
      @Override
      public app.transaction.AppointmentDetailSubcomponent.Factory get() {
        return new app.transaction.AppointmentDetailSubcomponent.Factory() {
          @Override
          public app.transaction.AppointmentDetailSubcomponent create(
              com.priridex.droid.transactions.view.details.AppointmentDetailActivity arg0) {
            // checkNotNull throws NullPointerException for a null activity.
            Preconditions.checkNotNull(arg0);
            return new app.transaction.AppointmentDetailSubcomponent() {
              @Override
              public void inject(com.priridex.droid.transactions.view.details.AppointmentDetailActivity instance) {
                app.appointments.injection.AppointmentDetailActivityInjector.injectViewModelFactory(instance,
                    transactionsViewModelFactoryProvider.get());
                // A new NetworkUtils and a new LeadNoteUpdater for each injection.
                app.appointments.injection.AppointmentDetailActivityInjector.injectNoteViewModel(instance,
                    new app.appointments.injection.LeadNoteUpdater(
                        new app.util.NetworkUtils(applicationProvider.get()), transactionRepositoryProvider.get()));
              }
            };
          }
        };
      }
    };
    // The add-budget factory provider.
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
                // The only member is a new WebViewHandler, assigned straight to the field.
                instance.webViewHandler = new com.priridex.droid.common.ui.webview.WebViewHandler();
              }
            };
          }
        };
      }
    };
    // A new TransactionOnBoardingActivityInjector on each injection.
    this.transactionOnBoardingSubcomponentFactoryProvider = () -> arg0 -> new app.transaction.TransactionOnBoardingSubcomponent() {
      @Override
      public void inject(com.priridex.droid.transactions.view.onboarding.TransactionOnBoardingActivity instance) {
        new app.onboarding.injection.TransactionOnBoardingActivityInjector(transactionsViewModelFactoryProvider,
            schedulerProvider).injectMembers(instance);
      }
    };
    // The call detail factory provider.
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
                // One NetworkUtils is shared by the note updater and the connection utils field.
                app.util.NetworkUtils networkUtils = new app.util.NetworkUtils(applicationProvider.get());
                app.appointments.injection.CallDetailActivityInjector.injectViewModelFactory(instance,
                    transactionsViewModelFactoryProvider.get());
                app.appointments.injection.CallDetailActivityInjector.injectNoteViewModel(instance,
                    new app.appointments.injection.LeadNoteUpdater(networkUtils, transactionRepositoryProvider.get()));
                app.appointments.injection.CallDetailActivityInjector.injectRequestManager(instance, headerProvider.get());
                app.appointments.injection.CallDetailActivityInjector.injectConnectionUtils(instance, networkUtils);
              }
            };
          }
        };
      }
    };
    // The dashboard fragment's factory. create ignores arg0.
    this.transactionDashboardFragmentSubcomponentFactoryProvider = () -> arg0 -> new app.transaction.TransactionDashboardFragmentSubcomponent() {
      @Override
      public void inject(com.priridex.droid.transactions.view.dashboard.TransactionDashboardFragment instance) {
        app.transactions.injection2.TransactionDashboardFragmentInjector.injectViewModelFactory(instance,
            transactionsViewModelFactoryProvider.get());
        app.transactions.injection2.TransactionDashboardFragmentInjector.injectSessionManager(instance,
            sessionManagerProvider.get());
      }
    };
    // A new ExportReportFragmentInjector per injection, over the view model factory, session and
    // NetworkUtils providers.
    this.exportReportFragmentSubcomponentFactoryProvider = () -> arg0 -> new app.transaction.ExportReportFragmentSubcomponent() {
      @Override
      public void inject(com.priridex.droid.transactions.view.report.ExportReportFragment instance) {
        new app.reports.injection2.ExportReportFragmentInjector(transactionsViewModelFactoryProvider,
            sessionManagerProvider, transactionsNetworkUtilsProvider).injectMembers(instance);
      }
    };
    // The dashboard activity factory provider.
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
                // DoubleCheck.lazy gives the activity a Lazy that calls headerProvider.get() once,
                // on first use, and returns that value afterwards.
                app.transactions.injection2.TransactionDashboardActivityInjector.injectRequestManager(instance,
                    dagger.internal.DoubleCheck.lazy(headerProvider));
              }
            };
          }
        };
      }
    };
    // The raise-dispute factory provider.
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
    // The cashless settings factory provider.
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
                // The download manager comes from TransactionProviders for the current context.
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
    // The prime purchase factory provider.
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
                // The activity first receives the component's dispatching injector, then its
                // header provider and a new WebViewHandler.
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
    // Reports: the current practice Role as the session holds it (its role name, which is also its
    // allowed role), with the practice roles and roles policies of the app's database.
    this.practiceRolesManagerProvider = new Provider<app.reports.injection.PracticeRolesManager>() {
      @Override
      public app.reports.injection.PracticeRolesManager get() {
        // A new PracticeRolesManager on each get(): the Role, a practice roles repository,
        // schedulers, and a roles policy built the way rolesPolicyRepositoryProvider builds one,
        // so it shares no repository with that provider.
        com.priridex.droid.common.model.account.Role role = new com.priridex.droid.common.model.account.Role();
        role.roleName = sessionManagerProvider.get().getLastName();
        role.allowedRoles.add(role.roleName);
        // The Application is read once and used for both data sources.
        Application application = applicationProvider.get();
        return new app.reports.injection.PracticeRolesManager(role,
            new com.priridex.droid.account.roles.PracticeRolesRepository(
                app.di2.PracticeRolesDataSourceModule.provideDataSource(application)),
            schedulerProvider.get(),
            app.di2.RolesModule.provideRolesPolicy(new com.priridex.droid.account.roles.RolesRepository(
                com.priridex.droid.account.roles.RolesApi.Companion.create(transactionsRetrofitProvider.get()),
                app.di2.RolesModule.provideRolesDataSource(application), accountUtilsProvider.get())));
      }
    };
    // ReportsPresenterProvider.create() supplies the analytics read by the date range view model
    // and the Ray and transaction report fragments.
    final Provider<app.reports.provider.ReportsAnalytics> reportsAnalyticsProvider =
        app.reports.provider.ReportsPresenterProvider.create();
    // Like the other section maps, it is filled in this method and shared by every reports
    // factory.
    final Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> reportsViewModels =
        new LinkedHashMap<>();
    // ReportsTrackerFactory over the Application, the analytics and the schedulers.
    reportsViewModels.put(app.reports.di.ReportsDateRangeViewModel.class, (Provider) app.reports.di.ReportsTrackerFactory.create(
        applicationProvider, reportsAnalyticsProvider, schedulerProvider));
    // The Ray reports repository is built over the first DAO from the app Retrofit, a practice
    // data source that RolesModule.provideRolesDao makes on each call, and the context.
    final Provider<app.reports.factory.ReportsRayRepository> reportsRayRepositoryProvider =
        app.reports.factory.ReportsRepositoryFactory.create(
            app.reports.contract.ReportsDaoFactory.create(transactionsRetrofitProvider),
            new Provider<app.reports.data.PracticeDataSource>() {
              @Override
              public app.reports.data.PracticeDataSource get() {
                return app.di2.RolesModule.provideRolesDao(applicationProvider.get());
              }
            }, contextProvider);
    // The reports view model takes the Application, NetworkUtils, the Ray repository and the
    // schedulers.
    reportsViewModels.put(app.reports.di.ReportsViewModel.class, (Provider) app.reports.di.ReportsViewModelFactory.create(
        applicationProvider, transactionsNetworkUtilsProvider, reportsRayRepositoryProvider, schedulerProvider));
    // The day's report summary that the session's report sync (ReportSyncTask, account-shell) stores
    // for the reports notification.
    this.reportsSummaryNotifierProvider = () -> new app.reports.factory.ReportsSummaryNotifier(
        applicationProvider.get(), reportsRayRepositoryProvider.get(),
        new app.reports.factory.ReportsPreferenceUtils(applicationProvider.get()));
    // The transaction reports view model takes resources, NetworkUtils and a use case over the
    // second DAO.
    reportsViewModels.put(app.reports.di.ReportsTransactionViewModel.class, (Provider) app.reports.di.ReportsAdapterFactory.create(
        transactionsResourcesProvider, transactionsNetworkUtilsProvider, app.reports.factory.ReportsUseCaseFactory.create(
            app.reports.contract.ReportsSecondDaoFactory.create(transactionsRetrofitProvider), schedulerProvider)));
    // A new MapViewModelFactory each get(), always over the same reports map.
    this.reportsViewModelFactoryProvider = new Provider<androidx.lifecycle.ViewModelProvider.Factory>() {
      @Override
      public androidx.lifecycle.ViewModelProvider.Factory get() {
        return new app.viewmodel.factory.MapViewModelFactory(reportsViewModels);
      }
    };
    // The ReportsActivity factory provider.
    this.reportsActivityInjectorFactoryProvider = new Provider<app.reports.contract.ReportsActivityInjector.Factory>() {
      @Override
      public app.reports.contract.ReportsActivityInjector.Factory get() {
        return new app.reports.contract.ReportsActivityInjector.Factory() {
          @Override
          public app.reports.contract.ReportsActivityInjector create(
              com.priridex.droid.reports.view.ReportsActivity arg0) {
            // checkNotNull throws for a null activity.
            Preconditions.checkNotNull(arg0);
            return new app.reports.contract.ReportsActivityInjector() {
              @Override
              public void inject(com.priridex.droid.reports.view.ReportsActivity instance) {
                // ReportsActivityInjector receives a provider of dispatching injectors, so each
                // read builds a new class map.
                new app.reports.injection.ReportsActivityInjector(
                    new Provider<DispatchingAndroidInjector<Object>>() {
                      @Override
                      public DispatchingAndroidInjector<Object> get() {
                        return dispatchingAndroidInjectorOfObject();
                      }
                    }, practiceRolesManagerProvider, reportsViewModelFactoryProvider).injectMembers(instance);
              }
            };
          }
        };
      }
    };
    // The Ray report fragment factory provider.
    this.reportsRayFragmentInjectorFactoryProvider = new Provider<app.reports.contract.ReportsRayFragmentInjector.Factory>() {
      @Override
      public app.reports.contract.ReportsRayFragmentInjector.Factory get() {
        return new app.reports.contract.ReportsRayFragmentInjector.Factory() {
          @Override
          public app.reports.contract.ReportsRayFragmentInjector create(
              com.priridex.droid.reports.view.ReportsRayFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new app.reports.contract.ReportsRayFragmentInjector() {
              @Override
              public void inject(com.priridex.droid.reports.view.ReportsRayFragment instance) {
                // The Ray fragment's injector takes the PrefStore, analytics, roles manager and
                // view model factory providers.
                new app.reports.injection.ReportsRayFragmentInjector(
                    prefStoreProvider, reportsAnalyticsProvider, practiceRolesManagerProvider, reportsViewModelFactoryProvider)
                    .injectMembers(instance);
              }
            };
          }
        };
      }
    };
    // The transaction report fragment factory provider.
    this.reportsTransactionFragmentInjectorFactoryProvider =
        new Provider<app.reports.contract.ReportsTransactionFragmentInjector.Factory>() {
          @Override
          public app.reports.contract.ReportsTransactionFragmentInjector.Factory get() {
            return new app.reports.contract.ReportsTransactionFragmentInjector.Factory() {
              @Override
              public app.reports.contract.ReportsTransactionFragmentInjector create(
                  com.priridex.droid.reports.view.ReportsTransactionFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new app.reports.contract.ReportsTransactionFragmentInjector() {
                  @Override
                  public void inject(com.priridex.droid.reports.view.ReportsTransactionFragment instance) {
                    // This injector takes only the analytics and view model factory providers.
                    new app.reports.injection.ReportsTransactionFragmentInjector(reportsAnalyticsProvider,
                        reportsViewModelFactoryProvider).injectMembers(instance);
                  }
                };
              }
            };
          }
        };
    // The React Native screen (request headers) and its earnings module (session), which injects
    // through the application.
    this.reactBaseActivityInjectorFactoryProvider = new Provider<app.react.contract.ReactBaseActivityInjector.Factory>() {
      // Each get() returns a new lambda factory. Its create null-checks arg0 and returns an
      // injector that makes a new members injector for each injection.
      @Override
      public app.react.contract.ReactBaseActivityInjector.Factory get() {
        return arg0 -> {
          Preconditions.checkNotNull(arg0);
          return instance -> new app.react.earnings.ReactBaseActivityMembersInjector(headerProvider).injectMembers(instance);
        };
      }
    };
    // The same shape for EarningsUtilManager, over the session manager provider.
    this.earningsUtilManagerInjectorFactoryProvider = new Provider<app.react.contract.EarningsUtilManagerInjector.Factory>() {
      @Override
      public app.react.contract.EarningsUtilManagerInjector.Factory get() {
        return arg0 -> {
          Preconditions.checkNotNull(arg0);
          return instance -> new app.react.earnings.EarningsUtilManagerMembersInjector(sessionManagerProvider).injectMembers(instance);
        };
      }
    };
    // ---- end part: transactions-reports ----
  }

  /** Class of the component to inject → the factory of its injector, one entry per screen. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // A new LinkedHashMap on each call. Each value is a Provider cast raw to
    // Provider<AndroidInjector.Factory<?>>. The cast is unchecked, so a value's factory must
    // accept instances of its key class or injection fails with ClassCastException.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    // ---- core ----
    map.put(SubscriptionRequestActivity.class, (Provider) subscriptionRequestActivityInjectorFactoryProvider);
    // The selection builders are stored under their activity classes. The builder types extend the
    // factory type these keys need.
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
    // The referrer receiver is injected through the same map as the screens.
    map.put(CustomReferrerReceiver.class, (Provider) customReferrerReceiverInjectorFactoryProvider);
    map.put(com.priridex.droid.splash.service.DeviceRegistrationWorker.class,
        (Provider) deviceRegistrationWorkerInjectorBuilderProvider);
    // The SupportPresenter-typed provider serves as SupportActivity's factory.
    map.put(com.priridex.droid.common.support.SupportActivity.class, (Provider) supportViewFactoryProvider);
    map.put(com.priridex.droid.common.support.SupportPostIssueFragment.class,
        (Provider) supportPostIssueViewFactoryProvider);
    // A new SplashActivityMembersInjector for each injection, over five providers. The deeplink
    // handler and WelraNo repository it reads are new objects each time they are asked for.
    map.put(com.priridex.droid.splash.view.SplashActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.splash.view.SplashActivity>>) () -> arg0 -> instance ->
            new app.splash.view.SplashActivityMembersInjector(accountUtilsProvider, deeplinkHandlerProvider,
                deviceInfoProvider, schedulerProvider, welraNoRepositoryProvider).injectMembers(instance));
    // Seven fields are set directly on the activity: the one auth state source as configManager, a
    // new dispatching injector, a new UpgradeHelper, a new DeeplinkHandler, the session manager as
    // navigator, NotificationUtils, and a new SubscriptionChecker over the context and PrefStore.
    map.put(com.priridex.droid.home.HomeActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.home.HomeActivity>>) () -> arg0 -> instance -> {
          instance.configManager = authStateSourceProvider.get();
          instance.androidInjector = dispatchingAndroidInjectorOfObject();
          instance.mUpgradeHelper = new com.priridex.droid.home.UpgradeHelper(contextProvider.get(),
              accountUtilsProvider.get(), fcmRegistrarProvider.get());
          instance.deepLinks = deeplinkHandlerProvider.get();
          instance.navigator = sessionManagerProvider.get();
          instance.notificationUtils = com.priridex.droid.notification.utils.NotificationUtils.create(contextProvider.get());
          instance.rayState = new app.analytics.events.SubscriptionChecker(contextProvider.get(), prefStoreProvider.get());
        });
    // RolesPolicy2 takes the Role from currentRoleProvider, which builds a new Role each time,
    // along with a new PracticeRolesRepository and the schedulers. buildInfo is set to the session
    // manager.
    map.put(com.priridex.droid.home.AppsFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.home.AppsFragment>>) () -> arg0 -> instance -> {
          instance.practiceRoles = new app.home.RolesPolicy2(currentRoleProvider.get(),
              new com.priridex.droid.account.roles.PracticeRolesRepository(
                  app.di2.PracticeRolesDataSourceModule.provideDataSource(applicationProvider.get())),
              schedulerProvider.get());
          instance.buildInfo = sessionManagerProvider.get();
        });
    // Home's profile card (profile's fragment) with the session and the profile dialogs.
    map.put(com.priridex.droid.profile.widgets.ProfileWidgetFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.profile.widgets.ProfileWidgetFragment>>) () -> arg0 -> instance -> {
          // The profile card gets the session manager and a new ProfileBridge.
          com.priridex.droid.profile.widgets.ProfileWidgetFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
          com.priridex.droid.profile.widgets.ProfileWidgetFragment_MembersInjector.injectProfileManager(instance, profileDialogsProvider.get());
        });
    // Two fields: a new dispatching injector and a new PracticeSubscriptionManager as promoHelper.
    map.put(com.priridex.droid.home.WidgetsFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.home.WidgetsFragment>>) () -> arg0 -> instance -> {
          instance.androidInjector = dispatchingAndroidInjectorOfObject();
          instance.promoHelper = new app.analytics.events.PracticeSubscriptionManager(contextProvider.get());
        });
    // The three sign-in screens share one pattern. Each injection creates its members injector
    // over the PrefStore, action listener and sign-in manager providers.
    map.put(com.priridex.droid.account.signin.MobileSignInActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.account.signin.MobileSignInActivity>>) () -> arg0 -> instance ->
            com.priridex.droid.account.signin.MobileSignInActivity_MembersInjector.create(prefStoreProvider,
                actionListenerProvider, signInManagerProvider).injectMembers(instance));
    // The email sign-in screen uses the same pattern.
    map.put(com.priridex.droid.account.signin.EmailSignInActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.account.signin.EmailSignInActivity>>) () -> arg0 -> instance ->
            com.priridex.droid.account.signin.EmailSignInActivity_MembersInjector.create(prefStoreProvider,
                actionListenerProvider, signInManagerProvider).injectMembers(instance));
    // The password sign-in screen uses the same pattern.
    map.put(com.priridex.droid.account.signin.SignInPasswordActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.account.signin.SignInPasswordActivity>>) () -> arg0 -> instance ->
            com.priridex.droid.account.signin.SignInPasswordActivity_MembersInjector.create(prefStoreProvider,
                actionListenerProvider, signInManagerProvider).injectMembers(instance));
    // Five members, each read at injection time: account utils, the PrefStore as auth interceptor,
    // a new AccountSessionManager, a new AccountQueryHelper, and a roles policy over a new
    // RolesRepository whose RolesApi reads retrofitProvider directly.
    map.put(com.priridex.droid.account.service.AccountService.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.account.service.AccountService>>) () -> arg0 -> instance -> {
          com.priridex.droid.account.service.AccountService_MembersInjector.injectAccountUtils(instance, accountUtilsProvider.get());
          com.priridex.droid.account.service.AccountService_MembersInjector.injectAuthInterceptor(instance, prefStoreProvider.get());
          com.priridex.droid.account.service.AccountService_MembersInjector.injectSessionHelper(instance, sessionHelperProvider.get());
          com.priridex.droid.account.service.AccountService_MembersInjector.injectAccountQueryHelper(instance,
              new com.priridex.droid.account.provider.AccountQueryHelper(contextProvider.get()));
          com.priridex.droid.account.service.AccountService_MembersInjector.injectRolesManager(instance,
              app.di2.RolesModule.provideRolesPolicy(new com.priridex.droid.account.roles.RolesRepository(
                  com.priridex.droid.account.roles.RolesApi.Companion.create(retrofitProvider.get()),
                  app.di2.RolesModule.provideRolesDataSource(applicationProvider.get()), accountUtilsProvider.get())));
        });
    // The sign-out screen's injector gets a lambda that builds a new AccountRepository over the
    // app Retrofit on each call, plus the scheduler and session helper providers.
    map.put(com.priridex.droid.account.signout.SignOutActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.account.signout.SignOutActivity>>) () -> arg0 -> instance ->
            com.priridex.droid.account.signout.SignOutActivity_MembersInjector.create(
                () -> new com.priridex.droid.account.data.AccountRepository(
                    com.priridex.droid.account.data.api.AccountApi.Companion.create(retrofitProvider.get())),
                schedulerProvider, sessionHelperProvider).injectMembers(instance));
    // ---- part: account-shell ----
    map.put(com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity.class,
        (Provider) consultEvbeNorCardsActivityInjectorFactoryProvider);
    // What app.account.bridge.PushNotificationHandler and NotificationSyncer (ContextSettingsFactory)
    // are built from; ScreenNavigatorImpl is the app's ResultCallback.
    final Provider<app.base.NotificationParser> notificationParserProvider = this::notificationParser;
    // A local provider. Each get() builds a new PushNotificationHandler with a new
    // NotificationSyncer and a new ScreenNavigatorImpl. The notification entries that follow
    // capture it.
    final Provider<app.base.NotificationHandler> notificationHandlerProvider =
        () -> new app.account.bridge.PushNotificationHandler(contextProvider.get(), accountUtilsProvider.get(),
            notificationParserProvider.get(), sessionManagerProvider.get(), prefStoreProvider.get(),
            new app.account.bridge.ScreenNavigatorImpl());
    // The settings roles config is rebuilt whenever the members injector reads its lambda, from
    // the current Role, a new practice roles repository and the schedulers.
    map.put(com.priridex.droid.settings.SettingsActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.settings.SettingsActivity>>) () -> arg0 -> instance ->
            com.priridex.droid.settings.SettingsActivity_MembersInjector.create(
                () -> new com.priridex.droid.settings.SettingsRolesPolicyConfig(currentRoleProvider.get(),
                    new com.priridex.droid.account.roles.PracticeRolesRepository(
                        app.di2.PracticeRolesDataSourceModule.provideDataSource(applicationProvider.get())),
                    schedulerProvider.get()),
                actionListenerProvider).injectMembers(instance));
    // Notification settings take the action listener and session providers.
    map.put(com.priridex.droid.settings.NotificationSettingsActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.settings.NotificationSettingsActivity>>) () -> arg0 -> instance ->
            com.priridex.droid.settings.NotificationSettingsActivity_MembersInjector.create(actionListenerProvider,
                sessionManagerProvider).injectMembers(instance));
    // Three members: a new push handler, a new NotificationSyncer as user session, and
    // NotificationUtils.
    map.put(com.priridex.droid.notification.NotificationManagerActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.notification.NotificationManagerActivity>>) () -> arg0 -> instance -> {
          app.base.NotificationManagerActivityMembersInjector.injectNotificationHandler(instance, notificationHandlerProvider.get());
          app.base.NotificationManagerActivityMembersInjector.injectUserSession(instance, notificationParserProvider.get());
          app.base.NotificationManagerActivityMembersInjector.injectNotificationUtils(instance,
              com.priridex.droid.notification.utils.NotificationUtils.create(contextProvider.get()));
        });
    // The banner gets NotificationUtils and a new push handler.
    map.put(com.priridex.droid.notification.banner.view.BannerFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.notification.banner.view.BannerFragment>>) () -> arg0 -> instance -> {
          app.notification.banner.viewmodel.BannerFragmentInjector.injectNotificationUtils(instance,
              com.priridex.droid.notification.utils.NotificationUtils.create(contextProvider.get()));
          app.notification.banner.viewmodel.BannerFragmentInjector.injectActionHandler(instance, notificationHandlerProvider.get());
        });
    // The messaging service gets a new push handler as its token handler.
    map.put(com.priridex.droid.notification.firebase.PartnerFirebaseMessageService.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.notification.firebase.PartnerFirebaseMessageService>>) () -> arg0 -> instance ->
            app.notification.injection.PartnerFirebaseMessageServiceFieldInjector.injectTokenHandler(instance, notificationHandlerProvider.get()));
    // The listener service gets a push handler, the session manager and a NotificationSyncer as
    // tracker.
    map.put(com.priridex.droid.notification.BaseNotificationListenerService.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.notification.BaseNotificationListenerService>>) () -> arg0 -> instance -> {
          app.base.BaseNotificationListenerServiceMembersInjector.injectNotificationHandler(instance, notificationHandlerProvider.get());
          app.base.BaseNotificationListenerServiceMembersInjector.injectSession(instance, sessionManagerProvider.get());
          app.base.BaseNotificationListenerServiceMembersInjector.injectNotificationTracker(instance, notificationParserProvider.get());
        });
    // The instant service gets a NotificationSyncer.
    map.put(com.priridex.droid.ray.instant.service.InstantService.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.ray.instant.service.InstantService>>) () -> arg0 -> instance ->
            app.instant.notification.InstantServiceInjector.injectNotificationParser(instance, notificationParserProvider.get()));
    // The sign-up screen gets a new SignUpManagerImpl, which takes no arguments.
    map.put(com.priridex.droid.account.signup.SignUpActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.account.signup.SignUpActivity>>) () -> arg0 -> instance ->
            com.priridex.droid.account.signup.SignUpActivity_MembersInjector.injectSignUpManager(instance,
                new app.account.bridge.SignUpManagerImpl()));
    // The boot receiver gets a new ReportsInitializer.
    map.put(com.priridex.droid.common.receiver.DeviceBootReceiver.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.common.receiver.DeviceBootReceiver>>) () -> arg0 -> instance ->
            app.receiver.DeviceBootReceiverInjector.injectMembers(instance, actionListenerProvider.get()));
    // The upgrade receiver gets the session manager.
    map.put(com.priridex.droid.common.receiver.UpgradeReceiver.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.common.receiver.UpgradeReceiver>>) () -> arg0 -> instance ->
            app.receiver.UpgradeReceiverInjector.injectMembers(instance, sessionManagerProvider.get()));
    // The boot service gets a new PracticeInitializerImpl over the account utils and a new
    // subscription manager.
    map.put(com.priridex.droid.common.service.BootService.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.common.service.BootService>>) () -> arg0 -> instance ->
            app.service.injection.BootServiceInjector.injectBootHandler(instance,
                new app.account.bridge.PracticeInitializerImpl(accountUtilsProvider.get(),
                    new app.analytics.events.PracticeSubscriptionManager(contextProvider.get()))));
    // The upgrade service gets the PrefStore and a NotificationSyncer.
    map.put(com.priridex.droid.common.service.UpgradeService.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.common.service.UpgradeService>>) () -> arg0 -> instance -> {
          app.service.injection.UpgradeServiceInjector.injectPrefStore(instance, prefStoreProvider.get());
          app.service.injection.UpgradeServiceInjector.injectNotificationParser(instance, notificationParserProvider.get());
        });
    // ---- end part: account-shell ----
    // ---- part: consult-chat-video ----
    map.put(com.priridex.feature.consult.video.VideoConsultActivity.class,
        (Provider) videoConsultInjectorFactoryProvider);
    // The quick-question screens and the end-consult dialog take their view models from the
    // consult section's factory.
    map.put(com.priridex.droid.consult.endconsult.EndConsultDialogFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.EndConsultDialogFragmentSubcomponent.EndConsultDialogFragmentSubcomponentFactory) arg0 -> arg1 -> {
          // The cast to EndConsultDialogFragmentSubcomponentFactory gives the nested lambda its
          // target interface, and the outer Provider cast lets it be stored in the map.
          app.consult.feedback.EndConsultMembersInjector.injectSchedulerProvider(arg1, schedulerProvider.get());
          app.consult.feedback.EndConsultMembersInjector.injectViewModelFactory(arg1, consultViewModelFactory());
        });
    // The quick messages activity gets only a new dispatching injector for its fragments.
    map.put(com.priridex.droid.consult.quickquestions.view.CustomQuickMessagesActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.consult.quickquestions.view.CustomQuickMessagesActivity>) arg0 -> arg1 ->
            app.consult.quickquestions.injection.CustomQuickMessagesActivityMembersInjector.injectFragmentInjector(
                arg1, dispatchingAndroidInjectorOfObject()));
    // The add-question fragment gets a new consult view model factory.
    map.put(com.priridex.droid.consult.quickquestions.view.AddQuickQuestionFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.consult.quickquestions.view.AddQuickQuestionFragment>) arg0 -> arg1 ->
            app.consult.quickquestions.injection.AddQuickQuestionFragmentMembersInjector.injectViewModelFactory(
                arg1, consultViewModelFactory()));
    // The delete-question fragment gets a new consult view model factory.
    map.put(com.priridex.droid.consult.quickquestions.view.DeleteQuickQuestionFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.consult.quickquestions.view.DeleteQuickQuestionFragment>) arg0 -> arg1 ->
            app.consult.quickquestions.injection.DeleteQuickQuestionFragmentMembersInjector.injectViewModelFactory(
                arg1, consultViewModelFactory()));
    // The chat screen. Its serviceGatewayProvider is account-shell's RayBridge (ServiceGateway), its
    // unreadStatusProvider account-shell's NotificationSyncer (NotificationParser).
    map.put(com.priridex.droid.consult.view.chat.NewChatDetailActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.NewChatDetailActivitySubcomponent.NewChatDetailActivitySubcomponentFactory) arg0 -> arg1 ->
            new app.chat.state.NewChatDetailActivity_MembersInjector(this::dispatchingAndroidInjectorOfObject,
                prefStoreProvider, consultAuthStateSourceProvider, consultChatViewModelProvider, networkUtilsProvider,
                consultRepositoryProvider, imageRequestFactoryProvider, () -> notificationParser(),
                (Provider) app.account.bridge.ApplicationServicesFactory.create(
                    applicationProvider, applicationProvider, prefStoreProvider, headerProvider),
                headerProvider, schedulerProvider, sessionManagerProvider, schedulerProvider, toolTipPrefsProvider)
                .injectMembers(arg1));
    // A new members injector for each injection. The method references
    // this::consultChatVideoViewModelFactory and this::dispatchingAndroidInjectorOfObject are used
    // as providers, so each read builds a new factory or a new dispatching injector.
    map.put(com.priridex.droid.consult.view.ChatDetailLauncherActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.ChatDetailLauncherActivitySubcomponent.ChatDetailLauncherActivitySubcomponentFactory) arg0 -> arg1 ->
            new app.consult.chatlauncher.ChatDetailLauncherActivity_MembersInjector(this::dispatchingAndroidInjectorOfObject,
                consultPreferencesProvider, this::consultChatVideoViewModelFactory, headerProvider, schedulerProvider,
                sessionManagerProvider).injectMembers(arg1));
    // The scheduled chat list gets the chat/video view model factory through a method reference.
    map.put(com.priridex.droid.consult.ScheduledChatListActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.ScheduledChatListActivitySubcomponent.ScheduledChatListActivitySubcomponentFactory) arg0 -> arg1 ->
            new app.chat.ScheduledChatListActivityInjector(this::consultChatVideoViewModelFactory).injectMembers(arg1));
    // The scheduled chat detail gets the same view model factory and the consult preferences.
    map.put(com.priridex.droid.consult.ScheduledChatDetailActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.ScheduledChatDetailActivitySubcomponent.ScheduledChatDetailActivitySubcomponentFactory) arg0 -> arg1 ->
            new app.chat.ScheduledChatDetailActivityInjector(this::consultChatVideoViewModelFactory,
                consultPreferencesProvider).injectMembers(arg1));
    // The chat lists of the consult dashboard; the bucket lists take BucketViewModel from the factory.
    map.put(com.priridex.droid.consult.view.chat.list.PrivateChatListFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.consult.view.chat.list.PrivateChatListFragment>) arg0 -> arg1 ->
            app.chat.list.PrivateChatListFragmentMembersInjector.injectChatsObservable(
                arg1, dagger.internal.DoubleCheck.lazy(consultAuthStateSourceProvider)));
    // The filter fragment gets the view model factory, the session manager and the preferences.
    map.put(com.priridex.droid.consult.view.chat.list.filter.ChatListFilterFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.ChatListFilterFragmentSubcomponent.ChatListFilterFragmentSubcomponentFactory) arg0 -> arg1 ->
            new app.chat.list.adapter.ChatListFilterFragmentMembersInjector(this::consultChatVideoViewModelFactory,
                sessionManagerProvider, consultPreferencesProvider).injectMembers(arg1));
    // The chat list fragment gets the view model factory and the preferences.
    map.put(com.priridex.droid.consult.view.chat.list.filter.ChatListFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.ChatListFragmentSubcomponent.ChatListFragmentSubcomponentFactory) arg0 -> arg1 ->
            new app.chat.list.adapter.ChatListFragmentMembersInjector(this::consultChatVideoViewModelFactory,
                consultPreferencesProvider).injectMembers(arg1));
    // The follow-up fragment gets the view model factory and the preferences.
    map.put(com.priridex.droid.consult.view.chat.list.filter.FollowUpFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.FollowUpFragmentSubcomponent.Factory) arg0 -> arg1 ->
            new app.chat.list.adapter.FollowUpFragmentMembersInjector(this::consultChatVideoViewModelFactory,
                consultPreferencesProvider).injectMembers(arg1));
    // The filter chat activity gets only a new dispatching injector.
    map.put(com.priridex.droid.consult.view.chat.list.filter.FilterChatActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.FilterChatActivitySubcomponent.FilterChatActivitySubcomponentFactory) arg0 -> arg1 ->
            app.chat.list.adapter.FilterChatActivityMembersInjector.injectFragmentDispatchingAndroidInjector(
                arg1, dispatchingAndroidInjectorOfObject()));
    // The voice-message player of the chat screens.
    map.put(com.priridex.droid.consult.view.sendbird.detail.AudioPlayerFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.AudioPlayerFragmentSubcomponent.AudioPlayerFragmentSubcomponentFactory) arg0 -> arg1 ->
            new app.consult.messages.AudioPlayerFragmentMembersInjector(headerProvider).injectMembers(arg1));
    // The chat SDK's thread screen and the thread it hosts.
    map.put(com.priridex.droid.consult.view.sendbird.SendbirdChatDetailsActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.SendbirdChatDetailsActivitySubcomponent.SendbirdChatDetailsActivitySubcomponentFactory) arg0 -> arg1 ->
            new app.consult.sendbird.SendbirdChatDetailsActivityMembersInjector(chatDetailAssistedFactoryProvider,
                this::consultChatVideoViewModelFactory, this::dispatchingAndroidInjectorOfObject,
                consultPreferencesProvider, consultChatViewModelProvider, schedulerProvider,
                consultRepositoryProvider).injectMembers(arg1));
    // Passes twelve providers in the order the members injector's constructor takes them.
    // Headers.DEFAULT is Glide's default request headers, and the download manager comes from
    // TransactionProviders on each call.
    map.put(com.priridex.droid.consult.view.sendbird.detail.ChatDetailFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (app.consult.di.ChatDetailFragmentSubcomponent.ChatDetailFragmentSubcomponentFactory) arg0 -> arg1 ->
            new app.consult.messages.ChatDetailFragmentMembersInjector(this::consultChatVideoViewModelFactory,
                chatDetailAssistedFactoryProvider, toolTipPrefsProvider, schedulerProvider, chatErrorReporterProvider,
                () -> app.transaction.TransactionProviders.getDownloadManager(applicationProvider.get()),
                networkUtilsProvider, (Provider) consultRepositoryProvider,
                com.priridex.droid.consult.view.sendbird.util.FileUriHandlerImp::new,
                () -> com.bumptech.glide.load.model.Headers.DEFAULT, consultPreferencesProvider,
                sessionManagerProvider).injectMembers(arg1));
    // ---- end part: consult-chat-video ----
    // ---- part: consult-practice ----
    map.put(EvbeNorWebViewActivity.class, (Provider) evbeNorWebViewActivitySubcomponentFactoryProvider);
    // The consult-practice entries reuse the providers assigned in initialize().
    map.put(PrimeOnlineSettingsActivity.class, (Provider) primeOnlineSettingsActivitySubcomponentFactoryProvider);
    map.put(PracticeSettingUpdateFragment.class, (Provider) practiceSettingUpdateFragmentSubcomponentFactoryProvider);
    map.put(PrimeOnlineSettingUpdateWorker.class, (Provider) primeOnlineSettingUpdateWorkerSubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.dialog.SelectSpecialityFragment.class, (Provider) selectSpecialityFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.dialog.VideoIntroDialogFragment.class, (Provider) videoIntroDialogFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity.class, (Provider) consultDashboardTabsActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.PaidHomeFragment.class, (Provider) paidHomeFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.PaidEarningsFragment.class, (Provider) paidEarningsFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.EarningsActivity.class, (Provider) earningsActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.DoctorAnswerFlowActivity.class, (Provider) doctorAnswerFlowActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.dialog.AlertBottomSheetDialogFragment.class, (Provider) alertBottomSheetDialogFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.dialog.PaidConsultCancelFragment.class, (Provider) paidConsultCancelFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity.class, (Provider) consultDoctorDetailsConfirmationActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity.class, (Provider) consultOnBoardingSplashActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.onboarding.followup.InitFollowupSettingsActivity.class, (Provider) initFollowupSettingsActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.selection.ConsultSpecializationSelectionActivity.class, (Provider) consultSpecializationSelectionActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.settings.ConsultSettingsActivity.class, (Provider) consultSettingsActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity.class, (Provider) consultFollowupSettingsActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.settings.followupsettings.FollowupManagePracticesFragment.class, (Provider) followupManagePracticesFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.consult.settings.RayConsultSettingsActivity.class, (Provider) rayConsultSettingsActivitySubcomponentFactoryProvider);
    // ---- end part: consult-practice ----
    // ---- part: prescription-medicine ----
    map.put(com.priridex.droid.medicine.view.MedicineActivity.class, (Provider) medicineActivitySubcomponentBuilderProvider);
    // The medicine fragments use their builder providers.
    map.put(com.priridex.droid.medicine.view.search.MedicineSearchFragment.class, (Provider) medicineSearchFragmentSubcomponentBuilderProvider);
    map.put(com.priridex.droid.medicine.view.detail.MedicineDetailFragment.class, (Provider) medicineDetailFragmentSubcomponentBuilderProvider);
    // DrugActivity, PrescriptionSummaryFragment and DrugListFragment get a new nested factory on
    // each lookup. The prescription fragments after them use inline lambda factories.
    map.put(com.priridex.droid.prescription.view.DrugActivity.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> new DrugActivityInjectorFactory(appComponent));
    map.put(com.priridex.droid.prescription.view.PrescriptionSummaryFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> new PrescriptionSummaryFragmentInjectorFactory(appComponent));
    map.put(com.priridex.droid.prescription.view.DrugListFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> new DrugListFragmentInjectorFactory(appComponent));
    map.put(com.priridex.droid.prescription.view.drug.DrugDetailFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.drug.DrugDetailFragment>) arg0 -> instance -> {
          // Each injection gets a new ten-entry MapViewModelFactory.
          app.viewmodel.factory.MapViewModelFactory vmf = prescriptionViewModelFactoryProvider.get();
          app.prescription.injection.drug.DrugDetailFragmentMembersInjector.injectViewModelFactory(instance, vmf);
        });
    map.put(com.priridex.droid.prescription.view.patient.PatientDetailsFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.patient.PatientDetailsFragment>) arg0 -> instance -> {
          app.viewmodel.factory.MapViewModelFactory vmf = prescriptionViewModelFactoryProvider.get();
          // The session manager is wrapped in a Lazy that calls get() once, on the fragment's
          // first read.
          app.prescription.injection.patient.PatientDetailsFragmentMembersInjector.injectSessionManager(instance, dagger.internal.DoubleCheck.lazy(sessionManagerProvider));
          app.prescription.injection.patient.PatientDetailsFragmentMembersInjector.injectViewModelFactory(instance, vmf);
        });
    map.put(com.priridex.droid.prescription.view.allergies.AllergiesSearchListFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.allergies.AllergiesSearchListFragment>) arg0 -> instance -> {
          // The allergies fragment gets a new prescription view model factory.
          app.viewmodel.factory.MapViewModelFactory vmf = prescriptionViewModelFactoryProvider.get();
          app.prescription.injection.allergies.AllergiesSearchListFragmentMembersInjector.injectViewModelFactory(instance, vmf);
        });
    map.put(com.priridex.droid.prescription.view.dx.DxTestDetailFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.dx.DxTestDetailFragment>) arg0 -> instance -> {
          // The test detail fragment gets a new prescription view model factory.
          app.viewmodel.factory.MapViewModelFactory vmf = prescriptionViewModelFactoryProvider.get();
          app.prescription.injection.dx.DxTestDetailFragmentMembersInjector.injectViewModelFactory(instance, vmf);
        });
    map.put(com.priridex.droid.prescription.view.dx.DxTestViewMoreFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.dx.DxTestViewMoreFragment>) arg0 -> instance -> {
          // The view-more fragment gets a new prescription view model factory.
          app.viewmodel.factory.MapViewModelFactory vmf = prescriptionViewModelFactoryProvider.get();
          app.prescription.injection.dx.DxTestViewMoreFragmentMembersInjector.injectViewModelFactory(instance, vmf);
        });
    map.put(com.priridex.droid.prescription.view.preview.PreviewAndSendFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.preview.PreviewAndSendFragment>) arg0 -> instance -> {
          // The preview fragment gets a new prescription view model factory.
          app.viewmodel.factory.MapViewModelFactory vmf = prescriptionViewModelFactoryProvider.get();
          app.prescription.injection.preview.PreviewAndSendFragmentMembersInjector.injectViewModelFactory(instance, vmf);
        });
    map.put(com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisBottomSheet.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisBottomSheet>) arg0 -> instance -> {
          // The diagnosis bottom sheet gets a new prescription view model factory.
          app.viewmodel.factory.MapViewModelFactory vmf = prescriptionViewModelFactoryProvider.get();
          app.prescription.injection.provisionaldiagnosis.ProvisionalDiagnosisBottomSheetMembersInjector.injectViewModelFactory(instance, vmf);
        });
    map.put(com.priridex.droid.prescription.view.dx.DxSearchListFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.dx.DxSearchListFragment>) arg0 -> instance -> {
          // DxSearchListFragment first gets DrugListFragment's two members through
          // injectDrugListMembers, which accepts it as a DrugListFragment, and then gets its own
          // repository.
          injectDrugListMembers(instance);
          app.prescription.injection.dx.DxSearchListFragmentMembersInjector.injectPrescriptionRepository(instance, prescriptionRepositoryProvider.get());
        });
    map.put(com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisSearchListFragment.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisSearchListFragment>) arg0 -> instance -> {
          // The diagnosis search list also gets the drug list's members before its own view model
          // factory.
          injectDrugListMembers(instance);
          app.prescription.injection.provisionaldiagnosis.ProvisionalDiagnosisSearchListFragmentMembersInjector.injectViewModelFactory(instance, prescriptionViewModelFactoryProvider.get());
        });
    // The substitutes sheet injects nothing of its own.
    map.put(com.priridex.droid.prescription.view.drug.SubstituteBottomSheet.class, (Provider) (Provider<AndroidInjector.Factory<?>>) () -> (AndroidInjector.Factory<com.priridex.droid.prescription.view.drug.SubstituteBottomSheet>) arg0 -> instance -> {
        });
    // ---- end part: prescription-medicine ----
    // ---- part: profile ----
    map.put(com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity.class, (Provider) profileProgressActivitySubcomponentFactoryProvider);
    // The profile claim screens use the factory providers assigned in initialize().
    map.put(com.priridex.droid.profile.edit.claim.EditDoctorClaimActivity.class, (Provider) editDoctorClaimActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.profile.edit.claim.EditPracticeClaimActivity.class, (Provider) editPracticeClaimActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.profile.claim.ClaimDoctorProfileActivity.class, (Provider) claimDoctorProfileActivitySubcomponentFactoryProvider);
    // The doctor's profile dashboard, editor and onboarding, with account-shell's ProfileBridge as ProfileDialogs.
    map.put(com.priridex.droid.profile.dashboard.DoctorProfileActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.profile.dashboard.DoctorProfileActivity>>) () -> arg0 ->
            com.priridex.droid.profile.dashboard.DoctorProfileActivity_MembersInjector.create(sessionManagerProvider, profileDialogsProvider)::injectMembers);
    // EditDoctorActivity's two fields are assigned directly: a new ProfileBridge and the session
    // manager.
    map.put(com.priridex.droid.profile.edit.doctor.EditDoctorActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.profile.edit.doctor.EditDoctorActivity>>) () -> arg0 -> instance -> {
          instance.profileManager = profileDialogsProvider.get();
          instance.sessionManager = sessionManagerProvider.get();
        });
    // The edit-profile fragment's members injector is created on each create() call.
    map.put(com.priridex.droid.profile.edit.doctormvvm.EditDoctorProfileFragment.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.profile.edit.doctormvvm.EditDoctorProfileFragment>>) () -> arg0 ->
            com.priridex.droid.profile.edit.doctormvvm.EditDoctorProfileFragment_MembersInjector.create(sessionManagerProvider, profileDialogsProvider)::injectMembers);
    // Onboarding takes the session, profile dialogs, NetworkUtils and scheduler providers.
    map.put(com.priridex.droid.profile.onboarding.ProfileOnboardingActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.profile.onboarding.ProfileOnboardingActivity>>) () -> arg0 ->
            com.priridex.droid.profile.onboarding.ProfileOnboardingActivity_MembersInjector.create(sessionManagerProvider, profileDialogsProvider,
                networkUtilsProvider, schedulerProvider)::injectMembers);
    // ---- end part: profile ----
    // ---- part: ray-patients-appointments ----
    map.put(com.priridex.droid.ray.files.ImageViewerFragment.class, (Provider) imageViewerFragmentInjectorFactoryProvider);
    // The Ray patient and appointment screens use the factory providers from initialize().
    map.put(com.priridex.droid.ray.contacts.TreatmentPlansProceduresDetailsActivity.class, (Provider) treatmentPlansProceduresDetailsActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.appointments.SelectionListActivity.class, (Provider) selectionListActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.appointments.DataListFragment.class, (Provider) dataListFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.appointments.AppointmentAddEditActivity.class, (Provider) appointmentAddEditActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.appointments.AppointmentAddEditFragment.class, (Provider) appointmentAddEditFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.appointments.AppointmentViewCancelFragment.class, (Provider) appointmentViewCancelFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.appointments.SelectPatientActivity.class, (Provider) selectPatientActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.calendar.CalendarFragment.class, (Provider) calendarFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.contacts.PatientAddEditActivity.class, (Provider) patientAddEditActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.contacts.PatientAddEditFragment.class, (Provider) patientAddEditFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.contacts.PatientFragment.class, (Provider) patientFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.contacts.PatientProfileActivity.class, (Provider) patientProfileActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.contacts.PatientTimelineFragment.class, (Provider) patientTimelineFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.events.CalendarEventActivity.class, (Provider) calendarEventActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.search.PatientsSearchActivity.class, (Provider) patientsSearchActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.widgets.CalendarWidgetFragment.class, (Provider) calendarWidgetFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.events.EventDetailActivity.class, (Provider) eventDetailActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.files.ImageViewerActivity.class, (Provider) imageViewerActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.callerid.CallerIdService.class, (Provider) callerIdServiceInjectorFactoryProvider);
    // BlockCalendarActivity gets a new RolesPolicyChecker over a new roles policy repository, and
    // the header provider as requestParams.
    map.put(com.priridex.droid.ray.events.BlockCalendarActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.ray.events.BlockCalendarActivity>>) () -> arg0 -> instance -> {
          instance.rolesRepository = new app.doctorlist.RolesPolicyChecker(rolesPolicyRepositoryProvider.get());
          instance.requestParams = headerProvider.get();
        });
    // ---- end part: ray-patients-appointments ----
    // ---- part: ray-billing-rx ----
    map.put(com.priridex.droid.ray.invoices.CancelPaymentsActivity.class, (Provider) cancelPaymentsActivityInjectorFactoryProvider);
    // The billing entries use the factory providers from initialize().
    map.put(com.priridex.droid.ray.prescription.DrugChooserActivity.class, (Provider) drugChooserActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.prescription.ShareActivity.class, (Provider) shareActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.invoices.InvoiceDetailActivity.class, (Provider) invoiceDetailActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.invoices.InvoiceSummaryActivity.class, (Provider) invoiceSummaryActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.invoices.PaymentSummaryActivity.class, (Provider) paymentSummaryActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity.class, (Provider) treatmentCategoryAddEditActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment.class, (Provider) treatmentCategoryAddEditFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.prescription.DrugEditActivity.class, (Provider) drugEditActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.prescription.PrescriptionDetailsActivity.class, (Provider) prescriptionDetailsActivityInjectorFactoryProvider);
    // The TaldaZa entry is placed among the billing screens. Its injector builds its own view
    // model factory.
    map.put(com.priridex.droid.ray.beltetor.TaldaZaDetailsActivity.class, (Provider) taldaZaDetailsActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.prescription.PrescriptionDetailsFragment.class, (Provider) prescriptionDetailsFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.prescription.LabOrderDetailFragment.class, (Provider) labOrderDetailFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.prescription.PrescriptionDrugFragment.class, (Provider) prescriptionDrugFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.prescription.PrescriptionSearchActivity.class, (Provider) prescriptionSearchActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.prescription.PrescriptionSummaryActivity.class, (Provider) prescriptionSummaryActivityInjectorFactoryProvider);
    // ---- end part: ray-billing-rx ----
    // ---- part: ray-practice-sync ----
    map.put(SubscriptionRenewActivity.class, (Provider) subscriptionRenewActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.selection.RaySpecializationSelectionActivity.class, (Provider) raySpecializationSelectionActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.home.RayHomeActivity.class, (Provider) rayHomeActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.settings.RaySettingsActivity.class, (Provider) raySettingsActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.activity.RayOnBoardingActivity.class, (Provider) rayOnBoardingActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.home.NearExpiryActivity.class, (Provider) nearExpiryActivityInjectorFactoryProvider);
    // Keyed by BaseFileUploadActivity. The dispatching injector looks up the instance's own
    // runtime class name, so only an instance of exactly this class reaches this entry.
    map.put(com.priridex.droid.ray.activity.BaseFileUploadActivity.class, (Provider) fileUploadActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.settings.DriveSharingActivity.class, (Provider) driveSharingActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.selection.RayCitySelectionActivity.class, (Provider) rayCitySelectionActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.signup.RaySignUpActivity.class, (Provider) raySignUpActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.signup.TrialEmailVerificationActivity.class, (Provider) trialEmailVerificationActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.home.SubscriptionExpiredFragment.class, (Provider) subscriptionExpiredFragmentInjectorFactoryProvider);
    // The sync worker's factory provider.
    map.put(com.priridex.droid.ray.service.SyncWorker.class, (Provider) syncWorkerInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.service.SyncForegroundService.class, (Provider) syncForegroundServiceInjectorFactoryProvider);
    map.put(com.priridex.droid.ray.service.APIService.class, (Provider) apiServiceInjectorFactoryProvider);
    // The job sync service's factory provider.
    map.put(com.priridex.droid.ray.service.SyncService.class, (Provider) syncServiceInjectorFactoryProvider);
    // ---- end part: ray-practice-sync ----
    // ---- part: growth-feedback-reach-dorreza ----
    map.put(com.priridex.droid.reach.view.dashboard.ReachDashboardActivity.class, (Provider) reachDashboardActivitySubcomponentFactoryProvider);
    // The reach and feedback screens use the providers from initialize().
    map.put(com.priridex.droid.reach.view.detail.ReachDetailActivity.class, (Provider) reachDetailActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.reach.view.widget.ReachWidgetFragment.class, (Provider) reachWidgetFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.reach.view.ReachOnBoardingActivity.class, (Provider) reachOnBoardingActivitySubcomponentFactoryProvider);
    map.put(com.priridex.droid.dorreza.widget.DorrezaWidgetFragment.class, (Provider) dorrezaWidgetInjectorBuilderProvider);
    map.put(com.priridex.droid.feedback.view.FeedbackWidgetFragment.class, (Provider) feedbackWidgetScreenFactoryProvider);
    map.put(com.priridex.droid.feedback.view.FeedbackDashboardActivity.class, (Provider) feedbackDashboardScreenFactoryProvider);
    map.put(com.priridex.droid.feedback.view.FeedbackDetailActivity.class, (Provider) feedbackDetailScreenFactoryProvider);
    map.put(com.priridex.droid.feedback.view.FeedbackIssueDetailActivity.class, (Provider) feedbackIssueDetailScreenFactoryProvider);
    map.put(com.priridex.droid.feedback.view.FeedbackExperienceFragment.class, (Provider) feedbackExperienceScreenFactoryProvider);
    map.put(com.priridex.droid.feedback.view.FeedbackRecommendationFragment.class, (Provider) feedbackRecommendationScreenFactoryProvider);
    map.put(com.priridex.droid.feedback.view.FeedbackRecommendationDetailActivity.class, (Provider) feedbackRecommendationDetailScreenFactoryProvider);
    map.put(com.priridex.droid.feedback.view.FeedbackShareActivity.class, (Provider) feedbackShareScreenFactoryProvider);
    map.put(com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity.class, (Provider) dorrezaYourArticleAllInjectorBuilderProvider);
    map.put(com.priridex.droid.dorreza.brivorio.DorrezaYourArticleFragment.class, (Provider) dorrezaYourArticleInjectorBuilderProvider);
    map.put(com.priridex.droid.dorreza.trendingarticle.DorrezaTrendingArticleFragment.class, (Provider) dorrezaTrendingArticleInjectorBuilderProvider);
    // The health-feed dashboard and post, and the two onboarding screens: the NotificationParser is
    // account-shell's NotificationSyncer, the ProfileDialogs its ProfileBridge.
    map.put(com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity>>) () -> arg0 -> instance -> {
          // Five members: a new dispatching injector, a new tracker, a new FeedService, a new
          // NotificationSyncer and the session manager.
          dorreza.dashboard.di.DorrezaDashboardActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
          dorreza.dashboard.di.DorrezaDashboardActivityInjector.injectDorrezaTracker(instance, new app.dorreza.analytics.DorrezaTrackerImpl());
          dorreza.dashboard.di.DorrezaDashboardActivityInjector.injectFeedService(instance, feedServiceProvider.get());
          dorreza.dashboard.di.DorrezaDashboardActivityInjector.injectNotificationParser(instance, notificationParser());
          dorreza.dashboard.di.DorrezaDashboardActivityInjector.injectSessionManager(instance, sessionManagerProvider.get());
        });
    map.put(com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity>>) () -> arg0 -> instance -> {
          // Four members: a new FeedService as post repository, a NotificationSyncer, a new
          // tracker, and a new ScreenNavigatorImpl as config.
          app.dorreza.web.DorrezaPostActivityInjector.injectDefaultPostRepository(instance, feedServiceProvider.get());
          app.dorreza.web.DorrezaPostActivityInjector.injectUnreadStatusCallback(instance, notificationParser());
          app.dorreza.web.DorrezaPostActivityInjector.injectAnalytics(instance, new app.dorreza.analytics.DorrezaTrackerImpl());
          app.dorreza.web.DorrezaPostActivityInjector.injectConfig(instance, new app.account.bridge.ScreenNavigatorImpl());
        });
    map.put(com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity>>) () -> arg0 -> instance -> {
          // Six members, each read or made at injection time.
          onboarding.OnboardingActivityMembersInjector.injectConnectionUtils(instance, networkUtilsProvider.get());
          onboarding.OnboardingActivityMembersInjector.injectEventTracker(instance, new app.dorreza.analytics.DorrezaTrackerImpl());
          onboarding.OnboardingActivityMembersInjector.injectProfileManager(instance, profileDialogsProvider.get());
          onboarding.OnboardingActivityMembersInjector.injectRequestHelper(instance, feedServiceProvider.get());
          onboarding.OnboardingActivityMembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
          onboarding.OnboardingActivityMembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
        });
    map.put(com.priridex.droid.feedback.view.FeedbackOnboardingActivity.class,
        (Provider) (Provider<AndroidInjector.Factory<com.priridex.droid.feedback.view.FeedbackOnboardingActivity>>) () -> arg0 -> instance -> {
          // Four members: NetworkUtils, a new ProfileBridge, the schedulers and the session
          // manager.
          app.feedback.di.FeedbackOnboardingActivityInjector.injectConnectionUtils(instance, networkUtilsProvider.get());
          app.feedback.di.FeedbackOnboardingActivityInjector.injectProfileManager(instance, profileDialogsProvider.get());
          app.feedback.di.FeedbackOnboardingActivityInjector.injectSchedulerProvider(instance, schedulerProvider.get());
          app.feedback.di.FeedbackOnboardingActivityInjector.injectSessionManager(instance, sessionManagerProvider.get());
        });
    // ---- end part: growth-feedback-reach-dorreza ----
    // ---- part: transactions-reports ----
    map.put(com.priridex.droid.transactions.view.filters.FilterActivity.class, (Provider) filterSubcomponentFactoryProvider);
    // The transactions and reports screens use their factory providers.
    map.put(com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity.class, (Provider) transactionDashboardSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.details.CallDetailActivity.class, (Provider) callDetailSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.dashboard.AddBudgetActivity.class, (Provider) addBudgetSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.details.AppointmentDetailActivity.class, (Provider) appointmentDetailSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity.class, (Provider) raiseDisputeSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.settings.CashlessSettingsActivity.class, (Provider) cashlessSettingsSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity.class, (Provider) primePurchaseFlowSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.onboarding.TransactionOnBoardingActivity.class, (Provider) transactionOnBoardingSubcomponentFactoryProvider);
    map.put(com.priridex.droid.reports.view.ReportsActivity.class, (Provider) reportsActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.reports.view.ReportsRayFragment.class, (Provider) reportsRayFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.reports.view.ReportsTransactionFragment.class, (Provider) reportsTransactionFragmentInjectorFactoryProvider);
    map.put(com.priridex.droid.transactions.view.dashboard.TransactionDashboardFragment.class, (Provider) transactionDashboardFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.transactions.view.report.ExportReportFragment.class, (Provider) exportReportFragmentSubcomponentFactoryProvider);
    map.put(com.priridex.droid.react.ReactBaseActivity.class, (Provider) reactBaseActivityInjectorFactoryProvider);
    map.put(com.priridex.droid.react.EarningsUtilManager.class, (Provider) earningsUtilManagerInjectorFactoryProvider);
    // ---- end part: transactions-reports ----
    return Collections.unmodifiableMap(map);
  }

  // account-shell's NotificationSyncer, the app's NotificationParser (as ContextSettingsFactory builds it).
  private app.base.NotificationParser notificationParser() {
    // ContextSettingsFactory.create builds a provider from the context, the header provider and a
    // lambda that makes a ScreenNavigatorImpl. Its get() is called once, right away, so nothing is
    // cached here between calls.
    return app.account.bridge.ContextSettingsFactory.create(contextProvider, headerProvider,
        () -> new app.account.bridge.ScreenNavigatorImpl()).get();
  }

  /**
   * Builds a new DispatchingAndroidInjector on every call, from a freshly built class map and an
   * empty string-keyed map. Its inject looks up the instance's runtime class name and throws
   * IllegalArgumentException when there is no entry, while maybeInject returns false instead.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The component's one injection entry point. Until it runs, the application holds no dispatching
   * injector for its screens.
   */
  @Override
  public void inject(DoctorApplication arg0) {
    injectDoctorApplication(arg0);
  }

  /**
   * Sets five fields in order. The dispatching injector stored here is one snapshot of the class
   * map, and the other four values come from their providers at this moment.
   */
  private DoctorApplication injectDoctorApplication(DoctorApplication instance) {
    instance.androidInjector = dispatchingAndroidInjectorOfObject();
    instance.fcmRegistrar = fcmRegistrarProvider.get();
    instance.accountUtils = accountUtilsProvider.get();
    instance.headerProvider = headerProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    return instance;
  }

  /**
   * Holds the single required input. setApplication rejects null with NullPointerException and
   * returns the builder for chaining.
   */
  private static final class Builder implements AppComponent.AppComponentBuilder {
    private Application application;

    @Override
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException when setApplication was never called.
      // The AppContextModule is always a new instance with no arguments.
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
      // checkNotNull throws NullPointerException for a null activity before any injector is made.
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

  /**
   * Each selection screen has a builder and injector pair of this shape. The builder keeps
   * appComponent, null-checks the activity in create, and returns a new injector that reads
   * headerProvider when inject runs.
   */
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
      // City selection gets only the base-selection header provider.
      BaseSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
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
      // Two get() calls on the same provider: one sets the base class's field and the other sets
      // CollegeSelectionActivity's own.
      BaseSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
      CollegeSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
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
      BaseSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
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
      // LatLng's own injector sets the header provider in a single call.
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
      BaseSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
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
      BaseSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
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
      BaseSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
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
      BaseSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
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
      BaseSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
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
      BaseSelectionActivityInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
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
      // checkNotNull guards the activity. The returned injector holds only appComponent.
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
      // Sets the dispatching injector, the account request helper and the account utils, then
      // returns the same instance.
      AccountDetailsActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
          appComponent.dispatchingAndroidInjectorOfObject());
      AccountDetailsActivity_MembersInjector.injectAccountRequestHelper(instance,
          appComponent.accountRequestHelperProvider.get());
      AccountDetailsActivity_MembersInjector.injectAccountUtils(instance,
          appComponent.accountUtilsProvider.get());
      return instance;
    }
  }

  private static final class CustomReferrerReceiverInjectorFactory
      implements AndroidInjector.Factory<CustomReferrerReceiver> {
    private final DaggerAppComponent appComponent;

    private CustomReferrerReceiverInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<CustomReferrerReceiver> create(CustomReferrerReceiver arg0) {
      Preconditions.checkNotNull(arg0);
      return new CustomReferrerReceiverInjectorImpl(appComponent);
    }
  }

  private static final class CustomReferrerReceiverInjectorImpl
      implements AndroidInjector<CustomReferrerReceiver> {
    private final DaggerAppComponent appComponent;

    private CustomReferrerReceiverInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CustomReferrerReceiver instance) {
      // Each injection gives the receiver a new DeeplinkHandler.
      CustomReferrerReceiverInjector.injectMembers(instance, appComponent.deeplinkHandlerProvider.get());
    }
  }

  private static final class SupportViewFactory implements app.support.views.SupportView.SupportPresenter {
    private final DaggerAppComponent appComponent;

    private SupportViewFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.support.views.SupportView create(com.priridex.droid.common.support.SupportActivity arg0) {
      // The argument is only checked. The returned SupportView does the injection.
      Preconditions.checkNotNull(arg0);
      return new SupportViewImpl(appComponent);
    }
  }

  private static final class SupportViewImpl implements app.support.views.SupportView {
    private final DaggerAppComponent appComponent;

    private SupportViewImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.common.support.SupportActivity instance) {
      // Two fields assigned directly: the session manager as accountManager and a new dispatching
      // injector.
      instance.accountManager = appComponent.sessionManagerProvider.get();
      instance.injector = appComponent.dispatchingAndroidInjectorOfObject();
    }
  }

  private static final class SupportPostIssueViewFactory
      implements app.support.views.SupportPostIssueView.SupportPostIssuePresenter {
    private final DaggerAppComponent appComponent;

    private SupportPostIssueViewFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.support.views.SupportPostIssueView create(
        com.priridex.droid.common.support.SupportPostIssueFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SupportPostIssueViewImpl(appComponent);
    }
  }

  private static final class SupportPostIssueViewImpl implements app.support.views.SupportPostIssueView {
    private final DaggerAppComponent appComponent;

    private SupportPostIssueViewImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.common.support.SupportPostIssueFragment instance) {
      // The post-issue fragment gets the session manager and the header provider.
      instance.accountManager = appComponent.sessionManagerProvider.get();
      instance.headerProvider = appComponent.headerProvider.get();
    }
  }

  private static final class DeviceRegistrationWorkerInjectorBuilder
      implements app.splash.DeviceRegistrationWorkerInjector.Builder {
    private final DaggerAppComponent appComponent;

    private DeviceRegistrationWorkerInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.splash.DeviceRegistrationWorkerInjector create(
        com.priridex.droid.splash.service.DeviceRegistrationWorker arg0) {
      Preconditions.checkNotNull(arg0);
      return new DeviceRegistrationWorkerInjectorImpl(appComponent);
    }
  }

  private static final class DeviceRegistrationWorkerInjectorImpl
      implements app.splash.DeviceRegistrationWorkerInjector {
    private final DaggerAppComponent appComponent;

    private DeviceRegistrationWorkerInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.splash.service.DeviceRegistrationWorker instance) {
      // Three members: a new WelraNoRepository, a new SettingsRequestHelper over the context, and
      // the account utils.
      app.splash.workerinjection.DeviceRegistrationWorkerMembersInjector.injectSplashRepository(
          instance, appComponent.welraNoRepositoryProvider.get());
      app.splash.workerinjection.DeviceRegistrationWorkerMembersInjector.injectSettingsRequestHelper(
          instance, new com.priridex.droid.settings.network.SettingsRequestHelper(appComponent.contextProvider.get()));
      app.splash.workerinjection.DeviceRegistrationWorkerMembersInjector.injectAccountUtils(
          instance, appComponent.accountUtilsProvider.get());
    }
  }

  // ---- part: account-shell: injector factories and injectors ----
  // ---- end part: account-shell ----

  // ---- part: consult-chat-video: injector factories and injectors ----
  /** The view models of the part's screens, by class. */
  private androidx.lifecycle.ViewModelProvider.Factory consultChatVideoViewModelFactory() {
    // A new map on each call, made unmodifiable before MapViewModelFactory receives it. It holds
    // six entries, and the last two are lambdas that build a new transaction view model and view
    // manager on each call.
    Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> map =
        new LinkedHashMap<>();
    map.put(com.priridex.feature.consult.video.VideoConsultViewModel.class, (Provider) videoConsultViewModelProvider);
    map.put(com.priridex.droid.consult.view.ChatDetailLauncherViewModel.class, (Provider) chatDetailLauncherViewModelProvider);
    // BucketViewModel comes from VoiceCallPresenterFactory over the one bucket repository.
    map.put(app.consult.chat.attachment.BucketViewModel.class,
        (Provider) app.consult.chat.attachment.VoiceCallPresenterFactory.create(bucketRepositoryProvider));
    map.put(com.priridex.droid.consult.dialog.viewmodel.FolloupAlertViewModel.class,
        (Provider) app.consult.inject.viewmodel.FolloupAlertViewModelFactory.create(followupAlertRepositoryProvider));
    // A new ChatTransactionViewModel on each call, over NetworkUtils, the consult repository and a
    // new view manager.
    map.put(app.consult.presenter.factory.ChatTransactionViewModel.class,
        (Provider) (Provider<androidx.lifecycle.ViewModel>) () -> new app.consult.presenter.factory.ChatTransactionViewModel(
            networkUtilsProvider.get(), consultRepositoryProvider.get(), consultChatViewManager()));
    // The list view model is built the same way, with its own view manager.
    map.put(app.consult.presenter.factory.ChatTransactionListViewModel.class,
        (Provider) (Provider<androidx.lifecycle.ViewModel>) () -> new app.consult.presenter.factory.ChatTransactionListViewModel(
            networkUtilsProvider.get(), consultRepositoryProvider.get(), consultChatViewManager()));
    return new app.viewmodel.factory.MapViewModelFactory(Collections.unmodifiableMap(map));
  }

  /** The progress, empty and error states of one screen. */
  private com.priridex.droid.common.databinding.BaseViewManagerImpl consultChatViewManager() {
    // Reads resourcesProvider twice, once for the BaseViewModel and once for the manager.
    return new com.priridex.droid.common.databinding.BaseViewManagerImpl(
        new com.priridex.droid.common.databinding.BaseViewModel(resourcesProvider.get()),
        resourcesProvider.get());
  }

  private static final class VideoConsultInjectorFactory
      implements app.consult.video.factory.VideoConsultInjector.Factory {
    private final DaggerAppComponent appComponent;

    private VideoConsultInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.consult.video.factory.VideoConsultInjector create(
        com.priridex.feature.consult.video.VideoConsultActivity arg0) {
      // checkNotNull guards the activity.
      Preconditions.checkNotNull(arg0);
      return new VideoConsultInjectorImpl(appComponent);
    }
  }

  private static final class VideoConsultInjectorImpl
      implements app.consult.video.factory.VideoConsultInjector {
    private final DaggerAppComponent appComponent;

    private VideoConsultInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.feature.consult.video.VideoConsultActivity arg0) {
      // Three members: the Firebase database from ParameterlessModule, the schedulers, and a new
      // view model factory from consultChatVideoViewModelFactory().
      app.consult.video.di.VideoConsultActivityMembersInjector.injectDependency(arg0,
          appComponent.consultFirebaseDatabaseProvider.get());
      app.consult.video.di.VideoConsultActivityMembersInjector.injectSchedulerProvider(arg0,
          appComponent.schedulerProvider.get());
      app.consult.video.di.VideoConsultActivityMembersInjector.injectViewModelFactory(arg0,
          appComponent.consultChatVideoViewModelFactory());
    }
  }
  // ---- end part: consult-chat-video ----

  // ---- part: consult-practice: injector factories and injectors ----

  /** The view models of the consult screens, by class, for MapViewModelFactory. */
  private MapViewModelFactory consultViewModelFactory() {
    // A new unmodifiable six-entry map on each call, so every consult screen that takes a view
    // model factory gets its own MapViewModelFactory.
    Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> map =
        new LinkedHashMap<>();
    map.put(PrimeOnlineSettingsViewModel.class, (Provider) primeOnlineSettingsViewModelProvider);
    map.put(com.priridex.droid.consult.dialog.viewmodel.SelectSpecialityViewModel.class,
        (Provider) selectSpecialityViewModelProvider);
    map.put(app.consult.quickquestions.factory.QuickMessageViewModel.class,
        (Provider) quickMessageViewModelProvider);
    map.put(app.consult.quickquestions.factory.DeleteQuickMessageViewModel.class,
        (Provider) deleteQuickMessageViewModelProvider);
    map.put(app.consult.feedback.ConsumerFeedbackViewModel.class,
        (Provider) consumerFeedbackViewModelProvider);
    map.put(com.priridex.droid.consult.dialog.viewmodel.PaidConsultCancelFragmentViewModel.class,
        (Provider) paidConsultCancelFragmentViewModelProvider);
    return new MapViewModelFactory(Collections.unmodifiableMap(map));
  }

  private static final class EvbeNorWebViewActivitySubcomponentFactoryImpl
      implements EvbeNorWebViewActivitySubcomponent.EvbeNorWebViewActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private EvbeNorWebViewActivitySubcomponentFactoryImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EvbeNorWebViewActivitySubcomponent create(EvbeNorWebViewActivity arg0) {
      // checkNotNull guards the activity.
      Preconditions.checkNotNull(arg0);
      return new EvbeNorWebViewActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class EvbeNorWebViewActivitySubcomponentImpl
      implements EvbeNorWebViewActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private EvbeNorWebViewActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(EvbeNorWebViewActivity arg0) {
      // A new WebViewHandler for each injection, and the header provider as repository.
      WebViewActivityMembersInjector.injectWebViewHandler(arg0, new WebViewHandler());
      WebViewActivityMembersInjector.injectRepository(arg0, appComponent.headerProvider.get());
    }
  }

  private static final class PrimeOnlineSettingsActivitySubcomponentFactoryImpl
      implements PrimeOnlineSettingsActivitySubcomponent.PrimeOnlineSettingsActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private PrimeOnlineSettingsActivitySubcomponentFactoryImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrimeOnlineSettingsActivitySubcomponent create(PrimeOnlineSettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PrimeOnlineSettingsActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class PrimeOnlineSettingsActivitySubcomponentImpl
      implements PrimeOnlineSettingsActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private PrimeOnlineSettingsActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PrimeOnlineSettingsActivity arg0) {
      // The settings activity gets a new dispatching injector for its fragments and a new consult
      // view model factory.
      PrimeOnlineSettingsActivityInjector.injectFragmentInjector(arg0,
          appComponent.dispatchingAndroidInjectorOfObject());
      PrimeOnlineSettingsActivityInjector.injectViewModelFactory(arg0,
          appComponent.consultViewModelFactory());
    }
  }

  private static final class PracticeSettingUpdateFragmentSubcomponentFactoryImpl
      implements PracticeSettingUpdateFragmentSubcomponent.PracticeSettingUpdateFragmentSubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private PracticeSettingUpdateFragmentSubcomponentFactoryImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PracticeSettingUpdateFragmentSubcomponent create(PracticeSettingUpdateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PracticeSettingUpdateFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class PracticeSettingUpdateFragmentSubcomponentImpl
      implements PracticeSettingUpdateFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PracticeSettingUpdateFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PracticeSettingUpdateFragment arg0) {
      // The settings update fragment gets a new consult view model factory.
      PracticeSettingUpdateFragmentInjector.injectViewModelFactory(arg0,
          appComponent.consultViewModelFactory());
    }
  }

  private static final class PrimeOnlineSettingUpdateWorkerSubcomponentFactoryImpl
      implements PrimeOnlineSettingUpdateWorkerSubcomponent.PrimeOnlineSettingUpdateWorkerSubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private PrimeOnlineSettingUpdateWorkerSubcomponentFactoryImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrimeOnlineSettingUpdateWorkerSubcomponent create(PrimeOnlineSettingUpdateWorker arg0) {
      Preconditions.checkNotNull(arg0);
      return new PrimeOnlineSettingUpdateWorkerSubcomponentImpl(appComponent);
    }
  }

  private static final class PrimeOnlineSettingUpdateWorkerSubcomponentImpl
      implements PrimeOnlineSettingUpdateWorkerSubcomponent {
    private final DaggerAppComponent appComponent;

    private PrimeOnlineSettingUpdateWorkerSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PrimeOnlineSettingUpdateWorker arg0) {
      // The update worker gets the prime online repository.
      PrimeOnlineSettingUpdateWorkerInjector.injectRepository(arg0,
          appComponent.primeOnlineRepositoryProvider.get());
    }
  }

  private static final class SelectSpecialityFragmentSubcomponentFactoryImpl
      implements app.consult.di.SelectSpecialityFragmentSubcomponent.SelectSpecialityFragmentSubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private SelectSpecialityFragmentSubcomponentFactoryImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.consult.di.SelectSpecialityFragmentSubcomponent create(
        com.priridex.droid.consult.dialog.SelectSpecialityFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // Returns the injector as a lambda. The view model factory is wrapped in a DoubleCheck lazy,
      // so consultViewModelFactory() runs only on the fragment's first read, and only once.
      return arg1 -> app.consult.inject.dialog.SelectSpecialityMembersInjector.injectViewModelFactory(
          arg1, dagger.internal.DoubleCheck.lazy(() -> appComponent.consultViewModelFactory()));
    }
  }

  private static final class VideoIntroDialogFragmentSubcomponentFactoryImpl
      implements app.consult.di.VideoIntroDialogFragmentSubcomponent.VideoIntroDialogFragmentSubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private VideoIntroDialogFragmentSubcomponentFactoryImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.consult.di.VideoIntroDialogFragmentSubcomponent create(
        com.priridex.droid.consult.dialog.VideoIntroDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // The video intro dialog gets only the consult repository.
      return arg1 -> app.consult.inject.dialog.VideoIntroMembersInjector.injectConsultRepository(
          arg1, appComponent.consultRepositoryProvider.get());
    }
  }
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
      // Three members: a new dispatching injector, the medicine preferences as tracker, and a new
      // medicine view model factory.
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
      // Four members: tooltip prefs, the default Locale read at injection time, a new
      // SpannableTextHolder, and a new medicine view model factory.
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
      // The detail fragment gets a new medicine view model factory.
      app.main.core.medicine.view.detail.MedicineDetailFragmentMembersInjector.injectViewModelFactory(instance, appComponent.medicineViewModelFactoryProvider.get());
    }
  }

  private static final class DrugActivityInjectorFactory implements app.prescription.retrofit.DrugActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;
    private DrugActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public app.prescription.retrofit.DrugActivitySubcomponent create(com.priridex.droid.prescription.view.DrugActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // The injector is a lambda that sets three members.
      return instance -> {
        app.prescription.injection.DrugActivityMembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
        // The session manager is passed as a Lazy, so it is read only on first use.
        app.prescription.injection.DrugActivityMembersInjector.injectServiceProvider(instance, dagger.internal.DoubleCheck.lazy(appComponent.sessionManagerProvider));
        app.prescription.injection.DrugActivityMembersInjector.injectViewModelFactory(instance, appComponent.prescriptionViewModelFactoryProvider.get());
      };
    }
  }

  private static final class PrescriptionSummaryFragmentInjectorFactory implements app.prescription.retrofit.PrescriptionSummaryFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;
    private PrescriptionSummaryFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public app.prescription.retrofit.PrescriptionSummaryFragmentSubcomponent create(com.priridex.droid.prescription.view.PrescriptionSummaryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return instance -> {
        // appConfig (ProfileDialogs) is left unset: the fragment never reads it.
        app.prescription.injection.PrescriptionSummaryFragmentMembersInjector.injectRepositoryProvider(instance,
            dagger.internal.DoubleCheck.lazy(app.prescription.DrugSearchServiceFactory.create(appComponent.contextProvider, appComponent.headerProvider)));
        // Both the session and the repository provider are wrapped as Lazy values. The view model
        // factory is read now.
        app.prescription.injection.PrescriptionSummaryFragmentMembersInjector.injectSessionProvider(instance, dagger.internal.DoubleCheck.lazy(appComponent.sessionManagerProvider));
        app.prescription.injection.PrescriptionSummaryFragmentMembersInjector.injectViewModelFactory(instance, appComponent.prescriptionViewModelFactoryProvider.get());
      };
    }
  }

  private static final class DrugListFragmentInjectorFactory implements app.prescription.retrofit.DrugListFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;
    private DrugListFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public app.prescription.retrofit.DrugListFragmentSubcomponent create(com.priridex.droid.prescription.view.DrugListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // A method reference to the component's injectDrugListMembers serves as the injector, so
      // DrugListFragment and the two fragments that reuse it share one routine.
      return appComponent::injectDrugListMembers;
    }
  }

  /**
   * Sets DrugListFragment's two members: a new drug search service over the context and the header
   * provider, and the prescription repository.
   */
  private void injectDrugListMembers(com.priridex.droid.prescription.view.DrugListFragment instance) {
    app.prescription.injection.DrugListFragmentMembersInjector.injectSearchService(instance,
        app.prescription.DrugSearchServiceFactory.newInstance(contextProvider.get(), headerProvider.get()));
    app.prescription.injection.DrugListFragmentMembersInjector.injectRepository(instance, prescriptionRepositoryProvider.get());
  }
  // ---- end part: prescription-medicine ----

  // ---- part: profile: injector factories and injectors ----

  private static final class ProfileProgressActivitySubcomponentFactory
      implements com.priridex.droid.profile.di.ProfileBindings_ContributeProfileProgressActivity.ProfileProgressActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ProfileProgressActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * These profile factories are typed on Object. inject casts arg0 to the activity, so the map
     * must route only that activity here, or the cast throws ClassCastException.
     */
    @Override
    public com.priridex.droid.profile.di.ProfileBindings_ContributeProfileProgressActivity.ProfileProgressActivitySubcomponent create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileProgressActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class ProfileProgressActivitySubcomponentImpl
      implements com.priridex.droid.profile.di.ProfileBindings_ContributeProfileProgressActivity.ProfileProgressActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ProfileProgressActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(Object arg0) {
      // Sets only the tooltip prefs after the cast.
      com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity_MembersInjector.injectToolTipManager((com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity) arg0,
          appComponent.toolTipPrefsProvider.get());
    }
  }

  private static final class EditDoctorClaimActivitySubcomponentFactory
      implements com.priridex.droid.profile.di.ProfileBindings_ContributeEditDoctorClaimActivity.EditDoctorClaimActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private EditDoctorClaimActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.priridex.droid.profile.di.ProfileBindings_ContributeEditDoctorClaimActivity.EditDoctorClaimActivitySubcomponent create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditDoctorClaimActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class EditDoctorClaimActivitySubcomponentImpl
      implements com.priridex.droid.profile.di.ProfileBindings_ContributeEditDoctorClaimActivity.EditDoctorClaimActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private EditDoctorClaimActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(Object arg0) {
      // Casts to EditDoctorClaimActivity before setting the tooltip prefs.
      com.priridex.droid.profile.edit.claim.EditDoctorClaimActivity_MembersInjector.injectToolTipManager((com.priridex.droid.profile.edit.claim.EditDoctorClaimActivity) arg0,
          appComponent.toolTipPrefsProvider.get());
    }
  }

  private static final class EditPracticeClaimActivitySubcomponentFactory
      implements com.priridex.droid.profile.di.ProfileBindings_ContributeEditPracticeClaimActivity.EditPracticeClaimActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private EditPracticeClaimActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.priridex.droid.profile.di.ProfileBindings_ContributeEditPracticeClaimActivity.EditPracticeClaimActivitySubcomponent create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditPracticeClaimActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class EditPracticeClaimActivitySubcomponentImpl
      implements com.priridex.droid.profile.di.ProfileBindings_ContributeEditPracticeClaimActivity.EditPracticeClaimActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private EditPracticeClaimActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(Object arg0) {
      // Casts to EditPracticeClaimActivity before setting the tooltip prefs.
      com.priridex.droid.profile.edit.claim.EditPracticeClaimActivity_MembersInjector.injectToolTipManager((com.priridex.droid.profile.edit.claim.EditPracticeClaimActivity) arg0,
          appComponent.toolTipPrefsProvider.get());
    }
  }

  private static final class ClaimDoctorProfileActivitySubcomponentFactory
      implements com.priridex.droid.profile.di.ProfileBindings_ContributeClaimDoctorProfileActivity.ClaimDoctorProfileActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ClaimDoctorProfileActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.priridex.droid.profile.di.ProfileBindings_ContributeClaimDoctorProfileActivity.ClaimDoctorProfileActivitySubcomponent create(Object arg0) {
      Preconditions.checkNotNull(arg0);
      return new ClaimDoctorProfileActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class ClaimDoctorProfileActivitySubcomponentImpl
      implements com.priridex.droid.profile.di.ProfileBindings_ContributeClaimDoctorProfileActivity.ClaimDoctorProfileActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ClaimDoctorProfileActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(Object arg0) {
      // One cast, then two members: the session manager and a new dispatching injector.
      com.priridex.droid.profile.claim.ClaimDoctorProfileActivity instance = (com.priridex.droid.profile.claim.ClaimDoctorProfileActivity) arg0;
      com.priridex.droid.profile.claim.ClaimDoctorProfileActivity_MembersInjector.injectSessionManager(instance,
          appComponent.sessionManagerProvider.get());
      com.priridex.droid.profile.claim.ClaimDoctorProfileActivity_MembersInjector.injectFragmentInject(instance,
          appComponent.dispatchingAndroidInjectorOfObject());
    }
  }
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
      // Sets only a new FileDownloadHelper through the shared print injector.
      app.di.injectors.PrintActivityInjector.injectFileDownloadHelper(arg0, appComponent.fileDownloadHelperProvider.get());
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
      // Sets only a new dispatching injector.
      app.appointments.SelectionListActivityInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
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
      // Sets only a new image request factory.
      app.appointments.DataListFragmentInjector.injectMembers(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class AppointmentAddEditActivityInjectorFactory implements app.di3.AppointmentAddEditActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AppointmentAddEditActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.AppointmentAddEditActivitySubcomponent create(com.priridex.droid.ray.appointments.AppointmentAddEditActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppointmentAddEditActivityInjectorImpl(appComponent);
    }
  }

  private static final class AppointmentAddEditActivityInjectorImpl implements app.di3.AppointmentAddEditActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private AppointmentAddEditActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.appointments.AppointmentAddEditActivity arg0) {
      // Two members: a new dispatching injector and the tooltip prefs as appointment presenter.
      app.appointments.AppointmentAddEditActivityMembersInjector.injectInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      app.appointments.AppointmentAddEditActivityMembersInjector.injectAppointmentPresenter(arg0, appComponent.toolTipPrefsProvider.get());
    }
  }

  private static final class AppointmentAddEditFragmentInjectorFactory implements app.di3.AppointmentAddEditFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AppointmentAddEditFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.AppointmentAddEditFragmentSubcomponent create(com.priridex.droid.ray.appointments.AppointmentAddEditFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppointmentAddEditFragmentInjectorImpl(appComponent);
    }
  }

  private static final class AppointmentAddEditFragmentInjectorImpl implements app.di3.AppointmentAddEditFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private AppointmentAddEditFragmentInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.appointments.AppointmentAddEditFragment arg0) {
      // Five members: the image request factory as error handler, a new NotificationSyncer as
      // analytics, a new appointment repository, a new ScreenNavigatorImpl, and the header
      // provider as user session.
      app.appointments.AppointmentAddEditFragmentMembersInjector.injectErrorHandler(arg0, appComponent.imageRequestFactoryProvider.get());
      app.appointments.AppointmentAddEditFragmentMembersInjector.injectAnalytics(arg0, appComponent.notificationParser());
      app.appointments.AppointmentAddEditFragmentMembersInjector.injectRepository(arg0, appComponent.appointmentRepositoryProvider.get());
      app.appointments.AppointmentAddEditFragmentMembersInjector.injectNavigator(arg0, new app.account.bridge.ScreenNavigatorImpl());
      app.appointments.AppointmentAddEditFragmentMembersInjector.injectUserSession(arg0, appComponent.headerProvider.get());
    }
  }

  private static final class AppointmentViewCancelFragmentInjectorFactory implements app.di3.AppointmentViewCancelFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AppointmentViewCancelFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.AppointmentViewCancelFragmentSubcomponent create(com.priridex.droid.ray.appointments.AppointmentViewCancelFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppointmentViewCancelFragmentInjectorImpl(appComponent);
    }
  }

  private static final class AppointmentViewCancelFragmentInjectorImpl implements app.di3.AppointmentViewCancelFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private AppointmentViewCancelFragmentInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.appointments.AppointmentViewCancelFragment arg0) {
      // Three members: a new appointment repository, the session manager, and a new image loader
      // factory.
      app.appointments.AppointmentViewCancelFragmentMembersInjector.injectAppointmentRepository(arg0, appComponent.appointmentRepositoryProvider.get());
      app.appointments.AppointmentViewCancelFragmentMembersInjector.injectSessionManager(arg0, appComponent.sessionManagerProvider.get());
      app.appointments.AppointmentViewCancelFragmentMembersInjector.injectImageLoaderFactory(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class SelectPatientActivityInjectorFactory implements app.di3.SelectPatientActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private SelectPatientActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.SelectPatientActivityInjector create(com.priridex.droid.ray.appointments.SelectPatientActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectPatientActivityInjectorImpl(appComponent);
    }
  }

  private static final class SelectPatientActivityInjectorImpl implements app.di3.SelectPatientActivityInjector {
    private final DaggerAppComponent appComponent;

    private SelectPatientActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.appointments.SelectPatientActivity arg0) {
      // Two members: an image request factory and the tooltip prefs as tour helper.
      app.appointments.SelectPatientActivityInjector.injectImageRequestFactory(arg0, appComponent.imageRequestFactoryProvider.get());
      app.appointments.SelectPatientActivityInjector.injectTourHelper(arg0, appComponent.toolTipPrefsProvider.get());
    }
  }

  private static final class CalendarFragmentInjectorFactory implements app.di3.CalendarFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CalendarFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.CalendarFragmentSubcomponent create(com.priridex.droid.ray.calendar.CalendarFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CalendarFragmentInjectorImpl(appComponent);
    }
  }

  private static final class CalendarFragmentInjectorImpl implements app.di3.CalendarFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private CalendarFragmentInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.calendar.CalendarFragment arg0) {
      // Six members, each made or read at injection time: an AppointmentFetcher over the
      // Application and a new appointment repository, invoice permissions as roles policy, the
      // subscription manager, the header provider, the session manager, and the tooltip prefs.
      app.calendar.di.CalendarFragmentInjector.injectAppointmentStatusRepository(arg0, new app.appointments.AppointmentFetcher(appComponent.applicationProvider.get(), appComponent.appointmentRepositoryProvider.get()));
      app.calendar.di.CalendarFragmentInjector.injectRolesPolicyRepository(arg0, appComponent.invoicePermissionsProvider.get());
      app.calendar.di.CalendarFragmentInjector.injectPreferences(arg0, appComponent.practiceSubscriptionManagerProvider.get());
      app.calendar.di.CalendarFragmentInjector.injectCalendarConfig(arg0, appComponent.headerProvider.get());
      app.calendar.di.CalendarFragmentInjector.injectUserProfile(arg0, appComponent.sessionManagerProvider.get());
      app.calendar.di.CalendarFragmentInjector.injectTourStyle(arg0, appComponent.toolTipPrefsProvider.get());
    }
  }

  private static final class PatientAddEditActivityInjectorFactory implements app.di3.PatientAddEditActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private PatientAddEditActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.PatientAddEditActivitySubcomponent create(com.priridex.droid.ray.contacts.PatientAddEditActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PatientAddEditActivityInjectorImpl(appComponent);
    }
  }

  private static final class PatientAddEditActivityInjectorImpl implements app.di3.PatientAddEditActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private PatientAddEditActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.contacts.PatientAddEditActivity arg0) {
      // Sets only a new dispatching injector.
      app.contact.ui.PatientAddEditActivityInjector.injectInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class PatientAddEditFragmentInjectorFactory implements app.di3.PatientAddEditFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private PatientAddEditFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.PatientAddEditFragmentSubcomponent create(com.priridex.droid.ray.contacts.PatientAddEditFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PatientAddEditFragmentInjectorImpl(appComponent);
    }
  }

  private static final class PatientAddEditFragmentInjectorImpl implements app.di3.PatientAddEditFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PatientAddEditFragmentInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.contacts.PatientAddEditFragment arg0) {
      // Three members: a new subscription manager as view model, the PrefStore as cursor callback,
      // and an image loader provider.
      app.contact.ui.PatientAddEditFragmentInjector.injectViewModel(arg0, appComponent.practiceSubscriptionManagerProvider.get());
      app.contact.ui.PatientAddEditFragmentInjector.injectCursorCallback(arg0, appComponent.prefStoreProvider.get());
      app.contact.ui.PatientAddEditFragmentInjector.injectImageLoaderProvider(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class PatientFragmentInjectorFactory implements app.di3.PatientFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private PatientFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.PatientFragmentSubcomponent create(com.priridex.droid.ray.contacts.PatientFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PatientFragmentInjectorImpl(appComponent);
    }
  }

  private static final class PatientFragmentInjectorImpl implements app.di3.PatientFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PatientFragmentInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.contacts.PatientFragment arg0) {
      // Two members: invoice permissions as roles repository, and an image loader factory.
      app.contact.ui.PatientFragmentInjector.injectRolesRepository(arg0, appComponent.invoicePermissionsProvider.get());
      app.contact.ui.PatientFragmentInjector.injectImageLoaderFactory(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class PatientProfileActivityInjectorFactory implements app.di3.PatientProfileActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private PatientProfileActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.PatientProfileActivitySubcomponent create(com.priridex.droid.ray.contacts.PatientProfileActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PatientProfileActivityInjectorImpl(appComponent);
    }
  }

  private static final class PatientProfileActivityInjectorImpl implements app.di3.PatientProfileActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private PatientProfileActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.contacts.PatientProfileActivity arg0) {
      // Three members: a new RolePolicyChecker, a new dispatching injector, and an image loader
      // set through the file upload injector.
      app.contact.ui.PatientProfileActivityInjector.injectRolesManager(arg0, new app.contact.ui.RolePolicyChecker(appComponent.rolesPolicyRepositoryProvider.get(), appComponent.schedulerProvider.get()));
      app.contact.ui.PatientProfileActivityInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      app.di.injectors.FileUploadActivityInjector.injectImageLoaderProvider(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class PatientTimelineFragmentInjectorFactory implements app.di3.PatientTimelineFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private PatientTimelineFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.PatientTimelineFragmentSubcomponent create(com.priridex.droid.ray.contacts.PatientTimelineFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PatientTimelineFragmentInjectorImpl(appComponent);
    }
  }

  private static final class PatientTimelineFragmentInjectorImpl implements app.di3.PatientTimelineFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PatientTimelineFragmentInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.contacts.PatientTimelineFragment arg0) {
      // Sets only a new image loader factory.
      app.contact.ui.PatientTimelineFragmentInjector.injectImageLoaderFactory(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class CalendarEventActivityInjectorFactory implements app.di3.CalendarEventActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private CalendarEventActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.CalendarEventActivityInjector create(com.priridex.droid.ray.events.CalendarEventActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CalendarEventActivityInjectorImpl(appComponent);
    }
  }

  private static final class CalendarEventActivityInjectorImpl implements app.di3.CalendarEventActivityInjector {
    private final DaggerAppComponent appComponent;

    private CalendarEventActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.events.CalendarEventActivity arg0) {
      // Two members: a new RolesPolicyChecker and the header provider.
      app.binding.CalendarEventActivityMembersInjector.injectRolesManager(arg0, new app.doctorlist.RolesPolicyChecker(appComponent.rolesPolicyRepositoryProvider.get()));
      app.binding.CalendarEventActivityMembersInjector.injectParamsProvider(arg0, appComponent.headerProvider.get());
    }
  }

  private static final class PatientsSearchActivityInjectorFactory implements app.di3.PatientsSearchActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private PatientsSearchActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.PatientsSearchActivitySubcomponent create(com.priridex.droid.ray.search.PatientsSearchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PatientsSearchActivityInjectorImpl(appComponent);
    }
  }

  private static final class PatientsSearchActivityInjectorImpl implements app.di3.PatientsSearchActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private PatientsSearchActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.search.PatientsSearchActivity arg0) {
      // Two members: the PrefStore as session data and an image helper.
      app.ui.search.PatientsSearchActivityMembersInjector.injectSessionData(arg0, appComponent.prefStoreProvider.get());
      app.ui.search.PatientsSearchActivityMembersInjector.injectImageHelper(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class CalendarWidgetFragmentInjectorFactory implements app.di3.CalendarWidgetFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CalendarWidgetFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.CalendarWidgetFragmentSubcomponent create(com.priridex.droid.ray.widgets.CalendarWidgetFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CalendarWidgetFragmentInjectorImpl(appComponent);
    }
  }

  private static final class CalendarWidgetFragmentInjectorImpl implements app.di3.CalendarWidgetFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private CalendarWidgetFragmentInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.widgets.CalendarWidgetFragment arg0) {
      // Three members: invoice permissions, a new subscription manager, and the header provider.
      g.n.a.s.calendar.CalendarWidgetFragmentInjector.injectPrimaryService(arg0, appComponent.invoicePermissionsProvider.get());
      g.n.a.s.calendar.CalendarWidgetFragmentInjector.injectSecondaryService(arg0, appComponent.practiceSubscriptionManagerProvider.get());
      g.n.a.s.calendar.CalendarWidgetFragmentInjector.injectTertiaryService(arg0, appComponent.headerProvider.get());
    }
  }

  private static final class EventDetailActivityInjectorFactory implements app.di3.EventDetailActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private EventDetailActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.EventDetailActivityInjector create(com.priridex.droid.ray.events.EventDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EventDetailActivityInjectorImpl(appComponent);
    }
  }

  private static final class EventDetailActivityInjectorImpl implements app.di3.EventDetailActivityInjector {
    private final DaggerAppComponent appComponent;

    private EventDetailActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.events.EventDetailActivity arg0) {
      // Sets only the header provider.
      app.binding.EventDetailActivityMembersInjector.injectHeaderProvider(arg0, appComponent.headerProvider.get());
    }
  }

  private static final class ImageViewerActivityInjectorFactory implements app.di3.ImageViewerActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private ImageViewerActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.ImageViewerActivityInjector create(com.priridex.droid.ray.files.ImageViewerActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ImageViewerActivityInjectorImpl(appComponent);
    }
  }

  private static final class ImageViewerActivityInjectorImpl implements app.di3.ImageViewerActivityInjector {
    private final DaggerAppComponent appComponent;

    private ImageViewerActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.files.ImageViewerActivity arg0) {
      // Two members: a new dispatching injector and an image request factory.
      app.inject.viewer.ImageViewerActivityInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      app.inject.viewer.ImageViewerActivityInjector.injectRepository(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class CallerIdServiceInjectorFactory implements app.di3.CallerIdServiceInjector.Factory {
    private final DaggerAppComponent appComponent;

    private CallerIdServiceInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.CallerIdServiceInjector create(com.priridex.droid.ray.callerid.CallerIdService arg0) {
      Preconditions.checkNotNull(arg0);
      return new CallerIdServiceInjectorImpl(appComponent);
    }
  }

  private static final class CallerIdServiceInjectorImpl implements app.di3.CallerIdServiceInjector {
    private final DaggerAppComponent appComponent;

    private CallerIdServiceInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.callerid.CallerIdService arg0) {
      Context context = appComponent.applicationProvider.get();
      // The caller ID presenter is built for each injection from an AmountDueFetcher over a new
      // PatientApi proxy, a PatientLookup with an empty Bundle, the schedulers, and RayUtils.
      app.callerid.CallerIdServiceMembersInjector.injectCallerIdPresenter(arg0, new app.callerid.CallerIdPresenter(context,
          new app.callerid.AmountDueFetcher(appComponent.retrofitProvider.get().create(app.consultation.data.remote.PatientApi.class), context),
          new app.callerid.PatientLookup(context, new android.os.Bundle()), appComponent.schedulerProvider.get(),
          appComponent.rayUtilsProvider.get()));
      // Most of the remaining eight members are objects constructed right here for this service.
      // The PracticeChecker shares the component's one PrefStore.
      app.callerid.CallerIdServiceMembersInjector.injectDisplayMetrics(arg0, new android.util.DisplayMetrics());
      app.callerid.CallerIdServiceMembersInjector.injectImageLoaderHolder(arg0, appComponent.imageRequestFactoryProvider.get());
      app.callerid.CallerIdServiceMembersInjector.injectPatientLookup(arg0, app.util.PhoneUtils.create());
      app.callerid.CallerIdServiceMembersInjector.injectPhoneNumberResolver(arg0, new app.util.PrefsAccessor());
      app.callerid.CallerIdServiceMembersInjector.injectPracticeChecker(arg0, new app.callerid.PracticeChecker(context, appComponent.prefStoreProvider.get()));
      app.callerid.CallerIdServiceMembersInjector.injectAppointmentLookup(arg0, new message.model.RayNotificationReceiver());
      app.callerid.CallerIdServiceMembersInjector.injectPrefs(arg0, new app.analytics.events.AccountSettings(context));
      app.callerid.CallerIdServiceMembersInjector.injectOverlayTouchListener(arg0, new app.analytics.events.SwipeToDismissTouchListener(context));
    }
  }

  // ---- end part: ray-patients-appointments ----

  // ---- part: ray-billing-rx: injector factories and injectors ----
  private static final class CancelPaymentsActivityInjectorFactory
      implements AndroidInjector.Factory<com.priridex.droid.ray.invoices.CancelPaymentsActivity> {
    private final DaggerAppComponent appComponent;
    private CancelPaymentsActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.invoices.CancelPaymentsActivity> create(
        com.priridex.droid.ray.invoices.CancelPaymentsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CancelPaymentsActivityInjector(appComponent);
    }
  }

  private static final class CancelPaymentsActivityInjector
      implements AndroidInjector<com.priridex.droid.ray.invoices.CancelPaymentsActivity> {
    private final DaggerAppComponent appComponent;
    private CancelPaymentsActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.invoices.CancelPaymentsActivity instance) {
      // Sets only the header provider, as request manager.
      g.n.a.data.invoice.CancelPaymentsInjector.injectRequestManager(instance, appComponent.headerProvider.get());
    }
  }

  private static final class DrugChooserActivityInjectorFactory
      implements AndroidInjector.Factory<com.priridex.droid.ray.prescription.DrugChooserActivity> {
    private final DaggerAppComponent appComponent;
    private DrugChooserActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.prescription.DrugChooserActivity> create(com.priridex.droid.ray.prescription.DrugChooserActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DrugChooserActivityInjector(appComponent);
    }
  }

  private static final class DrugChooserActivityInjector implements AndroidInjector<com.priridex.droid.ray.prescription.DrugChooserActivity> {
    private final DaggerAppComponent appComponent;
    private DrugChooserActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.prescription.DrugChooserActivity instance) {
      // Sets only the header provider.
      g.n.a.data.prescription.DrugChooserInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
    }
  }

  private static final class ShareActivityInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.prescription.ShareActivity> {
    private final DaggerAppComponent appComponent;
    private ShareActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.prescription.ShareActivity> create(com.priridex.droid.ray.prescription.ShareActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ShareActivityInjector(appComponent);
    }
  }

  private static final class ShareActivityInjector implements AndroidInjector<com.priridex.droid.ray.prescription.ShareActivity> {
    private final DaggerAppComponent appComponent;
    private ShareActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.prescription.ShareActivity instance) {
      // Sets only the header provider.
      g.n.a.data.prescription.ShareInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
    }
  }

  private static final class InvoiceDetailActivityInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.invoices.InvoiceDetailActivity> {
    private final DaggerAppComponent appComponent;
    private InvoiceDetailActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.invoices.InvoiceDetailActivity> create(com.priridex.droid.ray.invoices.InvoiceDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new InvoiceDetailActivityInjector(appComponent);
    }
  }

  private static final class InvoiceDetailActivityInjector implements AndroidInjector<com.priridex.droid.ray.invoices.InvoiceDetailActivity> {
    private final DaggerAppComponent appComponent;
    private InvoiceDetailActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.invoices.InvoiceDetailActivity instance) {
      // Three members: a new FileDownloadHelper for printing, invoice permissions, and the header
      // provider.
      app.di.injectors.PrintActivityInjector.injectFileDownloadHelper(instance, appComponent.fileDownloadHelperProvider.get());
      g.n.a.data.invoice.InvoiceDetailInjector.injectRolesPolicyManager(instance, appComponent.invoicePermissionsProvider.get());
      g.n.a.data.invoice.InvoiceDetailInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
    }
  }

  private static final class InvoiceSummaryActivityInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.invoices.InvoiceSummaryActivity> {
    private final DaggerAppComponent appComponent;
    private InvoiceSummaryActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.invoices.InvoiceSummaryActivity> create(com.priridex.droid.ray.invoices.InvoiceSummaryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new InvoiceSummaryActivityInjector(appComponent);
    }
  }

  private static final class InvoiceSummaryActivityInjector implements AndroidInjector<com.priridex.droid.ray.invoices.InvoiceSummaryActivity> {
    private final DaggerAppComponent appComponent;
    private InvoiceSummaryActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.invoices.InvoiceSummaryActivity instance) {
      // Sets only the header provider, as auth header provider.
      g.n.a.data.invoice.InvoiceSummaryInjector.injectAuthHeaderProvider(instance, appComponent.headerProvider.get());
    }
  }

  private static final class PaymentSummaryActivityInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.invoices.PaymentSummaryActivity> {
    private final DaggerAppComponent appComponent;
    private PaymentSummaryActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.invoices.PaymentSummaryActivity> create(com.priridex.droid.ray.invoices.PaymentSummaryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PaymentSummaryActivityInjector(appComponent);
    }
  }

  private static final class PaymentSummaryActivityInjector implements AndroidInjector<com.priridex.droid.ray.invoices.PaymentSummaryActivity> {
    private final DaggerAppComponent appComponent;
    private PaymentSummaryActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.invoices.PaymentSummaryActivity instance) {
      // Sets only the header provider.
      g.n.a.data.invoice.PaymentSummaryInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
    }
  }

  private static final class TreatmentCategoryAddEditActivityInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity> {
    private final DaggerAppComponent appComponent;
    private TreatmentCategoryAddEditActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity> create(com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TreatmentCategoryAddEditActivityInjector(appComponent);
    }
  }

  private static final class TreatmentCategoryAddEditActivityInjector implements AndroidInjector<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity> {
    private final DaggerAppComponent appComponent;
    private TreatmentCategoryAddEditActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity instance) {
      // Sets only a new dispatching injector.
      g.n.a.data.invoice.TreatmentCategoryAddEditInjector.injectInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class TreatmentCategoryAddEditFragmentInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment> {
    private final DaggerAppComponent appComponent;
    private TreatmentCategoryAddEditFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment> create(com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TreatmentCategoryAddEditFragmentInjector(appComponent);
    }
  }

  private static final class TreatmentCategoryAddEditFragmentInjector implements AndroidInjector<com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment> {
    private final DaggerAppComponent appComponent;
    private TreatmentCategoryAddEditFragmentInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment instance) {
      // Sets only the header provider.
      g.n.a.data.invoice.TreatmentCategoryAddEditFragmentInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
    }
  }

  private static final class DrugEditActivityInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.prescription.DrugEditActivity> {
    private final DaggerAppComponent appComponent;
    private DrugEditActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.prescription.DrugEditActivity> create(com.priridex.droid.ray.prescription.DrugEditActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DrugEditActivityInjector(appComponent);
    }
  }

  private static final class DrugEditActivityInjector implements AndroidInjector<com.priridex.droid.ray.prescription.DrugEditActivity> {
    private final DaggerAppComponent appComponent;
    private DrugEditActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.prescription.DrugEditActivity instance) {
      // Sets only a new dispatching injector.
      g.n.a.data.prescription.DrugEditInjector.injectInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class PrescriptionDetailsActivityInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDetailsActivity> {
    private final DaggerAppComponent appComponent;
    private PrescriptionDetailsActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionDetailsActivity> create(com.priridex.droid.ray.prescription.PrescriptionDetailsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PrescriptionDetailsActivityInjector(appComponent);
    }
  }

  private static final class PrescriptionDetailsActivityInjector implements AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionDetailsActivity> {
    private final DaggerAppComponent appComponent;
    private PrescriptionDetailsActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.prescription.PrescriptionDetailsActivity instance) {
      // Two members: a new FileDownloadHelper and a new dispatching injector.
      app.di.injectors.PrintActivityInjector.injectFileDownloadHelper(instance, appComponent.fileDownloadHelperProvider.get());
      g.n.a.data.prescription.PrescriptionDetailsInjector.injectDispatchingInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class PrescriptionDetailsFragmentInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDetailsFragment> {
    private final DaggerAppComponent appComponent;
    private PrescriptionDetailsFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionDetailsFragment> create(com.priridex.droid.ray.prescription.PrescriptionDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PrescriptionDetailsFragmentInjector(appComponent);
    }
  }

  private static final class PrescriptionDetailsFragmentInjector implements AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionDetailsFragment> {
    private final DaggerAppComponent appComponent;
    private PrescriptionDetailsFragmentInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.prescription.PrescriptionDetailsFragment instance) {
      // The details and lab order fragments use one injector class, and each gets a new
      // PrescriptionDeletePermission over a new roles policy repository.
      g.n.a.data.prescription.PrescriptionFragmentInjector.injectPrescriptionDeletePermission(instance, appComponent.prescriptionDeletePermissionProvider.get());
      g.n.a.data.prescription.PrescriptionFragmentInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
    }
  }

  private static final class LabOrderDetailFragmentInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.prescription.LabOrderDetailFragment> {
    private final DaggerAppComponent appComponent;
    private LabOrderDetailFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.prescription.LabOrderDetailFragment> create(com.priridex.droid.ray.prescription.LabOrderDetailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LabOrderDetailFragmentInjector(appComponent);
    }
  }

  private static final class LabOrderDetailFragmentInjector implements AndroidInjector<com.priridex.droid.ray.prescription.LabOrderDetailFragment> {
    private final DaggerAppComponent appComponent;
    private LabOrderDetailFragmentInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.prescription.LabOrderDetailFragment instance) {
      // The same two members as the details fragment.
      g.n.a.data.prescription.PrescriptionFragmentInjector.injectPrescriptionDeletePermission(instance, appComponent.prescriptionDeletePermissionProvider.get());
      g.n.a.data.prescription.PrescriptionFragmentInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
    }
  }

  private static final class PrescriptionDrugFragmentInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionDrugFragment> {
    private final DaggerAppComponent appComponent;
    private PrescriptionDrugFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionDrugFragment> create(com.priridex.droid.ray.prescription.PrescriptionDrugFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PrescriptionDrugFragmentInjector(appComponent);
    }
  }

  private static final class PrescriptionDrugFragmentInjector implements AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionDrugFragment> {
    private final DaggerAppComponent appComponent;
    private PrescriptionDrugFragmentInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.prescription.PrescriptionDrugFragment instance) {
      // Sets only the header provider.
      g.n.a.data.prescription.PrescriptionDrugFragmentInjector.injectHeaderProvider(instance, appComponent.headerProvider.get());
    }
  }

  private static final class PrescriptionSearchActivityInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionSearchActivity> {
    private final DaggerAppComponent appComponent;
    private PrescriptionSearchActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionSearchActivity> create(com.priridex.droid.ray.prescription.PrescriptionSearchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PrescriptionSearchActivityInjector(appComponent);
    }
  }

  private static final class PrescriptionSearchActivityInjector implements AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionSearchActivity> {
    private final DaggerAppComponent appComponent;
    private PrescriptionSearchActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.prescription.PrescriptionSearchActivity instance) {
      // Sets only a new dispatching injector.
      g.n.a.data.prescription.PrescriptionSearchInjector.injectInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
    }
  }

  private static final class PrescriptionSummaryActivityInjectorFactory implements AndroidInjector.Factory<com.priridex.droid.ray.prescription.PrescriptionSummaryActivity> {
    private final DaggerAppComponent appComponent;
    private PrescriptionSummaryActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionSummaryActivity> create(com.priridex.droid.ray.prescription.PrescriptionSummaryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PrescriptionSummaryActivityInjector(appComponent);
    }
  }

  private static final class PrescriptionSummaryActivityInjector implements AndroidInjector<com.priridex.droid.ray.prescription.PrescriptionSummaryActivity> {
    private final DaggerAppComponent appComponent;
    private PrescriptionSummaryActivityInjector(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public void inject(com.priridex.droid.ray.prescription.PrescriptionSummaryActivity instance) {
      // Two members: a new FileDownloadHelper and the header provider as session provider.
      app.di.injectors.PrintActivityInjector.injectFileDownloadHelper(instance, appComponent.fileDownloadHelperProvider.get());
      g.n.a.data.prescription.PrescriptionSummaryInjector.injectSessionProvider(instance, appComponent.headerProvider.get());
    }
  }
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
      // Sets only a new RayAccountRepository.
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
      // Two members: the base-selection header provider and a new RayAccountRepository.
      app.selection.adapter2.BaseSelectionActivityInjector.injectHeaderProvider(arg0, appComponent.headerProvider.get());
      app.ui.selection.SpecializationSelectionActivity_MembersInjector.injectAccountRepository(arg0, appComponent.rayAccountRepositoryProvider.get());
    }
  }


  private static final class RayHomeActivityInjectorFactory implements app.di3.RayHomeActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RayHomeActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.RayHomeActivitySubcomponent create(com.priridex.droid.ray.home.RayHomeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RayHomeActivityInjectorImpl(appComponent);
    }
  }

  private static final class RayHomeActivityInjectorImpl implements app.di3.RayHomeActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private RayHomeActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.home.RayHomeActivity arg0) {
      // Six members: the PrefStore as practice service, a new dispatching injector, a new
      // subscription manager, a NotificationSyncer as session manager, the session manager as
      // tracker, and an image loader.
      app.home2.RayHomeActivityInjector.injectPracticeService(arg0, appComponent.prefStoreProvider.get());
      app.home2.RayHomeActivityInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      app.home2.RayHomeActivityInjector.injectPrefs(arg0, appComponent.practiceSubscriptionManagerProvider.get());
      app.home2.RayHomeActivityInjector.injectSessionManager(arg0, appComponent.notificationParser());
      app.home2.RayHomeActivityInjector.injectTracker(arg0, appComponent.sessionManagerProvider.get());
      app.di.injectors.FileUploadActivityInjector.injectImageLoaderProvider(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class RaySettingsActivityInjectorFactory implements app.di3.RaySettingsActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RaySettingsActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.RaySettingsActivitySubcomponent create(com.priridex.droid.ray.settings.RaySettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RaySettingsActivityInjectorImpl(appComponent);
    }
  }

  private static final class RaySettingsActivityInjectorImpl implements app.di3.RaySettingsActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private RaySettingsActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.settings.RaySettingsActivity arg0) {
      // Five members: a new ProfileBridge, a subscription manager, a dispatching injector, the
      // default Locale, and a new RolePolicyFilter.
      app.roles.SettingsActivityInjector.injectProfileRepository(arg0, appComponent.profileDialogsProvider.get());
      app.roles.SettingsActivityInjector.injectPreferences(arg0, appComponent.practiceSubscriptionManagerProvider.get());
      app.roles.SettingsActivityInjector.injectAndroidInjector(arg0, appComponent.dispatchingAndroidInjectorOfObject());
      app.roles.SettingsActivityInjector.injectLocale(arg0, java.util.Locale.getDefault());
      app.roles.SettingsActivityInjector.injectRolesManager(arg0, new app.roles.RolePolicyFilter(appComponent.rolesPolicyRepositoryProvider.get(), appComponent.schedulerProvider.get()));
    }
  }

  private static final class RayOnBoardingActivityInjectorFactory implements app.di3.RayOnBoardingActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RayOnBoardingActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.RayOnBoardingActivitySubcomponent create(com.priridex.droid.ray.activity.RayOnBoardingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RayOnBoardingActivityInjectorImpl(appComponent);
    }
  }

  private static final class RayOnBoardingActivityInjectorImpl implements app.di3.RayOnBoardingActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private RayOnBoardingActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.activity.RayOnBoardingActivity arg0) {
      // Two members: the session manager and a new SubscriptionManagerImpl as onboarding
      // repository.
      app.di.injectors.OnBoardingActivityInjector.injectAccountManager(arg0, appComponent.sessionManagerProvider.get());
      app.di.injectors.OnBoardingActivityInjector.injectOnboardingRepository(arg0, appComponent.serviceClientProvider.get());
    }
  }

  private static final class NearExpiryActivityInjectorFactory implements app.di3.NearExpiryActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private NearExpiryActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.NearExpiryActivitySubcomponent create(com.priridex.droid.ray.home.NearExpiryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NearExpiryActivityInjectorImpl(appComponent);
    }
  }

  private static final class NearExpiryActivityInjectorImpl implements app.di3.NearExpiryActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private NearExpiryActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.home.NearExpiryActivity arg0) {
      // Two members: a subscription manager and the header provider as data source.
      app.home2.NearExpiryActivityInjector.injectSettings(arg0, appComponent.practiceSubscriptionManagerProvider.get());
      app.home2.NearExpiryActivityInjector.injectDataSource(arg0, appComponent.headerProvider.get());
    }
  }

  private static final class FileUploadActivityInjectorFactory implements app.di3.FileUploadActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private FileUploadActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.FileUploadActivityInjector create(com.priridex.droid.ray.activity.BaseFileUploadActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FileUploadActivityInjectorImpl(appComponent);
    }
  }

  private static final class FileUploadActivityInjectorImpl implements app.di3.FileUploadActivityInjector {
    private final DaggerAppComponent appComponent;

    private FileUploadActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.activity.BaseFileUploadActivity arg0) {
      // Sets only an image loader provider.
      app.di.injectors.FileUploadActivityInjector.injectImageLoaderProvider(arg0, appComponent.imageRequestFactoryProvider.get());
    }
  }

  private static final class DriveSharingActivityInjectorFactory implements app.di3.DriveSharingActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private DriveSharingActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.DriveSharingActivityInjector create(com.priridex.droid.ray.settings.DriveSharingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DriveSharingActivityInjectorImpl(appComponent);
    }
  }

  private static final class DriveSharingActivityInjectorImpl implements app.di3.DriveSharingActivityInjector {
    private final DaggerAppComponent appComponent;

    private DriveSharingActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.settings.DriveSharingActivity arg0) {
      // Sets only the header provider.
      app.roles.DriveSharingActivityInjector.injectHeaderProvider(arg0, appComponent.headerProvider.get());
    }
  }

  private static final class RayCitySelectionActivityInjectorFactory implements app.di3.RayCitySelectionActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private RayCitySelectionActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.RayCitySelectionActivityInjector create(com.priridex.droid.ray.selection.RayCitySelectionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RayCitySelectionActivityInjectorImpl(appComponent);
    }
  }

  private static final class RayCitySelectionActivityInjectorImpl implements app.di3.RayCitySelectionActivityInjector {
    private final DaggerAppComponent appComponent;

    private RayCitySelectionActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.selection.RayCitySelectionActivity arg0) {
      // Sets the base-selection header provider, then assigns a new ProfileBridge to the field
      // directly.
      app.selection.adapter2.BaseSelectionActivityInjector.injectHeaderProvider(arg0, appComponent.headerProvider.get());
      arg0.profileDialogs = appComponent.profileDialogsProvider.get();
    }
  }

  private static final class RaySignUpActivityInjectorFactory implements app.di3.RaySignUpActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private RaySignUpActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.RaySignUpActivitySubcomponent create(com.priridex.droid.ray.signup.RaySignUpActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RaySignUpActivityInjectorImpl(appComponent);
    }
  }

  private static final class RaySignUpActivityInjectorImpl implements app.di3.RaySignUpActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private RaySignUpActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.signup.RaySignUpActivity arg0) {
      // Two members: the PrefStore as tracker and the header provider as repository.
      app.ray.signup.RaySignUpActivityInjector.injectTracker(arg0, appComponent.prefStoreProvider.get());
      app.ray.signup.RaySignUpActivityInjector.injectRepository(arg0, appComponent.headerProvider.get());
    }
  }

  private static final class TrialEmailVerificationActivityInjectorFactory implements app.di3.TrialEmailVerificationActivityInjector.Factory {
    private final DaggerAppComponent appComponent;

    private TrialEmailVerificationActivityInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.TrialEmailVerificationActivityInjector create(com.priridex.droid.ray.signup.TrialEmailVerificationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TrialEmailVerificationActivityInjectorImpl(appComponent);
    }
  }

  private static final class TrialEmailVerificationActivityInjectorImpl implements app.di3.TrialEmailVerificationActivityInjector {
    private final DaggerAppComponent appComponent;

    private TrialEmailVerificationActivityInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.signup.TrialEmailVerificationActivity arg0) {
      // Two members: the header provider as session and the PrefStore as settings.
      app.ray.signup.TrialEmailVerificationActivityMembersInjector.injectSession(arg0, appComponent.headerProvider.get());
      app.ray.signup.TrialEmailVerificationActivityMembersInjector.injectSettings(arg0, appComponent.prefStoreProvider.get());
    }
  }

  private static final class SubscriptionExpiredFragmentInjectorFactory implements app.di3.SubscriptionExpiredFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SubscriptionExpiredFragmentInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.SubscriptionExpiredFragmentSubcomponent create(com.priridex.droid.ray.home.SubscriptionExpiredFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SubscriptionExpiredFragmentInjectorImpl(appComponent);
    }
  }

  private static final class SubscriptionExpiredFragmentInjectorImpl implements app.di3.SubscriptionExpiredFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private SubscriptionExpiredFragmentInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.ray.home.SubscriptionExpiredFragment arg0) {
      // Two members: a subscription manager and a new RayAccountRepository.
      app.home2.SubscriptionExpiredFragmentInjector.injectSettings(arg0, appComponent.practiceSubscriptionManagerProvider.get());
      app.home2.SubscriptionExpiredFragmentInjector.injectSubscriptionRepo(arg0, appComponent.rayAccountRepositoryProvider.get());
    }
  }
  // ---- end part: ray-practice-sync ----

  // ---- part: growth-feedback-reach-dorreza: injector factories and injectors ----

  private static final class ReachDashboardActivitySubcomponentFactory
      implements app.reach.di.ReachDashboardActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReachDashboardActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.reach.di.ReachDashboardActivitySubcomponent create(com.priridex.droid.reach.view.dashboard.ReachDashboardActivity arg0) {
      // checkNotNull guards the activity.
      Preconditions.checkNotNull(arg0);
      return new ReachDashboardActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class ReachDashboardActivitySubcomponentImpl
      implements app.reach.di.ReachDashboardActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ReachDashboardActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.reach.view.dashboard.ReachDashboardActivity instance) {
      // Sets only the reach view model factory.
      app.reach.dashboard.injection.ReachDashboardActivityMembersInjector.injectViewModelFactory(instance, appComponent.reachViewModelFactoryProvider.get());
    }
  }

  private static final class ReachDetailActivitySubcomponentFactory
      implements app.reach.di.ReachDetailActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReachDetailActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.reach.di.ReachDetailActivitySubcomponent create(com.priridex.droid.reach.view.detail.ReachDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReachDetailActivitySubcomponentImpl(appComponent);
    }
  }

  private static final class ReachDetailActivitySubcomponentImpl
      implements app.reach.di.ReachDetailActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ReachDetailActivitySubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.reach.view.detail.ReachDetailActivity instance) {
      // Sets only the reach view model factory.
      app.reach.detail.ReachDetailActivityMembersInjector.injectViewModelFactory(instance, appComponent.reachViewModelFactoryProvider.get());
    }
  }

  private static final class ReachWidgetFragmentSubcomponentFactory
      implements app.reach.di.ReachWidgetFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReachWidgetFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.reach.di.ReachWidgetFragmentSubcomponent create(com.priridex.droid.reach.view.widget.ReachWidgetFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReachWidgetFragmentSubcomponentImpl(appComponent);
    }
  }

  private static final class ReachWidgetFragmentSubcomponentImpl
      implements app.reach.di.ReachWidgetFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReachWidgetFragmentSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.reach.view.widget.ReachWidgetFragment instance) {
      // Five members. The connection utils come from growthNetworkUtilsProvider, the same provider
      // the reach view models use.
      app.reach.ui.widget.ReachWidgetFragmentMembersInjector.injectViewModelFactory(instance, appComponent.reachViewModelFactoryProvider.get());
      app.reach.ui.widget.ReachWidgetFragmentMembersInjector.injectSessionManager(instance, appComponent.sessionManagerProvider.get());
      app.reach.ui.widget.ReachWidgetFragmentMembersInjector.injectUserSession(instance, appComponent.serviceClientProvider.get());
      app.reach.ui.widget.ReachWidgetFragmentMembersInjector.injectConnectionUtils(instance, appComponent.growthNetworkUtilsProvider.get());
      app.reach.ui.widget.ReachWidgetFragmentMembersInjector.injectSchedulerProvider(instance, appComponent.schedulerProvider.get());
    }
  }

  private static final class DorrezaWidgetInjectorBuilder
      implements app.dorreza.injection.DorrezaWidgetInjector.Builder {
    private final DaggerAppComponent appComponent;

    private DorrezaWidgetInjectorBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.dorreza.injection.DorrezaWidgetInjector create(com.priridex.droid.dorreza.widget.DorrezaWidgetFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DorrezaWidgetInjectorImpl(appComponent);
    }
  }

  private static final class DorrezaWidgetInjectorImpl implements app.dorreza.injection.DorrezaWidgetInjector {
    private final DaggerAppComponent appComponent;

    private DorrezaWidgetInjectorImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.dorreza.widget.DorrezaWidgetFragment instance) {
      // Two members: the session manager, and a new FeedService built inline rather than through
      // feedServiceProvider.
      widget.DorrezaWidgetFragmentMembersInjector.injectServiceManager(instance, appComponent.sessionManagerProvider.get());
      widget.DorrezaWidgetFragmentMembersInjector.injectDataSource(instance, new app.dorreza.data.FeedService(
          appComponent.applicationProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.headerProvider.get()));
    }
  }

  private static final class FeedbackWidgetScreenFactory
      implements app.feedback.navigation.FeedbackWidgetScreen.Factory {
    private final DaggerAppComponent appComponent;

    private FeedbackWidgetScreenFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.feedback.navigation.FeedbackWidgetScreen create(com.priridex.droid.feedback.view.FeedbackWidgetFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FeedbackWidgetScreenImpl(appComponent);
    }
  }

  private static final class FeedbackWidgetScreenImpl implements app.feedback.navigation.FeedbackWidgetScreen {
    private final DaggerAppComponent appComponent;

    private FeedbackWidgetScreenImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(com.priridex.droid.feedback.view.FeedbackWidgetFragment instance) {
      // Two members: a new FeedbackApi built inline, and the session manager.
      app.feedback.di.FeedbackWidgetFragmentInjector.injectFactory(instance,
          new app.feedback.api.FeedbackApi(appComponent.applicationProvider.get(), appComponent.headerProvider.get()));
      app.feedback.di.FeedbackWidgetFragmentInjector.injectSession(instance, appComponent.sessionManagerProvider.get());
    }
  }
  // ---- end part: growth-feedback-reach-dorreza ----

  // ---- part: transactions-reports: injector factories and injectors ----
  private static final class FilterSubcomponentFactory implements app.transaction.FilterSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FilterSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.transaction.FilterSubcomponent create(com.priridex.droid.transactions.view.filters.FilterActivity arg0) {
      // checkNotNull guards the activity.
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

    /**
     * Builds the filter fragments' own dispatching injector on each call, separate from the
     * component's. It has five class entries: FilterDetailFragment on its own factory, and the
     * four list fragments on one shared BaseFilterFragment factory.
     */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
      // The nested create neither checks nor uses arg0. Its injector sets the transactions view
      // model factory.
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
      // One factory typed on BaseFilterFragment serves all four list fragments. Its injector sets
      // the same view model factory.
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
      // The dispatching injector matches on each instance's runtime class name, so each concrete
      // filter fragment needs its own key even though four of them share one provider.
      map.put(com.priridex.droid.transactions.view.filters.FilterDetailFragment.class, detail);
      map.put(com.priridex.droid.transactions.view.filters.FilterCenterFragment.class, list);
      map.put(com.priridex.droid.transactions.view.filters.FilterCityFragment.class, list);
      map.put(com.priridex.droid.transactions.view.filters.FilterConnectionFragment.class, list);
      map.put(com.priridex.droid.transactions.view.filters.FilterStatusFragment.class, list);
      // The string-keyed map is empty, so only the five class keys above can match.
      return DispatchingAndroidInjector_Factory.newInstance(map,
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(com.priridex.droid.transactions.view.filters.FilterActivity instance) {
      // The activity receives the fragment injector before its view model factory, and each
      // FilterActivity injection builds a new one.
      app.filters.injection.FilterActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      app.filters.injection.FilterActivityInjector.injectViewModelFactory(instance,
          appComponent.transactionsViewModelFactoryProvider.get());
    }
  }
  // ---- end part: transactions-reports ----
}
