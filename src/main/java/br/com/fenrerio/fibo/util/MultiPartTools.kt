/*
 * Turns local file paths into multipart form parts for upload. Every path in one call shares the
 * part name from its MultiPartType, and a null list yields an empty one.
 */
package br.com.fenrerio.fibo.util

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MultiPartTools {

    fun retrieveMultipartList(
        contentResolver: ContentResolver,
        filesUris: List<String>?,
        type: MultiPartType
    ): List<MultipartBody.Part> {
        return filesUris?.map { prepareFilePart(contentResolver, it, type.type) }.orEmpty()
    }

    private fun prepareFilePart(contentResolver: ContentResolver, fileUri: String, partName: String): MultipartBody.Part {
        val file = File(fileUri)
        val fileUriFromLocalFile = Uri.fromFile(file)
        // The MIME type is looked up from a file Uri, and an unknown type becomes an empty string
        // before parsing.
        val type = contentResolver.getType(fileUriFromLocalFile)
        val requestFile: RequestBody = RequestBody.create(MediaType.parse(type.orEmpty()), file)
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    enum class MultiPartType(var type: String) {
        IMAGE("images"),
        AUDIO("audios")
    }
}
