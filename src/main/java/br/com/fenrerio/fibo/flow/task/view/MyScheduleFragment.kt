/*
 * A schedule screen whose MyScheduleViewModel serves as both the base and the schedule view model.
 * Each time the screen resumes, it dispatches four sync workers. Its services cannot be
 * self-allocated.
 */
package br.com.fenrerio.fibo.flow.task.view

import androidx.lifecycle.ViewModelProviders

import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import br.com.fenrerio.fibo.flow.task.viewmodel.MyScheduleViewModel
import br.com.fenrerio.fibo.flow.task.viewmodel.ScheduleViewModel
import br.com.fenrerio.fibo.flow.task.worker.FinishServiceSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.FreeServiceStepSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.OccurrencesSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.ServiceStepSyncWorker

import javax.inject.Inject

class MyScheduleFragment : ScheduleFragment() {

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Created lazily from the injected factory, so injection must happen before its first use.
     */
    private val viewModel: MyScheduleViewModel by lazy {
        ViewModelProviders.of(this, factory).get(MyScheduleViewModel::class.java)
    }


    /**
     * This runs on every resume, so the sync workers are dispatched again on each return to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        //Try to Sync services
        ServiceStepSyncWorker.dispatch()
        FreeServiceStepSyncWorker.dispatch()
        FinishServiceSyncWorker.dispatch()
        OccurrencesSyncWorker.dispatch()
    }
    override fun viewModel(): BaseViewModel {
        return viewModel
    }

    override fun scheduleViewModel(): ScheduleViewModel {
        return viewModel
    }

    /**
     * Fixed to false for this screen.
     */
    override val isSelfAllocatable: Boolean get() {
        return false
    }

}
