/*
 * Adds identifying and tracing headers to each outgoing OkHttp request, then builds the request
 * through New Relic's OkHttp3 instrumentation and passes it down the chain. The session id is
 * fixed for the life of this singleton. A fresh correlation id is made per request. The user and
 * development ids and the server id are re-read from PersistentStore on every call.
 */
package com.galvito.data.clients.interceptors

import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.security.store.PersistentStore
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class GalvitoInterceptor @Inject constructor(
    @Named("AppVersion") val version: String,
    val persistentStore: PersistentStore,
    private val featureFlags: FeatureFlags,
) : Interceptor {
    /**
     * Made once per instance, and the class is a singleton, so every request from the process
     * carries the same value.
     */
    val sessionId: String = UUID.randomUUID().toString()

    /**
     * This getter reads the store on each access without caching, so a changed id appears on the
     * next request.
     */
    val developmentId: Int
        get() = persistentStore.developmentId

    val userId: String
        get() = persistentStore.id

    /**
     * addHeader appends rather than replaces, so a request that already has one of these header
     * names will carry both values.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.request().newBuilder()
        .addHeader(HEADER_PLATFORM, HEADER_PLATFORM_VALUE)
        .addHeader(HEADER_VERSION, version)
        .addHeader(HEADER_CORRELATION_ID, UUID.randomUUID().toString())
        .addHeader(HEADER_CORRELATION_SESSION, sessionId)
        .addHeader(HEADER_CORRELATION_USER, userId)
        .addHeader(HEADER_CORRELATION_DEVELOPMENT, developmentId.toString())
        .addHeader(
            HEADER_CORRELATION_CLIENT,
            if (featureFlags.multimailroomEnabled)
                HEADER_CORRELATION_CLIENT_VALUE_MULTIMAILROOM
            else
                HEADER_CORRELATION_CLIENT_VALUE_STANDARD
        ).apply {
            // The server-id header is only sent when a server id is stored
            persistentStore.serverId.let {
                // An empty stored id counts as none; the header is left out rather than sent
                // blank.
                if (it.isNotEmpty()) {
                    addHeader(HEADER_SERVER, it)
                }
            }
        }.let {
            // The finished builder becomes a Request through the instrumentation wrapper instead
            // of a direct build() call.
            OkHttp3Instrumentation.build(it)
        }.let {
            chain.proceed(it)
        }

    companion object {
        const val HEADER_CORRELATION_ID = "X-Correlation-Id"
        const val HEADER_CORRELATION_SESSION = "X-Correlation-Session-Id"
        const val HEADER_CORRELATION_USER = "X-Correlation-User-Id"
        const val HEADER_CORRELATION_DEVELOPMENT = "X-Correlation-Development-Id"
        const val HEADER_CORRELATION_CLIENT = "X-Correlation-Client"
        const val HEADER_CORRELATION_CLIENT_VALUE_MULTIMAILROOM = "multimailroom"
        const val HEADER_CORRELATION_CLIENT_VALUE_STANDARD = "standard"

        const val HEADER_STRING_VALUE_DEFAULT = "UNKNOWN"
        const val HEADER_INT_VALUE_DEFAULT = 0

        const val HEADER_PLATFORM = "X-Client-Platform"
        const val HEADER_PLATFORM_VALUE = "android"

        const val HEADER_VERSION = "X-Client-Version"
        const val HEADER_SERVER = "X-Server-Id"
    }
}
