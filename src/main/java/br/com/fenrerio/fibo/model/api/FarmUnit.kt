/*
 * Holds a farm unit's id, name, parent id and local id, and turns it into a typed subclass by
 * copying all four into a new instance. Gson built to require Expose keeps the first three and
 * skips localId. The companion builds linked sample units.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

/**
 * Representa uma unidade da fazenda
 *
 * @property _id O id da unidade
 * @property name O nome da unidade
 * @property parentId A identificação da unidade superior da mesma
 *
 */
open class FarmUnit(
        @Expose var _id: String? = null,
        @Expose open var name: String? = null,
        @Expose var parentId: String? = null,
        var localId: Int = 0
) {

    /**
     * Returns a fresh Plot, not a cast, so editing the copy leaves this unit unchanged; the other
     * as* functions work the same way.
     */
    fun asPlot() = Plot().also {
        it._id = _id
        it.name = name
        it.parentId = parentId
        it.localId = localId
    }

    fun asSubplot() = Subplot().also {
        it._id = _id
        it.name = name
        it.parentId = parentId
        it.localId = localId
    }

    fun asRow() = Row().also {
        it._id = _id
        it.name = name
        it.parentId = parentId
        it.localId = localId
    }

    fun asFamily() = Family().also {
        it._id = _id
        it.name = name
        it.parentId = parentId
        it.localId = localId
    }

    fun asBunch() = Bunch().also {
        it._id = _id
        it.name = name
        it.parentId = parentId
        it.localId = localId
    }

    companion object {

        /**
         * For example, mock("Linha", 1, "7", "5") gives name "Linha 1", id "7", parent "5" and
         * localId 0.
         */
        fun mock(
                prefix: String,
                number: Int = 1,
                id: String? = null,
                parentId: String? = null
        ) = FarmUnit(id, "$prefix $number", parentId)

        /**
         * Chains levels by parentId: Subtalhão 1 sits under Talhão 1, Linha under id 5, Família
         * under id 7, and any other prefix under id 8.
         */
        @Suppress("MagicNumber")
        fun mockList(prefix: String): List<FarmUnit> = when (prefix) {
            "Talhão" -> arrayOf(
                    mock(prefix, 1, "1"),
                    mock(prefix, 2, "2"),
                    mock(prefix, 3, "3"),
                    mock(prefix, 4, "4")
            ).asList()
            "Subtalhão" -> arrayOf(
                    mock(prefix, 1, "5", "1"),
                    mock(prefix, 2, "6", "3"),
                    mock(prefix, 3, "6", "3")
            ).asList()
            "Linha" -> listOf(mock(prefix, 1, "7", "5"))
            "Família" -> listOf(mock(prefix, 1, "8", "7"))
            else -> listOf(mock(prefix, 1, "9", "8"))
        }
    }
}
