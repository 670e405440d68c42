/*
 * Sends an occurrence as a single multipart POST. It carries lists of image and audio file parts
 * plus text parts for tag type, tag code, description, date and user id. There is no return value,
 * so failure shows up only as a thrown exception.
 */
package br.com.fenrerio.fibo.network.api

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface OccurrenceApi {

    companion object {
        private const val OCCURRENCES_PATH = "/occurrences"
    }

    @Multipart
    @POST(OCCURRENCES_PATH)
    suspend fun postOccurrence(
        @Part images: List<MultipartBody.Part>,
        @Part audios: List<MultipartBody.Part>,
        @Part("tagType") tagType: RequestBody,
        @Part("tagCode") tagCode: RequestBody,
        @Part("description") description: RequestBody,
        @Part("date") date: RequestBody,
        @Part("userId") userId: RequestBody
    )
}
