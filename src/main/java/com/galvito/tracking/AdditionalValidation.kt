/*
 * Serializable holder for an optional, mutable list of strings stored under the exists key.
 */
package com.galvito.tracking

import kotlinx.serialization.Serializable

@Serializable
class AdditionalValidation {
    var exists: ArrayList<String>? = null
}
