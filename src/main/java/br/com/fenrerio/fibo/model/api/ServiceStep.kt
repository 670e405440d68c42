package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

/**
 * Model that represents a [ServiceStep] in the API
 */
data class ServiceStep(
        
        @Expose
        var _id: String? = null,
        
        @Expose
        var date: String? = null,
        
        @Expose
        var userId: String? = null,
        
        @Expose
        var serviceId: String? = null,
        
        @Expose
        var bunchId: String? = null,
        
        var localId: Int = 0
)
