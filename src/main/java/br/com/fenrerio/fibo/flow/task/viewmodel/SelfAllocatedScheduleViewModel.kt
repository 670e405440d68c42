/*
 * Configures the schedule screen for self-allocatable work. It reports itself as self-allocatable,
 * sets its own title, and hides the floating button and sync text before publishing the setup.
 */
package br.com.fenrerio.fibo.flow.task.viewmodel

import android.app.Application

import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.UserRepository

import javax.inject.Inject

class SelfAllocatedScheduleViewModel @Inject constructor(
    userRepository: UserRepository,
    serviceRepository: ServiceRepository,
    appContext: Application
): ScheduleViewModel(userRepository, serviceRepository, appContext) {

    override fun isSelfAllocatable(): Boolean = true

    override fun setup() {
        setupDecorator.apply {
            title = R.string.title_self_allocatable
            isFloatingButtonVisible = false
            isSyncTextVisible = false
        }
        // The setup is posted only after all fields are set, so observers get the finished
        // configuration.
        setupLive.postValue(setupDecorator)
    }
}
