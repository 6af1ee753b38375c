/*
 * Wraps courier listing, creation and deletion as flows that each emit one OutboundCourierResult,
 * turning failures into error results instead of throwing to the collector. Each successful
 * operation fetches the full courier list from the server again, writes it to the local database
 * and returns it as models. A failed database write is reported but does not fail the operation.
 * Setup and creation map any exception through handleError, while deletion inspects the API
 * response itself so it can tell a Forbidden status apart from other failures.
 */
package galvito.android.modules.outbounds.domain

import com.galvito.core.domain.usecase.Params
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.courier.CourierEntity
import com.galvito.reporting.crash.reportError
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.getOrThrow
import com.skydoves.sandwich.retrofit.statusCode
import galvito.android.data.repositories.OutboundRepository
import galvito.android.domain.interactor.GetAccountAccessUseCase
import galvito.android.domain.model.parcels.CourierModel
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierResult
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * Interactor for managing outbound couriers.
 *
 * Provides operations for fetching, creating and deleting couriers,
 * handling synchronization with the server, and error management.
 */
@Singleton
class OutboundCourierInteractor @Inject constructor(
    private val repository: OutboundRepository,
    private val appDatabase: AppDatabase,
    private val getAccountAccessUseCase: GetAccountAccessUseCase
) {
    /**
     * Initializes and emits the current list of couriers.
     */
    fun setup(): Flow<OutboundCourierResult> = flow<OutboundCourierResult> {
        val couriers = fetchAndUpdateCouriers()
        // Runs only after the couriers are fetched, so a failed fetch skips the access lookup
        // entirely. blockingGet waits synchronously inside the flow.
        val access = getAccountAccessUseCase.run(Params.EMPTY).blockingGet()
        emit(OutboundCourierResult.PulledCouriers(couriers, access))
    }.catch { emit(handleError(it)) }

    /**
     * Creates a new courier with the given name.
     */
    fun createCourier(courierName: String): Flow<OutboundCourierResult> = flow<OutboundCourierResult> {
        // getOrThrow throws on any failure, so the catch below maps it. The list is fetched again
        // rather than built from the post response.
        repository.postCourier(courierName).getOrThrow()
        val couriers = fetchAndUpdateCouriers()
        emit(OutboundCourierResult.CreatedCourier(couriers))
    }.catch { emit(handleError(it)) }

    /**
     * Deletes a courier by its identifier.
     */
    fun deleteCourier(courierId: Int): Flow<OutboundCourierResult> = flow {
        when (val response = repository.deleteCourier(courierId)) {
            is ApiResponse.Success -> emit(OutboundCourierResult.DeletedCourier(fetchAndUpdateCouriers()))
            is ApiResponse.Failure.Error -> {
                // The status can only be read from a retrofit Response. Any other payload throws,
                // and the catch below turns that into Error.
                val payload = response.payload as? Response<*>
                    ?: throw IllegalArgumentException("You can access the `payload` only for the encapsulated ApiResponse.Failure.Error using the Response class.")
                val result = when (payload.statusCode) {
                    // A Forbidden status on delete maps to CannotDeleteDefault. Every other status
                    // maps to Error.
                    StatusCode.Forbidden -> OutboundCourierResult.CannotDeleteDefault
                    else -> OutboundCourierResult.Error
                }
                emit(result)
            }
            is ApiResponse.Failure.Exception -> {
                // Only an IOException cause maps to NetworkError.
                val result = if (response.throwable is IOException) {
                    OutboundCourierResult.NetworkError
                } else OutboundCourierResult.Error
                emit(result)
            }
        }
    }.catch {
        // Catches failures from the cast above or from the refetch after a successful delete.
        // Unlike handleError, there is no IOException check here, so every such failure becomes
        // Error.
        it.reportError()
        emit(OutboundCourierResult.Error)
    }

    /**
     * Fetches couriers from API, updates local database and returns models.
     */
    private suspend fun fetchAndUpdateCouriers(): List<CourierModel> {
        val courierDtos = repository.getCouriers()
            .getOrThrow()
        // Missing id or clientId values become 0, so several couriers without ids would share id
        // 0.
        val couriers = courierDtos.map { CourierEntity(it.id ?: 0, it.name, it.clientId ?: 0) }
        try {
            // A failed insert is only reported. The server list is still returned.
            appDatabase.courierDao().insert(couriers)
        } catch (e: Throwable) {
            e.reportError()
        }
        // itemId is the position in the server response, starting at 0.
        return couriers.mapIndexed { index, courier ->
            CourierModel(
                itemId = index.toLong(),
                id = courier.id,
                name = courier.name
            )
        }
    }

    /**
     * Reports the error and maps it to the matching error result.
     */
    private fun handleError(throwable: Throwable): OutboundCourierResult {
        throwable.reportError()
        return if (throwable is IOException)
            OutboundCourierResult.NetworkError
        else
            OutboundCourierResult.Error
    }
}
