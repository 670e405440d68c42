/*
 * Supplies a HomeFragment with its child-fragment injector. The provider is stored by the
 * constructor or create. Each injectMembers call then asks it for a DispatchingAndroidInjector and
 * passes that to the DaggerFragment base's setter.
 */
package br.com.fenrerio.fibo.flow.base.view;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public HomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new HomeFragment_MembersInjector(childFragmentInjectorProvider);
  }

  /**
   * A fresh get() on every call means each fragment instance receives whatever the provider's
   * binding yields at that moment.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
