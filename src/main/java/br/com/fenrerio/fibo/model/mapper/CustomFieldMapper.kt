/*
 * Copies a step type custom field's name, type and value between its StepTypeCustomField and
 * StepTypeCustomFieldEntity forms.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.StepTypeCustomField
import br.com.fenrerio.fibo.model.api.StepTypeCustomFieldEntity

class CustomFieldMapper : Mapper<StepTypeCustomField, StepTypeCustomFieldEntity> {

    override fun map(source: StepTypeCustomField): StepTypeCustomFieldEntity {
        // The arguments are positional, so their order must follow the constructor's name, type,
        // value order.
        return StepTypeCustomFieldEntity(source.name, source.type, source.value)
    }

    override fun reverse(source: StepTypeCustomFieldEntity): StepTypeCustomField {
        return StepTypeCustomField(source.name, source.type, source.value)
    }

}
