/*
 * Bundles mutable state in a data class: six boolean flags that default to false and a result
 * string that defaults to empty, so callers set only the values that apply.
 */
package br.com.fenrerio.fibo.flow.scanner

data class ScannerDecorator(
    var playScanOkAudio: Boolean = false,
    var shouldShowResult: Boolean = false,
    var canChooseMultiple: Boolean = false,
    var scanResultToShow: String = "",
    var finishScan: Boolean = false,
    var isNfc: Boolean = false,
    var hideElements: Boolean = false
)
