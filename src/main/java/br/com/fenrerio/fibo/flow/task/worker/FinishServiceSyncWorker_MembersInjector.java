/*
 * Fills the service repository and user repository fields of a FinishServiceSyncWorker that
 * already exists, following Dagger's members-injection contract instead of constructor injection.
 * The two providers are stored once, when the injector is built. Each injectMembers call then asks
 * each provider for a value and writes it into the worker through the static helpers, service
 * repository first and user repository second.
 */
package br.com.fenrerio.fibo.flow.task.worker;

import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishServiceSyncWorker_MembersInjector implements MembersInjector<FinishServiceSyncWorker> {
  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FinishServiceSyncWorker_MembersInjector(
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FinishServiceSyncWorker> create(
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FinishServiceSyncWorker_MembersInjector(serviceRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(FinishServiceSyncWorker instance) {
    injectServiceRepository(instance, serviceRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectServiceRepository(FinishServiceSyncWorker instance,
      ServiceRepository serviceRepository) {
    // The field is assigned directly, so the worker's field cannot be private.
    instance.serviceRepository = serviceRepository;
  }

  public static void injectUserRepository(FinishServiceSyncWorker instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
