/*
 * Fills in a FreeTasksFragment's dependencies once the fragment exists. The two providers kept
 * from construction are resolved in injectMembers: the child-fragment injector goes to the
 * DaggerFragment base-class setter, and the ViewModelFactory is written straight into the
 * fragment's factory field.
 */
package br.com.fenrerio.fibo.flow.task.view;

import androidx.fragment.app.Fragment;

import br.com.fenrerio.fibo.factory.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FreeTasksFragment_MembersInjector implements MembersInjector<FreeTasksFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public FreeTasksFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FreeTasksFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new FreeTasksFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider);
  }

  @Override
  public void injectMembers(FreeTasksFragment instance) {
    // Both providers are queried on every injection. Whether two fragments share an injector or a
    // factory therefore depends on how those providers are scoped.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly, so factory must be visible within this package; a null argument is
   * stored as is.
   */
  public static void injectFactory(FreeTasksFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
