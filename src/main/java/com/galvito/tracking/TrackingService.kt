package com.galvito.tracking

import android.content.Context
import com.galvito.reporting.crash.reportError
import kotlinx.serialization.json.Json

/**
 * Recognises the courier of a tracking number from the rules in assets/couriers. Each file there
 * holds a JSON array of [CourierJsonData]; the files are read once, on the first parse.
 */
class TrackingService(private val context: Context) {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Every courier of every file, highest score first, so a specific format wins over a looser
     * one that matches the same number.
     */
    private val couriers: List<Courier> by lazy {
        try {
            ReadAssets.getAssetsFileNames(context).orEmpty()
                .flatMap { fileName -> readCouriers(fileName) }
                .sortedByDescending { it.score }
        } catch (e: Exception) {
            reportError(e)
            emptyList()
        }
    }

    private fun readCouriers(fileName: String): List<Courier> =
        try {
            ReadAssets.getAsset(context, fileName)
                ?.let { json.decodeFromString<List<CourierJsonData>>(it) }
                .orEmpty()
                .map(::Courier)
        } catch (e: Exception) {
            // A broken file leaves out only its own couriers.
            reportError(e)
            emptyList()
        }

    /**
     * Spaces are dropped and letters uppercased before matching. Without a match the number comes
     * back as given, with [UnrecognizedCourier].
     */
    fun parse(trackingNumber: String): TrackingNumber {
        val input = trackingNumber.filterNot(Char::isWhitespace).uppercase()
        for (courier in couriers) {
            courier.match(input)?.let { return TrackingNumber(it, courier) }
        }
        return TrackingNumber(trackingNumber, UnrecognizedCourier)
    }
}
