/*
 * Bunch level of the farm-unit hierarchy; adds nothing to the shared fields.
 */
package br.com.fenrerio.fibo.model.entity

class BunchEntity : FarmUnitEntity()
