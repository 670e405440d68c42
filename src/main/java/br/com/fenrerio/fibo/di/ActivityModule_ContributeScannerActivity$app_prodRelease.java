/*
 * Registers a subcomponent for ScannerActivity and binds its builder into Dagger's class-keyed
 * injector factory map, so ScannerActivity gets its fields injected from the parent graph.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.scanner.ScannerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeScannerActivity$app_prodRelease.ScannerActivitySubcomponent.class)
public abstract class ActivityModule_ContributeScannerActivity$app_prodRelease {
  private ActivityModule_ContributeScannerActivity$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(ScannerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScannerActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ScannerActivitySubcomponent extends AndroidInjector<ScannerActivity> {

    /**
     * The subcomponent declares no modules, so every binding it needs comes from the parent
     * component.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ScannerActivity> {}
  }
}
