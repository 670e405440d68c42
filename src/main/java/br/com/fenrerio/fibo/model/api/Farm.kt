package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

/**
 * Representa uma fazenda
 *
 * @property _id O id da fazenda
 * @property name O nome da fazenda
 * @property productiveAreaId O código da área produtiva da fazenda
 *
 */
data class Farm(

        @Expose
        var _id: String? = null,

        @Expose
        var name: String? = null,

        @Expose
        var ownerId: String? = null,

        @Expose
        var productiveAreaId: String? = null,

        var localId: Int = 0

)
