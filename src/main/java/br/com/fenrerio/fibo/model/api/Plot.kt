/*
 * A FarmUnit subtype that adds an optional, nullable area value.
 */
package br.com.fenrerio.fibo.model.api

class Plot(
        var area: Double? = null
) : FarmUnit()
