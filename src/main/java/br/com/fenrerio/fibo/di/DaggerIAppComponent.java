/*
 * Builds the app's object graph and injects its screens, workers and Application. The builder
 * takes the Application, fills in default data, network and mapper modules, and hands them to the
 * constructor, whose initialize call creates one provider per dependency in dependency order.
 * Several pieces are built once and reused: the interceptors, OkHttp client, Retrofit, APIs,
 * database, DAOs, mappers and the service and occurrence repositories. User repositories,
 * shared-preference helpers and view models are built new on every request. Activities and
 * fragments are injected through a class-keyed map of 21 builder providers that dispatching
 * injectors consult; each builder takes the screen as a seed and yields a small subcomponent that
 * sets fragment injectors and, for most screens, the shared ViewModelFactory. Sync workers and the
 * DaggerApplication are injected directly through the component's own inject overloads.
 */
package br.com.fenrerio.fibo.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.lifecycle.ViewModel;

import br.com.fenrerio.fibo.database.AppDatabase;
import br.com.fenrerio.fibo.factory.ViewModelFactory;
import br.com.fenrerio.fibo.factory.ViewModelFactory_Factory;
import br.com.fenrerio.fibo.flow.base.custom.CameraPickActivity;
import br.com.fenrerio.fibo.flow.base.custom.CameraPickActivity_MembersInjector;
import br.com.fenrerio.fibo.flow.base.view.HomeFragment;
import br.com.fenrerio.fibo.flow.base.view.MainActivity;
import br.com.fenrerio.fibo.flow.login.ChangePasswordActivity;
import br.com.fenrerio.fibo.flow.login.ChangePasswordActivity_MembersInjector;
import br.com.fenrerio.fibo.flow.login.ChangePasswordViewModel;
import br.com.fenrerio.fibo.flow.login.ChangePasswordViewModel_Factory;
import br.com.fenrerio.fibo.flow.login.LoginActivity;
import br.com.fenrerio.fibo.flow.login.LoginActivity_MembersInjector;
import br.com.fenrerio.fibo.flow.login.LoginViewModel;
import br.com.fenrerio.fibo.flow.login.LoginViewModel_Factory;
import br.com.fenrerio.fibo.flow.login.QrCodeLoginActivity;
import br.com.fenrerio.fibo.flow.login.QrCodeLoginActivity_MembersInjector;
import br.com.fenrerio.fibo.flow.login.RecoverPasswordActivity;
import br.com.fenrerio.fibo.flow.login.RecoverPasswordActivity_MembersInjector;
import br.com.fenrerio.fibo.flow.login.RecoverPasswordViewModel;
import br.com.fenrerio.fibo.flow.login.RecoverPasswordViewModel_Factory;
import br.com.fenrerio.fibo.flow.login.UserDao;
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrenceDescriptionFragment;
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrenceDescriptionFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrenceIdFragment;
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrenceIdFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrencesFragment;
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrencesFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.occurrences.viewmodel.OccurrencesViewModel;
import br.com.fenrerio.fibo.flow.occurrences.viewmodel.OccurrencesViewModel_Factory;
import br.com.fenrerio.fibo.flow.onboarding.OnboardingActivity;
import br.com.fenrerio.fibo.flow.onboarding.OnboardingActivity_MembersInjector;
import br.com.fenrerio.fibo.flow.onboarding.OnboardingItemFragment;
import br.com.fenrerio.fibo.flow.onboarding.OnboardingItemFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.onboarding.OnboardingPagerManager;
import br.com.fenrerio.fibo.flow.profile.AboutActivity;
import br.com.fenrerio.fibo.flow.profile.AboutActivity_MembersInjector;
import br.com.fenrerio.fibo.flow.profile.ProfileFragment;
import br.com.fenrerio.fibo.flow.profile.ProfileFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.profile.ProfileViewModel;
import br.com.fenrerio.fibo.flow.profile.ProfileViewModel_Factory;
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity;
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity_MembersInjector;
import br.com.fenrerio.fibo.flow.scanner.ScannerViewModel;
import br.com.fenrerio.fibo.flow.scanner.ScannerViewModel_Factory;
import br.com.fenrerio.fibo.flow.step.view.GroupStepsFragment;
import br.com.fenrerio.fibo.flow.step.view.GroupStepsFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.step.view.StepFragment;
import br.com.fenrerio.fibo.flow.step.view.StepFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.step.viewmodel.GroupStepsViewModel;
import br.com.fenrerio.fibo.flow.step.viewmodel.GroupStepsViewModel_Factory;
import br.com.fenrerio.fibo.flow.step.viewmodel.StepViewModel;
import br.com.fenrerio.fibo.flow.step.viewmodel.StepViewModel_Factory;
import br.com.fenrerio.fibo.flow.task.view.FreeTasksFragment;
import br.com.fenrerio.fibo.flow.task.view.FreeTasksFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.task.view.MyScheduleFragment;
import br.com.fenrerio.fibo.flow.task.view.MyScheduleFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.task.view.SelfAllocatedScheduleFragment;
import br.com.fenrerio.fibo.flow.task.view.SelfAllocatedScheduleFragment_MembersInjector;
import br.com.fenrerio.fibo.flow.task.viewmodel.FreeServiceViewModel;
import br.com.fenrerio.fibo.flow.task.viewmodel.FreeServiceViewModel_Factory;
import br.com.fenrerio.fibo.flow.task.viewmodel.MyScheduleViewModel;
import br.com.fenrerio.fibo.flow.task.viewmodel.MyScheduleViewModel_Factory;
import br.com.fenrerio.fibo.flow.task.viewmodel.SelfAllocatedScheduleViewModel;
import br.com.fenrerio.fibo.flow.task.viewmodel.SelfAllocatedScheduleViewModel_Factory;
import br.com.fenrerio.fibo.flow.task.worker.FinishServiceSyncWorker;
import br.com.fenrerio.fibo.flow.task.worker.FinishServiceSyncWorker_MembersInjector;
import br.com.fenrerio.fibo.flow.task.worker.FreeServiceStepSyncWorker;
import br.com.fenrerio.fibo.flow.task.worker.FreeServiceStepSyncWorker_MembersInjector;
import br.com.fenrerio.fibo.flow.task.worker.OccurrencesSyncWorker;
import br.com.fenrerio.fibo.flow.task.worker.OccurrencesSyncWorker_MembersInjector;
import br.com.fenrerio.fibo.flow.task.worker.ServiceStepSyncWorker;
import br.com.fenrerio.fibo.flow.task.worker.ServiceStepSyncWorker_MembersInjector;
import br.com.fenrerio.fibo.model.mapper.FreeServiceStepRecordMapper;
import br.com.fenrerio.fibo.model.mapper.OccurrenceMapper;
import br.com.fenrerio.fibo.model.mapper.ServiceMapper;
import br.com.fenrerio.fibo.model.mapper.ServiceStepRecordMapper;
import br.com.fenrerio.fibo.model.mapper.ServiceTypeMapper;
import br.com.fenrerio.fibo.model.mapper.UserMapper;
import br.com.fenrerio.fibo.network.AuthorizationInterceptor;
import br.com.fenrerio.fibo.network.AuthorizationInterceptor_Factory;
import br.com.fenrerio.fibo.network.JsonInterceptor;
import br.com.fenrerio.fibo.network.JsonInterceptor_Factory;
import br.com.fenrerio.fibo.network.api.LoginApi;
import br.com.fenrerio.fibo.network.api.OccurrenceApi;
import br.com.fenrerio.fibo.network.api.ServiceApi;
import br.com.fenrerio.fibo.repository.OccurrenceRepository;
import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;
import br.com.fenrerio.fibo.repository.UserRepository_Factory;
import br.com.fenrerio.fibo.repository.dao.OccurrenceDao;
import br.com.fenrerio.fibo.repository.dao.ServiceDao;
import br.com.fenrerio.fibo.splash.SplashActivity;
import br.com.fenrerio.fibo.splash.SplashActivity_MembersInjector;
import br.com.fenrerio.fibo.splash.SplashViewModel;
import br.com.fenrerio.fibo.splash.SplashViewModel_Factory;
import br.com.fenrerio.fibo.util.SharedPreferencesTools;
import br.com.fenrerio.fibo.util.SharedPreferencesTools_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Instances come only from builder(), because the constructor is private. All state lives in
 * provider fields that initialize assigns once during construction and that nothing reassigns
 * afterwards.
 */
public final class DaggerIAppComponent implements IAppComponent {

	/**
	 * Stored apart from applicationProvider so getSharedPreferencesTools can pass the Application
	 * straight to a new SharedPreferencesTools. Every screen and worker injection runs after
	 * construction, so it is always set by the time it is read.
	 */
	private final Application application;

	/**
	 * Each of the 21 builder-provider fields starting here returns a new subcomponent builder on
	 * every get. A builder holds the screen it was seeded with, so it must not be shared between
	 * two injections. getMapOfClassOfAndProviderOfFactoryOf keys these fields by screen class.
	 */
	private Provider<ActivityModule_ContributeMainActivity$app_prodRelease.MainActivitySubcomponent.Builder>
			mainActivitySubcomponentBuilderProvider;

	private Provider<ActivityModule_ContributeCameraPickActivity$app_prodRelease.CameraPickActivitySubcomponent.Builder>
			cameraPickActivitySubcomponentBuilderProvider;

	private Provider<ActivityModule_ContributeLoginActivity$app_prodRelease.LoginActivitySubcomponent.Builder>
			loginActivitySubcomponentBuilderProvider;

