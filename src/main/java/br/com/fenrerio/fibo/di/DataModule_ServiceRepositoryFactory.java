/*
 * Assembles a ServiceRepository for Dagger from five dependencies: the ServiceApi, the
 * Application, the ServiceDao, a ServiceMapper and a ServiceTypeMapper. Each arrives as a Provider
 * stored by the constructor, and get resolves them all and passes them to
 * DataModule.serviceRepository through proxyServiceRepository, which rejects a null result. create
 * gives a component a factory instance, and the static proxy lets callers invoke the module method
 * directly with ready values.
 */
package br.com.fenrerio.fibo.di;

import android.app.Application;

import br.com.fenrerio.fibo.model.mapper.ServiceMapper;
import br.com.fenrerio.fibo.model.mapper.ServiceTypeMapper;
import br.com.fenrerio.fibo.network.api.ServiceApi;
import br.com.fenrerio.fibo.repository.ServiceRepository;
import br.com.fenrerio.fibo.repository.dao.ServiceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ServiceRepositoryFactory implements Factory<ServiceRepository> {
  private final DataModule module;

  private final Provider<ServiceApi> apiProvider;

  private final Provider<Application> contextProvider;

  private final Provider<ServiceDao> daoProvider;

  private final Provider<ServiceMapper> serviceMapperProvider;

  private final Provider<ServiceTypeMapper> serviceTypeMapperProvider;

  /**
   * The providers are stored as given; nothing is resolved or null-checked until get runs.
   */
  public DataModule_ServiceRepositoryFactory(
      DataModule module,
      Provider<ServiceApi> apiProvider,
      Provider<Application> contextProvider,
      Provider<ServiceDao> daoProvider,
      Provider<ServiceMapper> serviceMapperProvider,
      Provider<ServiceTypeMapper> serviceTypeMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.serviceMapperProvider = serviceMapperProvider;
    this.serviceTypeMapperProvider = serviceTypeMapperProvider;
  }

  @Override
  public ServiceRepository get() {
    // The five get calls run left to right in the module method's parameter order, once per
    // request, so each dependency exists before the repository does; for example, the ServiceDao
    // is obtained before either mapper.
    return proxyServiceRepository(module, apiProvider.get(), contextProvider.get(), daoProvider.get(), serviceMapperProvider.get(), serviceTypeMapperProvider.get());
  }

  public static DataModule_ServiceRepositoryFactory create(
      DataModule module,
      Provider<ServiceApi> apiProvider,
      Provider<Application> contextProvider,
      Provider<ServiceDao> daoProvider,
      Provider<ServiceMapper> serviceMapperProvider,
      Provider<ServiceTypeMapper> serviceTypeMapperProvider) {
    return new DataModule_ServiceRepositoryFactory(module, apiProvider, contextProvider, daoProvider, serviceMapperProvider, serviceTypeMapperProvider);
  }

  /**
   * Proxies {@link DataModule#serviceRepository(ServiceApi, Application, ServiceDao, ServiceMapper, ServiceTypeMapper)}.
   */
  public static ServiceRepository proxyServiceRepository(DataModule instance, ServiceApi api,
      Application context, ServiceDao dao, ServiceMapper serviceMapper,
      ServiceTypeMapper serviceTypeMapper) {
    // A null from serviceRepository throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.serviceRepository(api, context, dao, serviceMapper, serviceTypeMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
