/*
 * Builds ChangePasswordViewModel instances for Dagger from a UserRepository and an Application.
 * The factory keeps both providers, and each get() asks them for values and passes these to the
 * constructor, repository first. newChangePasswordViewModel builds one from values already in
 * hand.
 */
package br.com.fenrerio.fibo.flow.login;

import android.app.Application;

import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Application> contextProvider;

  public ChangePasswordViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Application> contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Uses new on every call, so two get() calls give two distinct view models even when the
   * providers return shared objects.
   */
  @Override
  public ChangePasswordViewModel get() {
    return new ChangePasswordViewModel(userRepositoryProvider.get(), contextProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<Application> contextProvider) {
    return new ChangePasswordViewModel_Factory(userRepositoryProvider, contextProvider);
  }

  public static ChangePasswordViewModel newChangePasswordViewModel(UserRepository userRepository,
      Application context) {
    return new ChangePasswordViewModel(userRepository, context);
  }
}
