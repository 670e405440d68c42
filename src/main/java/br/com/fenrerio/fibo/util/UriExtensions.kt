/*
 * Loads an image by URI through the content resolver, compresses it to JPEG at quality 10 of 100,
 * and returns it as a base64 data URI string.
 */
package br.com.fenrerio.fibo.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64

import java.io.ByteArrayOutputStream

fun Uri.toBase64(context: Context): String {
    val bmp = MediaStore.Images.Media.getBitmap(
        context.contentResolver,
        this
    )
    val byteArrayOutputStream = ByteArrayOutputStream()
    bmp.compress(
        Bitmap.CompressFormat.JPEG,
        10,
        byteArrayOutputStream
    )
    return "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
}
