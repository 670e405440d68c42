/*
 * Adds no members to FarmUnit; asBunch builds one by copying fields.
 */
package br.com.fenrerio.fibo.model.api

class Bunch : FarmUnit()
