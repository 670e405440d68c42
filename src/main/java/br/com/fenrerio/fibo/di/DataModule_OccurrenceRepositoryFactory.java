/*
 * Builds an OccurrenceRepository for Dagger from four dependencies: the OccurrenceApi, the
 * Application, the OccurrenceDao and the OccurrenceMapper. The constructor stores one provider for
 * each, and get resolves all four and hands them to DataModule.occurrenceRepository via
 * proxyOccurrenceRepository, which refuses a null result. create is the static entry a component
 * uses to obtain the factory.
 */
package br.com.fenrerio.fibo.di;

import android.app.Application;

import br.com.fenrerio.fibo.model.mapper.OccurrenceMapper;
import br.com.fenrerio.fibo.network.api.OccurrenceApi;
import br.com.fenrerio.fibo.repository.OccurrenceRepository;
import br.com.fenrerio.fibo.repository.dao.OccurrenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_OccurrenceRepositoryFactory implements Factory<OccurrenceRepository> {
  private final DataModule module;

  private final Provider<OccurrenceApi> apiProvider;

  private final Provider<Application> contextProvider;

  private final Provider<OccurrenceDao> daoProvider;

  private final Provider<OccurrenceMapper> occurenceMapperProvider;

  /**
   * The arguments are stored unchanged; none is checked for null here.
   */
  public DataModule_OccurrenceRepositoryFactory(
      DataModule module,
      Provider<OccurrenceApi> apiProvider,
      Provider<Application> contextProvider,
      Provider<OccurrenceDao> daoProvider,
      Provider<OccurrenceMapper> occurenceMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.occurenceMapperProvider = occurenceMapperProvider;
  }

  @Override
  public OccurrenceRepository get() {
    // The providers are resolved left to right in the module method's parameter order (api,
    // context, dao, mapper), each on every call, so every dependency is created before the
    // repository is built.
    return proxyOccurrenceRepository(module, apiProvider.get(), contextProvider.get(), daoProvider.get(), occurenceMapperProvider.get());
  }

  public static DataModule_OccurrenceRepositoryFactory create(
      DataModule module,
      Provider<OccurrenceApi> apiProvider,
      Provider<Application> contextProvider,
      Provider<OccurrenceDao> daoProvider,
      Provider<OccurrenceMapper> occurenceMapperProvider) {
    return new DataModule_OccurrenceRepositoryFactory(module, apiProvider, contextProvider, daoProvider, occurenceMapperProvider);
  }

  /**
   * Proxies {@link DataModule#occurrenceRepository(OccurrenceApi, Application, OccurrenceDao, OccurrenceMapper)}.
   */
  public static OccurrenceRepository proxyOccurrenceRepository(DataModule instance,
      OccurrenceApi api, Application context, OccurrenceDao dao,
      OccurrenceMapper occurenceMapper) {
    // If the module returns a null repository, this raises a NullPointerException with the message
    // below rather than letting null reach an injection site.
    return Preconditions.checkNotNull(instance.occurrenceRepository(api, context, dao, occurenceMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
