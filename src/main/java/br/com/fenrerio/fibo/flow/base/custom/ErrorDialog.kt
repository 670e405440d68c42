/*
 * A non-cancelable error dialog that fills its title, optional subtitle and button text from
 * string resource IDs, then shows itself.
 */
package br.com.fenrerio.fibo.flow.base.custom

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.util.getStringOrNull

class ErrorDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    init {
        setCancelable(false)
    }

    fun showDialog(
        title: Int = R.string.error_main_title,
        subtitle: Int?,
        buttonText: Int = R.string.dialog_button_ok
    ) {

        findViewById<TextView>(R.id.dialogErrorTitle)?.text = context.resources.getString(title)

        // With a subtitle ID, the subtitle view is shown, using the unexpected-error string
        // whenever getStringOrNull returns null. Without one, the view is made invisible but keeps
        // its space.
        subtitle?.let {
            findViewById<TextView>(R.id.dialogErrorSubTitle)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.dialogErrorSubTitle)?.text =
                context.getStringOrNull(it) ?: context.getString(
                    R.string.error_unexpected
                )
        } ?: findViewById<TextView>(R.id.dialogErrorSubTitle)?.run {
            visibility = View.INVISIBLE
        }

        findViewById<TextView>(R.id.dialogErrorButton).text =
            context.resources.getString(buttonText)

        show()
    }
}
