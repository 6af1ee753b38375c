/*
 * Parcelable drop-off location whose id may be null, with a checked flag that defaults to false.
 */
package galvito.android.domain.model.tenants

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DropoffLocationModel(
    val id: String?,
    val name: String,
    val isChecked: Boolean = false,
) : Parcelable
