/*
 * Writes three dependencies into a FreeServiceStepSyncWorker that has already been created: a
 * service repository, a user repository and a FreeServiceStepRecordMapper. The constructor, or
 * create, stores one provider for each dependency. injectMembers then takes a value from each
 * provider in a fixed order and passes it to the matching static inject method, which assigns the
 * worker's field. The static methods can also be called on their own with a ready value, which
 * skips the providers.
 */
package br.com.fenrerio.fibo.flow.task.worker;

import br.com.fenrerio.fibo.model.mapper.FreeServiceStepRecordMapper;
import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeServiceStepSyncWorker_MembersInjector implements MembersInjector<FreeServiceStepSyncWorker> {
  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FreeServiceStepRecordMapper> mapperProvider;

  public FreeServiceStepSyncWorker_MembersInjector(
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FreeServiceStepRecordMapper> mapperProvider) {
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MembersInjector<FreeServiceStepSyncWorker> create(
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FreeServiceStepRecordMapper> mapperProvider) {
    return new FreeServiceStepSyncWorker_MembersInjector(serviceRepositoryProvider, userRepositoryProvider, mapperProvider);
  }

  @Override
  public void injectMembers(FreeServiceStepSyncWorker instance) {
    injectServiceRepository(instance, serviceRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMapper(instance, mapperProvider.get());
  }

  public static void injectServiceRepository(FreeServiceStepSyncWorker instance,
      ServiceRepository serviceRepository) {
    instance.serviceRepository = serviceRepository;
  }

  public static void injectUserRepository(FreeServiceStepSyncWorker instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMapper(FreeServiceStepSyncWorker instance,
      FreeServiceStepRecordMapper mapper) {
    // The mapper field is accessed directly, so the worker must keep it visible within this
    // package.
    instance.mapper = mapper;
  }
}
