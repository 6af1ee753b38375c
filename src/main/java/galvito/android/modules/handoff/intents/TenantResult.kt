/*
 * Holds a single tenant align model with an optional bitmap and an optional courier id and name.
 */
package galvito.android.modules.handoff.intents

import android.graphics.Bitmap
import galvito.android.domain.models.tenants.TenantAlignModel

data class TenantResult(
    val tenant: TenantAlignModel,
    val capture: Bitmap? = null,
    val courierId: Int? = null,
    val courierName: String? = null
)
