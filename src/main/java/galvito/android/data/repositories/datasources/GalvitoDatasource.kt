/*
 * Wraps the Galvito REST service for users, tenants, parcels, developments, couriers and outbound
 * parcels, returning RxJava Single or Completable streams that do nothing until subscribed. Most
 * methods forward their arguments unchanged. The rest adapt them first: they format LocalDateTime
 * bounds through DateUtils, wrap values in request DTOs, or map response DTOs to Room entities
 * with UserMapper, TenantMapper or ParcelMapper. It holds no state besides the client, so calls
 * may come in any order, and service errors pass through the added map steps to the subscriber.
 */
package galvito.android.data.repositories.datasources

import galvito.android.api.GalvitoService
import galvito.android.data.entities.mappers.ParcelMapper
import galvito.android.data.entities.mappers.TenantMapper
import galvito.android.data.entities.mappers.UserMapper
import galvito.android.data.entities.rest.ChangePasswordDto
import galvito.android.data.entities.rest.DevelopmentDto
import galvito.android.data.entities.rest.FeatureConfigurationDto
import galvito.android.data.entities.rest.PageDto
import galvito.android.data.entities.rest.ParcelDto
import galvito.android.data.entities.rest.ParcelTagDto
import galvito.android.data.entities.rest.PrivacyEntryDto
import galvito.android.data.entities.rest.ReminderDataDto
import galvito.android.data.entities.rest.ResetPasswordDto
import galvito.android.data.entities.rest.ScanningTimeDto
import galvito.android.data.entities.rest.TenantDto
import galvito.android.data.entities.rest.TokenDto
import galvito.android.data.entities.rest.UrlDto
import galvito.android.data.entities.rest.UserDto
import galvito.android.data.entities.rest.UserEmailDto
import galvito.android.data.entities.rest.outbound.AugmentedOutboundParcelDto
import galvito.android.data.entities.rest.outbound.CollectionOutboundParcelsDto
import galvito.android.data.entities.rest.outbound.CourierDto
import galvito.android.data.entities.rest.outbound.OutboundParcelDto
import galvito.android.data.entities.rest.outbound.OutboundParcelUploadUrlDto
import galvito.android.data.entities.rest.outbound.OutboundParcelsByDevelopmentDto
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.utils.DateUtils
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Singleton
import org.threeten.bp.LocalDateTime
import timber.log.Timber

@Singleton
class GalvitoDatasource(private val client: GalvitoService) {


    // User
    fun resetPassword(email: String) : Single<TokenDto> {
        // The email travels inside a UserEmailDto, and the TokenDto reply is returned as is.
        return client.getPasswordReset(UserEmailDto(email))
    }

    fun confirmPasswordReset(details: ResetPasswordDto): Single<Unit> {
        // toSingle {} turns the completion-only result into a Single that emits Unit once the
        // request succeeds, so it chains like the other Single calls.
        return client.postPasswordReset(details).toSingle {}
    }

    fun getUser(userID: String): Single<UserEntity> {
        // The UserDto reply is converted into a UserEntity.
        return client.getUser(userID).map {
            UserMapper.transformDto(it)
        }
    }

    // Tenants
    fun getTenants(): Single<List<String>> {
        return client.getTenants()
    }

    fun getTenant(tenantID: String): Single<TenantEntity> {
        return client.getTenant(tenantID).map {
            TenantMapper.transformDto(it)
        }
    }

    fun checkTenantExists(firstName: String, lastName: String, room: String, developmentId: Int): Single<Boolean> {
        // The Boolean comes straight from the service and reports a match on name, room and
        // development.
        return client.checkTenantExits(firstName, lastName, room, developmentId)
    }

    fun postTenant(tenant: TenantDto): Single<TenantEntity> {
        // Blank phones become null before sending, e.g. phone "" turns into null, so the request
        // never carries an empty phone string. This changes the caller's TenantDto in place.
        if (tenant.phone.isNullOrEmpty()) tenant.phone = null
        return client.postTenant(tenant).map {
            TenantMapper.transformDto(it)
        }
    }

    fun putTenant(tenantId: String, tenant: TenantDto): Single<TenantDto> {
        Timber.i("Putting tenant $tenantId $tenant")
        // Same phone rule as postTenant, but the reply stays a TenantDto and is not mapped to an
        // entity.
        if (tenant.phone.isNullOrEmpty()) tenant.phone = null
        return client.putTenant(tenantId, tenant)
    }

    fun forceTenants(tenants: List<TenantDto>): Single<Unit> {
        return client.forceTenants(tenants)
    }

    fun deleteTenant(tenantID: String): Single<TenantEntity> {
        return client.deleteTenant(tenantID).map {
            // The reply is mapped to a TenantEntity and handed back to the caller.
            return@map TenantMapper.transformDto(it)
        }
    }

