/*
 * Wires an OccurrencesFragment. The two providers given to the constructor are kept and queried
 * anew on every injectMembers call. The child injector goes through the base class's static setter
 * and the view model factory through injectFactory. create is only a static route to the
 * constructor.
 */
package br.com.fenrerio.fibo.flow.occurrences.view;

import androidx.fragment.app.Fragment;

import br.com.fenrerio.fibo.factory.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Injects an OccurrencesFragment. The child fragment injector from the
 * DaggerFragment base is set before factory.
 */
public final class OccurrencesFragment_MembersInjector implements MembersInjector<OccurrencesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public OccurrencesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<OccurrencesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new OccurrencesFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider);
  }

  @Override
  public void injectMembers(OccurrencesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(OccurrencesFragment instance, ViewModelFactory factory) {
    // Assigns the field straight on the instance, so OccurrencesFragment must keep factory
    // reachable from this package; calling this method alone sets no child injector.
    instance.factory = factory;
  }
}
