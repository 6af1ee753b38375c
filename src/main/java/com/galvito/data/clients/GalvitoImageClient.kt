/*
 * Builds the Retrofit service for the image host on one OkHttp client with a 60-second connect
 * timeout, a small connection pool, a Chucker inspector and a reporting interceptor. The service
 * is created while the singleton is constructed: the property initializer calls configRetrofit,
 * which calls configClient, which reads pool and context. Each response whose code is not 200 is
 * reported with its request and, when it has one, a buffered copy of its body. The response itself
 * is passed on unchanged. Stetho is attached as a network interceptor only when debug tools are
 * enabled.
 */
package com.galvito.data.clients

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.galvito.api.service.GalvitoImageApiService
import com.galvito.data.utils.contentTypeJson
import com.galvito.mobile_utils.environment.Environment
import com.galvito.reporting.crash.reportError
import com.facebook.stetho.okhttp3.StethoInterceptor
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GalvitoImageClient @Inject constructor(private val context: Context) {

    companion object {
        /**
         * Used only as the connect timeout in seconds; read and write timeouts stay at OkHttp's
         * defaults.
         */
        const val Galvito_S3_TIMEOUT = 60L
    }

    /**
     * Keeps at most one idle connection alive for two minutes. It must stay declared above
     * galvitoImageApiService, because that initializer reaches this field through configClient and
     * would otherwise find it still null.
     */
    private val pool = ConnectionPool(
        maxIdleConnections = 1,
        keepAliveDuration = 2,
        timeUnit = TimeUnit.MINUTES
    )

    val galvitoImageApiService: GalvitoImageApiService = configRetrofit(
        apiServiceClass = GalvitoImageApiService::class.java,
        baseUrl = "https://image-store.example/"
    )

    private fun <T> configRetrofit(
        apiServiceClass: Class<T>,
        baseUrl: String
    ): T {
        // The system property galvito.backend.url, when set, replaces baseUrl; BaseApiClient reads
        // the same property, so one value moves every client to the same host.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("galvito.backend.url") ?: baseUrl)                        // base URL
            .client(configClient())                       // OkHttp client
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())    // RxJava2
            .addConverterFactory(Json.asConverterFactory(contentTypeJson))  // JSON converter
            .build()
            .create(apiServiceClass)
    }

    private fun configClient(): OkHttpClient {
        // Chucker is added before the reporting interceptor, so it sees the request last and the
        // response after the reporter has returned it.
        val client = OkHttpClient.Builder()
            .connectTimeout(Galvito_S3_TIMEOUT, TimeUnit.SECONDS)
            .connectionPool(pool)
            .addInterceptor(createChuckerInterceptor())

        client.addInterceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(request)

            // Any code other than exactly 200 counts, so a 201 or 204 is reported along with 4xx
            // and 5xx codes.
            if (response.code != 200) {
                // Asks the source to buffer the whole body and then clones that buffer, so reading
                // the copy leaves the original bytes for the caller; a null body gives a null
                // string.
                val responseBodyCopy = response.body?.source()?.also {
                    it.request(Long.MAX_VALUE)
                }?.buffer?.clone()
                val responseBodyString = responseBodyCopy?.readString(Charset.forName("UTF-8"))

                val error =
                    Exception("Error code: ${response.code} REQUEST_URL: ${request}")

                // Without a body string only the exception is sent; otherwise the body text is
                // passed to reportError as well.
                if (responseBodyString == null) {
                    reportError(error)
                } else {
                    reportError(error, responseBodyString)
                }
            }

            // Returned whatever the code, so reporting never changes what the caller receives.
            response
        }

        if (Environment.isDebugToolsEnabled) {
            client.addNetworkInterceptor(StethoInterceptor())
        }

        return client.build()
    }

    /**
     * Bodies are captured up to 250000 bytes and the header redaction set is empty. Chucker also
     * does not force reading a body that the caller leaves unread.
     */
    private fun createChuckerInterceptor(): Interceptor {
        return ChuckerInterceptor.Builder(context)
            .collector(ChuckerCollector(context))
            .maxContentLength(250000L)
            .redactHeaders(emptySet())
            .alwaysReadResponseBody(false)
            .build()
    }
}
