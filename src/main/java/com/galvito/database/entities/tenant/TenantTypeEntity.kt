/*
 * Closed set of tenant kinds, usable wherever a DatabaseEntity is expected.
 */
package com.galvito.database.entities.tenant

import com.galvito.database.base.DatabaseEntity

enum class TenantTypeEntity : DatabaseEntity {
    RESIDENT,
    COMPANY,
    EXTERNAL
}
