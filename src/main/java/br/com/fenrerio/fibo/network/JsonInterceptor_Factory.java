/*
 * JsonInterceptor has no dependencies, so create always returns the one shared factory, while get
 * still builds a new interceptor on each call.
 */
package br.com.fenrerio.fibo.network;

import dagger.internal.Factory;

public final class JsonInterceptor_Factory implements Factory<JsonInterceptor> {
  private static final JsonInterceptor_Factory INSTANCE = new JsonInterceptor_Factory();

  @Override
  public JsonInterceptor get() {
    return new JsonInterceptor();
  }

  public static JsonInterceptor_Factory create() {
    return INSTANCE;
  }

  public static JsonInterceptor newJsonInterceptor() {
    return new JsonInterceptor();
  }
}
