/*
 * Sets an occurrence repository, a user repository and an OccurrenceMapper on an
 * OccurrencesSyncWorker after it has been constructed. The injector keeps one provider per
 * dependency. injectMembers asks the providers in turn (occurrence repository, then user
 * repository, then mapper) and passes each result to a static helper that assigns the matching
 * field. Because the helpers write the fields directly, none of those three fields on the worker
 * may be private.
 */
package br.com.fenrerio.fibo.flow.task.worker;

import br.com.fenrerio.fibo.model.mapper.OccurrenceMapper;
import br.com.fenrerio.fibo.repository.OccurrenceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OccurrencesSyncWorker_MembersInjector implements MembersInjector<OccurrencesSyncWorker> {
  private final Provider<OccurrenceRepository> occurrenceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OccurrenceMapper> occurrenceMapperProvider;

  public OccurrencesSyncWorker_MembersInjector(
      Provider<OccurrenceRepository> occurrenceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OccurrenceMapper> occurrenceMapperProvider) {
    this.occurrenceRepositoryProvider = occurrenceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.occurrenceMapperProvider = occurrenceMapperProvider;
  }

  public static MembersInjector<OccurrencesSyncWorker> create(
      Provider<OccurrenceRepository> occurrenceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OccurrenceMapper> occurrenceMapperProvider) {
    return new OccurrencesSyncWorker_MembersInjector(occurrenceRepositoryProvider, userRepositoryProvider, occurrenceMapperProvider);
  }

  @Override
  public void injectMembers(OccurrencesSyncWorker instance) {
    injectOccurrenceRepository(instance, occurrenceRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectOccurrenceMapper(instance, occurrenceMapperProvider.get());
  }

  public static void injectOccurrenceRepository(OccurrencesSyncWorker instance,
      OccurrenceRepository occurrenceRepository) {
    instance.occurrenceRepository = occurrenceRepository;
  }

  public static void injectUserRepository(OccurrencesSyncWorker instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectOccurrenceMapper(OccurrencesSyncWorker instance,
      OccurrenceMapper occurrenceMapper) {
    // This can also be called alone to set only the mapper, leaving the worker's other fields as
    // they are.
    instance.occurrenceMapper = occurrenceMapper;
  }
}
