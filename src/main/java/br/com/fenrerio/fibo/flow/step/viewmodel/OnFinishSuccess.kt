/*
 * Notifies the view model that finishing succeeded, and runs on the main dispatcher after the
 * repository call returns.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.api.User

internal class OnFinishSuccess(
        private val service: Service,
        private val finishClick: OnFinishClick,
        private val user: User) {

    suspend fun invoke() {
        finishClick.viewModel.onFinishServiceSuccess()
    }
}
