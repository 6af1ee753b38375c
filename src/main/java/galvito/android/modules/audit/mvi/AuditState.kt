/*
 * Holds the audit screen's data: retrieved parcels, their paged selection items and a loading
 * flag. The defaults describe an empty, idle screen.
 */
package galvito.android.modules.audit.mvi

import androidx.paging.PagingData

import com.galvito.mvi.base.State

import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.model.SelectItem

data class AuditState(
    val parcels: List<ParcelModel> = emptyList(),
    val items: PagingData<SelectItem> = PagingData.from(emptyList()),
    val loading: Boolean = false
): State
