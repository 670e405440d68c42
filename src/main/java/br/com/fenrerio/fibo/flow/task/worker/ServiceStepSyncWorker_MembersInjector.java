/*
 * Gives a ServiceStepSyncWorker that already exists its service repository, user repository and
 * ServiceStepRecordMapper. The providers passed to create, or to the constructor, are kept in
 * final fields. injectMembers reads each provider once per call and routes the values through the
 * static inject methods, which assign the worker's fields directly. The order is service
 * repository, user repository, mapper, so an exception from an earlier provider leaves the later
 * fields unset.
 */
package br.com.fenrerio.fibo.flow.task.worker;

import br.com.fenrerio.fibo.model.mapper.ServiceStepRecordMapper;
import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceStepSyncWorker_MembersInjector implements MembersInjector<ServiceStepSyncWorker> {
  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServiceStepRecordMapper> mapperProvider;

  public ServiceStepSyncWorker_MembersInjector(
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceStepRecordMapper> mapperProvider) {
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MembersInjector<ServiceStepSyncWorker> create(
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceStepRecordMapper> mapperProvider) {
    return new ServiceStepSyncWorker_MembersInjector(serviceRepositoryProvider, userRepositoryProvider, mapperProvider);
  }

  @Override
  public void injectMembers(ServiceStepSyncWorker instance) {
    injectServiceRepository(instance, serviceRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMapper(instance, mapperProvider.get());
  }

  public static void injectServiceRepository(ServiceStepSyncWorker instance,
      ServiceRepository serviceRepository) {
    instance.serviceRepository = serviceRepository;
  }

  public static void injectUserRepository(ServiceStepSyncWorker instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMapper(ServiceStepSyncWorker instance, ServiceStepRecordMapper mapper) {
    instance.mapper = mapper;
  }
}
