/*
 * Hooks OnboardingItemFragment into dagger.android: a subcomponent dedicated to that fragment is
 * declared, and its builder is bound into the class-keyed map of injector factories.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.onboarding.OnboardingItemFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeOnboardingItemFragment$app_prodRelease.OnboardingItemFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeOnboardingItemFragment$app_prodRelease {
  /**
   * The private constructor stops the module from being instantiated; its only binding is
   * abstract, so Dagger needs no instance of it.
   */
  private FragmentModule_ContributeOnboardingItemFragment$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(OnboardingItemFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingItemFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OnboardingItemFragmentSubcomponent extends AndroidInjector<OnboardingItemFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OnboardingItemFragment> {}
  }
}
