/*
 * Declares a Dagger subcomponent that injects AboutActivity and puts its builder into the map of
 * injector factories, keyed by activity class.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.profile.AboutActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeAboutActivity$app_prodRelease.AboutActivitySubcomponent.class)
public abstract class ActivityModule_ContributeAboutActivity$app_prodRelease {
  private ActivityModule_ContributeAboutActivity$app_prodRelease() {}

  /**
   * Binds rather than provides: when the map entry for AboutActivity.class is requested, Dagger
   * hands out the subcomponent builder itself.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutActivity> {}
  }
}
