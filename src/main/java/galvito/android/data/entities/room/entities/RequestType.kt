/*
 * The three request kinds stored in RequestQueueEntity.requestType.
 */
package galvito.android.data.entities.room.entities

enum class RequestType {
    POST, PUT, DELETE
}
