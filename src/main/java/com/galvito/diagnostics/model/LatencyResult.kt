/*
 * One server's ping state; defaults mean loading, with ping 0 and no error.
 */
package com.galvito.diagnostics.model

data class LatencyResult(
    val server: Server,
    val loading: Boolean = true,
    val ping: Int = 0,
    val error: Boolean = false
)
