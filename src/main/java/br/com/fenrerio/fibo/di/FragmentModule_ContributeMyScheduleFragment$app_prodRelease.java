/*
 * Makes MyScheduleFragment injectable with dagger.android by pairing it with its own subcomponent,
 * declared in the module's subcomponents list and bound as the fragment's injector factory.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.flow.task.view.MyScheduleFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeMyScheduleFragment$app_prodRelease.MyScheduleFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeMyScheduleFragment$app_prodRelease {
  private FragmentModule_ContributeMyScheduleFragment$app_prodRelease() {}

  /**
   * The return type is AndroidInjector.Factory<?> so the Builder can sit in one map alongside
   * factories for other classes, keyed here by MyScheduleFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(MyScheduleFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyScheduleFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MyScheduleFragmentSubcomponent extends AndroidInjector<MyScheduleFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyScheduleFragment> {}
  }
}
