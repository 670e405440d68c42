/*
 * Registers the fragments that receive Dagger injection, one generated subcomponent per fragment
 * type, each without extra modules. The module is installed directly in IAppComponent, so these
 * injector factories belong to the application-level injector rather than to an activity
 * subcomponent, and fragments see only app-wide bindings such as the ViewModelProvider.Factory.
 */
package br.com.fenrerio.fibo.di

import br.com.fenrerio.fibo.flow.base.view.HomeFragment
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrenceDescriptionFragment
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrenceIdFragment
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrencesFragment
import br.com.fenrerio.fibo.flow.onboarding.OnboardingItemFragment
import br.com.fenrerio.fibo.flow.profile.ProfileFragment
import br.com.fenrerio.fibo.flow.step.view.GroupStepsFragment
import br.com.fenrerio.fibo.flow.step.view.StepFragment
import br.com.fenrerio.fibo.flow.task.view.FreeTasksFragment
import br.com.fenrerio.fibo.flow.task.view.MyScheduleFragment
import br.com.fenrerio.fibo.flow.task.view.SelfAllocatedScheduleFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentModule {

    /**
     * The method is never called; Dagger uses its return type as the map key, so a fragment that
     * injects itself without an entry here finds no injector factory and fails at runtime.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeOnboardingItemFragment(): OnboardingItemFragment

    @ContributesAndroidInjector
    internal abstract fun contributeHomeFragment(): HomeFragment

    @ContributesAndroidInjector
    internal abstract fun contributeMyScheduleFragment(): MyScheduleFragment

    /**
     * Only the SelfAllocatedScheduleFragment return type registers the injector; the method name
     * has no effect.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeSAScheduleFragment(): SelfAllocatedScheduleFragment

    @ContributesAndroidInjector
    internal abstract fun contributeFreeTasksFragment(): FreeTasksFragment

    @ContributesAndroidInjector
    internal abstract fun contributeStepsFragment(): StepFragment

    @ContributesAndroidInjector
    internal abstract fun contributeGroupStepsFragment(): GroupStepsFragment

    @ContributesAndroidInjector
    internal abstract fun contributeProfileFragment(): ProfileFragment

    @ContributesAndroidInjector
    internal abstract fun contributeOccurrencesFragment(): OccurrencesFragment

    @ContributesAndroidInjector
    internal abstract fun contributeOccurrenceIdFragment(): OccurrenceIdFragment

    @ContributesAndroidInjector
    internal abstract fun contributeOccurrenceDescriptionFragment(): OccurrenceDescriptionFragment
}
