/*
 * Contributes an injector for CameraPickActivity: a subcomponent whose builder goes into Dagger's
 * class-keyed map of AndroidInjector factories.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.base.custom.CameraPickActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeCameraPickActivity$app_prodRelease.CameraPickActivitySubcomponent.class)
public abstract class ActivityModule_ContributeCameraPickActivity$app_prodRelease {
  /**
   * The private constructor on this abstract class means it is never instantiated; Dagger only
   * reads its annotations.
   */
  private ActivityModule_ContributeCameraPickActivity$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(CameraPickActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CameraPickActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CameraPickActivitySubcomponent
      extends AndroidInjector<CameraPickActivity> {

    /**
     * Because this extends AndroidInjector.Builder, its create method seeds the activity instance
     * and builds the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CameraPickActivity> {}
  }
}
