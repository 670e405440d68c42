/*
 * Builds TextWatcher objects from lambdas and attaches them to a TextView. The first helper
 * forwards all three callbacks, and each one defaults to a no-op. doOnTextChanged forwards only
 * onTextChanged. Both register the watcher before returning it, so the caller keeps the reference
 * that removeTextChangedListener needs.
 */
package br.com.fenrerio.fibo.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Because the lambdas are crossinline, they are captured inside the anonymous watcher and cannot
 * return from the calling function.
 */
inline fun TextView.addTextChangedListener(
    crossinline beforeTextChanged: (s: CharSequence, start: Int, count: Int, after: Int) -> Unit = { _, _, _, _ -> },
    crossinline onTextChanged: (s: CharSequence, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> },
    crossinline afterTextChanged: (Editable) -> Unit = {}
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) = afterTextChanged.invoke(s)
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) = beforeTextChanged.invoke(s, start, count, after)

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) = onTextChanged.invoke(s, start, before, count)
    }
    addTextChangedListener(watcher)
    return watcher
}

inline fun TextView.doOnTextChanged(
    crossinline onTextChanged: (
        text: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) -> Unit
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun onTextChanged(
            text: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) = onTextChanged.invoke(text, start, before, count)

        // Here the Editable is nullable, unlike the afterTextChanged override in the first helper.
        override fun afterTextChanged(text: Editable?) = Unit
        override fun beforeTextChanged(
            text: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) = Unit
    }
    addTextChangedListener(watcher)
    return watcher
}
