/*
 * Schedule screen that reports itself as self-allocatable and backs both viewModel() and
 * scheduleViewModel() with a single SelfAllocatedScheduleViewModel.
 */
package br.com.fenrerio.fibo.flow.task.view

import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.task.viewmodel.ScheduleViewModel
import br.com.fenrerio.fibo.flow.task.viewmodel.SelfAllocatedScheduleViewModel
import javax.inject.Inject

class SelfAllocatedScheduleFragment : ScheduleFragment() {

    override val isSelfAllocatable: Boolean
        get() = true

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Lazy creation lets the factory be injected before first use. The same fragment-scoped
     * instance is returned afterwards.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, factory).get(SelfAllocatedScheduleViewModel::class.java)
    }

    override fun viewModel(): BaseViewModel = viewModel

    override fun scheduleViewModel(): ScheduleViewModel = viewModel
}
