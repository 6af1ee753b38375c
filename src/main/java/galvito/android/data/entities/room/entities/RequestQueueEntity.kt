/*
 * Holds one queued request record; requestType and tries can change after creation.
 */
package galvito.android.data.entities.room.entities

data class RequestQueueEntity(
        val entityId: String,
        var requestType: RequestType,
        val entityType: EntityType,
        var tries: Int = 0,
        val hash: Int,
        val lastModified: Int = 0
) {
    /**
     * Outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id: Int = 0
}
