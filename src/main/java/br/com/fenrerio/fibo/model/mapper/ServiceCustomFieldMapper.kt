/*
 * Converts a service custom field between its API and entity forms by copying name, placeholder
 * and value.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.ServiceCustomField
import br.com.fenrerio.fibo.model.entity.ServiceCustomFieldEntity

class ServiceCustomFieldMapper : Mapper<ServiceCustomField, ServiceCustomFieldEntity> {

    override fun map(source: ServiceCustomField): ServiceCustomFieldEntity {
        // The arguments are positional and must keep the entity's name, placeholder, value
        // parameter order.
        return ServiceCustomFieldEntity(
            source.name,
            source.placeholder,
            source.value
        )
    }

    override fun reverse(source: ServiceCustomFieldEntity): ServiceCustomField {
        return ServiceCustomField(source.name, source.placeholder, source.value)
    }

}
