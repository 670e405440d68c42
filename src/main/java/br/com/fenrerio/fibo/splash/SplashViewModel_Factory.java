/*
 * Creates SplashViewModel instances. get() reads both providers on every call and builds a new
 * view model each time, so no instance is shared unless a caller holds on to it.
 * newSplashViewModel skips the providers when both arguments are already at hand.
 */
package br.com.fenrerio.fibo.splash;

import android.app.Application;

import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SplashViewModel from the user repository and the Application, passed to the
 * constructor in that order.
 */
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Application> appContextProvider;

  public SplashViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Application> appContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SplashViewModel get() {
    return new SplashViewModel(userRepositoryProvider.get(), appContextProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<Application> appContextProvider) {
    return new SplashViewModel_Factory(userRepositoryProvider, appContextProvider);
  }

  public static SplashViewModel newSplashViewModel(UserRepository userRepository,
      Application appContext) {
    // Same construction as get() but with no provider lookups; if the SplashViewModel constructor
    // changes, both this and get() must change together.
    return new SplashViewModel(userRepository, appContext);
  }
}
