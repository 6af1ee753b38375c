/*
 * Forwards requests for users, developments, feature flags, couriers, outbound parcels and parcel
 * reference data to the API client. Most methods pass their arguments straight through and return
 * the client's result unchanged. A few reshape the call or its response: getCurrentUser chains two
 * requests, postUser and deleteUser turn responses into database entities, and getUserUpdate and
 * getNotifications fix some request parameters themselves. The only state is the injected client,
 * so methods can be called in any order.
 */
package com.galvito.data.service

import com.galvito.api.dto.DevelopmentDto
import com.galvito.api.dto.FeatureConfigurationDto
import com.galvito.api.dto.UrlDto
import com.galvito.api.dto.outbound.AugmentedOutboundParcelDto
import com.galvito.api.dto.outbound.CollectionOutboundParcelsDto
import com.galvito.api.dto.outbound.CourierDto
import com.galvito.api.dto.outbound.OutboundParcelDto
import com.galvito.api.dto.outbound.OutboundParcelUploadUrlDto
import com.galvito.api.dto.outbound.OutboundParcelsByDevelopmentDto
import com.galvito.api.dto.parcels.ParcelLocationDto
import com.galvito.api.dto.parcels.ParcelNotificationDto
import com.galvito.api.dto.parcels.ParcelSizeDto
import com.galvito.api.dto.parcels.ParcelTagDto
import com.galvito.api.dto.parcels.TemplateTypeDto
import com.galvito.api.dto.parcels.configuration.ParcelConfigDto
import com.galvito.api.dto.tenants.DropoffLocationDto
import com.galvito.api.dto.users.UserDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.database.entities.user.UserEntity
import com.galvito.database.mapper.UserEntityMapper
import com.skydoves.sandwich.ApiResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.time.Instant
import javax.inject.Singleton

/**
 * Each call goes to the single GalvitoApiService. Rx methods report failure through onError.
 * Suspend methods return a sandwich ApiResponse that wraps failures instead of throwing.
 */
@Singleton
class GalvitoService(
    private val client: GalvitoApiService
) {

    fun getCurrentUser(): Single<Pair<UserEntity, DevelopmentDto>> {
        // flatMap issues the last-accessed-development request only after the user request
        // succeeds, so the two run one after the other; if either fails, the returned Single
        // fails.
        return client.getCurrentUser().flatMap { user ->
            client.getLastAccessedDevelopment().map { development ->
                user.developmentID = development.id
                UserEntityMapper.mapToTarget(user) to development
            }
        }
    }

    /**
     * excludeCurrent is always sent as true, so callers of this method cannot ask for the other
     * setting.
     */
    fun getUserUpdate(since: Instant, to: Instant, developmentId: Int): Single<List<UserDto>> {
        return client.getUserUpdate(
            since = since,
            to = to,
            developmentId = developmentId,
            excludeCurrent = true
        )
    }

    /**
     * The response is mapped into a UserEntity here, while putUser returns the DTO as received.
     */
    fun postUser(user: UserDto): Single<UserEntity> {
        return client.postUser(user).map(UserEntityMapper::mapToTarget)
    }

    fun putUser(user: UserDto): Single<UserDto> {
        // The path id comes from the DTO itself, so the id in the body and the id in the path
        // always match.
        return client.putUser(user.id, user)
    }

    fun deleteUser(userID: String): Single<UserEntity> {
        return client.deleteUser(userID).map(UserEntityMapper::mapToTarget)
    }

    suspend fun getClientDevelopments(clientId: Int): ApiResponse<List<DevelopmentDto>> {
        return client.getClientDevelopments(clientId)
    }

    suspend fun getParcelConfiguration(developmentId: Int): ApiResponse<ParcelConfigDto> {
        return client.getParcelConfiguration(developmentId)
    }

    suspend fun getFeatureFlags(developmentId: Int): ApiResponse<FeatureConfigurationDto> {
        return client.getFeatureFlags(developmentId)
    }

    fun updateFeatureFlags(
        developmentId: Int,
        config: FeatureConfigurationDto
    ): Completable {
        // Completable emits no value, only completion or an error.
        return client.updateFeatureFlags(developmentId, config)
    }

    suspend fun postCourier(courier: CourierDto): ApiResponse<CourierDto> {
        return client.postCourier(courier)
    }

    suspend fun deleteCourier(courierId: Int): ApiResponse<Unit> {
        return client.deleteCourier(courierId)
    }

    /**
     * The whole list goes in one request, and the response is a list of upload URL DTOs rather
     * than the parcels themselves.
     */
    fun postPendingParcels(parcels: List<OutboundParcelDto>): Single<List<OutboundParcelUploadUrlDto>> {
        return client.postPendingParcels(parcels)
    }

    /**
     * Returns an upload URL; getOutboundSignature below asks for a download URL for a signature
     * id.
     */
    fun getOutboundLogSignatureUploadUrl(signatureId: String): Single<UrlDto> {
        return client.getOutboundLogSignatureUploadUrl(signatureId)
    }

    /**
     * Despite this method's name, the client call is getPendingByDevelopment, which returns
     * parcels grouped by development.
     */
    fun getPendingCouriers(developmentId: Int): Single<List<OutboundParcelsByDevelopmentDto>> {
        return client.getPendingByDevelopment(developmentId)
    }

    fun postCollectedOutboundParcel(dto: CollectionOutboundParcelsDto): Single<List<OutboundParcelDto>> {
        return client.postOutboundCollectedParcels(dto)
    }

    fun getPendingBatch(batchId: String): Single<List<AugmentedOutboundParcelDto>> {
        return client.getPendingBatch(batchId)
    }

    fun getCollectedBatch(batchId: String): Single<List<AugmentedOutboundParcelDto>> {
        return client.getCollectedBatch(batchId)
    }

    fun getOutboundSignature(signatureId: String):  Single<UrlDto>{
        return client.getOutboundSignatureDownloadUrl(signatureId)
    }

    suspend fun getParcelTags(clientId: Int): ApiResponse<List<ParcelTagDto>> {
        return client.getParcelTags(clientId)
    }

    suspend fun getParcelLocations(developmentId: Int): ApiResponse<List<ParcelLocationDto>> {
        return client.getParcelLocations(developmentId)
    }

    suspend fun getCouriers(clientId: Int): ApiResponse<List<CourierDto>> {
        return client.getCouriers(clientId = clientId)
    }

    suspend fun getParcelSizes(clientId: Int): ApiResponse<List<ParcelSizeDto>> {
       return client.getParcelSizes(clientId)
    }

    suspend fun getDropoffLocations(clientId: Int): ApiResponse<List<DropoffLocationDto>> {
        return client.getDropoffLocations(clientId)
    }

    /**
     * Only DELIVERY and COLLECTION template types are requested, so notifications of any other
     * template type are never fetched through this method.
     */
    suspend fun getNotifications(developmentId: Int) : ApiResponse<List<ParcelNotificationDto>> {
        return client.getNotifications(
            developmentId,
            listOf(TemplateTypeDto.DELIVERY, TemplateTypeDto.COLLECTION)
        )
    }
}
