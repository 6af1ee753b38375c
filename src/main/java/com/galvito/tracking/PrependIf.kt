/*
 * Serializable regex-and-content pair; null defaults let either JSON key be absent when decoding.
 */
package com.galvito.tracking

import kotlinx.serialization.Serializable

@Serializable
data class PrependIf(
    var matches_regex: String? = null,
    var content: String? = null
)
