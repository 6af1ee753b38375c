/*
 * Payment state of a billing record: either paid or overdue.
 */
package com.galvito.database.entities.billing

import com.galvito.database.base.DatabaseEntity

enum class PaymentStatusEntity : DatabaseEntity {
    PAID,
    OVERDUE
}
