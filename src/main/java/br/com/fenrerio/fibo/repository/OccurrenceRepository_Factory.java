/*
 * Builds OccurrenceRepository objects for Dagger from four providers: occurrence API, network
 * tools, occurrence DAO and occurrence mapper. get() calls each provider once and passes the
 * results to the repository's constructor, so each get() call produces a new repository.
 * newOccurrenceRepository takes the four values directly, for callers that already hold them.
 */
package br.com.fenrerio.fibo.repository;

import br.com.fenrerio.fibo.model.mapper.OccurrenceMapper;
import br.com.fenrerio.fibo.network.api.OccurrenceApi;
import br.com.fenrerio.fibo.repository.dao.OccurrenceDao;
import br.com.fenrerio.fibo.util.NetworkTools;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OccurrenceRepository_Factory implements Factory<OccurrenceRepository> {
  private final Provider<OccurrenceApi> apiProvider;

  private final Provider<NetworkTools> networkToolsProvider;

  private final Provider<OccurrenceDao> daoProvider;

  private final Provider<OccurrenceMapper> occurrenceMapperProvider;

  public OccurrenceRepository_Factory(Provider<OccurrenceApi> apiProvider,
      Provider<NetworkTools> networkToolsProvider, Provider<OccurrenceDao> daoProvider,
      Provider<OccurrenceMapper> occurrenceMapperProvider) {
    this.apiProvider = apiProvider;
    this.networkToolsProvider = networkToolsProvider;
    this.daoProvider = daoProvider;
    this.occurrenceMapperProvider = occurrenceMapperProvider;
  }

  @Override
  public OccurrenceRepository get() {
    // The values are passed by position in the constructor's order: API, network tools, DAO,
    // mapper. Because the four types differ, reordering the constructor's parameters would show up
    // here as a compile error.
    return new OccurrenceRepository(apiProvider.get(), networkToolsProvider.get(), daoProvider.get(), occurrenceMapperProvider.get());
  }

  public static OccurrenceRepository_Factory create(Provider<OccurrenceApi> apiProvider,
      Provider<NetworkTools> networkToolsProvider, Provider<OccurrenceDao> daoProvider,
      Provider<OccurrenceMapper> occurrenceMapperProvider) {
    return new OccurrenceRepository_Factory(apiProvider, networkToolsProvider, daoProvider, occurrenceMapperProvider);
  }

  public static OccurrenceRepository newOccurrenceRepository(OccurrenceApi api,
      NetworkTools networkTools, OccurrenceDao dao, OccurrenceMapper occurrenceMapper) {
    return new OccurrenceRepository(api, networkTools, dao, occurrenceMapper);
  }
}
