/*
 * Turns NFC foreground dispatch on and off for the calling activity; on devices without an NFC
 * adapter both functions do nothing.
 */
package br.com.fenrerio.fibo.util

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.enableNFCForegroundDispatch() {
    val adapter = NfcAdapter.getDefaultAdapter(this)
    adapter?.let { nfcAdapter ->
        val intent = Intent(this, javaClass)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pending = PendingIntent.getActivity(this, 0, intent, 0)

        nfcAdapter.enableForegroundDispatch(this, pending, null, null)
    }
}

fun AppCompatActivity.disableNFCForegroundDispatch() {
    val adapter = NfcAdapter.getDefaultAdapter(this)
    adapter?.disableForegroundDispatch(this)

}
