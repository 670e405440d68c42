/*
 * Gives SplashActivity an injector: a Dagger subcomponent whose builder is bound into the map of
 * AndroidInjector factories keyed by SplashActivity.class.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.splash.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeSplashActivity$app_prodRelease.SplashActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSplashActivity$app_prodRelease {
  private ActivityModule_ContributeSplashActivity$app_prodRelease() {}

  /**
   * Dagger rejects the graph at build time if any other module also puts a factory under
   * SplashActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
