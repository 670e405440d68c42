/*
 * Builds a step layout's spoken text and location line from a Service's farm units. withService
 * runs audioToSpeak twice with different delimiters. It takes each unit's ancestor chain from
 * unitTree, drops chains nested in others, sorts by root name and joins the names.
 */
package br.com.fenrerio.fibo.flow.step.model

import br.com.fenrerio.fibo.model.api.FarmUnit
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.model.api.ServiceStepType

data class StepLayoutDecorator(
    var date: String? = null,
    var comments: String? = null,
    var title: String? = null,
    var audioTextToSpeak: String? = null,
    var showInput: Boolean = false,
    var inputHint: String? = null,
    var enableDoneButton: Boolean = false,
    var enableFinishButton: Boolean = false,
    var scanResultToShow: String? = null,
    var playScanOkAudio: Boolean? = null,
    var imageUrl: String? = null,
    var done: Boolean = false,
    var location: String = "",
) {
    fun withService(service: Service, stepType: ServiceStepType? = null) {
        // The spoken form leads with the step label, while the location omits it and uses " - "
        // between units.
        audioTextToSpeak = service.audioToSpeak(stepType, ", ", ".\n")
        location = service.audioToSpeak(stepType, " - ", ", ", false)
    }

    private fun Service.audioToSpeak(
        stepType: ServiceStepType?,
        unitDelimiter: String,
        treeDelimiter: String,
        includeLabel: Boolean = true
    ): String {
        val units = plots.orEmpty() + subplots.orEmpty() + rows.orEmpty() + families.orEmpty() + bunches.orEmpty()
        val trees = units.map { unitTree(it, units).filterNotNull() }
        // Keep only the trees that are not contained in any other tree
        return trees
            .filter { tree -> trees.count { it.containsAll(tree) } == 1 }
            .sortedBy { it.firstOrNull()?.name }
            .let {
                (if (includeLabel) "${stepType?.name ?: this.type?.name ?: ""}.\n" else "") +
                    it.joinToString(treeDelimiter) { it.joinToString(unitDelimiter) { it.name ?: "" } }
            }
    }

    private fun unitTree(unit: FarmUnit, unitList: List<FarmUnit>): List<FarmUnit> {
        val list = mutableListOf(unit)
        var current: FarmUnit? = unit
        do {
            // Parents are searched only in the given list, so the chain stops at the first
            // ancestor not in it.
            val unit = unitList.firstOrNull { it._id == current?.parentId }
            current = unit
            unit?.let { list.add(it) }
        } while (unit != null)
        // The walk gathers the unit before its ancestors, so reversing puts the root first.
        list.reverse()
        return list
    }
}
