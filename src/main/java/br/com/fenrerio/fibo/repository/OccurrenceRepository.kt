/*
 * Uploads a user's occurrence with its image and audio files, or keeps it in the local database
 * when the upload can't happen. addOccurrence cleans up the description, and syncOccurrencesOrSave
 * then chooses between uploading, storing and, in mock flavors, reseeding. A successful upload
 * ends in deleteOccurrence, which removes the media files and the stored row.
 */
package br.com.fenrerio.fibo.repository

import android.content.ContentResolver
import br.com.fenrerio.fibo.BuildConfig
import br.com.fenrerio.fibo.model.api.Occurrence
import br.com.fenrerio.fibo.model.entity.OccurrenceEntity
import br.com.fenrerio.fibo.model.mapper.OccurrenceMapper
import br.com.fenrerio.fibo.network.api.OccurrenceApi
import br.com.fenrerio.fibo.repository.dao.OccurrenceDao
import br.com.fenrerio.fibo.util.MultiPartTools
import br.com.fenrerio.fibo.util.NetworkTools
import br.com.fenrerio.fibo.util.RequestBodyExtensions
import java.io.File
import javax.inject.Inject

class OccurrenceRepository @Inject constructor(
    private val api: OccurrenceApi,
    private val networkTools: NetworkTools,
    private val dao: OccurrenceDao,
    private val occurrenceMapper: OccurrenceMapper
) {

    suspend fun addOccurrence(contentResolver: ContentResolver, occurrence: Occurrence) {
        // A null or blank description becomes a single space, so "  " is sent as " ".
        if (occurrence.description.isNullOrBlank()) {
            occurrence.description = " "
        }
        syncOccurrencesOrSave(contentResolver, occurrence)
    }

    internal suspend fun syncOccurrencesOrSave(contentResolver: ContentResolver, occurrence: Occurrence) {
        // Mock builds only refresh the local store with sample data
        if (BuildConfig.FLAVOR.contains("mock")) {
            // The passed occurrence is not stored here; the whole store is replaced by the sample
            // list.
            updateLocalOccurrences(Occurrence.mockList())
        } else {
            if (networkTools.isNetworkConnected()) {
                // The entity is mapped once, so the same object and id are inserted if the upload
                // throws.
                val entity = OccurrenceMapper().map(occurrence)
                try {
                    attemptSyncOccurrences(contentResolver, entity)
                } catch (throwable: Throwable) {
                    // An upload that fails leaves the occurrence stored, for the sync worker.
                    dao.insertOccurrence(entity)
                    // Rethrowing lets the caller still see the failure after the local copy is
                    // saved.
                    throw throwable
                }
            } else {
                dao.insertOccurrence(OccurrenceMapper().map(occurrence))
            }
        }
    }

    suspend fun attemptSyncOccurrences(contentResolver: ContentResolver, occurrence: OccurrenceEntity) {
        val images = MultiPartTools().retrieveMultipartList(
            contentResolver,
            occurrence.images,
            MultiPartTools.MultiPartType.IMAGE
        )

        val audios = MultiPartTools().retrieveMultipartList(
            contentResolver,
            occurrence.audios,
            MultiPartTools.MultiPartType.AUDIO
        )

        // Each nullable field becomes a text body, and null turns into an empty string.
        val tagCode = RequestBodyExtensions.createText(occurrence.tagCode.orEmpty())
        val tagType = RequestBodyExtensions.createText(occurrence.tagType?.value.orEmpty())
        val description = RequestBodyExtensions.createText(occurrence.description.orEmpty())
        val date = RequestBodyExtensions.createText(occurrence.date.orEmpty())
        val userId = RequestBodyExtensions.createText(occurrence.userId.orEmpty())

        api.postOccurrence(images, audios, tagType, tagCode, description, date, userId)
        // Reached only if postOccurrence returns without throwing, so a failed post keeps the
        // files and row.
        deleteOccurrence(occurrence)
    }

    internal suspend fun deleteOccurrence(occurrence: OccurrenceEntity) {
        occurrence.images?.forEach {
            // The result of delete is ignored, so a missing file does not stop the row deletion.
            File(it).delete()
        }
        occurrence.audios?.forEach {
            File(it).delete()
        }

        dao.deleteOccurrenceById(occurrence.id)
    }

    internal suspend fun updateLocalOccurrences(occurrences: List<Occurrence>) {
        // Deleting first makes this a full replacement, not a merge.
        dao.deleteOccurrences()
        dao.insertOccurrences(occurrences.map { occurrenceMapper.map(it) })
    }

    suspend fun retrievedLocalOccurrences(userId: String): List<Occurrence> {
        // Only rows for the given userId are returned, mapped back to API models.
        return dao.getOccurrences(userId).map { occurrenceMapper.reverse(it) }
    }
}
