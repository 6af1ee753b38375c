/*
 * Pairs a list of suggested tenants with an optional captured image, which defaults to null.
 */
package galvito.android.modules.handoff.mvi

import android.graphics.Bitmap
import galvito.android.domain.model.tenants.TenantModel

data class SuggestedTenants(
    val tenants: List<TenantModel>,
    val capture: Bitmap? = null
)
