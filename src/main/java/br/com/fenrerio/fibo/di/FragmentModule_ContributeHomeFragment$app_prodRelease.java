/*
 * Wires HomeFragment into dagger.android injection: a subcomponent typed to HomeFragment is
 * declared, and its builder becomes the injector factory for that fragment class.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.base.view.HomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeHomeFragment$app_prodRelease.HomeFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeHomeFragment$app_prodRelease {
  private FragmentModule_ContributeHomeFragment$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    /**
     * AndroidInjector.Builder.create takes the fragment instance, seeds it into this Builder and
     * builds the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
