package com.galvito.tracking

import android.content.Context
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

object ReadAssets {

    private const val LOCATION_COURIERS = "couriers"

    /**
     * Get assets file names
     *
     * @param context Application context
     * @return List<String> file names
     * @throws IOException Input/Output exception
     */
    @Throws(IOException::class)
    fun getAssetsFileNames(context: Context): List<String>? {
        // A null from the asset manager passes through as null, and an empty folder gives an empty
        // list.
        return context.assets.list(LOCATION_COURIERS)?.toList()
    }

    /**
     * Get asset String
     *
     * @param context Application context
     * @param fileName file name located in couriers folder
     * @return String content of local json string, null on error
     */
    fun getAsset(context: Context, fileName: String): String? {
        return try {
            // The path is relative to the assets root, so "a.json" opens "couriers/a.json".
            val inputStream: InputStream = context.assets.open(LOCATION_COURIERS + "/" + fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val charSet: Charset = Charset.defaultCharset()
            String(buffer, charSet)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

}
