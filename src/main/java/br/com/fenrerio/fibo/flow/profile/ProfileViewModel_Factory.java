/*
 * Builds ProfileViewModel instances for Dagger. create stores providers for the user repository,
 * the service repository and the application, and each get call resolves all three and passes them
 * to the constructor in that order. newProfileViewModel does the same from values the caller has
 * already resolved.
 */
package br.com.fenrerio.fibo.flow.profile;

import android.app.Application;

import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<Application> appContextProvider;

  /**
   * Keeps the providers unresolved so that each get obtains the instances they currently supply.
   */
  public ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The application comes last here, unlike in the occurrences factory. This order must match
    // the ProfileViewModel constructor signature.
    return new ProfileViewModel(userRepositoryProvider.get(), serviceRepositoryProvider.get(), appContextProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, serviceRepositoryProvider, appContextProvider);
  }

  public static ProfileViewModel newProfileViewModel(UserRepository userRepository,
      ServiceRepository serviceRepository, Application appContext) {
    return new ProfileViewModel(userRepository, serviceRepository, appContext);
  }
}
