/*
 * Builds the OkHttpClient binding: get() resolves a logging interceptor, a JSON interceptor and an
 * authorization interceptor from their providers, in that order, and passes all three to
 * NetworkModule.okHttpClient. The result goes through a null check before it is returned. The
 * providers are held rather than their values, so each get() resolves its interceptors anew
 * instead of at construction.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.network.AuthorizationInterceptor;
import br.com.fenrerio.fibo.network.JsonInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<JsonInterceptor> jsonInterceptorProvider;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  public NetworkModule_OkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<JsonInterceptor> jsonInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.jsonInterceptorProvider = jsonInterceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Argument order matches okHttpClient's parameters (logging, JSON, authorization); the order
    // the interceptors run in inside the client is decided by that module method, not by this
    // call.
    return proxyOkHttpClient(module, loggingProvider.get(), jsonInterceptorProvider.get(), authorizationInterceptorProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<JsonInterceptor> jsonInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    return new NetworkModule_OkHttpClientFactory(module, loggingProvider, jsonInterceptorProvider, authorizationInterceptorProvider);
  }

  /**
   * Callable with already-resolved interceptors, for example from a component that has them at
   * hand; a null client throws a NullPointerException with the message below.
   */
  public static OkHttpClient proxyOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor logging, JsonInterceptor jsonInterceptor,
      AuthorizationInterceptor authorizationInterceptor) {
    return Preconditions.checkNotNull(
        instance.okHttpClient(logging, jsonInterceptor, authorizationInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
