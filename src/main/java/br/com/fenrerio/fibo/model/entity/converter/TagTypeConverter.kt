/*
 * Stores TagType as its string value in Room and restores it by matching that text.
 */
package br.com.fenrerio.fibo.model.entity.converter

import androidx.room.TypeConverter
import br.com.fenrerio.fibo.model.api.TagType

class TagTypeConverter {
    @TypeConverter
    fun toTagType(tagType: String?): TagType? {
        // Unknown text or null gives null instead of an error.
        return when (tagType) {
            TagType.QR.value -> TagType.QR
            TagType.NFC.value -> TagType.NFC
            else -> null
        }
    }

    @TypeConverter
    fun toString(tagType: TagType?): String? {
        return tagType?.value
    }
}
