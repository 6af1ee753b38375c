/*
 * Holds the target site id, as a string, and the parcels to move there.
 */
package galvito.android.modules.handle.domain

import com.galvito.core.domain.usecase.IUseCaseParam
import com.galvito.database.entities.parcel.ParcelEntity

data class MoveHandledParcelsUseCaseParam(
    val siteId: String,
    val parcels: List<ParcelEntity>
) : IUseCaseParam
