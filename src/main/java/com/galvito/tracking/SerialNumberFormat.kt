/*
 * Serializable holder for an optional PrependIf setting, null when absent.
 */
package com.galvito.tracking

import kotlinx.serialization.Serializable

@Serializable
data class SerialNumberFormat(
    var prepend_if: PrependIf? = null
)
