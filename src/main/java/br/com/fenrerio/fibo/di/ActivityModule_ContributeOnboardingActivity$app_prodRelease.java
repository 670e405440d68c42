/*
 * Supplies OnboardingActivity with a Dagger subcomponent: the @Binds method exposes that
 * subcomponent's builder as an AndroidInjector.Factory stored under OnboardingActivity.class in
 * the injector map.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.onboarding.OnboardingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeOnboardingActivity$app_prodRelease.OnboardingActivitySubcomponent.class)
public abstract class ActivityModule_ContributeOnboardingActivity$app_prodRelease {
  private ActivityModule_ContributeOnboardingActivity$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(OnboardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnboardingActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {

    /**
     * Extending AndroidInjector.Builder means create seeds the activity instance first and then
     * builds the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {}
  }
}
