/*
 * Row level of the farm-unit hierarchy; adds no fields of its own.
 */
package br.com.fenrerio.fibo.model.entity

class RowEntity : FarmUnitEntity()