	private Provider<ActivityModule_ContributeSplashActivity$app_prodRelease.SplashActivitySubcomponent.Builder>
			splashActivitySubcomponentBuilderProvider;

	private Provider<ActivityModule_ContributeScannerActivity$app_prodRelease.ScannerActivitySubcomponent.Builder>
			scannerActivitySubcomponentBuilderProvider;

	private Provider<ActivityModule_ContributeQrCodeLoginActivity$app_prodRelease.QrCodeLoginActivitySubcomponent.Builder>
			qrCodeLoginActivitySubcomponentBuilderProvider;

	private Provider<ActivityModule_ContributeRecoverPasswordActivity$app_prodRelease.RecoverPasswordActivitySubcomponent.Builder>
			recoverPasswordActivitySubcomponentBuilderProvider;

	private Provider<ActivityModule_ContributeAboutActivity$app_prodRelease.AboutActivitySubcomponent.Builder>
			aboutActivitySubcomponentBuilderProvider;

	private Provider<ActivityModule_ContributeChangePasswordActivity$app_prodRelease.ChangePasswordActivitySubcomponent.Builder>
			changePasswordActivitySubcomponentBuilderProvider;

	private Provider<ActivityModule_ContributeOnboardingActivity$app_prodRelease.OnboardingActivitySubcomponent.Builder>
			onboardingActivitySubcomponentBuilderProvider;

	/**
	 * The 11 fragment builder providers start here; the first 10 fields above cover activities.
	 * The fragment classes are reached through the child or support fragment injectors that the
	 * subcomponents set on their hosts.
	 */
	private Provider<FragmentModule_ContributeGroupStepsFragment$app_prodRelease.GroupStepsFragmentSubcomponent.Builder>
			groupStepsFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeStepsFragment$app_prodRelease.StepFragmentSubcomponent.Builder>
			stepFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeMyScheduleFragment$app_prodRelease.MyScheduleFragmentSubcomponent.Builder>
			myScheduleFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeSAScheduleFragment$app_prodRelease.SelfAllocatedScheduleFragmentSubcomponent.Builder>
			selfAllocatedScheduleFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeHomeFragment$app_prodRelease.HomeFragmentSubcomponent.Builder>
			homeFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeFreeTasksFragment$app_prodRelease.FreeTasksFragmentSubcomponent.Builder>
			freeTasksFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeOccurrencesFragment$app_prodRelease.OccurrencesFragmentSubcomponent.Builder>
			occurrencesFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeOccurrenceIdFragment$app_prodRelease.OccurrenceIdFragmentSubcomponent.Builder>
			occurrenceIdFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeProfileFragment$app_prodRelease.ProfileFragmentSubcomponent.Builder>
			profileFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeOccurrenceDescriptionFragment$app_prodRelease.OccurrenceDescriptionFragmentSubcomponent.Builder>
			occurrenceDescriptionFragmentSubcomponentBuilderProvider;

	private Provider<FragmentModule_ContributeOnboardingItemFragment$app_prodRelease.OnboardingItemFragmentSubcomponent.Builder>
			onboardingItemFragmentSubcomponentBuilderProvider;

	/**
	 * The provider fields below mix scopes. Those that initialize wraps in DoubleCheck build their
	 * object on the first get and return that same object afterwards. The rest build a new object
	 * on every get.
	 */
	private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

	/**
	 * Scoped: one JsonInterceptor serves the single OkHttp client.
	 */
	private Provider<JsonInterceptor> jsonInterceptorProvider;

	/**
	 * Provider view of the Application passed to the builder; factories capture it, and every get
	 * returns that same object.
	 */
	private Provider<Application> applicationProvider;

	/**
	 * Unscoped, so each get builds a new SharedPreferencesTools. The authorization interceptor is
	 * held once and keeps the first one it receives. The login view model gets a new one each time
	 * it is built.
	 */
	private Provider<SharedPreferencesTools> sharedPreferencesToolsProvider;

	/**
	 * Scoped; its one instance is the third interceptor handed to the OkHttp client factory.
	 */
	private Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

	/**
	 * One OkHttpClient, built from the logging, JSON and authorization interceptors, backs the
	 * single Retrofit and therefore every API interface below.
	 */
	private Provider<OkHttpClient> okHttpClientProvider;

	/**
	 * Scoped; the service, login and occurrence APIs are all created from this one Retrofit.
	 */
	private Provider<Retrofit> retrofitProvider;

	private Provider<ServiceApi> serviceApiProvider;

	/**
	 * Single database instance. The service, user and occurrence DAOs are all taken from it, so
	 * they act on the same database object.
	 */
	private Provider<AppDatabase> appDatabaseProvider;

	private Provider<ServiceDao> serviceDaoProvider;

	private Provider<ServiceMapper> providesServiceMapperProvider;

	private Provider<ServiceTypeMapper> providesServiceTypeMapperProvider;

	/**
	 * Held once and built from the service API, application, service DAO and the service and
	 * service-type mappers. Seven view models and three sync workers share it.
	 */
	private Provider<ServiceRepository> serviceRepositoryProvider;

	private Provider<LoginApi> loginApiProvider;

	/**
	 * Scoped DAO from the shared database; it feeds every UserRepository, whether built by
	 * getUserRepository or by userRepositoryProvider.
	 */
	private Provider<UserDao> userDaoProvider;

	private Provider<UserMapper> providesUserMapperProvider;

	/**
	 * Used only by the service-step sync worker; no view model here takes it.
	 */
	private Provider<ServiceStepRecordMapper> providesStepMapperProvider;

	/**
	 * Used only by the free-service-step sync worker.
	 */
	private Provider<FreeServiceStepRecordMapper> providesFreeStepMapperProvider;

	private Provider<OccurrenceApi> occurrenceApiProvider;

	private Provider<OccurrenceDao> occurrenceDaoProvider;

	private Provider<OccurrenceMapper> providesOccurrenceMapperProvider;

	/**
	 * Held once. The occurrences view model and the occurrences sync worker both receive this same
	 * repository.
	 */
	private Provider<OccurrenceRepository> occurrenceRepositoryProvider;

	/**
	 * Unscoped, unlike the service and occurrence repositories: every view model built through it
	 * gets its own UserRepository. The API, DAO and mapper inside are still the shared single
	 * instances.
	 */
	private Provider<UserRepository> userRepositoryProvider;

	/**
	 * The 12 view model providers starting here are all unscoped, so each get returns a new view
	 * model. Their shared dependencies come from the scoped providers above.
	 */
	private Provider<StepViewModel> stepViewModelProvider;

	private Provider<MyScheduleViewModel> myScheduleViewModelProvider;

	private Provider<SelfAllocatedScheduleViewModel> selfAllocatedScheduleViewModelProvider;

	private Provider<FreeServiceViewModel> freeServiceViewModelProvider;

	private Provider<GroupStepsViewModel> groupStepsViewModelProvider;

	private Provider<OccurrencesViewModel> occurrencesViewModelProvider;

	private Provider<LoginViewModel> loginViewModelProvider;

	private Provider<ScannerViewModel> scannerViewModelProvider;

	private Provider<SplashViewModel> splashViewModelProvider;

	private Provider<ProfileViewModel> profileViewModelProvider;

	private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

	private Provider<RecoverPasswordViewModel> recoverPasswordViewModelProvider;

	/**
	 * Maps each of the 12 ViewModel classes to its provider. The ViewModelFactory is built from
	 * this map, so a ViewModel class with no entry here has no provider for the factory to call.
	 */
	private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
			mapOfClassOfAndProviderOfViewModelProvider;

	/**
	 * Scoped, so every activity and fragment that receives a factory gets the same
	 * ViewModelFactory instance.
	 */
	private Provider<ViewModelFactory> viewModelFactoryProvider;

	/**
	 * Only Builder.build calls this, and it always passes four non-null arguments: the modules are
	 * defaulted there, and a missing application throws before this point.
	 */
	private DaggerIAppComponent(
			DataModule dataModuleParam,
			NetworkModule networkModuleParam,
			MapperModule mapperModuleParam,
			Application applicationParam) {
		// Stored before initialize runs, so the field is already set when later injections call
		// getSharedPreferencesTools.
		this.application = applicationParam;
		// Every provider field is null until this returns, so no inject call or provider read may
		// happen before construction finishes.
		initialize(dataModuleParam, networkModuleParam, mapperModuleParam, applicationParam);
	}

	/**
	 * Entry point for creating the component. The returned builder needs application(...) before
	 * build(); otherwise build throws IllegalStateException.
	 */
	public static IAppComponent.Builder builder() {
		return new Builder();
	}

