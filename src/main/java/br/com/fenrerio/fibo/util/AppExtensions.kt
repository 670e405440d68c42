/*
 * Joins each plot's name with single spaces; an empty list gives an empty string.
 */
package br.com.fenrerio.fibo.util

import br.com.fenrerio.fibo.model.api.Plot

fun List<Plot>.toTagString() = this.joinToString(" ") { "${it.name}" }
