/*
 * Returns a new, valueless MutableLiveData of layout decorators on each call, usable wherever a
 * factory lambda is expected.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel

import androidx.lifecycle.MutableLiveData

import br.com.fenrerio.fibo.flow.step.model.StepLayoutDecorator

internal object StepLayoutDecoratorLiveDataInitializer : () -> MutableLiveData<StepLayoutDecorator> {
    override fun invoke(): MutableLiveData<StepLayoutDecorator> = MutableLiveData()
}
