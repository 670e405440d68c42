/*
 * Defines a two-way conversion contract between a source type and a destination type.
 */
package br.com.fenrerio.fibo.model.mapper

interface Mapper<S, D> {
    fun map(source: S): D
    fun reverse(source: D): S
}
