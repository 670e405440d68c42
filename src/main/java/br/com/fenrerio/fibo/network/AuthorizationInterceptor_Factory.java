/*
 * Builds AuthorizationInterceptor instances for Dagger from a SharedPreferencesTools provider.
 * get() reads the provider and passes the value to the constructor, so each call returns a new
 * interceptor. newAuthorizationInterceptor does the same with a SharedPreferencesTools the caller
 * already holds.
 */
package br.com.fenrerio.fibo.network;

import br.com.fenrerio.fibo.util.SharedPreferencesTools;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
  private final Provider<SharedPreferencesTools> sharedPreferencesToolsProvider;

  public AuthorizationInterceptor_Factory(
      Provider<SharedPreferencesTools> sharedPreferencesToolsProvider) {
    this.sharedPreferencesToolsProvider = sharedPreferencesToolsProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    // The provider is read here, not when the factory is built.
    return new AuthorizationInterceptor(sharedPreferencesToolsProvider.get());
  }

  public static AuthorizationInterceptor_Factory create(
      Provider<SharedPreferencesTools> sharedPreferencesToolsProvider) {
    return new AuthorizationInterceptor_Factory(sharedPreferencesToolsProvider);
  }

  public static AuthorizationInterceptor newAuthorizationInterceptor(
      SharedPreferencesTools sharedPreferencesTools) {
    return new AuthorizationInterceptor(sharedPreferencesTools);
  }
}
