/*
 * Hands Dagger a ServiceApi made from Retrofit: get fetches Retrofit from its provider and calls
 * DataModule.serviceApi through proxyServiceApi, which rejects null.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.network.api.ServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ServiceApiFactory implements Factory<ServiceApi> {
  private final DataModule module;

  /**
   * Held as a Provider, so Retrofit is resolved on each get rather than when the factory is
   * constructed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ServiceApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceApi get() {
    return proxyServiceApi(module, retrofitProvider.get());
  }

  public static DataModule_ServiceApiFactory create(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    return new DataModule_ServiceApiFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link DataModule#serviceApi(Retrofit)}.
   */
  public static ServiceApi proxyServiceApi(DataModule instance, Retrofit retrofit) {
    // A null from serviceApi throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.serviceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
