/*
 * Plan tiers a billing record can be on, listed FREE to ENTERPRISE.
 */
package com.galvito.database.entities.billing

import com.galvito.database.base.DatabaseEntity

enum class PlanTypeEntity : DatabaseEntity {
    FREE,
    TRIAL,
    PRO,
    PRO_MULTISITE,
    ENTERPRISE
}
