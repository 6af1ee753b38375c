/*
 * Builds the one GalvitoService proxy, galvitoTempApi, which calls
 * BaseGalvitoDatasource.HOST_REST_SSL, parses bodies with Gson and returns RxJava2 types.
 * Properties initialize from top to bottom: pool first, then galvitoTempApi, whose configRetrofit
 * call builds the OkHttp client that reads pool. Each request passes TempAuthenticatorInterceptor,
 * then Chucker, then the error reporter. OkHttp hands a 401 to sessionAuthenticator below all of
 * these interceptors.
 */
package galvito.android.data.repositories.datasources.clients.galvito

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import galvito.android.api.GalvitoService
import galvito.android.data.repositories.datasources.base.BaseGalvitoDatasource
import galvito.android.data.repositories.datasources.clients.auth.SessionAuthenticator
import galvito.android.data.repositories.datasources.clients.auth.TempAuthenticatorInterceptor
import galvito.android.utils.logging.reportError
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class GalvitoTempClient @Inject constructor(
    private val context: Context,
    private val sessionAuthenticator: SessionAuthenticator,
    private val authenticatorInterceptor: TempAuthenticatorInterceptor,
    private val gson: Gson
) {
    /**
     * Keeps at most one idle connection, for up to 2 minutes. It must stay declared above
     * galvitoTempApi, whose initializer builds the client and reads this pool.
     */
    private val pool: ConnectionPool = ConnectionPool(1, 2L, TimeUnit.MINUTES)

    /**
     * Same service and host as GalvitoClient, but requests pass through
     * TempAuthenticatorInterceptor only, without GalvitoInterceptor.
     */
    var galvitoTempApi: GalvitoService = configRetrofit(GalvitoService::class.java,
            BaseGalvitoDatasource.HOST_REST_SSL)

    /**
     * Called once, from the galvitoTempApi initializer; each call would build a new OkHttpClient
     * sharing the same pool.
     */
    private fun <T> configRetrofit(service: Class<T>, baseUrl: String): T {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(configClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service)
    }

    private fun configClient(): OkHttpClient {
        // Unlike GalvitoClient, no GalvitoInterceptor is added here.
        val builder = OkHttpClient.Builder()
                .authenticator(sessionAuthenticator)
                .addInterceptor(authenticatorInterceptor)
                .connectTimeout(GALVITO_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(GALVITO_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(GALVITO_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(pool)
                .addInterceptor(ChuckerInterceptor(context))

        // Reports every non-2xx (200..205) response together with its body
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val response = chain.proceed(request)

                // Only codes 200 to 205 pass silently: 204 is not reported, while 206, 304, 401
                // and 500 are.
                if (response.code > 205 || response.code < 200) {
                    // With no response body, source, buffer and body all stay null, so the report
                    // goes out without a body.
                    val source = response.body?.source()
                    source?.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source?.buffer
                    val charset: Charset = Charset.forName("UTF-8")
                    // Reading a clone leaves the original buffer unconsumed, so Retrofit's
                    // converter can still read the full body afterwards.
                    val body = buffer?.clone()?.readString(charset)

                    val exception = Exception("Error code: " + response.code + " REQUEST_URL: " + request.toString())

                    if (body != null) {
                        reportError(exception, body)
                    } else {
                        reportError(exception)
                    }
                }

                // The response goes back unchanged whether or not it was reported.
                return response
            }
        })

        return builder.build()
    }

    companion object {

        /**
         * Seconds, used for the connect, read and write timeouts alike.
         */
        const val GALVITO_TIMEOUT = 60L
    }
}