    /**
     * Unpaged overload: only a start time and development, returning the service's list of
     * strings.
     */
    fun getTenantUpdate(since: LocalDateTime,
                        developmentId: Int): Single<List<String>> {
        return client.getTenantUpdate(DateUtils.dateToString(since),
                developmentId)
    }

    fun getTenantUpdate(since: LocalDateTime,
                        to: LocalDateTime,
                        developmentId: Int,
                        page: Int,
                        pageSize: Int,
                        sort: String): Single<PageDto<TenantDto>> {
        // Both time bounds pass through DateUtils.dateToString and travel with page, pageSize and
        // sort; one call yields one PageDto, so callers step page themselves to read the rest.
        return client.getTenantUpdate(DateUtils.dateToString(since),
                DateUtils.dateToString(to), developmentId, page, pageSize, sort)
    }

    // Parcels

    fun getParcels(): Single<List<String>> {
        return client.getParcels()
    }

    fun putParcel(parcel: ParcelDto): Single<ParcelDto> {
        // The parcel's own id fills the path id, so it must be set before calling.
        return client.putParcel(parcel.id, parcel);
    }

    fun deleteParcel(parcelID: String): Single<Boolean> {
        // The reply is discarded and true is emitted on success; a failed request surfaces as an
        // error, never as false.
        return client.deleteParcel(parcelID).map {
            return@map true
        }
    }

    fun forceParcels(parcels: List<ParcelDto>): Single<Unit> {
        return client.forceParcels(parcels)
    }

    fun postParcel(parcel: ParcelDto): Single<ParcelEntity> {
        return client.postParcel(parcel).map {
            return@map ParcelMapper.transformDto(it)
        }
    }

    /**
     * Unpaged counterpart of getParcelUpdate below, built like the tenant overloads.
     */
    fun getParcelUpdates(since: LocalDateTime, developmentId: Int): Single<List<String>> {
        return client.getParcelUpdate(DateUtils.dateToString(since),
                developmentId)
    }

    fun getParcelUpdate(since: LocalDateTime,
                        to: LocalDateTime,
                        developmentId: Int,
                        page: Int,
                        pageSize: Int,
                        sort: String): Single<PageDto<ParcelDto>> {
        return client.getParcelUpdate(DateUtils.dateToString(since),
                DateUtils.dateToString(to), developmentId, page, pageSize, sort)
    }

    /**
     * The photo, barcode and capture methods here only fetch a UrlDto; no image bytes move through
     * this class.
     */
    fun getParcelPhotoUploadUrl(parcelId: String): Single<UrlDto> {
        return client.getParcelPhotoUploadUrl(parcelId)
    }

    fun getParcelPhotoDownloadUrl(parcelId: String): Single<UrlDto> {
        return client.getParcelPhotoDownloadUrl(parcelId)
    }

    fun getBarcodePhotoUploadUrl(barcodeId: String): Single<UrlDto> {
        return client.getBarcodePhotoUploadUrl(barcodeId)
    }

    fun getBarcodePhotoDownloadUrl(barcodeId: String): Single<UrlDto> {
        return client.getBarcodePhotoDownloadUrl(barcodeId)
    }

    fun getCapturePhotoUploadUrl(parcelId: String): Single<UrlDto> {
        return client.getCapturePhotoUploadUrl(parcelId)
    }
    fun getCapturePhotoDownloadUrl(barcodeId: String): Single<UrlDto> {
        return client.getCapturePhotoDownloadUrl(barcodeId)
    }


     fun getCurrentUser(): Single<UserEntity> {
         // Two requests run in sequence: the current user, then the last accessed development,
         // whose id is written into the user DTO before mapping. The returned UserEntity therefore
         // carries that development, and if either request fails the whole Single fails.
         return client.getCurrentUser().flatMap { user ->
             client.getLastAccessedDevelopment()
                 .map { development ->
                     user.developmentID = development.id
                     return@map UserMapper.transformDto(user)
                 }
         }
     }

    fun getUsers(): Single<List<String>> {
        return client.getUsers()
    }

    fun getUsers(developmentId: Int): Single<List<String>> {
        return client.getUsers(developmentId)
    }

     fun getUserByUsername(email: String): Single<UserEntity> {
         // Same service call as getUser, with the email passed where getUser passes an ID.
         return client.getUser(email).map {
             return@map UserMapper.transformDto(it)
         }
     }

    fun getUserUpdate(since: LocalDateTime, developmentId: Int): Single<List<String>> {
        return client.getUserUpdate(DateUtils.dateToString(since),
                developmentId)
    }


    fun postUser(user: UserDto): Single<UserEntity> {
        return client.postUser(user).map {
            UserMapper.transformDto(it)
        }
    }

    fun putUser(user: UserDto): Single<UserDto> {
        // The user's own id fills the path id, so it must be set before calling.
        return client.putUser(user.id, user)
    }

    fun deleteUser(userID: String): Single<UserEntity> {
        // The reply is mapped to a UserEntity and handed back to the caller.
        return client.deleteUser(userID).map {
            return@map UserMapper.transformDto(it)
        }
    }

