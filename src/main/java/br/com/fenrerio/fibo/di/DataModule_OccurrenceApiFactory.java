/*
 * Produces an OccurrenceApi for Dagger by resolving Retrofit and handing it to
 * DataModule.occurrenceApi. The static create and proxy methods let a component build the factory
 * or call the module directly.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.network.api.OccurrenceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_OccurrenceApiFactory implements Factory<OccurrenceApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_OccurrenceApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OccurrenceApi get() {
    // Each get resolves Retrofit again and calls the module again; nothing is cached in this
    // factory.
    return proxyOccurrenceApi(module, retrofitProvider.get());
  }

  public static DataModule_OccurrenceApiFactory create(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    return new DataModule_OccurrenceApiFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link DataModule#occurrenceApi(Retrofit)}.
   */
  public static OccurrenceApi proxyOccurrenceApi(DataModule instance, Retrofit retrofit) {
    // A null result from the module is refused with a NullPointerException.
    return Preconditions.checkNotNull(instance.occurrenceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
