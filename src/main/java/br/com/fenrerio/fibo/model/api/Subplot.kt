/*
 * Subplot is a FarmUnit whose name is read from and written to the JSON key nickname through Gson.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Subplot(@Expose @SerializedName("nickname") override var name: String? = null) : FarmUnit()
