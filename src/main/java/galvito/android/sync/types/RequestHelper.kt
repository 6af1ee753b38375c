/*
 * Turns one queued request into a single result. POST and PUT first load the entity with getEntity
 * and pass it to handlePost or handlePut, while DELETE passes only the id to handleDelete. Every
 * outcome then goes through handleRequestCompletion, so subclasses supply the five abstract steps
 * and this class fixes their order.
 */
package galvito.android.sync.types

import galvito.android.data.entities.room.entities.RequestQueueEntity
import galvito.android.data.entities.room.entities.RequestType

import io.reactivex.Single

abstract class RequestHelper<T> {

    fun pushRequest(request: RequestQueueEntity): Single<RequestTaskResult> {

        // The when is an expression over the enum, so it must cover every RequestType; a new type
        // will not compile until it gets a branch here.
        return when (request.requestType) {

            RequestType.POST -> getEntity(request.entityId)
                    .flatMap { handlePost(it) }
            RequestType.PUT -> getEntity(request.entityId)
                    .flatMap { handlePut(it) }
            RequestType.DELETE -> handleDelete(request.entityId)

        }.flatMap { handleRequestCompletion(request, it) }

    }

    private fun handleRequestCompletion(request: RequestQueueEntity, taskResult: RequestTaskResult): Single<RequestTaskResult> {
        return if (taskResult == RequestTaskResult.SUCCESSFUL &&
                (request.requestType == RequestType.POST || request.requestType == RequestType.PUT)) {
            updateSyncStatus(request, taskResult)
        } else {
            Single.just(taskResult)
        }
    }

    abstract fun getEntity(entityId: String): Single<T>
    abstract fun handlePost(entity: T): Single<RequestTaskResult>
    abstract fun handlePut(entity: T): Single<RequestTaskResult>
    abstract fun handleDelete(entityId: String): Single<RequestTaskResult>

    abstract fun updateSyncStatus(request: RequestQueueEntity, taskResult: RequestTaskResult): Single<RequestTaskResult>
}
