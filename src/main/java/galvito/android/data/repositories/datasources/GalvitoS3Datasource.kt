/*
 * Uploads a local image file to the given URL through GalvitoS3Api and reports completion as a
 * Boolean.
 */
package galvito.android.data.repositories.datasources

import galvito.android.api.GalvitoS3Api

import io.reactivex.Single

import java.io.File

import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

@Singleton
class GalvitoS3Datasource(private val client: GalvitoS3Api) {
    /**
     * The media type comes from the file extension, so photo.png is sent as image/png. The
     * completed upload maps to true.
     */
    fun uploadPhoto(url: String, file: File): Single<Boolean> =
        client.uploadImage(
            url,
            file.asRequestBody("image/${file.extension}".toMediaType())
        ).toSingle { true }
}
