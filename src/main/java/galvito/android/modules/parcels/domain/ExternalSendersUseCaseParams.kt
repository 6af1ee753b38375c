/*
 * Holds the chosen sender id, possibly null, and the search text.
 */
package galvito.android.modules.parcels.domain

import com.galvito.core.domain.usecase.IUseCaseParam

data class ExternalSendersUseCaseParams(
    val currentSenderId: String?,
    val query: String,
) : IUseCaseParam
