/*
 * Fills the injectable fields of an OnboardingItemFragment. The child-fragment injector goes
 * through the DaggerFragment base-class injector, then the ViewModelFactory and the
 * shared-preferences helper are assigned straight to the fragment's fields. Each injectMembers
 * call takes one value from every provider, in that fixed order.
 */
package br.com.fenrerio.fibo.flow.onboarding;

import androidx.fragment.app.Fragment;

import br.com.fenrerio.fibo.factory.ViewModelFactory;
import br.com.fenrerio.fibo.util.SharedPreferencesTools;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OnboardingItemFragment_MembersInjector implements MembersInjector<OnboardingItemFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<SharedPreferencesTools> sharedPreferencesManagerProvider;

  public OnboardingItemFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<SharedPreferencesTools> sharedPreferencesManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Wraps the three providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<OnboardingItemFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<SharedPreferencesTools> sharedPreferencesManagerProvider) {
    return new OnboardingItemFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingItemFragment instance) {
    // The base-class field is set first, before the fragment's own fields. Those fields are
    // package-visible and are set without null checks.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * This static setter lets a caller inject a factory it already holds without building this
   * injector. It overwrites whatever the field held before.
   */
  public static void injectFactory(OnboardingItemFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectSharedPreferencesManager(OnboardingItemFragment instance,
      SharedPreferencesTools sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
