/*
 * Formats typed text against a mask where '#' is a user character and any other character is a
 * literal inserted automatically.
 */
package br.com.fenrerio.fibo.util

import android.text.Editable
import android.text.TextWatcher

class MaskWatcher(
    private val mask: String
) : TextWatcher {

    private var isRunning = false
    private var isDeleting = false

    companion object {

        fun buildCpf(): MaskWatcher {
            return MaskWatcher("###.###.###-##")
        }

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // Deletions remove more than they add and are left unformatted, so separators can be
        // erased.
        isDeleting = count > after
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {

        if (isRunning || isDeleting) {

            return
        }

        // Guards re-entry, since append and insert fire afterTextChanged again.
        isRunning = true

        val editableLength = editable.length

        if (editableLength < mask.length) {

            // With mask ###.###.###-##, a length of 3 points at '.', so "123" becomes "123.".
            if (mask[editableLength] != '#') {
                editable.append(mask[editableLength])
            } else if (editableLength > 0 && mask[editableLength - 1] != '#') {
                editable.insert(editableLength - 1, mask, editableLength - 1, editableLength)
            }
        }

        isRunning = false
    }
}
