/*
 * Names the kind of record that a queued request refers to.
 */
package com.galvito.database.entities.sync

import com.galvito.database.base.DatabaseEntity

enum class EntityType : DatabaseEntity {


    PARCEL,
    SESSION,
    TENANT,
    USER

}
