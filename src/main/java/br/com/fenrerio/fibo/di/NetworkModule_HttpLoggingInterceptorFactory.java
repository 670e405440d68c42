/*
 * Supplies the HttpLoggingInterceptor binding by calling NetworkModule.httpLoggingInterceptor; it
 * depends on nothing else in the graph.
 */
package br.com.fenrerio.fibo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_HttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Each get() calls the module method again, so a fresh interceptor results unless the module
    // returns a shared one or the binding is scoped.
    return proxyHttpLoggingInterceptor(module);
  }

  public static NetworkModule_HttpLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_HttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyHttpLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.httpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
