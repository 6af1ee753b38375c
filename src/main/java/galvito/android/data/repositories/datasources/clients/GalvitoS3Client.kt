/*
 * Builds one Retrofit-backed GalvitoS3Api for the file host when the singleton is constructed.
 * configRetrofit sets up a Gson instance with the ThreeTen adapters plus a custom LocalDateTime
 * adapter, and wires it to an OkHttp client from configClient. That client uses a 60-second
 * connect timeout, a connection pool held by the instance and a Chucker interceptor. It also has
 * an interceptor that reports every response whose code is not 200.
 */
package galvito.android.data.repositories.datasources.clients

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import galvito.android.api.GalvitoS3Api
import galvito.android.utils.gson.LocalDateTimeTypeAdapter
import galvito.android.utils.logging.reportError
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import org.aaronhe.threetengson.ThreeTenGsonAdapter
import org.threeten.bp.LocalDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class GalvitoS3Client @Inject constructor(
        private val context: Context
) {

    companion object {
        const val Galvito_S3_TIMEOUT = 60L
    }

    /**
     * Keeps at most one idle connection and evicts it after two minutes of idleness.
     */
    private val pool: ConnectionPool = ConnectionPool(1, 2, TimeUnit.MINUTES)

    /**
     * Declared after pool on purpose, because property initializers run top to bottom and
     * configClient reads pool. Moving this above it would hand OkHttp an uninitialized pool.
     */
    val galvitoS3Api: GalvitoS3Api = configRetrofit(
            service = GalvitoS3Api::class.java,
            baseUrl = "https://files.delivery-status.example/"
    )

    private fun <T : Any> configRetrofit(service: Class<T>, baseUrl: String): T {
        val gsonBuilder = GsonBuilder()
        // registerAll adds the ThreeTen adapters to gsonBuilder itself, so they carry into the
        // Gson instance created two lines below.
        ThreeTenGsonAdapter.registerAll(gsonBuilder).create()
        gsonBuilder.registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
        val gson = gsonBuilder.create()

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(configClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service)
    }

    private fun configClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .connectTimeout(Galvito_S3_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(pool)
                .addInterceptor(ChuckerInterceptor(context))

        // Reports every non-200 response together with its body, if one can be read
        builder.addInterceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(request)
            // Only exactly 200 passes unreported. For example, 201, 204 and every 3xx, 4xx and 5xx
            // code is reported below.
            if (response.code() == 200) return@addInterceptor response

            // request(Long.MAX_VALUE) pulls the whole body into the source's buffer so it can be
            // read without consuming the stream.
            val buffer = response.body()?.source().apply { this?.request(Long.MAX_VALUE) }?.buffer

            val charset: Charset = Charset.forName("UTF-8")

            // Reading from a clone leaves the original buffer intact, so callers downstream still
            // receive the full body.
            val bufferClone = buffer?.clone()
            val responseBodyString: String? = bufferClone?.readString(charset)

            val exception = Exception("Error code: ${response.code()} REQUEST_URL: $request")

            // When there is no body or it can't be buffered, the error is reported without a body
            // string.
            responseBodyString?.let {
                reportError(exception, it)
            } ?: reportError(exception)

            // The response is always returned unchanged; this interceptor only reports and never
            // alters or fails the call.
            response
        }
        return builder.build()
    }
}
