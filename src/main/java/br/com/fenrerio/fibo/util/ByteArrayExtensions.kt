/*
 * Formats bytes as uppercase two-digit hex joined by colons; for example, bytes 0x0A and -1 give
 * "0A:FF".
 */
package br.com.fenrerio.fibo.util

import java.io.IOException

@Throws(IOException::class)
fun ByteArray.toHexString(): String {
    return this.joinToString(":") { String.format("%02X", it) }
}
