/*
 * Registers FreeTasksFragment with dagger.android by declaring a subcomponent that injects that
 * fragment and binding its builder as the fragment's injector factory.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.task.view.FreeTasksFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeFreeTasksFragment$app_prodRelease.FreeTasksFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeFreeTasksFragment$app_prodRelease {
  private FragmentModule_ContributeFreeTasksFragment$app_prodRelease() {}

  /**
   * Puts the subcomponent Builder into the multibound map of injector factories keyed by
   * FreeTasksFragment.class, which is where the fragment's injector is looked up at injection
   * time.
   */
  @Binds
  @IntoMap
  @ClassKey(FreeTasksFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FreeTasksFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FreeTasksFragmentSubcomponent extends AndroidInjector<FreeTasksFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FreeTasksFragment> {}
  }
}
