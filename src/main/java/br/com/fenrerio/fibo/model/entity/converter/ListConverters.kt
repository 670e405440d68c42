/*
 * Converts lists of entity objects and of strings to JSON text and back, so Room can store each
 * list in a single column. Each list type has a from-method that writes with the shared Gson
 * instance and a to-method that parses the text as a typed array and turns it into a List. Any
 * read failure ends as a null list rather than an exception, so an unreadable column value reaches
 * the entity as null.
 */
package br.com.fenrerio.fibo.model.entity.converter

import androidx.room.TypeConverter
import br.com.fenrerio.fibo.model.entity.BunchEntity
import br.com.fenrerio.fibo.model.entity.FamilyEntity
import br.com.fenrerio.fibo.model.entity.PlotEntity
import br.com.fenrerio.fibo.model.entity.RowEntity
import br.com.fenrerio.fibo.model.entity.ServiceCustomFieldEntity
import br.com.fenrerio.fibo.model.entity.ServiceStepTypeEntity
import br.com.fenrerio.fibo.model.entity.SubplotEntity
import br.com.fenrerio.fibo.model.entity.UserEntity

import com.google.gson.Gson

class ListConverters {
    /**
     * Gson instances can be reused across calls, so one instance serves every converter in this
     * class.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromPlotList(list: List<PlotEntity>?): String {
        // Gson writes a null list as the JSON text null, not as SQL NULL, and writes an empty list
        // as [].
        return gson.toJson(list)
    }

    @TypeConverter
    fun toPlotsList(json: String?): List<PlotEntity>? {
        // Parsing goes through Array<PlotEntity> because an array class keeps its element type at
        // runtime, while a List class would lose it to erasure. A null column skips parsing and
        // returns null. Text that parses to null, such as the stored word null or an empty string,
        // makes toList fail on the null array. That failure is caught and returns null, as
        // malformed JSON does.
        return try {
            json?.let {
                val array = gson.fromJson(it, Array<PlotEntity>::class.java)
                array.toList()
            }
        } catch (exception: Exception) {
            return null
        }
    }

    @TypeConverter
    fun fromSubplotList(list: List<SubplotEntity>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun toSubplotList(json: String?): List<SubplotEntity>? {
        // Uses the same read path as toPlotsList: a typed array, then a list, with null for a null
        // array or a parse error.
        return try {
            json?.let {
                val array = gson.fromJson(it, Array<SubplotEntity>::class.java)
                array.toList()
            }
        } catch (exception: Exception) {
            return null
        }
    }

    @TypeConverter
    fun fromRowList(list: List<RowEntity>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun toRowList(json: String?): List<RowEntity>? {
        return try {
            json?.let {
                val array = gson.fromJson(it, Array<RowEntity>::class.java)
                array.toList()
            }
        } catch (exception: Exception) {
            return null
        }
    }

    @TypeConverter
    fun fromFamilyList(list: List<FamilyEntity>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun toFamilyList(json: String?): List<FamilyEntity>? {
        return try {
            json?.let {
                val array = gson.fromJson(it, Array<FamilyEntity>::class.java)
                array.toList()
            }
        } catch (exception: Exception) {
            return null
        }
    }

    @TypeConverter
    fun fromBunchList(list: List<BunchEntity>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun toBunchList(json: String?): List<BunchEntity>? {
        return try {
            json?.let {
                val array = gson.fromJson(it, Array<BunchEntity>::class.java)
                array.toList()
            }
        } catch (exception: Exception) {
            return null
        }
    }

    @TypeConverter
    fun fromStepTypeList(list: List<ServiceStepTypeEntity>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun toStepTypeList(json: String?): List<ServiceStepTypeEntity>? {
        return try {
            json?.let {
                val array = gson.fromJson(it, Array<ServiceStepTypeEntity>::class.java)
                array.toList()
            }
        } catch (exception: Exception) {
            return null
        }
    }

    @TypeConverter
    fun fromStringList(list: List<String>?): String {
        return gson.toJson(list)
    }


    @TypeConverter
    fun toStringList(json: String?): List<String>? {
        return try {
            json?.let {
                val array = gson.fromJson(it, Array<String>::class.java)
                array.toList()
            }
        } catch (exception: Exception) {
            return null
        }
    }

    @TypeConverter
    fun fromUserList(list: List<UserEntity>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun toUserList(json: String?): List<UserEntity>? {
        return try {
            json?.let {
                val array = gson.fromJson(it, Array<UserEntity>::class.java)
                array.toList()
            }
        } catch (exception: Exception) {
            return null
        }
    }

    @TypeConverter
    fun fromCustomFieldServiceList(list: List<ServiceCustomFieldEntity>?): String {
        return gson.toJson(list)
    }

    /**
     * This is the reading side of fromCustomFieldServiceList; both must keep the same element
     * type.
     */
    @TypeConverter
    fun toCustomFieldServiceList(json: String?): List<ServiceCustomFieldEntity>? {
        // A stored [] reads back as an empty list, not null; only a null array or a thrown error
        // gives null.
        return try {
            json?.let {
                val array = gson.fromJson(it, Array<ServiceCustomFieldEntity>::class.java)
                array.toList()
            }
        } catch (exception: Exception) {
            return null
        }
    }
}