	/**
	 * Builds a new map on every call, from each of the 10 activity and 11 fragment classes to the
	 * provider of its subcomponent builder; the size hint of 21 matches the put count. The raw
	 * Provider casts let the typed builder providers stand in as providers of
	 * AndroidInjector.Factory. Every dispatching injector in the component and its subcomponents
	 * uses this same key set, so a screen class must be listed here to be injectable this way.
	 */
	@SuppressWarnings("rawtypes")
	private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
			getMapOfClassOfAndProviderOfFactoryOf() {
		return MapBuilder
				.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(21)
				.put(
						MainActivity.class,
						((Provider) mainActivitySubcomponentBuilderProvider))
				.put(
						CameraPickActivity.class,
						((Provider) cameraPickActivitySubcomponentBuilderProvider))
				.put(
						LoginActivity.class,
						((Provider) loginActivitySubcomponentBuilderProvider))
				.put(
						SplashActivity.class,
						((Provider) splashActivitySubcomponentBuilderProvider))
				.put(
						ScannerActivity.class,
						((Provider) scannerActivitySubcomponentBuilderProvider))
				.put(
						QrCodeLoginActivity.class,
						((Provider) qrCodeLoginActivitySubcomponentBuilderProvider))
				.put(
						RecoverPasswordActivity.class,
						((Provider) recoverPasswordActivitySubcomponentBuilderProvider))
				.put(
						AboutActivity.class,
						((Provider) aboutActivitySubcomponentBuilderProvider))
				.put(
						ChangePasswordActivity.class,
						((Provider) changePasswordActivitySubcomponentBuilderProvider))
				.put(
						OnboardingActivity.class,
						((Provider) onboardingActivitySubcomponentBuilderProvider))
				.put(
						GroupStepsFragment.class,
						((Provider) groupStepsFragmentSubcomponentBuilderProvider))
				.put(
						StepFragment.class,
						((Provider) stepFragmentSubcomponentBuilderProvider))
				.put(
						MyScheduleFragment.class,
						((Provider) myScheduleFragmentSubcomponentBuilderProvider))
				.put(
						SelfAllocatedScheduleFragment.class,
						((Provider) selfAllocatedScheduleFragmentSubcomponentBuilderProvider))
				.put(
						HomeFragment.class,
						((Provider) homeFragmentSubcomponentBuilderProvider))
				.put(
						FreeTasksFragment.class,
						((Provider) freeTasksFragmentSubcomponentBuilderProvider))
				.put(
						OccurrencesFragment.class,
						((Provider) occurrencesFragmentSubcomponentBuilderProvider))
				.put(
						OccurrenceIdFragment.class,
						((Provider) occurrenceIdFragmentSubcomponentBuilderProvider))
				.put(
						ProfileFragment.class,
						((Provider) profileFragmentSubcomponentBuilderProvider))
				.put(
						OccurrenceDescriptionFragment.class,
						((Provider) occurrenceDescriptionFragmentSubcomponentBuilderProvider))
				.put(
						OnboardingItemFragment.class,
						((Provider) onboardingItemFragmentSubcomponentBuilderProvider))
				.build();
	}

