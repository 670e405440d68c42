/*
 * Lets dagger.android inject GroupStepsFragment through a subcomponent of its own, declared here
 * and listed in the module annotation so the installing component includes it.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.step.view.GroupStepsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeGroupStepsFragment$app_prodRelease.GroupStepsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeGroupStepsFragment$app_prodRelease {
  private FragmentModule_ContributeGroupStepsFragment$app_prodRelease() {}

  /**
   * Binding the Builder into the class-keyed map makes it the factory used whenever a
   * GroupStepsFragment asks to be injected; without this entry injection of that class fails.
   */
  @Binds
  @IntoMap
  @ClassKey(GroupStepsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GroupStepsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface GroupStepsFragmentSubcomponent extends AndroidInjector<GroupStepsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupStepsFragment> {}
  }
}
