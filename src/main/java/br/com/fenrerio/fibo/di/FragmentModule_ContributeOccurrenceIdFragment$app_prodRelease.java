/*
 * Contributes an injector for OccurrenceIdFragment to dagger.android, using a subcomponent
 * declared inside this module and installed through the module's subcomponents attribute.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.occurrences.view.OccurrenceIdFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeOccurrenceIdFragment$app_prodRelease.OccurrenceIdFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeOccurrenceIdFragment$app_prodRelease {
  private FragmentModule_ContributeOccurrenceIdFragment$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(OccurrenceIdFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OccurrenceIdFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OccurrenceIdFragmentSubcomponent extends AndroidInjector<OccurrenceIdFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OccurrenceIdFragment> {}
  }
}
