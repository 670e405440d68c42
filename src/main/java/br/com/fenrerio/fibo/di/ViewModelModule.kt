/*
 * Registers each injectable ViewModel in a Dagger multibound map keyed by its class and binds
 * ViewModelFactory as the app's ViewModelProvider.Factory. Each @Binds @IntoMap method adds one
 * entry, so Dagger can offer a map from ViewModel class to a Provider of that ViewModel.
 */
package br.com.fenrerio.fibo.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.login.ChangePasswordViewModel
import br.com.fenrerio.fibo.flow.login.LoginViewModel
import br.com.fenrerio.fibo.flow.login.RecoverPasswordViewModel
import br.com.fenrerio.fibo.flow.occurrences.viewmodel.OccurrencesViewModel
import br.com.fenrerio.fibo.flow.profile.ProfileViewModel
import br.com.fenrerio.fibo.flow.scanner.ScannerViewModel
import br.com.fenrerio.fibo.flow.step.viewmodel.GroupStepsViewModel
import br.com.fenrerio.fibo.flow.step.viewmodel.StepViewModel
import br.com.fenrerio.fibo.flow.task.viewmodel.FreeServiceViewModel
import br.com.fenrerio.fibo.flow.task.viewmodel.MyScheduleViewModel
import br.com.fenrerio.fibo.flow.task.viewmodel.SelfAllocatedScheduleViewModel
import br.com.fenrerio.fibo.splash.SplashViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The ViewModel module of Dagger MultiBindings
 */
@Module
abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(viewModel: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Binds with IntoMap stores the parameter type under the ViewModelKey class; two methods with
     * the same key fail compilation, and the key should name the same class as the parameter.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ScannerViewModel::class)
    internal abstract fun bindScannerViewModel(viewModel: ScannerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    internal abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecoverPasswordViewModel::class)
    internal abstract fun bindRecoverPasswordViewModel(viewModel: RecoverPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChangePasswordViewModel::class)
    internal abstract fun bindChangePasswordViewModel(viewModel: ChangePasswordViewModel): ViewModel

    /**
     * The method name says FreeTasks while the key and binding are FreeServiceViewModel; only the
     * key and parameter type count.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FreeServiceViewModel::class)
    internal abstract fun bindFreeTasksViewModel(viewModel: FreeServiceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GroupStepsViewModel::class)
    internal abstract fun bindGroupStepsViewModel(viewModel: GroupStepsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StepViewModel::class)
    internal abstract fun bindStepViewModel(viewModel: StepViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    internal abstract fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyScheduleViewModel::class)
    internal abstract fun bindMyScheduleViewModel(viewModel: MyScheduleViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SelfAllocatedScheduleViewModel::class)
    internal abstract fun bindSAScheduleViewModel(viewModel: SelfAllocatedScheduleViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    internal abstract fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel

    /**
     * A ViewModel without an entry like this has no provider in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OccurrencesViewModel::class)
    internal abstract fun bindOccurrencesViewModel(viewModel: OccurrencesViewModel): ViewModel
}
