/*
 * Returns a new, valueless MutableLiveData of setup decorators on each call, usable as a factory
 * lambda.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import androidx.lifecycle.MutableLiveData

import br.com.fenrerio.fibo.flow.step.model.StepSetupDecorator

internal object SetupLiveInitializer : () -> MutableLiveData<StepSetupDecorator> {
    override fun invoke(): MutableLiveData<StepSetupDecorator> = MutableLiveData()
}
