/*
 * Converts occurrences between the API form, which has a string _id, and the entity form, which
 * has an Int id.
 */
package br.com.fenrerio.fibo.model.mapper

import br.com.fenrerio.fibo.model.api.Occurrence
import br.com.fenrerio.fibo.model.entity.OccurrenceEntity

class OccurrenceMapper : Mapper<Occurrence, OccurrenceEntity> {

    override fun map(source: Occurrence): OccurrenceEntity {
        // A null _id becomes 0, and "42" becomes 42. A non-numeric _id makes toInt throw
        // NumberFormatException.
        return OccurrenceEntity(
            id = source._id?.toInt() ?: 0,
            images = source.images,
            audios = source.audios,
            description = source.description,
            date = source.date,
            userId = source.userId,
            tagCode = source.tagCode,
            tagType = source.tagType
        )
    }

    override fun reverse(source: OccurrenceEntity): Occurrence {
        // The id is always turned into text, so an occurrence read back from id 0 carries the
        // string "0" rather than a null _id.
        return Occurrence(
            _id = source.id.toString(),
            date = source.date,
            description = source.description,
            tagCode = source.tagCode,
            tagType = source.tagType,
            userId = source.userId,
            images = source.images,
            audios = source.audios
        )
    }

}
