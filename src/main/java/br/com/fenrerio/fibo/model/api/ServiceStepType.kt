/*
 * Describes a kind of service step by name, image and an optional custom input field; hasInput
 * reports whether that input exists, and the companion supplies one fixed sample for lists.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class ServiceStepType(
        
        @Expose
        var _id: String? = null,
        
        @Expose
        var name: String? = null,
        
        @Expose
        var imageUrl: String? = null,
        
        @Expose
        var customField: StepTypeCustomField? = null,

        var localId: Int = 0
) {
        
        /**
         * Only whether customField is set matters here; its contents are not checked.
         */
        fun hasInput(): Boolean = customField != null
        
        companion object {
                
                fun mock() = ServiceStepType(
                        name = "Default",
                        imageUrl = "https://www.fazfacil.com.br/wp-content/uploads/2016/12/20161219-bananeira-bananas-300x194.jpg")
                
                fun mockList() = listOf(mock())
        }
}
