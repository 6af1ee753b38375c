package galvito.android.data.repositories.datasources.clients.galvito

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import galvito.android.api.GalvitoService
import galvito.android.data.repositories.datasources.base.BaseGalvitoDatasource
import galvito.android.data.repositories.datasources.clients.auth.AuthenticatorInterceptor
import galvito.android.data.repositories.datasources.clients.auth.SessionAuthenticator
import galvito.android.data.repositories.datasources.clients.interceptors.GalvitoInterceptor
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
class GalvitoClient @Inject constructor(
    private val context: Context,
    private val sessionAuthenticator: SessionAuthenticator,
    private val authenticatorInterceptor: AuthenticatorInterceptor,
    private val galvitoInterceptor: GalvitoInterceptor,
    private val gson: Gson
) {
    /**
     * Keeps at most one idle connection, for up to 2 minutes. It must stay declared above
     * galvitoApi, whose initializer runs configClient, which reads this pool.
     */
    private val pool: ConnectionPool = ConnectionPool(1, 2L, TimeUnit.MINUTES)

    var galvitoApi: GalvitoService = configRetrofit(GalvitoService::class.java,
            BaseGalvitoDatasource.HOST_REST_SSL)

    private fun <T> configRetrofit(service: Class<T>, baseUrl: String): T {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(configClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service)
    }

    private fun configClient(): OkHttpClient {
        // Application interceptors run in the order added. authenticatorInterceptor handles each
        // request first, then galvitoInterceptor, then Chucker, then the reporter. OkHttp
        // consults sessionAuthenticator on a 401 below all of them. The reporter therefore sees
        // only the response that remains after any retry.
        val builder = OkHttpClient.Builder()
                .authenticator(sessionAuthenticator)
                .addInterceptor(authenticatorInterceptor)
                .addInterceptor(galvitoInterceptor)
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

                // Codes 206 to 299, and any 1xx or 3xx that reaches here, are reported too.
                if (response.code > 205 || response.code < 200) {
                    val source = response.body?.source()
                    source?.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source?.buffer
                    val charset: Charset = Charset.forName("UTF-8")
                    // Reading a clone leaves the buffered body in place for the Gson converter.
                    // The body is always decoded as UTF-8, whatever the response declares.
                    val body = buffer?.clone()?.readString(charset)

                    val exception = Exception("Error code: " + response.code + " REQUEST_URL: " + request.toString())

                    if (body != null) {
                        reportError(exception, body)
                    } else {
                        reportError(exception)
                    }
                }

                return response
            }
        })

        return builder.build()
    }

    companion object {

        /**
         * In seconds, applied to connect, read and write alike.
         */
        const val GALVITO_TIMEOUT = 60L
    }
}
