/*
 * Provides new SelfAllocatedScheduleViewModel instances whenever the graph asks for one. It holds
 * three providers, and get() resolves the user repository, service repository and application in
 * that order. It then constructs the view model through a static helper that can also be called
 * with dependencies that already exist.
 */
package br.com.fenrerio.fibo.flow.task.viewmodel;

import android.app.Application;

import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfAllocatedScheduleViewModel_Factory implements Factory<SelfAllocatedScheduleViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public SelfAllocatedScheduleViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SelfAllocatedScheduleViewModel get() {
    // No caching happens here: two get() calls yield two view models, though the repositories they
    // receive may be shared if their providers are scoped.
    return newSelfAllocatedScheduleViewModel(userRepositoryProvider.get(), serviceRepositoryProvider.get(), appContextProvider.get());
  }

  public static SelfAllocatedScheduleViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new SelfAllocatedScheduleViewModel_Factory(userRepositoryProvider, serviceRepositoryProvider, appContextProvider);
  }

  /**
   * A plain constructor call, for callers that already hold the dependencies and need no provider.
   */
  public static SelfAllocatedScheduleViewModel newSelfAllocatedScheduleViewModel(
      UserRepository userRepository, ServiceRepository serviceRepository, Application appContext) {
    return new SelfAllocatedScheduleViewModel(userRepository, serviceRepository, appContext);
  }
}
