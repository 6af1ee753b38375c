package galvito.android.data.repositories.datasources.clients.interceptors

import galvito.android.utils.security.EncryptedSharedPreference
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Interceptor that populates [Request] with the [AUTHORIZATION_HEADER_NAME] header.
 *
 * If the request has no such header, a bearer token read from [sharedPref] for [accessKey]
 * is added; the token is empty when no value is stored.
 *
 * @param sharedPref a class instance that gives access to the [EncryptedSharedPreference]
 * @param accessKey a key value to preference access.
 */
abstract class AuthorizationHeaderInterceptor(
    private val sharedPref: EncryptedSharedPreference,
    private val accessKey: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // An Authorization header already on the request is kept untouched. Only requests without
        // one get the stored token, and with nothing stored the value is just "Bearer " with no
        // token.
        request.header(AUTHORIZATION_HEADER_NAME) ?: run {
            // The request is rebuilt with the same method and body so that only the header
            // changes.
            request = request.newBuilder()
                .header(
                    AUTHORIZATION_HEADER_NAME,
                    BEARER + sharedPref.getString(accessKey, "")
                )
                .method(request.method, request.body)
                .build()
        }

        Timber.d("Request intercepted : ${request.method} ${request.url}")

        return chain.proceed(request)
    }

    companion object {
        /** Authorization header name. */
        const val AUTHORIZATION_HEADER_NAME = "Authorization"

        /** "Bearer " value. */
        const val BEARER = "Bearer "
    }
}
