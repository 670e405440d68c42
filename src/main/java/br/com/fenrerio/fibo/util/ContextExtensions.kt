/*
 * Context and fragment helpers that look up string resources by name or id, returning null instead
 * of failing, start activities with an optional request code, and resolve colour resources.
 */
package br.com.fenrerio.fibo.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import br.com.fenrerio.fibo.flow.base.view.BaseFragment

fun Context.stringByResourceName(name: String?): Int? {
    if (name == null) return null
    // getIdentifier returns 0 when no such string exists, and that is turned into null here.
    val res = resources.getIdentifier(name, "string", packageName)

    return if (res != 0) res else null
}

fun Context.getStringOrNull(id: Int): String? {
    return try {
        getString(id)
    } catch (e: Resources.NotFoundException) {
        null
    }
}

fun BaseFragment.launchActivity(cls: Class<*>, requestCode: Int? = null) {
    val intent = Intent(context, cls)

    // With a request code, only the result-returning launch runs; without one, a plain start
    // follows.
    requestCode?.let {
        startActivityForResult(intent, it)
        return
    }

    startActivity(intent)
}

@ColorInt
fun Context.resolveColor(@ColorRes res: Int): Int = run { ContextCompat.getColor(this, res) }
