/*
 * Builds RecoverPasswordViewModel instances for Dagger from a UserRepository and an Application.
 * The factory holds both providers, and get() asks each for a value and calls the constructor,
 * repository first. newRecoverPasswordViewModel does the same from values already supplied.
 */
package br.com.fenrerio.fibo.flow.login;

import android.app.Application;

import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoverPasswordViewModel_Factory implements Factory<RecoverPasswordViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Application> contextProvider;

  public RecoverPasswordViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Application> contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call uses new, so repeated get() calls yield separate view models that may share the same
   * repository.
   */
  @Override
  public RecoverPasswordViewModel get() {
    return new RecoverPasswordViewModel(userRepositoryProvider.get(), contextProvider.get());
  }

  public static RecoverPasswordViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<Application> contextProvider) {
    return new RecoverPasswordViewModel_Factory(userRepositoryProvider, contextProvider);
  }

  public static RecoverPasswordViewModel newRecoverPasswordViewModel(UserRepository userRepository,
      Application context) {
    return new RecoverPasswordViewModel(userRepository, context);
  }
}
