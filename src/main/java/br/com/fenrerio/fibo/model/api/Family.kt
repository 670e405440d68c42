/*
 * Adds no members to FarmUnit; asFamily builds one by copying fields.
 */
package br.com.fenrerio.fibo.model.api

class Family : FarmUnit()
