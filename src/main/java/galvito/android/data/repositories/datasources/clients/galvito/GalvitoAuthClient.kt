package galvito.android.data.repositories.datasources.clients.galvito

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import galvito.android.api.GalvitoAuthService
import galvito.android.data.repositories.datasources.base.BaseGalvitoDatasource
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
class GalvitoAuthClient @Inject constructor(
    private val galvitoInterceptor: GalvitoInterceptor,
    private val context: Context,
    private val gson: Gson
) {
    /**
     * Keeps at most 2 idle connections, each for up to 2 minutes. This pool is used by this client
     * only. It must stay declared above galvitoApi, because that initializer builds the client
     * and reads this property.
     */
    private val pool: ConnectionPool = ConnectionPool(2, 2L, TimeUnit.MINUTES)

    var galvitoApi: GalvitoAuthService = configRetrofit(GalvitoAuthService::class.java,
            BaseGalvitoDatasource.HOST_REST_SSL)

    private fun <T> configRetrofit(service: Class<T>, baseUrl: String): T {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(configClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service)
    }

    /**
     * Only the connect timeout is set here, so reads and writes keep OkHttp's default timeouts.
     * Interceptors run in the order added, so the reporter below, added last, sees each response
     * before Chucker and galvitoInterceptor do.
     */
    private fun configClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .connectTimeout(GALVITO_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(pool)
                .addInterceptor(galvitoInterceptor)
                .addInterceptor(ChuckerInterceptor(context))

        // Reports every non-2xx (200..205) response together with its body
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val response = chain.proceed(request)

                // A 206 is reported as well, while a 204 is not.
                if (response.code > 205 || response.code < 200) {
                    val source = response.body?.source()
                    source?.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source?.buffer
                    val charset: Charset = Charset.forName("UTF-8")
                    // The clone is read so that the buffered bytes stay unconsumed and the Gson
                    // converter can still parse the body.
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
         * In seconds.
         */
        const val GALVITO_TIMEOUT = 60L
    }
}
