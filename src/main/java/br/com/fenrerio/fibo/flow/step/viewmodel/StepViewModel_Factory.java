/*
 * Creates a new StepViewModel each time get is called, for Dagger. The constructor stores three
 * providers: user repository, service repository and Application. get resolves them at call time
 * and forwards them to newStepViewModel, which calls the constructor with the arguments in that
 * order.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel;

import android.app.Application;

import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepViewModel_Factory implements Factory<StepViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public StepViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * No instance is kept between calls, so two get calls give two view models that share
   * repositories only if the providers return the same objects.
   */
  @Override
  public StepViewModel get() {
    return newStepViewModel(userRepositoryProvider.get(), serviceRepositoryProvider.get(), appContextProvider.get());
  }

  public static StepViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new StepViewModel_Factory(userRepositoryProvider, serviceRepositoryProvider, appContextProvider);
  }

  /**
   * Static entry point for building the view model from values already in hand.
   */
  public static StepViewModel newStepViewModel(UserRepository userRepository,
      ServiceRepository serviceRepository, Application appContext) {
    return new StepViewModel(userRepository, serviceRepository, appContext);
  }
}
