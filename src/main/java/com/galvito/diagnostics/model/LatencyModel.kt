/*
 * Holds one LatencyResult per server; every default starts as loading, so a fresh LatencyModel()
 * shows all four rows as pinging.
 */
package com.galvito.diagnostics.model

data class LatencyModel(
    val globalApiLatency: LatencyResult = LatencyResult(
        server = Server.GLOBAL
    ),
    val mainApiLatency: LatencyResult = LatencyResult(
        server = Server.MAIN
    ),
    val authApiLatency: LatencyResult = LatencyResult(
        server = Server.AUTH
    ),
    val billingApiLatency: LatencyResult = LatencyResult(
        server = Server.BILLING
    )
)
