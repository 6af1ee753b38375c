/*
 * Uploads a local image file to a given URL through the injected API client, sending its bytes
 * with an image media type taken from the file extension, and emits true once the call completes.
 */
package com.galvito.imaging.service

import com.galvito.api.service.GalvitoImageApiService
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

@Singleton
class ImageService @Inject constructor(
    private val client: GalvitoImageApiService
) {

    fun uploadImageFile(url: String, file: File): Single<Boolean> {
        val requestBody = file.asRequestBody("image/${file.extension}".toMediaType())
        return client.uploadImage(url, requestBody).toSingle { true }
    }
}
