/*
 * Holds the parcel entities that the handling use case uploads and handles.
 */
package galvito.android.modules.handle.domain

import com.galvito.core.domain.usecase.IUseCaseParam
import com.galvito.database.entities.parcel.ParcelEntity

data class HandleParcelsUseCaseParam(val parcels: List<ParcelEntity>) : IUseCaseParam
