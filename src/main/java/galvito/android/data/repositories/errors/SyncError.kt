/*
 * Error for one failed sync request, with a message naming the entity type, request type and id.
 */
package galvito.android.data.repositories.errors

import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestType

class SyncError(type: EntityType, requestType: RequestType, id: String, private val error: Throwable?): Error("Failed to process sync request ${type.name} ${requestType.name} $id") {
    /**
     * Returns the wrapped throwable, which is null when none was passed.
     */
    override val cause: Throwable? get() = error
}
