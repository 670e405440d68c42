/*
 * A non-cancelable yes/no dialog that sets its title, subtitle and both button labels from string
 * resource IDs before showing. The default arguments fill it with the new-service prompt.
 */
package br.com.fenrerio.fibo.flow.base.custom

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import br.com.fenrerio.fibo.R

class MultipleChoiceDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    init {

        setCancelable(false)
    }

    fun showMultiple(
        buttonYes: Int = R.string.new_service_yes,
        buttonNo: Int = R.string.new_service_no,
        dialogMultiText: Int = R.string.new_service,
        dialogMultiSubtext: Int = R.string.new_service_description
    ) {

        // These lookups use no safe calls, so the dialog's content view must already contain all
        // four IDs when this runs.
        findViewById<TextView>(R.id.dialogNoButton).text =
            context.resources.getString(buttonNo)

        findViewById<TextView>(R.id.dialogYesButton).text =
            context.resources.getString(buttonYes)

        findViewById<TextView>(R.id.dialogMultiSubTitle).text =
            context.resources.getString(dialogMultiSubtext)

        findViewById<TextView>(R.id.dialogMultiTitle).text =
            context.resources.getString(dialogMultiText)

        show()
    }
}
