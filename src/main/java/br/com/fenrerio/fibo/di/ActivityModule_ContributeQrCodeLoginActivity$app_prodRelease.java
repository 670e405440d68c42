/*
 * Adds QrCodeLoginActivity to the class-keyed map of Dagger injector factories: it declares a
 * subcomponent for the activity and binds that subcomponent's builder as the map value.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.login.QrCodeLoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeQrCodeLoginActivity$app_prodRelease.QrCodeLoginActivitySubcomponent.class)
public abstract class ActivityModule_ContributeQrCodeLoginActivity$app_prodRelease {
  /**
   * This abstract class only carries annotations for Dagger; the private constructor means it is
   * never instantiated.
   */
  private ActivityModule_ContributeQrCodeLoginActivity$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(QrCodeLoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      QrCodeLoginActivitySubcomponent.Builder builder);

  /**
   * With no modules listed, the subcomponent takes all its bindings from the parent component.
   */
  @Subcomponent
  public interface QrCodeLoginActivitySubcomponent extends AndroidInjector<QrCodeLoginActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QrCodeLoginActivity> {}
  }
}
