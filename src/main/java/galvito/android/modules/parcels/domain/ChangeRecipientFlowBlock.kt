/*
 * Changes a parcel's recipient through the API and turns the outcome into a single effect on the
 * given collector. On success it reloads the parcel details, requests a sync and emits the mapped
 * details as ParcelRecipientChanged. An error response yields GenericError, and an exception
 * yields ConnectivityError for an IOException or GenericError otherwise.
 */
package galvito.android.modules.parcels.domain

import com.galvito.api.dto.parcels.ChangeRecipientDto
import com.galvito.api.dto.parcels.ParcelDetailsDto
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow

import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

internal class ChangeRecipientFlowBlock(
    private val interactor: ParcelDetailsInteractor,
    private val parcel: ParcelModel,
    private val recipientId: String,
) {
    @Suppress("WHEN_WITHOUT_ELSE")
    suspend operator fun invoke(collector: FlowCollector<ParcelDetailsEffect>) {
        // The recipient id is sent in the DTO's tenantId field, and the parcel is addressed by its
        // id.
        when (
            val changeRecipientResponse =
                interactor.client.changeRecipient(
                    parcelId = parcel.id,
                    dto =
                        ChangeRecipientDto(
                            tenantId = recipientId,
                        ),
                )
        ) {
            is ApiResponse.Success -> {
                // Reload the parcel so the effect carries the updated details.
                val parcelDetailsResponse = interactor.client.getParcelDetails(parcel.id)
                // getOrThrow throws if the reload fails, so that failure propagates out of invoke
                // instead of becoming an effect, and no sync is requested.
                val parcelDetails: ParcelDetailsDto = parcelDetailsResponse.getOrThrow()
                // The sync is requested only after both the change and the reload succeeded, and
                // before the effect is emitted.
                interactor.syncMiddleware.requestSync()
                collector.emit(
                    ParcelDetailsEffect.ParcelRecipientChanged(
                        interactor.parcelDetailsMapper.mapToTarget(parcelDetails),
                    ),
                )
            }
            is ApiResponse.Failure.Error -> {
                // A response the server answered with an error maps to GenericError, with no
                // detail passed on.
                collector.emit(ParcelDetailsEffect.GenericError)
            }
            is ApiResponse.Failure.Exception -> {
                // Exceptions are split by type: an IOException, such as a lost connection or
                // timeout, becomes ConnectivityError, and any other throwable becomes
                // GenericError.
                collector.emit(
                    when (changeRecipientResponse.throwable) {
                        is IOException -> {
                            ParcelDetailsEffect.ConnectivityError
                        }
                        else -> {
                            ParcelDetailsEffect.GenericError
                        }
                    },
                )
            }
        }
    }
}
