/*
 * Family level of the farm-unit hierarchy; it carries only the inherited fields.
 */
package br.com.fenrerio.fibo.model.entity

class FamilyEntity : FarmUnitEntity()
