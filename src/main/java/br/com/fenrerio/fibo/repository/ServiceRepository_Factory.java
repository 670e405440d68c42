/*
 * Produces ServiceRepository objects from five providers: service API, network tools, service DAO,
 * service mapper and service type mapper. The constructor, or create, stores the providers without
 * calling them. Only get() takes one value from each provider, in that order, and passes them to
 * the repository constructor, giving a new repository on each call. newServiceRepository skips the
 * providers, for code that already has the five values.
 */
package br.com.fenrerio.fibo.repository;

import br.com.fenrerio.fibo.model.mapper.ServiceMapper;
import br.com.fenrerio.fibo.model.mapper.ServiceTypeMapper;
import br.com.fenrerio.fibo.network.api.ServiceApi;
import br.com.fenrerio.fibo.repository.dao.ServiceDao;
import br.com.fenrerio.fibo.util.NetworkTools;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceRepository_Factory implements Factory<ServiceRepository> {
  private final Provider<ServiceApi> apiProvider;

  private final Provider<NetworkTools> networkToolsProvider;

  private final Provider<ServiceDao> daoProvider;

  private final Provider<ServiceMapper> serviceMapperProvider;

  private final Provider<ServiceTypeMapper> serviceTypeMapperProvider;

  public ServiceRepository_Factory(Provider<ServiceApi> apiProvider,
      Provider<NetworkTools> networkToolsProvider, Provider<ServiceDao> daoProvider,
      Provider<ServiceMapper> serviceMapperProvider,
      Provider<ServiceTypeMapper> serviceTypeMapperProvider) {
    this.apiProvider = apiProvider;
    this.networkToolsProvider = networkToolsProvider;
    this.daoProvider = daoProvider;
    this.serviceMapperProvider = serviceMapperProvider;
    this.serviceTypeMapperProvider = serviceTypeMapperProvider;
  }

  @Override
  public ServiceRepository get() {
    // The two mapper arguments sit next to each other, but their types differ, so swapping them
    // would not compile. If a provider throws, the providers after it are not read and no
    // repository is built.
    return new ServiceRepository(apiProvider.get(), networkToolsProvider.get(), daoProvider.get(), serviceMapperProvider.get(), serviceTypeMapperProvider.get());
  }

  public static ServiceRepository_Factory create(Provider<ServiceApi> apiProvider,
      Provider<NetworkTools> networkToolsProvider, Provider<ServiceDao> daoProvider,
      Provider<ServiceMapper> serviceMapperProvider,
      Provider<ServiceTypeMapper> serviceTypeMapperProvider) {
    return new ServiceRepository_Factory(apiProvider, networkToolsProvider, daoProvider, serviceMapperProvider, serviceTypeMapperProvider);
  }

  public static ServiceRepository newServiceRepository(ServiceApi api, NetworkTools networkTools,
      ServiceDao dao, ServiceMapper serviceMapper, ServiceTypeMapper serviceTypeMapper) {
    return new ServiceRepository(api, networkTools, dao, serviceMapper, serviceTypeMapper);
  }
}
