/*
 * Builds LoginViewModel instances for Dagger. The factory keeps three providers, for a
 * UserRepository, a SharedPreferencesTools and an Application. Each get() draws one value from
 * each and passes them, in that order, to the LoginViewModel constructor.
 */
package br.com.fenrerio.fibo.flow.login;

import android.app.Application;

import br.com.fenrerio.fibo.repository.UserRepository;
import br.com.fenrerio.fibo.util.SharedPreferencesTools;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SharedPreferencesTools> sharedPreferencesToolsProvider;

  private final Provider<Application> contextProvider;

  /**
   * The argument order here matches the constructor call in get(); swapping two providers of
   * different types would not compile.
   */
  public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPreferencesTools> sharedPreferencesToolsProvider,
      Provider<Application> contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sharedPreferencesToolsProvider = sharedPreferencesToolsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Creates a new view model on every call; only the dependencies may be shared, depending on each
   * provider's binding.
   */
  @Override
  public LoginViewModel get() {
    return new LoginViewModel(userRepositoryProvider.get(), sharedPreferencesToolsProvider.get(), contextProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPreferencesTools> sharedPreferencesToolsProvider,
      Provider<Application> contextProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider, sharedPreferencesToolsProvider, contextProvider);
  }

  /**
   * Builds a view model directly from ready values, bypassing providers, for callers that already
   * hold all three dependencies.
   */
  public static LoginViewModel newLoginViewModel(UserRepository userRepository,
      SharedPreferencesTools sharedPreferencesTools, Application context) {
    return new LoginViewModel(userRepository, sharedPreferencesTools, context);
  }
}
