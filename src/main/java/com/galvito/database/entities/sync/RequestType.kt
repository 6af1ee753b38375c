/*
 * HTTP-style operation recorded for each queued request.
 */
package com.galvito.database.entities.sync

import com.galvito.database.base.DatabaseEntity

enum class RequestType : DatabaseEntity {
    POST,
    PUT,
    DELETE
}
