package com.galvito.diagnostics.domain.repository

import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Measures how long a server takes to answer: the time to open a TCP connection to its HTTPS port.
 */
class LatencyRepository @Inject constructor() {

    /**
     * Connects to [host] (or host:port) on its port, 443 by default, and returns the round trip in
     * milliseconds. Name resolution failures, refusals and timeouts ([TIMEOUT_MS]) are thrown.
     */
    suspend fun getLatency(host: String): PingTimeResult = withContext(Dispatchers.IO) {
        val address = InetSocketAddress(host.substringBefore(':'), host.substringAfter(':', "$HTTPS_PORT").toInt())
        if (address.isUnresolved) throw UnknownHostException(host)
        Socket().use { socket ->
            val start = System.nanoTime()
            socket.connect(address, TIMEOUT_MS)
            PingTimeResult(pingTime = ((System.nanoTime() - start) / 1_000_000).toInt())
        }
    }

    private companion object {
        const val HTTPS_PORT = 443
        const val TIMEOUT_MS = 5000
    }
}

/**
 * One latency measurement in milliseconds.
 */
data class PingTimeResult(val pingTime: Int)
