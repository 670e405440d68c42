/*
 * Dagger provider for Retrofit. Each get() first asks the client provider for an OkHttpClient,
 * then passes the module and that client to the static proxy. The proxy calls the module method
 * and rejects a null result.
 */
package br.com.fenrerio.fibo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit by passing the provided OkHttpClient to NetworkModule.retrofit. Nothing is
 * cached here, so every get() builds a new Retrofit.
 */
public final class NetworkModule_RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_RetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // okHttpClientProvider.get() runs on every call. Whether the same client comes back depends on
    // how that provider is scoped.
    return proxyRetrofit(module, okHttpClientProvider.get());
  }

  public static NetworkModule_RetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_RetrofitFactory(module, okHttpClientProvider);
  }

  /**
   * Proxies {@link NetworkModule#retrofit(OkHttpClient)}.
   */
  public static Retrofit proxyRetrofit(NetworkModule instance, OkHttpClient okHttpClient) {
    // If retrofit returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the graph.
    return Preconditions.checkNotNull(instance.retrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
