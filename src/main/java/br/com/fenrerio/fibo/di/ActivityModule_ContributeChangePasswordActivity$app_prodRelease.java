/*
 * Wires ChangePasswordActivity into dagger.android: its own subcomponent injects it, and that
 * subcomponent's builder is added to the map of injector factories under the activity's class key.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.login.ChangePasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeChangePasswordActivity$app_prodRelease.ChangePasswordActivitySubcomponent.class)
public abstract class ActivityModule_ContributeChangePasswordActivity$app_prodRelease {
  private ActivityModule_ContributeChangePasswordActivity$app_prodRelease() {}

  /**
   * Map keys must be unique, so Dagger fails the build if another module also puts a factory under
   * ChangePasswordActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(ChangePasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangePasswordActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ChangePasswordActivitySubcomponent
      extends AndroidInjector<ChangePasswordActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangePasswordActivity> {}
  }
}
