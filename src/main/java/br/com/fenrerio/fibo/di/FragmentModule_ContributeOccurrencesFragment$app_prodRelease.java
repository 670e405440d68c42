/*
 * Gives OccurrencesFragment its own dagger.android subcomponent and registers that subcomponent's
 * builder as the factory the injector map uses for the fragment class.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.occurrences.view.OccurrencesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeOccurrencesFragment$app_prodRelease.OccurrencesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeOccurrencesFragment$app_prodRelease {
  private FragmentModule_ContributeOccurrencesFragment$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(OccurrencesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OccurrencesFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OccurrencesFragmentSubcomponent extends AndroidInjector<OccurrencesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OccurrencesFragment> {}
  }
}
