/*
 * Configures the schedule screen for the logged user's own tasks, with the floating button and
 * sync text shown and self-allocation turned off.
 */
package br.com.fenrerio.fibo.flow.task.viewmodel

import android.app.Application
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository
import javax.inject.Inject

/**
 * Represent a ViewModel for Tasks of the logged user.
 */
class MyScheduleViewModel @Inject constructor(
    userRepository: UserRepository,
    serviceRepository: ServiceRepository,
    appContext: Application
) : ScheduleViewModel(userRepository, serviceRepository, appContext) {

    override fun setup() {
        setupDecorator.apply {
            title = R.string.title_my_schedule
            isFloatingButtonVisible = true
            isSyncTextVisible = true
        }
        // Uses postValue rather than setting value, so setup may run off the main thread.
        setupLive.postValue(setupDecorator)
    }

    override fun isSelfAllocatable(): Boolean = false
}
