/*
 * Connects StepFragment to dagger.android by declaring a subcomponent that injects it and binding
 * that subcomponent's builder into the injector-factory map.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.step.view.StepFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeStepsFragment$app_prodRelease.StepFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeStepsFragment$app_prodRelease {
  private FragmentModule_ContributeStepsFragment$app_prodRelease() {}

  /**
   * StepFragment.class is the key the dispatching injector matches against the fragment's class to
   * pick this Builder; GroupStepsFragment has its own separate entry.
   */
  @Binds
  @IntoMap
  @ClassKey(StepFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StepFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface StepFragmentSubcomponent extends AndroidInjector<StepFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StepFragment> {}
  }
}
