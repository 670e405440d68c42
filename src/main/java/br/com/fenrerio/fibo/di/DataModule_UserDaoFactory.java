/*
 * Supplies a UserDao to Dagger by calling DataModule.userDao with the AppDatabase taken from an
 * injected provider, and refuses to hand out a null result.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.database.AppDatabase;
import br.com.fenrerio.fibo.flow.login.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_UserDaoFactory implements Factory<UserDao> {
  private final DataModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_UserDaoFactory(DataModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserDao get() {
    // The database is pulled from its provider on every call, so whether the same AppDatabase is
    // reused depends on how that provider is bound, not on this factory.
    return proxyUserDao(module, appDatabaseProvider.get());
  }

  public static DataModule_UserDaoFactory create(DataModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_UserDaoFactory(module, appDatabaseProvider);
  }

  public static UserDao proxyUserDao(DataModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        instance.userDao(appDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
