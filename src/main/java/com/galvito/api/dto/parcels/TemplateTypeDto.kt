/*
 * Lists the template kinds, serialised by their constant names, so renaming a constant changes its
 * JSON value.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.Serializable

@Serializable
enum class TemplateTypeDto {
    DELIVERY,
    COLLECTION,
    SIGNUP,
    REMINDER,
    MOVE,
}
