/*
 * Supplies a MyScheduleFragment with its two injected members. The instance keeps one provider for
 * the child-fragment injector and one for the ViewModelFactory, and injectMembers resolves both
 * and applies them in a fixed order: the base-class injector first, then the factory field.
 */
package br.com.fenrerio.fibo.flow.task.view;

import androidx.fragment.app.Fragment;

import br.com.fenrerio.fibo.factory.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MyScheduleFragment_MembersInjector implements MembersInjector<MyScheduleFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public MyScheduleFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<MyScheduleFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new MyScheduleFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider);
  }

  @Override
  public void injectMembers(MyScheduleFragment instance) {
    // Requested from the provider on each call. The DaggerFragment helper keeps it so that this
    // fragment's child fragments can be injected later.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static and stateless, so a caller can set the factory without holding an injector instance.
   */
  public static void injectFactory(MyScheduleFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
