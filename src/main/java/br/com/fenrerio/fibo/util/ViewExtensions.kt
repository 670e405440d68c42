/*
 * Extension functions on Android View that throttle clicks, fade views in and out over 500 ms, and
 * dim disabled views. Click throttling keeps one top-level timestamp that every view using it
 * shares, and hide with animation reuses the fade-out path before applying the given visibility.
 */
package br.com.fenrerio.fibo.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.SystemClock
import android.view.View

// One second delay in milliseconds
private const val ONE_SECOND_DELAY: Long = 1000

// Last time user clicked
var lastClickTime: Long = 0

/** Single click listener for Android [View]
 *
 * @param onClick - onClick callback
 */
fun View.setOnClickListenerPdc(onClick: (View) -> Unit) {
    // A click on any view blocks all throttled views until more than one second passes: after a
    // click at 5000 ms, one at 5800 ms gives 800 and is ignored, while one at 6001 ms gives 1001
    // and is accepted.
    this.setOnClickListener {
        if (SystemClock.elapsedRealtime() - lastClickTime > ONE_SECOND_DELAY) {
            lastClickTime = SystemClock.elapsedRealtime()
            onClick(it)
        }
    }
}

fun View.show(animate: Boolean = false) {
    this.show(animate) {}
}

fun View.show(animate: Boolean = false, onAnimationEnd: () -> Unit) {
    if (animate) {
        this.animate()
            .alpha(1f).setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Visibility is set as the fade starts, so the view is shown while alpha
                    // rises.
                    this@show.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    onAnimationEnd()
                }
            })
    } else {
        // A view faded out by hide(animate = true) is made opaque again.
        if (this.alpha == 0f) this.alpha = 1f
        this.visibility = View.VISIBLE
        onAnimationEnd()
    }
}

fun View.hide(hidingStrategy: Int, animate: Boolean = false) {
    if (animate) {
        this.animAlphaToZero {
            // The visibility, such as View.GONE or View.INVISIBLE, is applied only after the fade
            // to zero ends.
            this.visibility = hidingStrategy
        }
    } else {
        this.visibility = hidingStrategy
    }
}

fun View.animAlphaToZero() {
    this.animAlphaToZero {}
}

fun View.animAlphaToZero(onAnimationEnd: () -> Unit) {
    this.animate()
        .alpha(0f).setDuration(500)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onAnimationEnd()
            }
        })
}

fun View.setEnabledWithAlpha(enabled: Boolean) {
    isEnabled = enabled
    isClickable = enabled
    alpha = if (enabled) 1f else .5f
}
