/*
 * A non-cancelable dialog that shows itself and dismisses automatically after 2000 milliseconds on
 * the current thread's looper.
 */
package br.com.fenrerio.fibo.flow.base.custom

import android.app.Dialog
import android.content.Context
import android.os.Handler

class DoneDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    init {
        setCancelable(false)
    }

    fun showDone() {
        show()
        Handler().postDelayed({
            dismiss()
        }, 2000)

    }
}