    // Privacy entries
    fun postPrivacyEntry(entry: PrivacyEntryDto): Single<PrivacyEntryDto> {
        return client.postPrivacyEntry(entry)
    }

    // Signatures
    fun getSessionUploadSignature(sessionId: String): Single<UrlDto> {
        return client.getSessionSignatureUploadUrl(sessionId)
    }

    fun getSessionDownloadSignature(sessionId: String): Single<UrlDto> {
        return client.getSessionSignatureDownloadUrl(sessionId)
    }

    // Stats
    fun addScanTimeStat(scanTime: ScanningTimeDto): Single<Boolean> {
        // The response is dropped; true means only that the request succeeded.
        return client.addScanTimeStat(scanTime).map {
            true
        }
    }

    fun updateReminderFrequency(developmentId: Int, frequency: ReminderDataDto): Single<Boolean> {
        // toSingle { true } makes success emit true, matching addScanTimeStat.
        return client.updateReminderFrequency(developmentId, frequency).toSingle { true }
    }

    // Development
    fun getDevelopment(developmentId: Int): Single<DevelopmentDto> {
        return client.getDevelopment(developmentId)
    }
    fun getLastAccessedDevelopment(): Single<DevelopmentDto> {
        return client.getLastAccessedDevelopment()
    }
    fun setLastAccessedDevelopment(developmentId: Int): Completable {
        // The body is a one-entry map, e.g. developmentId 12 is sent as the pair "developmentId"
        // to 12.
        return client.setLastAccessedDevelopment(mapOf(Pair("developmentId", developmentId)))
    }
    fun getDevelopments(userId: String): Single<List<DevelopmentDto>> {
        return client.getDevelopments(userId)
    }

    // GDPR

    fun getGdprUploadUrl(tenantId: String): Single<UrlDto> {
        return client.getGdprUploadUrl(tenantId)
    }

    // Feature flags
    fun getFeatureFlags(developmentId: Int): Single<FeatureConfigurationDto> {
        // Flags are read and written per development; the update only signals completion.
        return client.getFeatureFlags(developmentId)
    }
    fun updateFeatureFlags(developmentId: Int, config: FeatureConfigurationDto): Completable {
        return client.updateFeatureFlags(developmentId, config)
    }

    // Password update
    fun changePassword(userId: String, currentPassword: String, newPassword: String): Completable {
        // Both passwords travel in one ChangePasswordDto, current first; the Completable finishes
        // once the service accepts the change.
        return client.updatePassword(userId, ChangePasswordDto(currentPassword, newPassword));
    }

    // Couriers
    fun getCouriers(developmentId: Int): Single<List<CourierDto>> {
        // Courier calls forward unchanged; deletion only signals completion.
        return client.getCouriers(developmentId)
    }
    fun postCourier(courier: CourierDto): Single<CourierDto> {
        return client.postCourier(courier)
    }
    fun deleteCourier(courierId: Int): Completable {
        return client.deleteCourier(courierId)
    }

    // Outbound parcels
    fun postPendingParcels(parcels: List<OutboundParcelDto>): Single<List<OutboundParcelUploadUrlDto>> {
        // The whole batch goes in one request, and the reply lists OutboundParcelUploadUrlDto
        // entries.
        return client.postPendingParcels(parcels)
    }
    fun getOutboundLogSignatureUploadUrl(signatureId: String): Single<UrlDto> {
        return client.getOutboundLogSignatureUploadUrl(signatureId)
    }
    fun getPendingCouriers(developmentId: Int): Single<List<OutboundParcelsByDevelopmentDto>> {
        // Forwards to the service's pending-by-development call.
        return client.getPendingByDevelopment(developmentId)
    }
    fun postCollectedOutboundParcel(dto: CollectionOutboundParcelsDto): Single<List<OutboundParcelDto>> {
        // The collection DTO is sent as is, and the service's list of OutboundParcelDto comes
        // back.
        return client.postOutboundCollectedParcels(dto)
    }
    fun getPendingBatch(batchId: String): Single<List<AugmentedOutboundParcelDto>> {
        // Pending and collected batches are both looked up by batchId and return
        // AugmentedOutboundParcelDto lists.
        return client.getPendingBatch(batchId)
    }
    fun getCollectedBatch(batchId: String): Single<List<AugmentedOutboundParcelDto>> {
        return client.getCollectedBatch(batchId)
    }
    fun getOutboundSignature(signatureId: String): Single<UrlDto> {
        // Despite its name, this returns a download UrlDto for the signature, not the signature
        // itself.
        return client.getOutboundSignatureDownloadUrl(signatureId)
    }
    fun getParcelTags(developmentId: Int): Single<List<ParcelTagDto>> {
        // Tags are fetched per development and returned as the service's ParcelTagDto list.
        return client.getParcelTags(developmentId)
    }
}
