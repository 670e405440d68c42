/*
 * Dagger factory that builds SharedPreferencesTools from an Application supplied by a provider;
 * create wraps the provider, and get asks it for the Application on every call.
 */
package br.com.fenrerio.fibo.util;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesTools_Factory implements Factory<SharedPreferencesTools> {
  private final Provider<Application> contextProvider;

  public SharedPreferencesTools_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesTools get() {
    // Each call builds a fresh instance, and nothing is cached here.
    return new SharedPreferencesTools(contextProvider.get());
  }

  public static SharedPreferencesTools_Factory create(Provider<Application> contextProvider) {
    return new SharedPreferencesTools_Factory(contextProvider);
  }

  /**
   * Builds directly from an Application already in hand, with no provider.
   */
  public static SharedPreferencesTools newSharedPreferencesTools(
      Application context) {
    return new SharedPreferencesTools(context);
  }
}
