/*
 * Speaks text through one shared TextToSpeech engine kept in a top-level property and created
 * lazily on the first call. stopSpeak and isSpeaking use the same engine, doing nothing or
 * reporting false before it exists.
 */
package br.com.fenrerio.fibo.util

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import timber.log.Timber

fun Context.speak(text: String) {
    fun speakText(text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        } else textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null)
    }

    try {
        if (textToSpeech == null) {
            // The first text is spoken only once init succeeds, so a failed init leaves it
            // unspoken.
            textToSpeech = TextToSpeech(this, TextToSpeech.OnInitListener { status ->
                if (status != TextToSpeech.ERROR) {
                    textToSpeech?.setLanguage(locale)
                    speakText(text)
                }
            })
        } else {
            speakText(text)
        }
    } catch (throwable: Throwable) {
        Timber.e(throwable)
    }
}

var textToSpeech: TextToSpeech? = null

fun stopSpeak() {
    textToSpeech?.stop()
}

fun isSpeaking() = textToSpeech?.isSpeaking ?: false
