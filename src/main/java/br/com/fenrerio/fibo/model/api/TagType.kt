/*
 * Lists the tag kinds QR and NFC, and each one's value string equals its name.
 */
package br.com.fenrerio.fibo.model.api

enum class TagType(val value: String) {
    QR("QR"), NFC("NFC")
}
