/*
 * Shared base for the service clients. A subclass passes an ApiClientConfig and calls
 * configRetrofit from a property initializer, which runs after this class is constructed, so pool
 * and config are already set. Each configRetrofit call builds its own OkHttpClient, but they all
 * reuse this instance's connection pool. Interceptors run in this order: the config's own list,
 * then Chucker, then the logging interceptor, which sends timings and sizes to New Relic and
 * reports failures. Decoding uses a lenient Json instance, and calls can return RxJava2 types or
 * sandwich ApiResponse wrappers.
 */
package com.galvito.data.clients.galvito

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.galvito.data.utils.contentTypeJson
import com.galvito.mobile_utils.environment.Environment
import com.galvito.reporting.crash.reportError
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.util.NetworkFailure
import com.skydoves.sandwich.retrofit.adapters.ApiResponseCallAdapterFactory
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

abstract class BaseApiClient(protected val config: ApiClientConfig, protected val context: Context) {

    companion object {
        const val GALVITO_TIMEOUT = 120L
    }

    private val pool = ConnectionPool(
        maxIdleConnections = 1,
        keepAliveDuration = 2,
        timeUnit = TimeUnit.MINUTES
    )

    protected fun <T> configRetrofit(
        service: Class<T>,
        baseUrl: String
    ): T {
        // Unknown keys are skipped, default values are written, and @JsonNames alternatives are
        // accepted. With explicitNulls off, null properties are left out when encoding, and
        // missing nullable fields decode as null.
        val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            isLenient = true
            useAlternativeNames = true
            explicitNulls = false
        }
        // galvito.backend.url, when set, overrides baseUrl for every subclass.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("galvito.backend.url") ?: baseUrl)                        // base URL
            .client(configClient())                       // OkHttp client
            .addConverterFactory(json.asConverterFactory(contentTypeJson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())    // RxJava2
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()
            .create(service)
    }

    private fun configClient(): OkHttpClient {
        val client = OkHttpClient.Builder()
        // Set only when the config has one; OkHttp calls it when a response asks for
        // authentication, such as a 401.
        config.authenticator?.let {
            client.authenticator(it)
        }

        // Config interceptors are added before Chucker and logging, so they change the request
        // first and see the response last; an empty list adds nothing.
        config.interceptors.takeIf { it.isNotEmpty() }?.forEach {
            client.addInterceptor(it)
        }

        // One 120-second limit applies to connect, read and write.
        client.connectTimeout(GALVITO_TIMEOUT, TimeUnit.SECONDS)
        client.readTimeout(GALVITO_TIMEOUT, TimeUnit.SECONDS)
        client.writeTimeout(GALVITO_TIMEOUT, TimeUnit.SECONDS)
        client.connectionPool(pool)
        client.addInterceptor(createChuckerInterceptor())
        client.addInterceptor(createLoggingInterceptor())

        if (Environment.isDebugToolsEnabled) {
            client.addNetworkInterceptor(StethoInterceptor())
        }

        return client.build()
    }

    private fun createLoggingInterceptor() = Interceptor { chain ->

        val httpMethod = chain.request().method
        // The start time is taken before proceed, so the New Relic duration covers the whole
        // downstream chain.
        val startTime = System.currentTimeMillis()

        // Get request to proceed
        val request = chain.request()
        // A null body counts as 0 bytes; OkHttp returns -1 for a body of unknown length, and that
        // -1 is passed on as it is.
        val sentSize = request.body?.contentLength() ?: 0L

        // The response size sent to New Relic is the body's declared content length, taken before
        // the body is read, so it can be -1 when the length is unknown.
        try {

            // Proceed with request and get response
            val response = chain.proceed(request)

            // New Relic noticeHttpTransaction
            NewRelic.noticeHttpTransaction(
                request.url.toString(),
                httpMethod,
                response.code,
                startTime,
                System.currentTimeMillis(),
                sentSize,
                response.body?.contentLength() ?: 0L
            )

            // string() reads and closes the original body, so the response is rebuilt around the
            // text with the same content type; returning the old response would hand the caller a
            // consumed body.
            val responseBodyCopy = response.body!!.string()
            val builder = response.newBuilder()
                .body(responseBodyCopy.toResponseBody(response.body?.contentType()))

            builder.build()


        } catch (remoteException: Exception) {
            // Any exception from proceed or from reading the body is recorded as a New Relic
            // network failure and reported.
            processException(
                url = request.url.toString(),
                httpMethod, startTime, System.currentTimeMillis(), remoteException
            )
            // Force re-throw, since we're just instrumenting here
            throw remoteException
        }
    }

    private fun processException(
        url: String?,
        httpMethod: String,
        start: Long,
        end: Long,
        remoteException: Exception
    ) {
        // start and end are the times taken in the logging interceptor, so the failure records how
        // long the call ran before it failed.
        NewRelic.noticeNetworkFailure(
            url,
            httpMethod,
            start,
            end,
            NetworkFailure.exceptionToNetworkFailure(remoteException)
        );
        // Send the original error upstream
        reportError(remoteException)
    }

    /**
     * Same Chucker setup as the image client: bodies are captured up to 250000 bytes, no headers
     * are redacted, and unread bodies are left unread.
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
