/*
 * Parcelable history record for one session and tenant, with an item count, last update time and
 * optional pick-up time.
 */
package galvito.android.domain.model

import android.os.Parcelable
import java.time.Instant
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryModel(
    val sessionId: String,
    val tenantId: String,
    val firstName: String,
    val lastName: String,
    val room: String?,
    val count: Int,
    val lastUpdated: Instant,
    val pickedUp: Instant?
) : Parcelable
