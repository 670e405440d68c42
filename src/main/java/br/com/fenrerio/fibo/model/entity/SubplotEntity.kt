/*
 * Declares a subplot as a FarmUnitEntity subclass that adds no members.
 */
package br.com.fenrerio.fibo.model.entity

class SubplotEntity : FarmUnitEntity()
