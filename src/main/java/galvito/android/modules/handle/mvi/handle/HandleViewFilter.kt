/*
 * Pairs full tag and dropoff-location lists with their filtered counterparts in one immutable
 * value; every list defaults to empty, so a no-argument instance starts with nothing loaded.
 */
package galvito.android.modules.handle.mvi.handle

import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import galvito.android.domain.model.tenants.DropoffLocationModel

data class HandleViewFilter(
    val tags: List<ParcelTagModel> = emptyList(),
    val filteredTags: List<ParcelTagModel> = emptyList(),
    val dropoffLocations: List<DropoffLocationModel> = emptyList(),
    val filteredDropoffLocations: List<DropoffLocationModel> = emptyList(),
)
