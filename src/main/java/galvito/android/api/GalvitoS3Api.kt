/*
 * Sends image bytes by Retrofit PUT to the caller's URL, expecting no response body.
 */
package galvito.android.api

import io.reactivex.Completable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface GalvitoS3Api {

    @PUT
    fun uploadImage(@Url uploadUrl: String, @Body imageData: RequestBody): Completable
}
