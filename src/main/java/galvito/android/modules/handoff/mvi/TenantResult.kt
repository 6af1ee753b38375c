/*
 * Bundles a tenant with an optional captured bitmap and an optional courier id, courier name and
 * tracking number.
 */
package galvito.android.modules.handoff.mvi

import android.graphics.Bitmap
import galvito.android.domain.model.tenants.TenantModel

data class TenantResult(
    val tenant: TenantModel,
    val capture: Bitmap? = null,
    val courierId: Int? = null,
    val courierName: String? = null,
    val trackingNumber: String? = null,
)
