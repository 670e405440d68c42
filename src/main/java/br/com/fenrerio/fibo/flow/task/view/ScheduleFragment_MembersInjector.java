/*
 * Injects a ScheduleFragment with only the child-fragment injector that its DaggerFragment base
 * needs. No ViewModelFactory is involved, so injectMembers makes one provider lookup and delegates
 * the assignment.
 */
package br.com.fenrerio.fibo.flow.task.view;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public ScheduleFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<ScheduleFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new ScheduleFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(ScheduleFragment instance) {
    // The provider is asked once per injection; any exception it throws propagates and leaves the
    // fragment uninjected.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
