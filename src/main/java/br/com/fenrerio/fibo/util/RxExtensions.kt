/*
 * Merges Completables into a Single that yields the success value only if all complete, else the
 * failure value.
 */
package br.com.fenrerio.fibo.util

import io.reactivex.Completable
import io.reactivex.Single

fun <T> List<Completable>.zipTo(successValue: () -> T, failureValue: () -> T): Single<T> {
    val singles = mutableListOf<Single<Boolean>>()

    forEach {
        // Errors map to false, so one failure does not end the zip with an error.
        val single = it.toSingle { true }.onErrorReturn { false }

        singles += single
    }

    return if (singles.isNotEmpty()) {
        Single.zip(singles) {
            val hasError = it.any { it == false }

            if (hasError) {
                failureValue()
            } else {
                successValue()
            }
        }
    } else {
        // An empty list counts as success, computed at call time.
        Single.just(successValue())
    }
}
