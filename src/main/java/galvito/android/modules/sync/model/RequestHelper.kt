/*
 * Base class for outbound sync of one entity type. pushRequest routes a queued RequestQueueEntity
 * by its request type to the subclass handlers. POST and PUT first load the entity with getEntity,
 * while DELETE works from the id alone. After the handler returns, a SUCCESSFUL POST or PUT is
 * passed to updateSyncStatus, and every other combination is returned unchanged. The companion
 * holds string keys for an outbound sync event.
 */
package galvito.android.modules.sync.model

import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.sync.RequestType
import io.reactivex.Single

abstract class RequestHelper<T> {

    fun pushRequest(request: RequestQueueEntity): Single<RequestTaskResult> {
        // This when has no else branch, so it compiles only while these three cases cover every
        // RequestType.
        val task = when(request.requestType) {
            RequestType.POST -> getEntity(request.entityId).flatMap { handlePost(it) }
            RequestType.PUT -> getEntity(request.entityId).flatMap { handlePut(it) }
            RequestType.DELETE -> handleDelete(request.entityId)
        }

        // Errors that neither getEntity nor a handler turns into a result propagate out of the
        // returned Single.
        return task.flatMap { handleRequestCompletion(request, it) }
    }

    /**
     * Generic requesting finalisation, utilising successful request
     * to update an entity's sync status.
     */
    private fun handleRequestCompletion(request: RequestQueueEntity, taskResult: RequestTaskResult): Single<RequestTaskResult> {
        // For example, PUT with SUCCESSFUL goes to updateSyncStatus, while DELETE with SUCCESSFUL
        // or POST with FAILED goes through Single.just unchanged.
        return when {
            taskResult == RequestTaskResult.SUCCESSFUL &&
                    (request.requestType == RequestType.POST || request.requestType == RequestType.PUT) ->
                updateSyncStatus(request, taskResult)
            else -> Single.just(taskResult)
        }
    }

    abstract fun getEntity(entityId: String): Single<T>

    abstract fun handlePost(entity: T): Single<RequestTaskResult>
    abstract fun handlePut(entity: T): Single<RequestTaskResult>
    abstract fun handleDelete(entityId: String): Single<RequestTaskResult>
    /**
     * Called only after a successful POST or PUT; the value it emits becomes the result of
     * pushRequest.
     */
    abstract fun updateSyncStatus(request: RequestQueueEntity, taskResult: RequestTaskResult): Single<RequestTaskResult>

    companion object {
        //Attributes used for the outbound sync event
        const val EVENT_NAME_OUTBOUND = "SYNC_OUTBOUND"

        const val ATTRIBUTE_SYNC_TYPE = "ATTRIBUTE_SYNC_TYPE"
        const val ATTRIBUTE_SYNC_ID = "ATTRIBUTE_SYNC_ID"

        const val ATTRIBUTE_RESULT = "ATTRIBUTE_RESULT"
        const val ATTRIBUTE_RESULT_STARTED = "ATTRIBUTE_STARTED"
        const val ATTRIBUTE_RESULT_REQUESTED = "ATTRIBUTE_REQUESTED"
        const val ATTRIBUTE_RESULT_MESSAGE = "ATTRIBUTE_RESULT_MESSAGE"
        const val ATTRIBUTE_RESULT_SUCCESS = "ATTRIBUTE_SUCCESS"
        const val ATTRIBUTE_RESULT_FAILURE = "ATTRIBUTE_FAILURE"
        const val ATTRIBUTE_RESULT_FAILURE_MISSING = "ATTRIBUTE_FAILURE_MISSING"
        const val ATTRIBUTE_RESULT_FAILURE_PRECONDITION = "ATTRIBUTE_FAILURE_PRECONDITION"
    }
}
