/*
 * Returns the callback's result when the build flavour name contains "mock", otherwise null.
 */
package br.com.fenrerio.fibo.util

import br.com.fenrerio.fibo.BuildConfig

private inline fun <R> Any.isMockFlavour(isMockCallback: () -> R): R? {
    val isMockBuild = BuildConfig.FLAVOR.contains("mock")
    return if (isMockBuild) isMockCallback() else null
}
