/*
 * OkHttp interceptor base that adds a bearer Authorization header, with the token read from
 * encrypted preferences under the key the subclass passes in. The rebuilt request goes through New
 * Relic's OkHttp3 instrumentation build before it continues down the chain.
 */
package com.galvito.security.api.interceptors

import com.galvito.security.persistence.EncryptedSharedPreference
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

abstract class AuthorizationHeaderInterceptor(private val sharedPref: EncryptedSharedPreference, private val accessKey: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val header = request.header(AUTHORIZATION_HEADER_NAME)
        // Only requests with no Authorization header are rebuilt, so a header that is already set,
        // whatever its scheme, is kept as it is.
        if (header == null) {
            request = OkHttp3Instrumentation.build(
                request.newBuilder()
                    .header(AUTHORIZATION_HEADER_NAME, BEARER + sharedPref.getString(accessKey, ""))
                    .method(request.method, request.body)
            )
        }
        Timber.d("Request intercepted : $request")
        return chain.proceed(request)
    }

    companion object {
        const val AUTHORIZATION_HEADER_NAME = "Authorization"
        const val BEARER = "Bearer "
    }
}
