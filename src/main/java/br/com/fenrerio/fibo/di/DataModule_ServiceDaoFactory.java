/*
 * Provides a ServiceDao for Dagger: get resolves the AppDatabase and passes it to
 * DataModule.serviceDao through proxyServiceDao, which throws if the result is null.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.database.AppDatabase;
import br.com.fenrerio.fibo.repository.dao.ServiceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ServiceDaoFactory implements Factory<ServiceDao> {
  private final DataModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_ServiceDaoFactory(
      DataModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ServiceDao get() {
    // Every call resolves the database again and asks the module for a DAO; this factory caches
    // nothing.
    return proxyServiceDao(module, appDatabaseProvider.get());
  }

  public static DataModule_ServiceDaoFactory create(
      DataModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_ServiceDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Proxies {@link DataModule#serviceDao(AppDatabase)}.
   */
  public static ServiceDao proxyServiceDao(DataModule instance, AppDatabase appDatabase) {
    // A null from serviceDao surfaces as a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.serviceDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
