/*
 * Lets Dagger build a LoginApi from Retrofit: get takes Retrofit from its provider and calls
 * DataModule.loginApi through proxyLoginApi, which rejects a null result.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.network.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_LoginApiFactory implements Factory<LoginApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_LoginApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    // The Retrofit provider is queried on every call; this class keeps no instance of its own.
    return proxyLoginApi(module, retrofitProvider.get());
  }

  public static DataModule_LoginApiFactory create(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    return new DataModule_LoginApiFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link DataModule#loginApi(Retrofit)}.
   */
  public static LoginApi proxyLoginApi(DataModule instance, Retrofit retrofit) {
    // A null from loginApi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.loginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
