/*
 * Creates MyScheduleViewModel objects on demand from a user repository, a service repository and
 * the Application. The constructor and create store the providers unchanged, and each get()
 * resolves them afresh and forwards them to the static constructor helper.
 */
package br.com.fenrerio.fibo.flow.task.viewmodel;

import android.app.Application;

import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyScheduleViewModel_Factory implements Factory<MyScheduleViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public MyScheduleViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MyScheduleViewModel get() {
    // Arguments are evaluated left to right, so the user repository provider is queried first. If
    // any provider throws, no view model is created.
    return newMyScheduleViewModel(userRepositoryProvider.get(), serviceRepositoryProvider.get(), appContextProvider.get());
  }

  public static MyScheduleViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new MyScheduleViewModel_Factory(userRepositoryProvider, serviceRepositoryProvider, appContextProvider);
  }

  /**
   * Performs no checks; whatever the caller passes, including null, reaches the view model
   * constructor unchanged.
   */
  public static MyScheduleViewModel newMyScheduleViewModel(UserRepository userRepository,
      ServiceRepository serviceRepository, Application appContext) {
    return new MyScheduleViewModel(userRepository, serviceRepository, appContext);
  }
}
