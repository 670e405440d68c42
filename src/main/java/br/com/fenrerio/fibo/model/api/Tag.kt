/*
 * Links a tag code of type QR or NFC to an associated record, given by its type and id. localId
 * lacks @Expose and defaults to 0.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

data class Tag(
    @Expose var _id: String? = null,
    @Expose var type: TagType? = null,
    @Expose var code: String? = null,
    @Expose var associatedType: String? = null,
    @Expose var associatedId: String? = null,
    var localId: Int = 0
)
