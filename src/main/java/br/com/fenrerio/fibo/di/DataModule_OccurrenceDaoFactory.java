/*
 * Supplies an OccurrenceDao: get resolves the AppDatabase from its provider and passes it to
 * DataModule.occurrenceDao through proxyOccurrenceDao, which checks that the result is not null.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.database.AppDatabase;
import br.com.fenrerio.fibo.repository.dao.OccurrenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_OccurrenceDaoFactory implements Factory<OccurrenceDao> {
  private final DataModule module;

  /**
   * Holding the database as a Provider means it is resolved only when a DAO is requested, not when
   * the factory is built.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_OccurrenceDaoFactory(
      DataModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public OccurrenceDao get() {
    return proxyOccurrenceDao(module, appDatabaseProvider.get());
  }

  public static DataModule_OccurrenceDaoFactory create(
      DataModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_OccurrenceDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Proxies {@link DataModule#occurrenceDao(AppDatabase)}.
   */
  public static OccurrenceDao proxyOccurrenceDao(DataModule instance, AppDatabase appDatabase) {
    // Throws a NullPointerException with this message if occurrenceDao returns null.
    return Preconditions.checkNotNull(instance.occurrenceDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
