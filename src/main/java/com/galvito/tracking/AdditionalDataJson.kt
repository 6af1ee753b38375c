/*
 * Serializable form of one additional data entry, where each of the three fields is null when
 * absent.
 */
package com.galvito.tracking

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalDataJson(
    val name: String? = null,
    val regex_group_name: String? = null,

    //List<Map<originaltext: newtext>>
    val lookup: List<HashMap<String, String?>>? = null
)
