/*
 * Pairs a list of tenant align models with an optional captured bitmap.
 */
package galvito.android.modules.handoff.intents

import android.graphics.Bitmap
import galvito.android.domain.models.tenants.TenantAlignModel

data class SuggestedTenants(val tenants: List<TenantAlignModel>, val capture: Bitmap? = null)
