package galvito.android.data.repositories.datasources.clients.interceptors

import galvito.android.data.store.persistence.PersistentStore
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that add useful information in request headers.
 */
@Singleton
class GalvitoInterceptor @Inject constructor(
    @Named("AppVersion") val version: String,
    val persistentStore: PersistentStore
) : Interceptor {

    /** Unique session id */
    val sessionId: String = UUID.randomUUID().toString()

    /** Development id value. */
    val developmentId: Int
        get() = persistentStore.getDevelopmentId()

    /** Last known user id. */
    val userId: String
        get() = persistentStore.getId()

    /**
     * Platform and version stay fixed. The session id stays the same for this instance, while the
     * correlation id is new for every request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers ends up with two values.
        val formattedRequest = chain.request().newBuilder()
            .addHeader(HEADER_PLATFORM, HEADER_PLATFORM_VALUE)
            .addHeader(HEADER_VERSION, version)

        val requestId = UUID.randomUUID().toString()

        // The user and development ids are read from persistentStore on each call, so a change
        // applies to the next request without recreating this singleton.
        return chain.proceed(
            formattedRequest
                .addHeader(HEADER_CORRELATION_ID, requestId)
                .addHeader(HEADER_CORRELATION_SESSION, sessionId)
                .addHeader(HEADER_CORRELATION_USER, userId)
                .addHeader(HEADER_CORRELATION_DEVELOPMENT, "$developmentId")
                .build()
            )
    }

    companion object {
        /** Header key of [sessionId]. */
        const val HEADER_CORRELATION_SESSION = "X-Correlation-Session-Id"

        /** Header key of [userId]. */
        const val HEADER_CORRELATION_USER = "X-Correlation-User-Id"

        /** Header key of [developmentId]. */
        const val HEADER_CORRELATION_DEVELOPMENT = "X-Correlation-Development-Id"

        /** Header key of a generated random string corresponding at request id. */
        const val HEADER_CORRELATION_ID = "X-Correlation-Id"

        /** Header key of [HEADER_PLATFORM_VALUE] */
        const val HEADER_PLATFORM = "X-Client-Platform"

        /** Android platform value. */
        const val HEADER_PLATFORM_VALUE = "android"

        /** Header key of the app version value. */
        const val HEADER_VERSION = "X-Client-Version"

        /** Default value for String in header. */
        const val HEADER_STRING_VALUE_DEFAULT = "UNKNOWN"

        /** Default value for Int in header. */
        const val HEADER_INT_VALUE_DEFAULT = 0
    }
}
