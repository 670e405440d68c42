/*
 * Builds OccurrencesViewModel instances for Dagger. create stores providers for the application,
 * the occurrence repository and the user repository. Each get call resolves all three and passes
 * them to the constructor in that order.
 */
package br.com.fenrerio.fibo.flow.occurrences.viewmodel;

import android.app.Application;

import br.com.fenrerio.fibo.repository.OccurrenceRepository;
import br.com.fenrerio.fibo.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OccurrencesViewModel_Factory implements Factory<OccurrencesViewModel> {
  private final Provider<Application> appContextProvider;

  private final Provider<OccurrenceRepository> repositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OccurrencesViewModel_Factory(Provider<Application> appContextProvider,
      Provider<OccurrenceRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OccurrencesViewModel get() {
    // Every provider is queried on each call. Whether the repositories are shared or new each time
    // depends on how those providers are scoped, not on this class.
    return new OccurrencesViewModel(appContextProvider.get(), repositoryProvider.get(), userRepositoryProvider.get());
  }

  public static OccurrencesViewModel_Factory create(Provider<Application> appContextProvider,
      Provider<OccurrenceRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OccurrencesViewModel_Factory(appContextProvider, repositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds a view model directly from dependencies the caller has already resolved, without going
   * through the providers.
   */
  public static OccurrencesViewModel newOccurrencesViewModel(Application appContext,
      OccurrenceRepository repository, UserRepository userRepository) {
    return new OccurrencesViewModel(appContext, repository, userRepository);
  }
}
