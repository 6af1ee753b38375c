/*
 * Email entry keyed by a String id; as both an ArrayItem<String> and a Parcelable it can appear in
 * item lists and be passed in a Bundle, with isChecked defaulting to false.
 */
package galvito.android.domain.model.tenants

import android.os.Parcelable
import galvito.android.domain.model.ArrayItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailModel(
    override val itemId: Long,
    override val id: String,
    override val name: String,
    val isChecked: Boolean = false,
) : ArrayItem<String>(), Parcelable
