/*
 * Describes a reported occurrence with its media references, status, criticality and location from
 * plot down to bunch, where each location level is its own nullable field so any subset may be
 * set. The companion builds sample instances with fixed text and the current time.
 */
package br.com.fenrerio.fibo.model.api

import com.google.gson.annotations.Expose

import java.util.Calendar

data class Occurrence(
    @Expose
    var _id: String? = null,
    @Expose
    var images: List<String>? = null,
    @Expose
    var audios: List<String>? = null,
    @Expose
    var description: String? = null,
    @Expose
    var date: String? = null,
    @Expose
    var status: OccurrenceStatus? = null,
    @Expose
    var criticality: OcurrenceCriticality? = null,
    @Expose
    var userId: String? = null,
    @Expose
    var typeId: String? = null,
    @Expose
    var plot: Plot? = null,
    @Expose
    var subplot: Subplot? = null,
    @Expose
    var row: Row? = null,
    @Expose
    var family: Family? = null,
    @Expose
    var bunch: Bunch? = null,
    var tagType: TagType? = null,
    var tagCode: String? = null,
    var localId: Int = 0,
) {

    companion object {
        fun mock(): Occurrence {
            val imgs = listOf("image1", "image2")
            val audios = listOf("audio1", "audio2")
            // The date is Date.toString output of the current time, not an ISO string, and _id,
            // status, criticality and every location field stay null.
            return Occurrence(
                images = imgs,
                audios = audios,
                description = "description",
                date = Calendar.getInstance().time.toString(),
                userId = "5cdda3bcb200d01898d22d6c",
                tagType = TagType.QR,
                tagCode = "00000123123123"
            )
        }

        fun mockList(): List<Occurrence> {
            // Each mock() call returns a new object, so setting each one's _id leaves the others
            // alone; the ids run from 1 to 3.
            val item1 = mock()
            item1._id = "1"
            val item2 = mock()
            item2._id = "2"
            val item3 = mock()
            item3._id = "3"
            return listOf(item1, item2, item3)
        }
    }

}