	/**
	 * Example: when MainActivity asks to be injected, the dispatcher looks up MainActivity.class
	 * and calls that provider for a fresh MainActivitySubcomponentBuilder. The dispatcher then
	 * seeds the builder, builds it and calls inject. Injecting a class with no entry fails. The
	 * empty second map supplies no entries keyed by class name.
	 */
	private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
		return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
				getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
	}

	/**
	 * Built over the same activity-and-fragment map as the other dispatchers, so any
	 * BroadcastReceiver class finds no entry. DaggerApplication takes this typed wrapper for its
	 * receiver injector field.
	 */
	private DispatchingAndroidInjector<BroadcastReceiver>
			getDispatchingAndroidInjectorOfBroadcastReceiver() {
		return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
				getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
	}

	/**
	 * Typed for the framework android.app.Fragment. Every activity subcomponent passes this outer
	 * method's result as the activity's framework fragment injector.
	 */
	private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
		return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
				getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
	}

	/**
	 * Like the other dispatchers, this is rebuilt on every call, so each injection gets its own
	 * injector over a newly built map.
	 */
	private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
		return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
				getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
	}

	/**
	 * Last of the five dispatchers that injectDaggerApplication sets; it shares the same key set
	 * as the other four.
	 */
	private DispatchingAndroidInjector<ContentProvider>
			getDispatchingAndroidInjectorOfContentProvider() {
		return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
				getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
	}

	/**
	 * Calls the constructor directly instead of going through userRepositoryProvider, producing a
	 * new UserRepository on each call. Only the four sync-worker injections use it. The API, DAO
	 * and mapper it receives are the single shared instances, and it must not run before
	 * initialize has assigned those three providers.
	 */
	private UserRepository getUserRepository() {
		return new UserRepository(loginApiProvider.get(), userDaoProvider.get(), providesUserMapperProvider.get());
	}

	/**
	 * Returns a new SharedPreferencesTools on each call, built from the stored Application. The
	 * splash activity, onboarding activity and onboarding item fragment receive their instances
	 * here.
	 */
	private SharedPreferencesTools getSharedPreferencesTools() {
		return new SharedPreferencesTools(application);
	}

	/**
	 * Assigns every provider field in dependency order. Each factory's create call captures the
	 * provider objects passed to it at that moment, so a provider must be assigned before any line
	 * that passes it on; otherwise the dependent factory would hold null. The builder providers
	 * come first because they touch only the enclosing instance, and the ViewModel map and factory
	 * come last because they need all 12 view model providers. The unchecked suppression covers
	 * the raw Provider casts in the map.
	 */
	@SuppressWarnings("unchecked")
	private void initialize(
			final DataModule dataModuleParam,
			final NetworkModule networkModuleParam,
			final MapperModule mapperModuleParam,
			final Application applicationParam) {
		// An anonymous provider whose get is called once per injection request. Each call hands
		// back a fresh, unseeded builder that belongs to this component instance.
		this.mainActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeMainActivity$app_prodRelease
						.MainActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityModule_ContributeMainActivity$app_prodRelease
							.MainActivitySubcomponent
							.Builder
							get() {
						return new MainActivitySubcomponentBuilder();
					}
				};

		// Same pattern for the camera screen: a new builder on every get, with no state kept in
		// the provider itself.
		this.cameraPickActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeCameraPickActivity$app_prodRelease
						.CameraPickActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityModule_ContributeCameraPickActivity$app_prodRelease
							.CameraPickActivitySubcomponent
							.Builder
							get() {
						return new CameraPickActivitySubcomponentBuilder();
					}
				};

		// The login builder provider; nothing here depends on the network or data providers
		// assigned later, so it can safely come first.
		this.loginActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeLoginActivity$app_prodRelease
						.LoginActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityModule_ContributeLoginActivity$app_prodRelease
							.LoginActivitySubcomponent
							.Builder
							get() {
						return new LoginActivitySubcomponentBuilder();
					}
				};

		this.splashActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeSplashActivity$app_prodRelease
						.SplashActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityModule_ContributeSplashActivity$app_prodRelease
							.SplashActivitySubcomponent
							.Builder
							get() {
						return new SplashActivitySubcomponentBuilder();
					}
				};

		this.scannerActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeScannerActivity$app_prodRelease
						.ScannerActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityModule_ContributeScannerActivity$app_prodRelease
							.ScannerActivitySubcomponent
							.Builder
							get() {
						return new ScannerActivitySubcomponentBuilder();
					}
				};

		this.qrCodeLoginActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeQrCodeLoginActivity$app_prodRelease
						.QrCodeLoginActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityModule_ContributeQrCodeLoginActivity$app_prodRelease
							.QrCodeLoginActivitySubcomponent
							.Builder
							get() {
						return new QrCodeLoginActivitySubcomponentBuilder();
					}
				};

		this.recoverPasswordActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeRecoverPasswordActivity$app_prodRelease
						.RecoverPasswordActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityModule_ContributeRecoverPasswordActivity$app_prodRelease
							.RecoverPasswordActivitySubcomponent
							.Builder
							get() {
						return new RecoverPasswordActivitySubcomponentBuilder();
					}
				};

		this.aboutActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeAboutActivity$app_prodRelease
						.AboutActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityModule_ContributeAboutActivity$app_prodRelease
							.AboutActivitySubcomponent
							.Builder
							get() {
						return new AboutActivitySubcomponentBuilder();
					}
				};

		this.changePasswordActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeChangePasswordActivity$app_prodRelease
						.ChangePasswordActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityModule_ContributeChangePasswordActivity$app_prodRelease
							.ChangePasswordActivitySubcomponent
							.Builder
							get() {
						return new ChangePasswordActivitySubcomponentBuilder();
					}
				};

		this.onboardingActivitySubcomponentBuilderProvider =
				new Provider<ActivityModule_ContributeOnboardingActivity$app_prodRelease
						.OnboardingActivitySubcomponent.Builder>() {
					@Override
					public ActivityModule_ContributeOnboardingActivity$app_prodRelease
					.OnboardingActivitySubcomponent.Builder get() {
						return new OnboardingActivitySubcomponentBuilder();
					}
				};

		// First fragment builder provider; each fragment injection calls its get exactly as the
		// activity dispatch does.
		this.groupStepsFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeGroupStepsFragment$app_prodRelease
						.GroupStepsFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeGroupStepsFragment$app_prodRelease
							.GroupStepsFragmentSubcomponent
							.Builder
							get() {
						return new GroupStepsFragmentSubcomponentBuilder();
					}
				};

		this.stepFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeStepsFragment$app_prodRelease
						.StepFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeStepsFragment$app_prodRelease
							.StepFragmentSubcomponent
							.Builder
							get() {
						return new StepFragmentSubcomponentBuilder();
					}
				};

		this.myScheduleFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeMyScheduleFragment$app_prodRelease
						.MyScheduleFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeMyScheduleFragment$app_prodRelease
							.MyScheduleFragmentSubcomponent
							.Builder
							get() {
						return new MyScheduleFragmentSubcomponentBuilder();
					}
				};

		this.selfAllocatedScheduleFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeSAScheduleFragment$app_prodRelease
						.SelfAllocatedScheduleFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeSAScheduleFragment$app_prodRelease
							.SelfAllocatedScheduleFragmentSubcomponent
							.Builder
							get() {
						return new SelfAllocatedScheduleFragmentSubcomponentBuilder();
					}
				};

		this.homeFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeHomeFragment$app_prodRelease
						.HomeFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeHomeFragment$app_prodRelease
							.HomeFragmentSubcomponent
							.Builder
							get() {
						return new HomeFragmentSubcomponentBuilder();
					}
				};

		this.freeTasksFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeFreeTasksFragment$app_prodRelease
						.FreeTasksFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeFreeTasksFragment$app_prodRelease
							.FreeTasksFragmentSubcomponent
							.Builder
							get() {
						return new FreeTasksFragmentSubcomponentBuilder();
					}
				};

		this.occurrencesFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeOccurrencesFragment$app_prodRelease
						.OccurrencesFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeOccurrencesFragment$app_prodRelease
							.OccurrencesFragmentSubcomponent
							.Builder
							get() {
						return new OccurrencesFragmentSubcomponentBuilder();
					}
				};

		this.occurrenceIdFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeOccurrenceIdFragment$app_prodRelease
						.OccurrenceIdFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeOccurrenceIdFragment$app_prodRelease
							.OccurrenceIdFragmentSubcomponent
							.Builder
							get() {
						return new OccurrenceIdFragmentSubcomponentBuilder();
					}
				};

		this.profileFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeProfileFragment$app_prodRelease
						.ProfileFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeProfileFragment$app_prodRelease
							.ProfileFragmentSubcomponent
							.Builder
							get() {
						return new ProfileFragmentSubcomponentBuilder();
					}
				};

		this.occurrenceDescriptionFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeOccurrenceDescriptionFragment$app_prodRelease
						.OccurrenceDescriptionFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeOccurrenceDescriptionFragment$app_prodRelease
							.OccurrenceDescriptionFragmentSubcomponent
							.Builder
							get() {
						return new OccurrenceDescriptionFragmentSubcomponentBuilder();
					}
				};

		// Last of the 21 builder providers; after this line the providers are built from modules
		// and from each other, so their order matters.
		this.onboardingItemFragmentSubcomponentBuilderProvider =
				new Provider<FragmentModule_ContributeOnboardingItemFragment$app_prodRelease
						.OnboardingItemFragmentSubcomponent
						.Builder>() {
					@Override
					public FragmentModule_ContributeOnboardingItemFragment$app_prodRelease
							.OnboardingItemFragmentSubcomponent
							.Builder
							get() {
						return new OnboardingItemFragmentSubcomponentBuilder();
					}
				};

		// Built once from the network module; it is the first interceptor passed to the OkHttp
		// client factory below.
		this.httpLoggingInterceptorProvider =
				DoubleCheck.provider(
						NetworkModule_HttpLoggingInterceptorFactory.create(networkModuleParam));

		// Needs no module: the factory builds the interceptor directly, and DoubleCheck keeps the
		// one instance.
		this.jsonInterceptorProvider =
				DoubleCheck.provider(JsonInterceptor_Factory.create());

		// Wraps the Application passed to the builder so factories can receive it as a provider;
		// it must come before any factory that captures it.
		this.applicationProvider = InstanceFactory.create(applicationParam);

		// Not wrapped in DoubleCheck, so each get builds a new SharedPreferencesTools. It must
		// follow applicationProvider, which it captures.
		this.sharedPreferencesToolsProvider =
				SharedPreferencesTools_Factory.create(applicationProvider);

		// Must follow sharedPreferencesToolsProvider. Because the interceptor is built once, it
		// keeps the SharedPreferencesTools it receives on first use.
		this.authorizationInterceptorProvider =
				DoubleCheck.provider(
						AuthorizationInterceptor_Factory.create(sharedPreferencesToolsProvider));

		// The client is built on the first get and combines all three interceptors. Since all
		// three are scoped, the client and any later caller see the same interceptor objects.
		this.okHttpClientProvider =
				DoubleCheck.provider(
						NetworkModule_OkHttpClientFactory.create(
								networkModuleParam,
								httpLoggingInterceptorProvider,
								jsonInterceptorProvider,
								authorizationInterceptorProvider));

		// Retrofit depends only on the network module and the single client. Every API provider
		// below is derived from this one instance.
		this.retrofitProvider =
				DoubleCheck.provider(
						NetworkModule_RetrofitFactory.create(networkModuleParam, okHttpClientProvider));

		// The service API is created from the shared Retrofit, so its calls go through the
		// client's three interceptors.
		this.serviceApiProvider =
				DoubleCheck.provider(
						DataModule_ServiceApiFactory.create(dataModuleParam, retrofitProvider));

		// DoubleCheck defers the factory call until something first asks for the database. The
		// database is therefore created from the Application on first demand, not during
		// initialize.
		this.appDatabaseProvider =
				DoubleCheck.provider(
						DataModule_AppDatabaseFactory.create(dataModuleParam, applicationProvider));

		// The service DAO is taken from the single database; it must follow appDatabaseProvider,
		// which it captures.
		this.serviceDaoProvider =
				DoubleCheck.provider(
						DataModule_ServiceDaoFactory.create(dataModuleParam, appDatabaseProvider));

		// Mappers take only the mapper module, and each is built once on first demand.
		this.providesServiceMapperProvider =
				DoubleCheck.provider(
						MapperModule_ProvidesServiceMapperFactory.create(mapperModuleParam));

		this.providesServiceTypeMapperProvider =
				DoubleCheck.provider(
						MapperModule_ProvidesServiceTypeMapperFactory.create(mapperModuleParam));

		// Five providers feed this repository, and all of them are assigned above. That is why
		// this line sits after the service API, application, database, DAO and both mappers.
		this.serviceRepositoryProvider =
				DoubleCheck.provider(
						DataModule_ServiceRepositoryFactory.create(
								dataModuleParam,
								serviceApiProvider,
								applicationProvider,
								serviceDaoProvider,
								providesServiceMapperProvider,
								providesServiceTypeMapperProvider));

		// Shares the single Retrofit with the service and occurrence APIs.
		this.loginApiProvider =
				DoubleCheck.provider(
						DataModule_LoginApiFactory.create(dataModuleParam, retrofitProvider));

		// A second DAO taken from the same database object as the service DAO.
		this.userDaoProvider =
				DoubleCheck.provider(
						DataModule_UserDaoFactory.create(dataModuleParam, appDatabaseProvider));

		this.providesUserMapperProvider =
				DoubleCheck.provider(
						MapperModule_ProvidesUserMapperFactory.create(mapperModuleParam));

		// The step and free-step mappers are assigned here only for the two step sync workers; no
		// view model provider captures them.
		this.providesStepMapperProvider =
				DoubleCheck.provider(
						MapperModule_ProvidesStepMapperFactory.create(mapperModuleParam));

		this.providesFreeStepMapperProvider =
				DoubleCheck.provider(
						MapperModule_ProvidesFreeStepMapperFactory.create(mapperModuleParam));

		// The occurrence API comes from the same Retrofit, so it goes through the same
		// interceptors as the other APIs.
		this.occurrenceApiProvider =
				DoubleCheck.provider(
						DataModule_OccurrenceApiFactory.create(dataModuleParam, retrofitProvider));

		this.occurrenceDaoProvider =
				DoubleCheck.provider(
						DataModule_OccurrenceDaoFactory.create(dataModuleParam, appDatabaseProvider));

		this.providesOccurrenceMapperProvider =
				DoubleCheck.provider(
						MapperModule_ProvidesOccurrenceMapperFactory.create(mapperModuleParam));

		// Built from the occurrence API, application, occurrence DAO and occurrence mapper. Unlike
		// the service repository, it takes a single mapper.
		this.occurrenceRepositoryProvider =
				DoubleCheck.provider(
						DataModule_OccurrenceRepositoryFactory.create(
								dataModuleParam,
								occurrenceApiProvider,
								applicationProvider,
								occurrenceDaoProvider,
								providesOccurrenceMapperProvider));

		// Not wrapped in DoubleCheck, so each get builds a new UserRepository and the view models
		// built below do not share one. It must follow the login API, user DAO and user mapper
		// providers, which it captures.
		this.userRepositoryProvider =
				UserRepository_Factory.create(
						loginApiProvider, userDaoProvider, providesUserMapperProvider);

		// Each of these view model providers captures userRepositoryProvider,
		// serviceRepositoryProvider and applicationProvider, which is why all of them come after
		// those assignments. A view model built this way gets a new UserRepository but the single
		// service repository.
		this.stepViewModelProvider =
				StepViewModel_Factory.create(
						userRepositoryProvider, serviceRepositoryProvider, applicationProvider);

		this.myScheduleViewModelProvider =
				MyScheduleViewModel_Factory.create(
						userRepositoryProvider, serviceRepositoryProvider, applicationProvider);

		this.selfAllocatedScheduleViewModelProvider =
				SelfAllocatedScheduleViewModel_Factory.create(
						userRepositoryProvider, serviceRepositoryProvider, applicationProvider);

		this.freeServiceViewModelProvider =
				FreeServiceViewModel_Factory.create(
						userRepositoryProvider, serviceRepositoryProvider, applicationProvider);

		this.groupStepsViewModelProvider =
				GroupStepsViewModel_Factory.create(
						userRepositoryProvider, serviceRepositoryProvider, applicationProvider);

		// Takes the application first, then the occurrence repository and the user repository, and
		// no service repository.
		this.occurrencesViewModelProvider =
				OccurrencesViewModel_Factory.create(
						applicationProvider, occurrenceRepositoryProvider, userRepositoryProvider);

		// The login view model also captures the unscoped shared-preferences provider. It
		// therefore gets its own SharedPreferencesTools rather than the one held by the
		// authorization interceptor.
		this.loginViewModelProvider =
				LoginViewModel_Factory.create(
						userRepositoryProvider, sharedPreferencesToolsProvider, applicationProvider);

		// The scanner view model uses the same three dependencies as the schedule and step view
		// models.
		this.scannerViewModelProvider =
				ScannerViewModel_Factory.create(
						userRepositoryProvider, serviceRepositoryProvider, applicationProvider);

		// The splash, change-password and recover-password view models need only the user
		// repository and the application.
		this.splashViewModelProvider =
				SplashViewModel_Factory.create(userRepositoryProvider, applicationProvider);

		this.profileViewModelProvider =
				ProfileViewModel_Factory.create(
						userRepositoryProvider, serviceRepositoryProvider, applicationProvider);

		this.changePasswordViewModelProvider =
				ChangePasswordViewModel_Factory.create(userRepositoryProvider, applicationProvider);

		this.recoverPasswordViewModelProvider =
				RecoverPasswordViewModel_Factory.create(userRepositoryProvider, applicationProvider);

		// Raw Provider casts let each typed view model provider go into a map of
		// Provider<ViewModel>. The size hint of 12 matches the 12 put calls, so adding a view
		// model means adding a put here and keeping the hint in step.
		this.mapOfClassOfAndProviderOfViewModelProvider =
				MapProviderFactory
						.<Class<? extends ViewModel>, ViewModel>builder(12)
						.put(StepViewModel.class, ((Provider) stepViewModelProvider))
						.put(MyScheduleViewModel.class, ((Provider) myScheduleViewModelProvider))
						.put(
								SelfAllocatedScheduleViewModel.class,
								((Provider) selfAllocatedScheduleViewModelProvider))
						.put(FreeServiceViewModel.class, ((Provider) freeServiceViewModelProvider))
						.put(GroupStepsViewModel.class, ((Provider) groupStepsViewModelProvider))
						.put(OccurrencesViewModel.class, ((Provider) occurrencesViewModelProvider))
						.put(LoginViewModel.class, ((Provider) loginViewModelProvider))
						.put(ScannerViewModel.class, ((Provider) scannerViewModelProvider))
						.put(SplashViewModel.class, ((Provider) splashViewModelProvider))
						.put(ProfileViewModel.class, ((Provider) profileViewModelProvider))
						.put(ChangePasswordViewModel.class, ((Provider) changePasswordViewModelProvider))
						.put(
								RecoverPasswordViewModel.class,
								((Provider) recoverPasswordViewModelProvider))
						.build();

		// Built last because it needs the finished map. DoubleCheck means every screen receives
		// this one factory.
		this.viewModelFactoryProvider =
				DoubleCheck.provider(
						ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
	}

	/**
	 * Entry point for the Application: it sets all five dispatching injectors, so activities,
	 * fragments and other Android types can then ask the Application to inject them.
	 */
	@Override
	public void inject(DaggerApplication daggerApplication) {
		injectDaggerApplication(daggerApplication);
	}

	/**
	 * Workers are injected directly on the component, with no builder or seed, because they have
	 * no entry in the dispatching map.
	 */
	@Override
	public void inject(ServiceStepSyncWorker serviceStepSyncWorker) {
		injectServiceStepSyncWorker(serviceStepSyncWorker);
	}

	/**
	 * Routes to the free-step worker injection, which differs from the service-step one only in
	 * the mapper it sets.
	 */
	@Override
	public void inject(FreeServiceStepSyncWorker freeServiceStepSyncWorker) {
		injectFreeServiceStepSyncWorker(freeServiceStepSyncWorker);
	}

	/**
	 * Routes to the occurrence worker injection, which uses the occurrence repository instead of
	 * the service repository.
	 */
	@Override
	public void inject(OccurrencesSyncWorker occurrencesSyncWorker) {
		injectOccurrencesSyncWorker(occurrencesSyncWorker);
	}

	/**
	 * Routes to the finish-service worker injection, which sets two fields and no mapper.
	 */
	@Override
	public void inject(FinishServiceSyncWorker finishServiceSyncWorker) {
		injectFinishServiceSyncWorker(finishServiceSyncWorker);
	}

	/**
	 * Sets the activity, receiver, fragment, service and content-provider injectors, each built
	 * over a new map. setInjected is called last, so the Application is marked as injected only
	 * after every injector field is filled.
	 */
	private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
		DaggerApplication_MembersInjector.injectActivityInjector(
				instance, getDispatchingAndroidInjectorOfActivity());
		DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
				instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
		DaggerApplication_MembersInjector.injectFragmentInjector(
				instance, getDispatchingAndroidInjectorOfFragment());
		DaggerApplication_MembersInjector.injectServiceInjector(
				instance, getDispatchingAndroidInjectorOfService());
		DaggerApplication_MembersInjector.injectContentProviderInjector(
				instance, getDispatchingAndroidInjectorOfContentProvider());
		DaggerApplication_MembersInjector.injectSetInjected(instance);
		return instance;
	}

	/**
	 * Sets three fields: the shared service repository, a new UserRepository from
	 * getUserRepository, and the shared step mapper.
	 */
	private ServiceStepSyncWorker injectServiceStepSyncWorker(ServiceStepSyncWorker instance) {
		ServiceStepSyncWorker_MembersInjector.injectServiceRepository(
				instance, serviceRepositoryProvider.get());
		ServiceStepSyncWorker_MembersInjector.injectUserRepository(instance, getUserRepository());
		ServiceStepSyncWorker_MembersInjector.injectMapper(instance, providesStepMapperProvider.get());
		return instance;
	}

	/**
	 * Same shape as the service-step worker, but with the free-step mapper. Injecting the same
	 * worker twice replaces its user repository with a second new one.
	 */
	private FreeServiceStepSyncWorker injectFreeServiceStepSyncWorker(
			FreeServiceStepSyncWorker instance) {
		FreeServiceStepSyncWorker_MembersInjector.injectServiceRepository(
				instance, serviceRepositoryProvider.get());
		FreeServiceStepSyncWorker_MembersInjector.injectUserRepository(instance, getUserRepository());
		FreeServiceStepSyncWorker_MembersInjector.injectMapper(instance, providesFreeStepMapperProvider.get());
		return instance;
	}

	/**
	 * Sets three fields: the shared occurrence repository, a new UserRepository, and the single
	 * occurrence mapper.
	 */
	private OccurrencesSyncWorker injectOccurrencesSyncWorker(OccurrencesSyncWorker instance) {
		OccurrencesSyncWorker_MembersInjector.injectOccurrenceRepository(
				instance, occurrenceRepositoryProvider.get());
		OccurrencesSyncWorker_MembersInjector.injectUserRepository(instance, getUserRepository());
		OccurrencesSyncWorker_MembersInjector.injectOccurrenceMapper(instance, providesOccurrenceMapperProvider.get());
		return instance;
	}

	/**
	 * Receives only the service repository and a new user repository; no mapper is set.
	 */
	private FinishServiceSyncWorker injectFinishServiceSyncWorker(FinishServiceSyncWorker instance) {
		FinishServiceSyncWorker_MembersInjector.injectServiceRepository(
				instance, serviceRepositoryProvider.get());
		FinishServiceSyncWorker_MembersInjector.injectUserRepository(instance, getUserRepository());
		return instance;
	}

	/**
	 * Every subcomponent builder follows this contract. seedInstance stores the screen and rejects
	 * null; build throws IllegalStateException if seedInstance was never called.
	 */
	private final class MainActivitySubcomponentBuilder
			extends ActivityModule_ContributeMainActivity$app_prodRelease.MainActivitySubcomponent.Builder {
		private MainActivity seedInstance;

		@Override
		public void seedInstance(MainActivity mainActivity) {
			// Preconditions.checkNotNull throws NullPointerException for a null activity, so a
			// builder is never left holding null after this call.
			this.seedInstance = Preconditions.checkNotNull(mainActivity);
		}

		@Override
		public ActivityModule_ContributeMainActivity$app_prodRelease.MainActivitySubcomponent build() {
			// If seedInstance was skipped, this throws an error naming MainActivity instead of
			// building an impl with nothing seeded.
			Preconditions.checkBuilderRequirement(seedInstance, MainActivity.class);
			return new MainActivitySubcomponentImpl(seedInstance);
		}
	}

	/**
	 * The constructor ignores the activity, because MainActivity's injection depends only on the
	 * outer component's map and providers, not on the seed.
	 */
	private final class MainActivitySubcomponentImpl
			implements ActivityModule_ContributeMainActivity$app_prodRelease.MainActivitySubcomponent {
		private MainActivitySubcomponentImpl(MainActivity activity) {}

		/**
		 * Typed for androidx fragments. The unqualified map call resolves to the enclosing
		 * component's method, so fragments hosted by this activity are looked up in the same
		 * 21-entry map.
		 */
		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(MainActivity activity) {
			injectMainActivity(activity);
		}

		/**
		 * MainActivity receives two fragment injectors: the androidx one built above and the
		 * framework one from the outer component. The framework one is reached through
		 * DaggerIAppComponent.this because this class declares a method of the same name. No
		 * ViewModelFactory is set.
		 */
		private MainActivity injectMainActivity(MainActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			return instance;
		}
	}

	/**
	 * Takes a CameraPickActivity as its seed; build throws if none was seeded.
	 */
	private final class CameraPickActivitySubcomponentBuilder
			extends ActivityModule_ContributeCameraPickActivity$app_prodRelease
					.CameraPickActivitySubcomponent
					.Builder {
		private CameraPickActivity seedInstance;

		@Override
		public void seedInstance(CameraPickActivity customCameraActivity) {
			this.seedInstance = Preconditions.checkNotNull(customCameraActivity);
		}

		@Override
		public ActivityModule_ContributeCameraPickActivity$app_prodRelease
				.CameraPickActivitySubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, CameraPickActivity.class);
			return new CameraPickActivitySubcomponentImpl(seedInstance);
		}
	}

	private final class CameraPickActivitySubcomponentImpl
			implements ActivityModule_ContributeCameraPickActivity$app_prodRelease
					.CameraPickActivitySubcomponent {
		/**
		 * The seed is accepted and dropped; injection reads only outer-component state.
		 */
		private CameraPickActivitySubcomponentImpl(CameraPickActivity activity) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(CameraPickActivity activity) {
			injectCameraPickActivity(activity);
		}

		/**
		 * Besides the two fragment injectors, sets the ViewModelFactory read from the outer
		 * provider, so it is the one instance held by DoubleCheck.
		 */
		private CameraPickActivity injectCameraPickActivity(CameraPickActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			CameraPickActivity_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	/**
	 * Login builder; a new one comes from its provider for each LoginActivity injection.
	 */
	private final class LoginActivitySubcomponentBuilder
			extends ActivityModule_ContributeLoginActivity$app_prodRelease
					.LoginActivitySubcomponent
					.Builder {
		private LoginActivity seedInstance;

		@Override
		public void seedInstance(LoginActivity loginActivity) {
			this.seedInstance = Preconditions.checkNotNull(loginActivity);
		}

		@Override
		public ActivityModule_ContributeLoginActivity$app_prodRelease.LoginActivitySubcomponent
				build() {
			// Throws, naming LoginActivity, if build runs before seedInstance.
			Preconditions.checkBuilderRequirement(seedInstance, LoginActivity.class);
			return new LoginActivitySubcomponentImpl(seedInstance);
		}
	}

	private final class LoginActivitySubcomponentImpl
			implements ActivityModule_ContributeLoginActivity$app_prodRelease.LoginActivitySubcomponent {
		private LoginActivitySubcomponentImpl(LoginActivity activity) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(LoginActivity activity) {
			injectLoginActivity(activity);
		}

		/**
		 * The login screen gets the two fragment injectors and the shared factory. A
		 * LoginViewModel taken from the factory's map gets a new UserRepository and a new
		 * SharedPreferencesTools.
		 */
		private LoginActivity injectLoginActivity(LoginActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			LoginActivity_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	/**
	 * Splash builder; the seed must be non-null and set before build.
	 */
	private final class SplashActivitySubcomponentBuilder
			extends ActivityModule_ContributeSplashActivity$app_prodRelease.SplashActivitySubcomponent
					.Builder {
		private SplashActivity seedInstance;

		@Override
		public void seedInstance(SplashActivity splashActivity) {
			this.seedInstance = Preconditions.checkNotNull(splashActivity);
		}

		@Override
		public ActivityModule_ContributeSplashActivity$app_prodRelease.SplashActivitySubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, SplashActivity.class);
			return new SplashActivitySubcomponentImpl(seedInstance);
		}
	}

	private final class SplashActivitySubcomponentImpl
			implements ActivityModule_ContributeSplashActivity$app_prodRelease.SplashActivitySubcomponent {
		private SplashActivitySubcomponentImpl(SplashActivity activity) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(SplashActivity activity) {
			injectSplashActivity(activity);
		}

		/**
		 * Splash and onboarding are the two activities that receive a SharedPreferencesTools
		 * directly. Here it is a new instance from getSharedPreferencesTools, separate from the
		 * one held by the authorization interceptor.
		 */
		private SplashActivity injectSplashActivity(SplashActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			// Set before the factory, although both are plain field sets, so neither depends on
			// the other.
			SplashActivity_MembersInjector.injectSharedPreferencesManager(
					instance, getSharedPreferencesTools());
			SplashActivity_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	/**
	 * Scanner builder with the same seed-then-build rule.
	 */
	private final class ScannerActivitySubcomponentBuilder
			extends ActivityModule_ContributeScannerActivity$app_prodRelease
					.ScannerActivitySubcomponent
					.Builder {
		private ScannerActivity seedInstance;

		@Override
		public void seedInstance(ScannerActivity scannerActivity) {
			this.seedInstance = Preconditions.checkNotNull(scannerActivity);
		}

		@Override
		public ActivityModule_ContributeScannerActivity$app_prodRelease
				.ScannerActivitySubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, ScannerActivity.class);
			return new ScannerActivitySubcomponentImpl(seedInstance);
		}
	}

	private final class ScannerActivitySubcomponentImpl
			implements ActivityModule_ContributeScannerActivity$app_prodRelease
					.ScannerActivitySubcomponent {
		private ScannerActivitySubcomponentImpl(ScannerActivity activity) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(ScannerActivity activity) {
			injectScannerActivity(activity);
		}

		/**
		 * Gets the shared factory; a ScannerViewModel from its map takes the single service
		 * repository and a new user repository.
		 */
		private ScannerActivity injectScannerActivity(ScannerActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			ScannerActivity_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	/**
	 * QR-code login builder; seeding with null throws before build can run.
	 */
	private final class QrCodeLoginActivitySubcomponentBuilder
			extends ActivityModule_ContributeQrCodeLoginActivity$app_prodRelease
					.QrCodeLoginActivitySubcomponent
					.Builder {
		private QrCodeLoginActivity seedInstance;

		@Override
		public void seedInstance(QrCodeLoginActivity qrCodeLoginActivity) {
			this.seedInstance = Preconditions.checkNotNull(qrCodeLoginActivity);
		}

		@Override
		public ActivityModule_ContributeQrCodeLoginActivity$app_prodRelease
				.QrCodeLoginActivitySubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, QrCodeLoginActivity.class);
			return new QrCodeLoginActivitySubcomponentImpl(seedInstance);
		}
	}

	private final class QrCodeLoginActivitySubcomponentImpl
			implements ActivityModule_ContributeQrCodeLoginActivity$app_prodRelease
					.QrCodeLoginActivitySubcomponent {
		private QrCodeLoginActivitySubcomponentImpl(QrCodeLoginActivity activity) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(QrCodeLoginActivity activity) {
			injectQrCodeLoginActivity(activity);
		}

		/**
		 * Gets the same shared factory as the login activity, so both screens build view models
		 * from one map.
		 */
		private QrCodeLoginActivity injectQrCodeLoginActivity(QrCodeLoginActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			QrCodeLoginActivity_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	/**
	 * Recover-password builder; build fails without a seeded activity.
	 */
	private final class RecoverPasswordActivitySubcomponentBuilder
			extends ActivityModule_ContributeRecoverPasswordActivity$app_prodRelease
					.RecoverPasswordActivitySubcomponent
					.Builder {
		private RecoverPasswordActivity seedInstance;

		@Override
		public void seedInstance(RecoverPasswordActivity recoverPasswordActivity) {
			this.seedInstance = Preconditions.checkNotNull(recoverPasswordActivity);
		}

		@Override
		public ActivityModule_ContributeRecoverPasswordActivity$app_prodRelease
				.RecoverPasswordActivitySubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, RecoverPasswordActivity.class);
			return new RecoverPasswordActivitySubcomponentImpl(seedInstance);
		}
	}

	private final class RecoverPasswordActivitySubcomponentImpl
			implements ActivityModule_ContributeRecoverPasswordActivity$app_prodRelease
					.RecoverPasswordActivitySubcomponent {
		private RecoverPasswordActivitySubcomponentImpl(RecoverPasswordActivity activity) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(RecoverPasswordActivity activity) {
			injectRecoverPasswordActivity(activity);
		}

		/**
		 * Only the fragment injectors and the shared factory are set. A RecoverPasswordViewModel
		 * from that factory needs just a user repository and the application.
		 */
		private RecoverPasswordActivity injectRecoverPasswordActivity(
				RecoverPasswordActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			RecoverPasswordActivity_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	/**
	 * About builder; each injection request gets its own instance from the provider.
	 */
	private final class AboutActivitySubcomponentBuilder
			extends ActivityModule_ContributeAboutActivity$app_prodRelease
					.AboutActivitySubcomponent
					.Builder {
		private AboutActivity seedInstance;

		@Override
		public void seedInstance(AboutActivity aboutActivity) {
			this.seedInstance = Preconditions.checkNotNull(aboutActivity);
		}

		@Override
		public ActivityModule_ContributeAboutActivity$app_prodRelease.AboutActivitySubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, AboutActivity.class);
			return new AboutActivitySubcomponentImpl(seedInstance);
		}
	}

	private final class AboutActivitySubcomponentImpl
			implements ActivityModule_ContributeAboutActivity$app_prodRelease.AboutActivitySubcomponent {
		private AboutActivitySubcomponentImpl(AboutActivity activity) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(AboutActivity activity) {
			injectAboutActivity(activity);
		}

		/**
		 * The about screen receives the shared factory like the other screens, even though no
		 * AboutActivity-specific view model is in the map.
		 */
		private AboutActivity injectAboutActivity(AboutActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			AboutActivity_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	/**
	 * Change-password builder; seeding and the build check work as in every other builder here.
	 */
	private final class ChangePasswordActivitySubcomponentBuilder
			extends ActivityModule_ContributeChangePasswordActivity$app_prodRelease
					.ChangePasswordActivitySubcomponent
					.Builder {
		private ChangePasswordActivity seedInstance;

		@Override
		public void seedInstance(ChangePasswordActivity changePasswordActivity) {
			this.seedInstance = Preconditions.checkNotNull(changePasswordActivity);
		}

		@Override
		public ActivityModule_ContributeChangePasswordActivity$app_prodRelease
				.ChangePasswordActivitySubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, ChangePasswordActivity.class);
			return new ChangePasswordActivitySubcomponentImpl(seedInstance);
		}
	}

	private final class ChangePasswordActivitySubcomponentImpl
			implements ActivityModule_ContributeChangePasswordActivity$app_prodRelease
					.ChangePasswordActivitySubcomponent {
		private ChangePasswordActivitySubcomponentImpl(ChangePasswordActivity activity) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(ChangePasswordActivity activity) {
			injectChangePasswordActivity(activity);
		}

		/**
		 * Sets the fragment injectors and the shared factory; a ChangePasswordViewModel from the
		 * factory takes a new user repository.
		 */
		private ChangePasswordActivity injectChangePasswordActivity(
				ChangePasswordActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			ChangePasswordActivity_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	/**
	 * Onboarding builder; like the others, it is unusable until seeded.
	 */
	private final class OnboardingActivitySubcomponentBuilder
			extends ActivityModule_ContributeOnboardingActivity$app_prodRelease
					.OnboardingActivitySubcomponent.Builder {
		private OnboardingActivity seedInstance;

		@Override
		public void seedInstance(OnboardingActivity onboardingActivity) {
			this.seedInstance = Preconditions.checkNotNull(onboardingActivity);
		}

		@Override
		public ActivityModule_ContributeOnboardingActivity$app_prodRelease
				.OnboardingActivitySubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, OnboardingActivity.class);
			return new OnboardingActivitySubcomponentImpl(seedInstance);
		}
	}

	private final class OnboardingActivitySubcomponentImpl
			implements ActivityModule_ContributeOnboardingActivity$app_prodRelease
					.OnboardingActivitySubcomponent {
		private OnboardingActivitySubcomponentImpl(OnboardingActivity activity) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(OnboardingActivity activity) {
			injectOnboardingActivity(activity);
		}

		/**
		 * Like MainActivity, this screen gets no ViewModelFactory. Instead it receives a new
		 * OnboardingPagerManager, created with no arguments on each injection, and a new
		 * SharedPreferencesTools.
		 */
		private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
			DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
					instance, DaggerIAppComponent.this.getDispatchingAndroidInjectorOfFragment());
			OnboardingActivity_MembersInjector.injectOnboardingPagerManager(
					instance, new OnboardingPagerManager());
			OnboardingActivity_MembersInjector.injectSharedPreferencesManager(
					instance, getSharedPreferencesTools());
			return instance;
		}
	}

	/**
	 * Fragment builders keep the same contract as the activity builders: seed first, then build.
	 */
	private final class GroupStepsFragmentSubcomponentBuilder
			extends FragmentModule_ContributeGroupStepsFragment$app_prodRelease
					.GroupStepsFragmentSubcomponent
					.Builder {
		private GroupStepsFragment seedInstance;

		@Override
		public void seedInstance(GroupStepsFragment groupStepsFragment) {
			this.seedInstance = Preconditions.checkNotNull(groupStepsFragment);
		}

		@Override
		public FragmentModule_ContributeGroupStepsFragment$app_prodRelease
				.GroupStepsFragmentSubcomponent
				build() {
			// Throws, naming GroupStepsFragment, if no fragment was seeded.
			Preconditions.checkBuilderRequirement(seedInstance, GroupStepsFragment.class);
			return new GroupStepsFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class GroupStepsFragmentSubcomponentImpl
			implements FragmentModule_ContributeGroupStepsFragment$app_prodRelease
					.GroupStepsFragmentSubcomponent {
		/**
		 * The fragment argument is unused, because nothing injected into it depends on the seed.
		 */
		private GroupStepsFragmentSubcomponentImpl(GroupStepsFragment fragment) {}

		/**
		 * Child fragments of this fragment are resolved through the component-wide map, not a
		 * per-fragment one.
		 */
		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(GroupStepsFragment fragment) {
			injectGroupStepsFragment(fragment);
		}

		/**
		 * Fragments take a single child fragment injector, not the support-and-framework pair that
		 * activities get, plus the shared factory.
		 */
		private GroupStepsFragment injectGroupStepsFragment(GroupStepsFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			GroupStepsFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	private final class StepFragmentSubcomponentBuilder
			extends FragmentModule_ContributeStepsFragment$app_prodRelease
					.StepFragmentSubcomponent
					.Builder {
		private StepFragment seedInstance;

		@Override
		public void seedInstance(StepFragment stepFragment) {
			this.seedInstance = Preconditions.checkNotNull(stepFragment);
		}

		@Override
		public FragmentModule_ContributeStepsFragment$app_prodRelease
				.StepFragmentSubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, StepFragment.class);
			return new StepFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class StepFragmentSubcomponentImpl
			implements FragmentModule_ContributeStepsFragment$app_prodRelease
					.StepFragmentSubcomponent {
		private StepFragmentSubcomponentImpl(StepFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(StepFragment fragment) {
			injectStepFragment(fragment);
		}

		/**
		 * The step fragment receives the child injector and the shared factory; a StepViewModel
		 * from it gets the single service repository.
		 */
		private StepFragment injectStepFragment(StepFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			StepFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	private final class MyScheduleFragmentSubcomponentBuilder
			extends FragmentModule_ContributeMyScheduleFragment$app_prodRelease
					.MyScheduleFragmentSubcomponent
					.Builder {
		private MyScheduleFragment seedInstance;

		@Override
		public void seedInstance(MyScheduleFragment myScheduleFragment) {
			this.seedInstance = Preconditions.checkNotNull(myScheduleFragment);
		}

		@Override
		public FragmentModule_ContributeMyScheduleFragment$app_prodRelease
				.MyScheduleFragmentSubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, MyScheduleFragment.class);
			return new MyScheduleFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class MyScheduleFragmentSubcomponentImpl
			implements FragmentModule_ContributeMyScheduleFragment$app_prodRelease
					.MyScheduleFragmentSubcomponent {
		private MyScheduleFragmentSubcomponentImpl(MyScheduleFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(MyScheduleFragment fragment) {
			injectMyScheduleFragment(fragment);
		}

		/**
		 * The schedule fragment gets the same two fields as the step fragment.
		 */
		private MyScheduleFragment injectMyScheduleFragment(MyScheduleFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			MyScheduleFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	private final class SelfAllocatedScheduleFragmentSubcomponentBuilder
			extends FragmentModule_ContributeSAScheduleFragment$app_prodRelease
					.SelfAllocatedScheduleFragmentSubcomponent
					.Builder {
		private SelfAllocatedScheduleFragment seedInstance;

		@Override
		public void seedInstance(SelfAllocatedScheduleFragment selfAllocatedScheduleFragment) {
			this.seedInstance = Preconditions.checkNotNull(selfAllocatedScheduleFragment);
		}

		@Override
		public FragmentModule_ContributeSAScheduleFragment$app_prodRelease
				.SelfAllocatedScheduleFragmentSubcomponent
				build() {
			// Throws, naming SelfAllocatedScheduleFragment, when build runs unseeded.
			Preconditions.checkBuilderRequirement(seedInstance, SelfAllocatedScheduleFragment.class);
			return new SelfAllocatedScheduleFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class SelfAllocatedScheduleFragmentSubcomponentImpl
			implements FragmentModule_ContributeSAScheduleFragment$app_prodRelease
					.SelfAllocatedScheduleFragmentSubcomponent {
		private SelfAllocatedScheduleFragmentSubcomponentImpl(SelfAllocatedScheduleFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(SelfAllocatedScheduleFragment fragment) {
			injectSelfAllocatedScheduleFragment(fragment);
		}

		/**
		 * Sets the child injector and factory; the matching view model key in the map is
		 * SelfAllocatedScheduleViewModel.
		 */
		private SelfAllocatedScheduleFragment injectSelfAllocatedScheduleFragment(
				SelfAllocatedScheduleFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			SelfAllocatedScheduleFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	private final class HomeFragmentSubcomponentBuilder
			extends FragmentModule_ContributeHomeFragment$app_prodRelease.HomeFragmentSubcomponent
					.Builder {
		private HomeFragment seedInstance;

		@Override
		public void seedInstance(HomeFragment homeFragment) {
			this.seedInstance = Preconditions.checkNotNull(homeFragment);
		}

		@Override
		public FragmentModule_ContributeHomeFragment$app_prodRelease.HomeFragmentSubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, HomeFragment.class);
			return new HomeFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class HomeFragmentSubcomponentImpl
			implements FragmentModule_ContributeHomeFragment$app_prodRelease.HomeFragmentSubcomponent {
		private HomeFragmentSubcomponentImpl(HomeFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(HomeFragment fragment) {
			injectHomeFragment(fragment);
		}

		/**
		 * The home fragment receives only the child fragment injector: no factory and no
		 * preferences.
		 */
		private HomeFragment injectHomeFragment(HomeFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			return instance;
		}
	}

	private final class FreeTasksFragmentSubcomponentBuilder
			extends FragmentModule_ContributeFreeTasksFragment$app_prodRelease
					.FreeTasksFragmentSubcomponent
					.Builder {
		private FreeTasksFragment seedInstance;

		@Override
		public void seedInstance(FreeTasksFragment freeTasksFragment) {
			this.seedInstance = Preconditions.checkNotNull(freeTasksFragment);
		}

		@Override
		public FragmentModule_ContributeFreeTasksFragment$app_prodRelease
				.FreeTasksFragmentSubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, FreeTasksFragment.class);
			return new FreeTasksFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class FreeTasksFragmentSubcomponentImpl
			implements FragmentModule_ContributeFreeTasksFragment$app_prodRelease
					.FreeTasksFragmentSubcomponent {
		private FreeTasksFragmentSubcomponentImpl(FreeTasksFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(FreeTasksFragment fragment) {
			injectFreeTasksFragment(fragment);
		}

		/**
		 * Sets the child injector and factory; FreeServiceViewModel is the map entry that uses the
		 * same dependencies as the schedule view models.
		 */
		private FreeTasksFragment injectFreeTasksFragment(FreeTasksFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			FreeTasksFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	private final class OccurrencesFragmentSubcomponentBuilder
			extends FragmentModule_ContributeOccurrencesFragment$app_prodRelease
					.OccurrencesFragmentSubcomponent
					.Builder {
		private OccurrencesFragment seedInstance;

		/**
		 * The parameter is named for an activity, but it receives the OccurrencesFragment being
		 * injected.
		 */
		@Override
		public void seedInstance(OccurrencesFragment occurrencesActivity) {
			this.seedInstance = Preconditions.checkNotNull(occurrencesActivity);
		}

		@Override
		public FragmentModule_ContributeOccurrencesFragment$app_prodRelease
				.OccurrencesFragmentSubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, OccurrencesFragment.class);
			return new OccurrencesFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class OccurrencesFragmentSubcomponentImpl
			implements FragmentModule_ContributeOccurrencesFragment$app_prodRelease
					.OccurrencesFragmentSubcomponent {
		private OccurrencesFragmentSubcomponentImpl(OccurrencesFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(OccurrencesFragment fragment) {
			injectOccurrencesFragment(fragment);
		}

		/**
		 * The factory set here can produce an OccurrencesViewModel backed by the single occurrence
		 * repository.
		 */
		private OccurrencesFragment injectOccurrencesFragment(OccurrencesFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			OccurrencesFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	private final class OccurrenceIdFragmentSubcomponentBuilder
			extends FragmentModule_ContributeOccurrenceIdFragment$app_prodRelease
					.OccurrenceIdFragmentSubcomponent
					.Builder {
		private OccurrenceIdFragment seedInstance;

		@Override
		public void seedInstance(OccurrenceIdFragment occurrenceIdFragment) {
			this.seedInstance = Preconditions.checkNotNull(occurrenceIdFragment);
		}

		@Override
		public FragmentModule_ContributeOccurrenceIdFragment$app_prodRelease
				.OccurrenceIdFragmentSubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, OccurrenceIdFragment.class);
			return new OccurrenceIdFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class OccurrenceIdFragmentSubcomponentImpl
			implements FragmentModule_ContributeOccurrenceIdFragment$app_prodRelease
					.OccurrenceIdFragmentSubcomponent {
		private OccurrenceIdFragmentSubcomponentImpl(OccurrenceIdFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(OccurrenceIdFragment fragment) {
			injectOccurrenceIdFragment(fragment);
		}

		/**
		 * Sets the same two fields as the occurrences fragment.
		 */
		private OccurrenceIdFragment injectOccurrenceIdFragment(OccurrenceIdFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			OccurrenceIdFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	private final class ProfileFragmentSubcomponentBuilder
			extends FragmentModule_ContributeProfileFragment$app_prodRelease
					.ProfileFragmentSubcomponent
					.Builder {
		private ProfileFragment seedInstance;

		@Override
		public void seedInstance(ProfileFragment profileFragment) {
			this.seedInstance = Preconditions.checkNotNull(profileFragment);
		}

		@Override
		public FragmentModule_ContributeProfileFragment$app_prodRelease
				.ProfileFragmentSubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, ProfileFragment.class);
			return new ProfileFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class ProfileFragmentSubcomponentImpl
			implements FragmentModule_ContributeProfileFragment$app_prodRelease
					.ProfileFragmentSubcomponent {
		private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(ProfileFragment fragment) {
			injectProfileFragment(fragment);
		}

		/**
		 * Sets the child injector and the shared factory; a ProfileViewModel from that factory
		 * takes both a user repository and the service repository.
		 */
		private ProfileFragment injectProfileFragment(ProfileFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			ProfileFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	private final class OccurrenceDescriptionFragmentSubcomponentBuilder
			extends FragmentModule_ContributeOccurrenceDescriptionFragment$app_prodRelease
					.OccurrenceDescriptionFragmentSubcomponent
					.Builder {
		private OccurrenceDescriptionFragment seedInstance;

		@Override
		public void seedInstance(OccurrenceDescriptionFragment occurrenceDescriptionFragment) {
			this.seedInstance = Preconditions.checkNotNull(occurrenceDescriptionFragment);
		}

		@Override
		public FragmentModule_ContributeOccurrenceDescriptionFragment$app_prodRelease
				.OccurrenceDescriptionFragmentSubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, OccurrenceDescriptionFragment.class);
			return new OccurrenceDescriptionFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class OccurrenceDescriptionFragmentSubcomponentImpl
			implements FragmentModule_ContributeOccurrenceDescriptionFragment$app_prodRelease
					.OccurrenceDescriptionFragmentSubcomponent {
		private OccurrenceDescriptionFragmentSubcomponentImpl(OccurrenceDescriptionFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(OccurrenceDescriptionFragment fragment) {
			injectOccurrenceDescriptionFragment(fragment);
		}

		/**
		 * Sets the child injector and the shared factory, like the other occurrence fragments.
		 */
		private OccurrenceDescriptionFragment injectOccurrenceDescriptionFragment(
				OccurrenceDescriptionFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			OccurrenceDescriptionFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			return instance;
		}
	}

	private final class OnboardingItemFragmentSubcomponentBuilder
			extends FragmentModule_ContributeOnboardingItemFragment$app_prodRelease
					.OnboardingItemFragmentSubcomponent
					.Builder {
		private OnboardingItemFragment seedInstance;

		@Override
		public void seedInstance(OnboardingItemFragment onboardingItemFragment) {
			this.seedInstance = Preconditions.checkNotNull(onboardingItemFragment);
		}

		@Override
		public FragmentModule_ContributeOnboardingItemFragment$app_prodRelease
				.OnboardingItemFragmentSubcomponent
				build() {
			Preconditions.checkBuilderRequirement(seedInstance, OnboardingItemFragment.class);
			return new OnboardingItemFragmentSubcomponentImpl(seedInstance);
		}
	}

	private final class OnboardingItemFragmentSubcomponentImpl
			implements FragmentModule_ContributeOnboardingItemFragment$app_prodRelease
					.OnboardingItemFragmentSubcomponent {
		private OnboardingItemFragmentSubcomponentImpl(OnboardingItemFragment fragment) {}

		private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
			return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
					getMapOfClassOfAndProviderOfFactoryOf(),
					Collections.emptyMap());
		}

		@Override
		public void inject(OnboardingItemFragment fragment) {
			injectOnboardingItemFragment(fragment);
		}

		/**
		 * The only fragment that receives a SharedPreferencesTools directly, as a new instance,
		 * alongside the factory.
		 */
		private OnboardingItemFragment injectOnboardingItemFragment(
				OnboardingItemFragment instance) {
			DaggerFragment_MembersInjector.injectChildFragmentInjector(
					instance, getDispatchingAndroidInjectorOfFragment());
			OnboardingItemFragment_MembersInjector.injectFactory(
					instance, DaggerIAppComponent.this.viewModelFactoryProvider.get());
			OnboardingItemFragment_MembersInjector.injectSharedPreferencesManager(
					instance, getSharedPreferencesTools());
			return instance;
		}
	}

	/**
	 * Collects the construction inputs. Only application has a setter, so the three module fields
	 * stay null until build fills them with new default modules.
	 */
	private static final class Builder implements IAppComponent.Builder {
		private DataModule dataModule;

		private NetworkModule networkModule;

		private MapperModule mapperModule;

		private Application application;

		private Builder() {}

		@Override
		public Builder application(Application application) {
			this.application = Preconditions.checkNotNull(application);
			return this;
		}

		@Override
		public IAppComponent build() {
			// Each module defaults to a new instance. With no setters for them, these branches run
			// on the first build, and a later build reuses the modules filled in then.
			if (dataModule == null) {
				this.dataModule = new DataModule();
			}
			if (networkModule == null) {
				this.networkModule = new NetworkModule();
			}
			if (mapperModule == null) {
				this.mapperModule = new MapperModule();
			}
			// Checked after the module defaults; on failure the message reads
			// "android.app.Application must be set" and no component is built.
			if (application == null) {
				throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
			}
			// Each call makes a new component with its own scoped providers, so two builds give
			// two OkHttp clients, databases and repository sets while sharing the same module
			// objects.
			return new DaggerIAppComponent(dataModule, networkModule, mapperModule, application);
		}
	}
}
