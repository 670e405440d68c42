/*
 * Enables dagger.android injection of SelfAllocatedScheduleFragment through a subcomponent
 * declared here and installed via the module's subcomponents attribute.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.task.view.SelfAllocatedScheduleFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeSAScheduleFragment$app_prodRelease.SelfAllocatedScheduleFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSAScheduleFragment$app_prodRelease {
  private FragmentModule_ContributeSAScheduleFragment$app_prodRelease() {}

  /**
   * The map key is SelfAllocatedScheduleFragment.class, matched against the exact runtime class of
   * the fragment; a subclass would not match this key and would need a binding of its own.
   */
  @Binds
  @IntoMap
  @ClassKey(SelfAllocatedScheduleFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelfAllocatedScheduleFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SelfAllocatedScheduleFragmentSubcomponent extends AndroidInjector<SelfAllocatedScheduleFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelfAllocatedScheduleFragment> {}
  }
}
