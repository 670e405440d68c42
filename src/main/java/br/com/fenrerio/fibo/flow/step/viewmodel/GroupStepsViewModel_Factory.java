/*
 * Creates a fresh GroupStepsViewModel on each get call, for Dagger. It stores providers for the
 * user repository, the service repository and the Application. get resolves all three at call time
 * and passes them to newGroupStepsViewModel, which calls the constructor in that order.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel;

import android.app.Application;

import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupStepsViewModel_Factory implements Factory<GroupStepsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public GroupStepsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public GroupStepsViewModel get() {
    // Each call returns a new instance; whether the repositories are shared between instances
    // depends only on how the given providers are scoped.
    return newGroupStepsViewModel(userRepositoryProvider.get(), serviceRepositoryProvider.get(), appContextProvider.get());
  }

  public static GroupStepsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new GroupStepsViewModel_Factory(userRepositoryProvider, serviceRepositoryProvider, appContextProvider);
  }

  /**
   * Static, so the view model can be built from ready values without wrapping them in providers.
   */
  public static GroupStepsViewModel newGroupStepsViewModel(UserRepository userRepository,
      ServiceRepository serviceRepository, Application appContext) {
    return new GroupStepsViewModel(userRepository, serviceRepository, appContext);
  }
}
