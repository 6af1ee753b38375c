/*
 * Names the four servers that LatencyModel tracks, one field each.
 */
package com.galvito.diagnostics.model

enum class Server {
    GLOBAL, MAIN, AUTH, BILLING
}
