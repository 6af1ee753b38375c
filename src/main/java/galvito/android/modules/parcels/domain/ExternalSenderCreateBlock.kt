/*
 * Builds an external sender from the form's current values, posts it to the API and emits the
 * created sender. It emits Loading(true) first, normalises each text field, then maps the
 * response, clears the external senders use case and emits ExternalSenderCreated. It emits no
 * Loading(false) itself, and any exception from building, posting or mapping propagates to the
 * caller.
 */
package galvito.android.modules.parcels.domain

import com.galvito.api.dto.parcels.CountryCode
import com.galvito.api.dto.parcels.ExternalSenderDto
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.extension.nullIfEmpty

import galvito.android.modules.parcels.model.mapper.ExternalSenderModelMapper
import galvito.android.modules.parcels.mvi.ExternalSenderForm
import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import java.util.UUID

import kotlinx.coroutines.flow.FlowCollector

internal class ExternalSenderCreateBlock(
    private val sender: ExternalSenderForm,
    private val interactor: ParcelDetailsInteractor,
) {
    suspend operator fun invoke(collector: FlowCollector<ParcelDetailsEffect>) {
        // Loading is shown before any work, so the UI reacts even if a later step throws.
        collector.emit(ParcelDetailsEffect.Loading(loading = true))
        // The selected country item's id is the country code name.
        val countryCode =
            sender.country.value
                ?.firstOrNull {
                    it.isSelected
                }?.id
                ?.let {
                    // valueOf throws IllegalArgumentException if the selected id matches no
                    // CountryCode constant. With no selected item or a null list, country stays
                    // null.
                    CountryCode.valueOf(it)
                }
        val requestDto =
            ExternalSenderDto(
                id = UUID.randomUUID().toString(),
                clientId = interactor.persistentStore.clientId,
                name =
                    sender.name.value!!
                        .capital()
                        .trim(),
                email =
                    sender.email.value
                        ?.trim()
                        ?.lowercase()
                        .nullIfEmpty(),
                addressLineOne = sender.addressLineOne.value?.trim().capital().nullIfEmpty(),
                addressLineTwo = sender.addressLineTwo.value?.trim().capital().nullIfEmpty(),
                city = sender.city.value?.trim().capital().nullIfEmpty(),
                state = sender.state.value?.trim().capital().nullIfEmpty(),
                postCode =
                    sender.postCode.value
                        ?.trim()
                        ?.uppercase()
                        .nullIfEmpty(),
                country = countryCode,
            )

        // If the create call or the mapping throws, clear and the success effect are never
        // reached.
        val createdExternalSender = ExternalSenderModelMapper.mapToTarget(interactor.client.createExternalSender(requestDto))
        // This runs only after creation and mapping both succeeded.
        interactor.externalSendersUseCase.clear()
        // The emitted model comes from the API response, not from the request DTO.
        collector.emit(ParcelDetailsEffect.ExternalSenderCreated(createdExternalSender))
    }
}
