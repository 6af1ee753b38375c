/*
 * Parcelable site identified by an Int id, with a name.
 */
package galvito.android.domain.model.tenants

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SiteModel(
    val id: Int,
    val name: String,
) : Parcelable
