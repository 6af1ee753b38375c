/*
 * Plan tiers the billing API reports, serialized by their constant names.
 */
package com.galvito.billing.api.dto

import kotlinx.serialization.Serializable

@Serializable
enum class PlanTypeDto {
    FREE,
    TRIAL,
    PRO,
    PRO_MULTISITE,
    ENTERPRISE
}
