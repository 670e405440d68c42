/*
 * Builds FreeServiceViewModel instances for the injection graph. The three providers captured at
 * construction are resolved in get(), in the order user repository, service repository,
 * application. The results go to the view model's constructor through the static helper, which
 * callers that already hold instances can also use directly.
 */
package br.com.fenrerio.fibo.flow.task.viewmodel;

import android.app.Application;

import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeServiceViewModel_Factory implements Factory<FreeServiceViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public FreeServiceViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FreeServiceViewModel get() {
    // Every call resolves all three providers and constructs a new view model; nothing is cached
    // here.
    return newFreeServiceViewModel(userRepositoryProvider.get(), serviceRepositoryProvider.get(), appContextProvider.get());
  }

  /**
   * Only wraps the providers; none of them is resolved until get() is called.
   */
  public static FreeServiceViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new FreeServiceViewModel_Factory(userRepositoryProvider, serviceRepositoryProvider, appContextProvider);
  }

  public static FreeServiceViewModel newFreeServiceViewModel(UserRepository userRepository,
      ServiceRepository serviceRepository, Application appContext) {
    return new FreeServiceViewModel(userRepository, serviceRepository, appContext);
  }
}
