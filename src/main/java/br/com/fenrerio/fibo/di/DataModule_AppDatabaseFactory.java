/*
 * Lets Dagger obtain the AppDatabase from DataModule. get resolves the Application from its
 * provider and passes it to the module method, and proxyAppDatabase turns a null result into an
 * exception.
 */
package br.com.fenrerio.fibo.di;

import android.app.Application;

import br.com.fenrerio.fibo.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_AppDatabaseFactory implements Factory<AppDatabase> {
  private final DataModule module;

  private final Provider<Application> appContextProvider;

  public DataModule_AppDatabaseFactory(
      DataModule module, Provider<Application> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here, so every call resolves the Application again and runs appDatabase
    // anew.
    return proxyAppDatabase(module, appContextProvider.get());
  }

  public static DataModule_AppDatabaseFactory create(
      DataModule module, Provider<Application> appContextProvider) {
    return new DataModule_AppDatabaseFactory(module, appContextProvider);
  }

  /**
   * Proxies {@link DataModule#appDatabase(Application)}.
   */
  public static AppDatabase proxyAppDatabase(DataModule instance, Application appContext) {
    // If the module method returns null, this throws a NullPointerException carrying the message
    // below instead of injecting null.
    return Preconditions.checkNotNull(instance.appDatabase(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
