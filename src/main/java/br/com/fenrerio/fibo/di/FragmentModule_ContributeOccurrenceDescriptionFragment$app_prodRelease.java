/*
 * Sets up dagger.android injection for OccurrenceDescriptionFragment: the module names a
 * subcomponent that injects that fragment and maps the subcomponent's builder to the fragment
 * class in the injector-factory map.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.occurrences.view.OccurrenceDescriptionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeOccurrenceDescriptionFragment$app_prodRelease.OccurrenceDescriptionFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeOccurrenceDescriptionFragment$app_prodRelease {
  private FragmentModule_ContributeOccurrenceDescriptionFragment$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(OccurrenceDescriptionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OccurrenceDescriptionFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OccurrenceDescriptionFragmentSubcomponent extends AndroidInjector<OccurrenceDescriptionFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OccurrenceDescriptionFragment> {}
  }
}
