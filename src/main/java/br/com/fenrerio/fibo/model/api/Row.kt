/*
 * A FarmUnit subtype declaring nothing of its own beyond inheritance.
 */
package br.com.fenrerio.fibo.model.api

class Row : FarmUnit()
