/*
 * Registers an AndroidInjector subcomponent for MainActivity, keyed by MainActivity.class in
 * Dagger's map of injector factories, so the activity can be field-injected at runtime.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.base.view.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeMainActivity$app_prodRelease.MainActivitySubcomponent.class)
public abstract class ActivityModule_ContributeMainActivity$app_prodRelease {
  private ActivityModule_ContributeMainActivity$app_prodRelease() {}

  /**
   * Map keys must be unique, so Dagger fails the build if two modules put an entry under
   * MainActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
