/*
 * Registers ProfileFragment for dagger.android injection by declaring a ProfileFragment
 * subcomponent and binding its builder as that class's injector factory.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.profile.ProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeProfileFragment$app_prodRelease.ProfileFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeProfileFragment$app_prodRelease {
  private FragmentModule_ContributeProfileFragment$app_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {}
  }
}
