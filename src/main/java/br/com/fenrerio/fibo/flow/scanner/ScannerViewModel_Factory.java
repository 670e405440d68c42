/*
 * Builds a new ScannerViewModel on each get call, for Dagger. Providers for the user repository,
 * the service repository and the Application are stored at construction. get resolves all three
 * and hands them to newScannerViewModel, which calls the constructor in that same order.
 */
package br.com.fenrerio.fibo.flow.scanner;

import android.app.Application;

import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerViewModel_Factory implements Factory<ScannerViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public ScannerViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Nothing is cached here, so every call yields a separate instance. Each provider is queried
   * anew, so their own scoping decides whether the dependencies are shared between instances.
   */
  @Override
  public ScannerViewModel get() {
    return newScannerViewModel(userRepositoryProvider.get(), serviceRepositoryProvider.get(), appContextProvider.get());
  }

  public static ScannerViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new ScannerViewModel_Factory(userRepositoryProvider, serviceRepositoryProvider, appContextProvider);
  }

  /**
   * Static, so the view model can be built from ready values without wrapping them in providers.
   */
  public static ScannerViewModel newScannerViewModel(UserRepository userRepository,
      ServiceRepository serviceRepository, Application appContext) {
    return new ScannerViewModel(userRepository, serviceRepository, appContext);
  }
}
