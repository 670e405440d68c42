/*
 * Room access to occurrence_table: reads every row for one userId or a single row by id, inserts
 * one row or a batch, and deletes either all rows or one id.
 */
package br.com.fenrerio.fibo.repository.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import br.com.fenrerio.fibo.model.entity.OccurrenceEntity

@Dao
interface OccurrenceDao {

    @Query("SELECT * FROM occurrence_table WHERE userId=:userId")
    suspend fun getOccurrences(userId: String): List<OccurrenceEntity>

    @Query("SELECT * FROM occurrence_table WHERE id=:id")
    suspend fun getOccurrenceById(id: Int): OccurrenceEntity

    @Insert
    suspend fun insertOccurrence(occurrenceEntity: OccurrenceEntity)

    /**
     * Uses Room's default abort conflict strategy, so a duplicate primary key fails the call.
     */
    @Insert
    suspend fun insertOccurrences(occurrenceEntities: List<OccurrenceEntity>)

    @Query("DELETE FROM occurrence_table")
    suspend fun deleteOccurrences()

    @Query("DELETE FROM occurrence_table WHERE id=:id")
    suspend fun deleteOccurrenceById(id: Int)

}
