/*
 * Gives LoginActivity its own Dagger subcomponent and registers that subcomponent's builder as the
 * injector factory for LoginActivity.class in the shared factory map.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.login.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeLoginActivity$app_prodRelease.LoginActivitySubcomponent.class)
public abstract class ActivityModule_ContributeLoginActivity$app_prodRelease {
  private ActivityModule_ContributeLoginActivity$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

    /**
     * The subcomponent declares no modules of its own, so everything it injects must come from the
     * parent graph.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
