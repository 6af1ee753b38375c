/*
 * Shared lenient Json used by the list converters in this package.
 */
package com.galvito.database.converter

import kotlinx.serialization.json.Json

val json = Json {
    isLenient = true
}
