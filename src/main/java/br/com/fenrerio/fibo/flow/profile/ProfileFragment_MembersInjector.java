/*
 * Fills the injectable fields of a ProfileFragment. The child-fragment injector is set through the
 * DaggerFragment base-class injector, then the ViewModelFactory is assigned to the fragment's
 * factory field. Both providers are queried once on each injectMembers call.
 */
package br.com.fenrerio.fibo.flow.profile;

import androidx.fragment.app.Fragment;

import br.com.fenrerio.fibo.factory.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public ProfileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new ProfileFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Base-class injection runs first, so the fragment's own field is written last, after the
    // inherited state is in place.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the package-visible field directly and does not check for null.
   */
  public static void injectFactory(ProfileFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
