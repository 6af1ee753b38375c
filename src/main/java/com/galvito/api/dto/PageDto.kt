/*
 * Holds one page of elements of type T, with the page number, page size and total page count read
 * from capitalized JSON keys.
 */
package com.galvito.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PageDto<T>(
    @SerialName("Page") val page: Int,
    @SerialName("PageSize") val pageSize: Int,
    @SerialName("TotalPages") val totalPages: Int,
    @SerialName("Elements") val elements: List<T>,
)
