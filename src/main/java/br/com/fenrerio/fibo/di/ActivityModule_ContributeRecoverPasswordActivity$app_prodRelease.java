/*
 * Declares the Dagger subcomponent that injects RecoverPasswordActivity and puts its builder into
 * the multibound map of AndroidInjector factories under RecoverPasswordActivity.class.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.login.RecoverPasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeRecoverPasswordActivity$app_prodRelease.RecoverPasswordActivitySubcomponent.class)
public abstract class ActivityModule_ContributeRecoverPasswordActivity$app_prodRelease {
  private ActivityModule_ContributeRecoverPasswordActivity$app_prodRelease() {}

  /**
   * The bound value is the Builder itself; the map's wildcard Factory type lets one map hold
   * factories for every activity class.
   */
  @Binds
  @IntoMap
  @ClassKey(RecoverPasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecoverPasswordActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface RecoverPasswordActivitySubcomponent
      extends AndroidInjector<RecoverPasswordActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RecoverPasswordActivity> {}
  }
}
