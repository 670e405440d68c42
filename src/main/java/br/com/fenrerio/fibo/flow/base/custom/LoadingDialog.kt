/*
 * A non-cancelable dialog used as a loading indicator; showLoading only calls show.
 */
package br.com.fenrerio.fibo.flow.base.custom

import android.app.Dialog
import android.content.Context

class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    init {

        setCancelable(false)
    }

    fun showLoading() {
        show()
    }


}
