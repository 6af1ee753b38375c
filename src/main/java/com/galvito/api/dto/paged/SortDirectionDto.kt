/*
 * Serializable ascending or descending sort order, read from JSON as ASC or DESC.
 */
package com.galvito.api.dto.paged

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class SortDirectionDto {
    @JsonNames("ASC")
    ASC,
    @JsonNames("DESC")
    DESC
}
