/*
 * Uploads raw image bytes with an HTTP PUT to a full URL given on each call, completing with no
 * response body.
 */
package com.galvito.api.service

import io.reactivex.Completable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Represents the Galvito image upload service.
 */
interface GalvitoImageApiService {

    @PUT
    @Headers("x-ms-blob-type: BlockBlob")
    fun uploadImage(@Url url: String, @Body image: RequestBody): Completable
}
