package com.galvito.api.service

import com.galvito.api.dto.DevelopmentDto
import com.galvito.api.dto.FeatureConfigurationDto
import com.galvito.api.dto.HandlingStatsDto
import com.galvito.api.dto.PageDto
import com.galvito.api.dto.PrivacyEntryDto
import com.galvito.api.dto.ReminderDataDto
import com.galvito.api.dto.ScanningTimeDto
import com.galvito.api.dto.UrlDto
import com.galvito.api.dto.authentication.ChangePasswordDto
import com.galvito.api.dto.handling.HandleParcelDto
import com.galvito.api.dto.handling.HeldParcelsDto
import com.galvito.api.dto.history.IInboundParcelSearchRequestDto
import com.galvito.api.dto.history.ParcelHistoryDto
import com.galvito.api.dto.history.ParcelHistorySortByDto
import com.galvito.api.dto.move.MoveHeldDropoffDto
import com.galvito.api.dto.move.MoveUncollectedSiteDto
import com.galvito.api.dto.outbound.AugmentedOutboundParcelDto
import com.galvito.api.dto.outbound.CollectionOutboundParcelsDto
import com.galvito.api.dto.outbound.CourierDto
import com.galvito.api.dto.outbound.OutboundParcelDto
import com.galvito.api.dto.outbound.OutboundParcelUploadUrlDto
import com.galvito.api.dto.outbound.OutboundParcelsByBatchDto
import com.galvito.api.dto.outbound.OutboundParcelsByDevelopmentDto
import com.galvito.api.dto.outbound.OutboundParcelsPendingByTenantDto
import com.galvito.api.dto.paged.SortDirectionDto
import com.galvito.api.dto.parcels.ChangeRecipientDto
import com.galvito.api.dto.parcels.ExternalSenderDto
import com.galvito.api.dto.parcels.MoveParcelsDto
import com.galvito.api.dto.parcels.ParcelAuditDto
import com.galvito.api.dto.parcels.ParcelDeletionSyncDto
import com.galvito.api.dto.parcels.ParcelDetailsDto
import com.galvito.api.dto.parcels.ParcelDto
import com.galvito.api.dto.parcels.ParcelImagesDto
import com.galvito.api.dto.parcels.ParcelLocationDto
import com.galvito.api.dto.parcels.ParcelNotificationDto
import com.galvito.api.dto.parcels.ParcelSizeDto
import com.galvito.api.dto.parcels.ParcelTagDto
import com.galvito.api.dto.parcels.TemplateTypeDto
import com.galvito.api.dto.parcels.configuration.ParcelConfigDto
import com.galvito.api.dto.parcels.configuration.ParcelDuplicationCheckPayloadDto
import com.galvito.api.dto.parcels.configuration.ParcelDuplicationCheckResultDto
import com.galvito.api.dto.parcels.configuration.ParcelDuplicationConfigDto
import com.galvito.api.dto.parcels.configuration.ParcelIdentifierGeneratedDto
import com.galvito.api.dto.tenants.DropoffLocationDto
import com.galvito.api.dto.tenants.TenantDeletionSyncDto
import com.galvito.api.dto.tenants.TenantDto
import com.galvito.api.dto.tenants.TenantSearchDto
import com.galvito.api.dto.tenants.TenantSearchTypeDto
import com.galvito.api.dto.users.UserDto
import com.galvito.api.dto.users.UserSearchDto
import com.skydoves.sandwich.ApiResponse

import io.reactivex.Completable
import io.reactivex.Single

import java.time.Instant

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Represents the Galvito API service.
 */
interface GalvitoApiService {
    /**
     * Gets the current user.
     */
    @GET("api/v3/current_user")
    fun getCurrentUser(): Single<UserDto>

    /**
     * Gets a user by id.
     */
    @GET("api/v3/users")
    fun getUser(@Query("id") userId: String): Single<UserDto>

    /**
     * Gets a user by email.
     */
    @GET("api/v3/users")
    fun getUserByUsername(@Query("email") email: String): Single<UserDto>

    /**
     * Gets the next Parcel based last update.
     */
    @GET("api/v3_1/parcels/get_update")
    fun getParcelUpdate(
        @Query("since") since: Instant,
        @Query("to") to: Instant,
        @Query("development_id") developmentId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String
    ): Single<PageDto<ParcelDto>>

    /**
     * Gets the next Tenant based last update.
     */
    @GET("api/v3/tenants/get_update")
    fun getTenantUpdate(
        @Query("since") since: Instant,
        @Query("to") to: Instant,
        @Query("development_id") developmentId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String
    ): Single<PageDto<TenantDto>>

    /**
     * Gets the remote parcels.
     */
    @GET("api/v3/parcels")
    fun getParcels(): Single<List<String>>

    /**
     * Gets the remote tenants.
     */
    @GET("api/v3/tenants")
    fun getTenants(): Single<List<String>>

    /**
     * Gets a specific tenant.
     */
    @GET("api/v3/tenants")
    fun getTenant(@Query("id") tenantId: String): Single<TenantDto>

    /**
     * Forces the synchronization of the local tenants.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v3/tenants/force-sync")
    fun forceTenants(@Body tenant: List<TenantDto>): Single<Unit>

    /**
     * Forces the synchronization of the local parcels.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v3/parcels/force-sync")
    fun forceParcels(@Body parcel: List<ParcelDto>): Single<Unit>

    /**
     * Posts a new tenant.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v3/tenants")
    fun postTenant(@Body tenant: TenantDto): Single<TenantDto>

    /**
     * Puts a tenant.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v3/tenants/{id}")
    fun putTenant(@Path("id", encoded = true) id: String, @Body tenant: TenantDto): Single<TenantDto>

    /**
     * Posts a new parcel.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v3_1/parcels")
    fun postParcel(@Body parcel: ParcelDto): Single<ParcelDto>

    /**
     * Puts a parcel.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v3_1/parcels/{parcelId}")
    suspend fun putParcel(@Path("parcelId", encoded = true) id: String, @Body parcel: ParcelDto): ParcelDto
    /**
     * Puts a parcel.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v3_1/parcels/{parcelId}")
    fun putParcelX(@Path("parcelId", encoded = true) id: String, @Body parcel: ParcelDto): Single<ParcelDto>

    /**
     * Updates the user with this id and returns the user as the server stored it. The id is
     * inserted into the path without URL-encoding, so it must contain no reserved characters or it
     * will change the route.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v3/users/{id}")
    /**
     * Puts a user.
     */
    fun putUser(@Path("id", encoded = true) id: String, @Body user: UserDto): Single<UserDto>

    /**
     * Posts a user.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v3/users")
    fun postUser(@Body user: UserDto): Single<UserDto>

    /**
     * Gets the development an account can access.
     *
     * @param userId The user identifier to get.
     * @return A [Single] with the development information.
     */
    @GET("api/v3/users/authorized-developments")
    fun getDevelopments(@Query("user_id", encoded = true) userId: String): Single<List<DevelopmentDto>>

    /**
     * Deletes a user.
     *
     * @param id The identifier of the user to delete.
     * @return A [Single] operation for the output deleted user.
     */
    @DELETE("api/v3/users/{id}")
    fun deleteUser(@Path("id", encoded = true) id: String): Single<UserDto>

    /**
     * Deletes a tenant.
     *
     * @param id The identifier of the tenant to delete.
     * @return A [Single] operation for the output deleted tenant.
     */
    @DELETE("api/v3/tenants/{id}")
    fun deleteTenant(@Path("id", encoded = true) id: String): Single<TenantDto>

    /**
     * Deletes a parcel.
     *
     * @param id The identifier of the parcel to delete.
     * @return A [Single] operation for the output deleted parcel.
     */
    @DELETE("api/v3/parcels/{id}")
    fun deleteParcel(@Path("id", encoded = true) id: String): Single<ParcelDto>

    /**
     * Gets the last accessed development.
     *
     * @return A [Single] with the last accessed development information.
     */
    @GET("api/v3/users/last-accessed-building/app")
    fun getLastAccessedDevelopment(): Single<DevelopmentDto>

    /**
     * Sets the last accessed development.
     *
     * @return A [Completable] corresponding to the operation.
     */
    @POST("api/v3/users/last-accessed-building/app")
    fun setLastAccessedDevelopment(@Body developmentId: Map<String,Int>): Completable

    /**
     * Gets the tenant update.
     *
     * @param since the update date.
     * @param developmentId the development identifier.
     * @return A [Single] with information about the tenant.
     */
    @GET("api/v3/tenants/get_update")
    fun getTenantUpdate(
        @Query("since") since: Instant,
        @Query("development_id") developmentId: Int
    ): Single<List<String>>

    /**
     * Gets the user update.
     *
     * @param since The date to get updates from.
     * @param to The date to get updates to.
     * @param developmentId The identifier of the development to get updates for.
     * @param excludeCurrent Whether to exclude the current user or not.
     * @return A [Single] with the list of users that have changed since the given date.
     */
    @GET("api/v3/users/get_update")
    fun getUserUpdate(
        @Query("since") since: Instant,
        @Query("to") to: Instant,
        @Query("development_id") developmentId: Int,
        @Query("exclude_current") excludeCurrent: Boolean = true
    ): Single<List<UserDto>>

    /**
     * Returns the request to upload a gdpr signature.
     *
     * @param tenantId The identifier of the tenant linked to the gdpr.
     * @return A [Single] representing the URL for uploading a gdpr.
     */
    @GET("api/v3/gdpr/signature/upload/{id}")
    fun getGdprUploadUrl(@Path("id", encoded = true) tenantId: String): Single<UrlDto>

    /**
     * Returns a parcel photo's upload URL.
     *
     * @param parcelId The identifier of the parcel linked to the photo.
     * @return A [Single] representing the URL for uploading a photo.
     */
    @GET("api/v3/parcels/photo/upload/{id}?use_azure=true")
    fun getParcelPhotoUploadUrl(@Path("id", encoded = true) parcelId: String): Single<UrlDto>

    /**
     * Returns a parcel capture image's upload URL.
     *
     * @param parcelId The identifier of the parcel linked to the image.
     * @return A [Single] representing the URL for uploading an image.
     */
    @GET("api/v3/parcels/box-photo/upload/{id}?use_azure=true")
    fun getCapturePhotoUploadUrl(@Path("id", encoded = true) parcelId: String): Single<UrlDto>

    /**
     * Returns a parcel barcode image's upload URL.
     *
     * @param parcelId The identifier of the parcel linked to the image.
     * @return A [Single] representing the URL for uploading an image.
     */
    @GET("api/v3/parcels/barcode-photo/upload/{id}?use_azure=true")
    fun getBarcodePhotoUploadUrl(@Path("id", encoded = true) parcelId: String): Single<UrlDto>

    /**
     * Returns a parcel's images.
     *
     * @param parcelId The identifier of the parcel linked to the images.
     * @return A [Single] with the parcel images.
     */
    @GET("api/v3/parcels/{id}/images")
    fun getParcelImages(@Path("id", encoded = true) parcelId: String): Single<ParcelImagesDto>

    /**
     * Returns an outbound log signature's upload URL.
     *
     * @param signatureId The identifier of the signature.
     * @return A [Single] representing the URL for uploading a signature.
     */
    @GET("api/v3/outbound-parcels/signature/upload/{signatureId}")
    fun getOutboundLogSignatureUploadUrl(@Path("signatureId", encoded = true) signatureId: String): Single<UrlDto>

    /**
     * Gets the pending parcels by development.
     */
    @GET("api/v3/outbound-parcels/pending/by-development")
    fun getPendingByDevelopment(@Query("development_id") developmentId: Int): Single<List<OutboundParcelsByDevelopmentDto>>

    /**
     * Returns an outbound signature's download URL.
     *
     * @param signatureId The identifier of the signature.
     * @return A [Single] representing the URL for downloading a signature.
     */
    @GET("api/v3/outbound-parcels/signature/download/{signatureId}")
    fun getOutboundSignatureDownloadUrl(@Path("signatureId", encoded = true) signatureId: String): Single<UrlDto>

    /**
     * Returns a session signature's upload URL.
     *
     * @param id The identifier of the session linked to the signature.
     * @return A [Single] representing the URL for uploading a signature.
     */
    @GET("api/v3/sessions/signature/upload/{id}?use_azure=true")
    fun getSessionSignatureUploadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    /**
     * Returns a session signature's download URL.
     *
     * @param id The identifier of the session linked to the signature.
     * @return A [Single] representing the URL for downloading a signature.
     */
    @GET("api/v3/sessions/signature/download/{id}")
    fun getSessionSignatureDownloadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    /**
     * Sends the privacy entry to sync with the remote server.
     *
     * @param entry The privacy data to update.
     * @return A [Single] operation for the output privacy entry.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v3/gdprs")
    fun postPrivacyEntry(@Body entry: PrivacyEntryDto): Single<PrivacyEntryDto>

    /**
     * Gets the deleted tenants.
     *
     * @param tenant The tenants to check.
     * @return A [Single] with the deleted ones.
     */
    @POST("api/v3/tenants/deletion-sync")
    @Headers("Content-Type: application/json")
    fun getDeletedTenants(
        @Query("development_id") developmentId: Int,
        @Body tenant: TenantDeletionSyncDto
    ): Single<TenantDeletionSyncDto>

    /**
     * Gets the deleted parcels.
     *
     * @param tenant The parcels to check.
     * @return A [Single] with the deleted ones.
     */
    @POST("api/v3/parcels/deletion-sync")
    @Headers("Content-Type: application/json")
    fun getDeletedParcels(
        @Query("development_id") developmentId: Int,
        @Body tenant: ParcelDeletionSyncDto
    ): Single<ParcelDeletionSyncDto>

    /**
     * Gets the search results.
     *
     * @param developmentId the development to list users for.
     * @param sortBy How to sort.
     * @param sortDirection the direction to sort on.
     * @param filter The text to search for.
     * @return A [Single] with the information.
     */
    @GET("api/v3/users/search")
    fun searchUsers(
        @Query("development_id") developmentId: Int,
        @Query("sort_by") sortBy: String,
        @Query("sort") sortDirection: String,
        @Query("filter") filter: String
    ): Single<List<UserSearchDto>>

    /**
     * Gets the search results.
     *
     * @param dto The search request.
     * @return A [PageDto] with the information.
     */
    @POST("api/v3/parcels/search")
    suspend fun getHistory(
        @Query("sort_by") sortBy: ParcelHistorySortByDto,
        @Query("sort") sort: SortDirectionDto,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Body dto: IInboundParcelSearchRequestDto,
    ): PageDto<ParcelHistoryDto>


    /**
     * Updates a password.
     *
     * @param userId The user identifier to change the password for.
     * @param passwordUpdate The password to update.
     * @return A [Completable] corresponding to the operation.
     */
    @PATCH("api/v3/accounts/{userId}/change_password")
    fun updatePassword(
        @Path("userId", encoded = true) userId: String,
        @Body passwordUpdate: ChangePasswordDto
    ): Completable

    /**
     * Gets the current client developments.
     *
     * @param clientId The client identifier to get developments for.
     * @return An [ApiResponse] corresponding to the operation.
     */
    @GET("api/v3/developments")
    suspend fun getClientDevelopments(@Query("client_id", encoded = true) clientId: Int): ApiResponse<List<DevelopmentDto>>

    /**
     * Gets the currently configured feature flags for a specific development.
     */
    @GET("api/v3/developments/feature-config/{id}")
    suspend fun getFeatureFlags(@Path("id", encoded = true) developmentId: Int): ApiResponse<FeatureConfigurationDto>

    /**
     * Updates the feature flags for a specific development.
     */
    @POST("api/v3/developments/feature-config/{id}")
    fun updateFeatureFlags(
        @Path("id", encoded = true) developmentId: Int,
        @Body config: FeatureConfigurationDto
    ): Completable

    /**
     * Gets the remote notifications.
     *
     * @return An [ApiResponse] corresponding to the operation.
     */
    @GET("/api/v3/notifications/templates")
    suspend fun getNotifications(
        @Query("development_id") developmentId: Int,
        @Query("types") types: @JvmSuppressWildcards List<TemplateTypeDto>
    ): ApiResponse<List<ParcelNotificationDto>>

    /**
     * Updates the reminder frequency.
     *
     * @param developmentId The development to update.
     * @param reminderDataDto The reminder to send.
     * @return A [Completable] corresponding to the operation.
     */
    @POST("api/v3/reminders/frequency/{developmentId}")
    fun updateReminderFrequency(
        @Path("developmentId", encoded = true) developmentId: Int,
        @Body reminderDataDto: ReminderDataDto
    ): Completable

    /**
     * Posts several outbound parcels in one request. The response is a list of upload URL entries,
     * which callers use to upload each parcel's files afterwards. The number of entries is not
     * guaranteed to match the number of parcels.
     */
    @POST("api/v3/outbound-parcels")
    fun postPendingParcels(@Body parcels: List<OutboundParcelDto>): Single<List<OutboundParcelUploadUrlDto>>

    /**
     * Returns info from applicable tenants.
     * Case insensitive.
     *
     * @param developmentIds The identifiers of the developments to search for.
     * @param filter The search filter (empty for no filter).
     * @param type It defines the type of search.
     * @param limit The number of items to return.
     * @return A list of the matching tenants.
     */
    @GET("api/v3/tenants/autocomplete")
    suspend fun getTenantSearch(
        @Query("limit") limit: Int,
        @Query("development_ids") developmentIds: String,
        @Query("filter") filter: String,
        @Query("type") type: TenantSearchTypeDto,
    ): List<TenantSearchDto>

    /**
     * Checks if a tenant exists in a development.
     *
     * @param firstName The first name to check for.
     * @param lastName The last name to check for.
     * @param room The room to check for.
     * @param developmentId The development to check for.
     * @return A [Single] operation of a boolean indicating existence.
     */
    @GET("api/v3/tenants/exist")
    fun checkTenantExists(
        @Query("first_name") firstName: String,
        @Query("last_name") lastName: String,
        @Query("room") room: String,
        @Query("development_id") developmentId: Int,
    ): Single<Boolean>

    /**
     * Adds a scanning time stat.
     *
     * @param entry The time to add.
     * @return A [Single] operation.
     */
    @POST("api/v3/stats/time_entry/add")
    @Headers("Content-Type: application/json")
    fun addScanTimeStat(@Body entry: ScanningTimeDto): Single<ScanningTimeDto>

    /**
     * Handles parcels.
     *
     * @param dto The parcels to handle.
     */
    @POST("/api/v3/parcels/handle")
    suspend fun handleParcels(@Body dto: HandleParcelDto)

    /**
     * Gets the parcels of a pending batch.
     *
     * @param batchId The identifier of the batch.
     * @return A [Single] with the parcels of the batch.
     */
    @GET("api/v3/outbound-parcels/pending/details/{batchId}")
    fun getPendingBatch(
        @Path("batchId", encoded = true) batchId: String
    ): Single<List<AugmentedOutboundParcelDto>>

    /**
     * Gets the parcels of a collected batch.
     *
     * @param batchId The identifier of the batch.
     * @return A [Single] with the parcels of the batch.
     */
    @GET("api/v3/outbound-parcels/sent/details/{batchId}")
    fun getCollectedBatch(
        @Path("batchId", encoded = true) batchId: String
    ): Single<List<AugmentedOutboundParcelDto>>

    /**
     * Marks parcels as collected.
     *
     * @param parcels The parcels to mark as collected.
     */
    @POST("api/v3/outbound-parcels/collect")
    fun postOutboundCollectedParcels(@Body parcels: CollectionOutboundParcelsDto): Single<List<OutboundParcelDto>>

    /**
     * Gets the pending batches.
     *
     * @param developmentId The development identifier to get the batches for.
     * @param filter The filter to apply. Can be empty.
     * @param page The page to get.
     * @param pageSize The maximum size of the page.
     * @return A [PageDto] of [OutboundParcelsByBatchDto].
     */
    @GET("api/v3/outbound-parcels/pending/by-batch")
    suspend fun getPendingHistory(
        @Query("development_id") developmentId: Int,
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): PageDto<OutboundParcelsByBatchDto>

    /**
     * Gets the collected batches.
     *
     * @param developmentId The development identifier to get the batches for.
     * @param filter The filter to apply. Can be empty.
     * @param page The page to get.
     * @param pageSize The maximum size of the page.
     * @return A [PageDto] of [OutboundParcelsByBatchDto].
     */
    @GET("api/v3/outbound-parcels/sent/by-batch")
    suspend fun getCollectedHistory(
        @Query("development_id") developmentId: Int,
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): PageDto<OutboundParcelsByBatchDto>

    /**
     * Gets the pending parcels of a specific courier.
     *
     * @param developmentId The development identifier to get the parcels for.
     * @param courierId The courier identifier to get the parcels for.
     * @param filter The filter to apply.
     * @param page The page to get.
     * @param pageSize The maximum size of the page.
     * @return A [PageDto] of [OutboundParcelsPendingByTenantDto].
     */
    @GET("api/v3_1/outbound-parcels/pending/by-courier")
    suspend fun getPendingParcelsByCourier(
        @Query("development_id") developmentId: Int,
        @Query("courier_id") courierId: Int,
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): PageDto<OutboundParcelsPendingByTenantDto>

    /**
     * Gets the held parcels.
     *
     * @param userId The user identifier to get the parcels for.
     * @param dropoffLocationId The dropoff location identifier to get the parcels for.
     * @return A [HeldParcelsDto].
     */
    @GET("api/v3/parcels/held")
    suspend fun getHandledParcels(
        @Query("user_id") userId: String,
        @Query("dropoff_location") dropoffLocationId: String?
    ): HeldParcelsDto

    /**
     * Gets the uncollected parcels.
     *
     * @param developmentId The development identifier to get the parcels for.
     * @param dropoffLocationId The dropoff location identifier to get the parcels for.
     * @return A [HeldParcelsDto].
     */
    @GET("api/v3/parcels/uncollected")
    suspend fun getUncollectedParcels(
        @Query("development_id") developmentId: Int?,
        @Query("dropoff_location") dropoffLocationId: String?
    ): HeldParcelsDto

    /**
     * Gets the handling stats.
     *
     * @param developmentId The development to get the stats for.
     * @param userId The id of the user making the request.
     * @param offset The UTC offset.
     * @return A [HandlingStatsDto] containing the information.
     */
    @GET("api/v3/stats/parcels/mobile-stats")
    suspend fun getHandlingStats(
        @Query("development_id", encoded = true) developmentId: Int,
        @Query("user_id", encoded = true) userId: String,
        @Query("utc_offset", encoded = true) offset: Float
    ): HandlingStatsDto

    /**
     * Gets the held parcel counts by dropoff location.
     *
     * @param filter The filter to apply.
     * @param page The page to get.
     * @param pageSize The maximum size of the page.
     * @return A [PageDto] of [MoveHeldDropoffDto].
     */
    @GET("api/v3/parcels/held/count-by-dropoff-location")
    suspend fun getHandledParcelsStats(
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): PageDto<MoveHeldDropoffDto>

    /**
     * Gets the sites with uncollected parcels.
     *
     * @return A list of [MoveUncollectedSiteDto].
     */
    @GET("api/v3/parcels/uncollected/sites")
    suspend fun getHeldSites(): List<MoveUncollectedSiteDto>

    /**
     * Parcel tags are listed per client, not per development. Because the result is an
     * ApiResponse, an HTTP error or network failure comes back as a value instead of being thrown,
     * so callers must check for success before reading the list.
     */
    @GET("api/v3/parcel-tags")
    suspend fun getParcelTags(
        @Query("client_id") clientId: Int
    ): ApiResponse<List<ParcelTagDto>>

    /**
     * Parcel sizes are also listed per client. As with the tags, failures arrive inside the
     * ApiResponse rather than as exceptions. Setting encoded on an Int query has no effect, so
     * none is set here.
     */
    @GET("api/v3/parcel-sizes")
    suspend fun getParcelSizes(
        @Query("client_id") clientId: Int
    ): ApiResponse<List<ParcelSizeDto>>

    /**
     * Gets the parcel configuration for one development. Unlike tags and sizes, this is not
     * client-wide. The configuration is returned as a single object, not a list.
     */
    @GET("api/v3/parcel-config")
    suspend fun getParcelConfiguration(
        @Query("development_id", encoded = true) developmentId: Int
    ): ApiResponse<ParcelConfigDto>

    /**
     * Replaces the duplication settings of a development. A successful ApiResponse<Unit> carries
     * no body, so the only useful result is success or failure. Read the configuration again to
     * see the stored values.
     */
    @POST("api/v3/parcel-config/duplication")
    suspend fun updateDuplicationConfiguration(
        @Query("development_id", encoded = true) developmentId: Int,
        @Body config: ParcelDuplicationConfigDto
    ): ApiResponse<Unit>

    /**
     * Asks the server whether the payload's identifier clashes with existing parcels under this
     * development's duplication settings. It is a POST so the payload can travel in the body, even
     * though nothing is stored.
     */
    @POST("api/v3/parcel-config/duplication/check")
    suspend fun checkIdentifierDuplication(
        @Query("development_id", encoded = true) developmentId: Int,
        @Body dto: ParcelDuplicationCheckPayloadDto
    ): ApiResponse<ParcelDuplicationCheckResultDto>

    /**
     * Asks the server to produce a parcel identifier for the development. It is sent as a POST
     * with no body; the development id in the query is the only input.
     */
    @POST("api/v3/parcel-config/generate-identifier")
    suspend fun generateParcelIdentifier(
        @Query("development_id", encoded = true) developmentId: Int
    ): ApiResponse<ParcelIdentifierGeneratedDto>

    /**
     * Couriers are listed per client. Errors are wrapped in the ApiResponse rather than thrown.
     */
    @GET("api/v3/couriers")
    suspend fun getCouriers(
        @Query("client_id") clientId: Int
    ): ApiResponse<List<CourierDto>>

    /**
     * Creates a courier and returns it as the server stored it. Fields the server fills in are
     * only present on the returned object, not on the one that was sent.
     */
    @POST("api/v3/couriers")
    suspend fun postCourier(@Body courier: CourierDto): ApiResponse<CourierDto>

    /**
     * Courier ids are numbers here, unlike the string ids used for parcels, tenants and users. A
     * successful ApiResponse<Unit> has no body.
     */
    @DELETE("api/v3/couriers/{id}")
    suspend fun deleteCourier(
        @Path("id", encoded = true) courierId: Int
    ): ApiResponse<Unit>

    /**
     * Returns the mailroom locations of one development. The path name differs from the method
     * name, so search by path when tracing server routes.
     */
    @GET("api/v3/mailroom-locations")
    suspend fun getParcelLocations(
        @Query("development_id") developmentId: Int
    ): ApiResponse<List<ParcelLocationDto>>

    /**
     * The parcel id goes into the path without URL-encoding, so an id with reserved characters
     * would change the route. The details come wrapped in an ApiResponse.
     */
    @GET("api/v3/parcels/{parcelId}/details")
    suspend fun getParcelDetails(@Path(encoded = true, value = "parcelId") id: String): ApiResponse<ParcelDetailsDto>

    /**
     * This call has no return value and is not wrapped in an ApiResponse, so a non-2xx answer is
     * thrown as an exception from the suspend call. Callers must catch it or the coroutine fails.
     */
    @POST("api/v3/parcels/move")
    suspend fun moveParcels(
        @Body dto: MoveParcelsDto
    )

    /**
     * Unlike the other parcel calls, the parcel id goes in the query string rather than the path,
     * and Retrofit encodes it there. The new recipient travels in the body.
     */
    @POST("api/v3/parcels/change-recipient")
    suspend fun changeRecipient(
        @Query("parcel_id") parcelId: String,
        @Body dto: ChangeRecipientDto
    ): ApiResponse<Unit>


    /**
     * Lists the dropoff locations of a client. If includeTemp is left out, the Kotlin default
     * sends true, so temporary locations are included. Pass false explicitly to leave them out.
     */
    @GET("api/v3/dropoff-locations")
    suspend fun getDropoffLocations(
        @Query("client_id") clientId: Int,
        @Query("include_temp") includeTemp: Boolean = true
    ): ApiResponse<List<DropoffLocationDto>>

    /**
     * Reads audit results, but as a POST so the ParcelAuditDto criteria can be sent in a body. It
     * returns parcel detail entries rather than a dedicated audit type.
     */
    @POST("api/v3/parcels/audit")
    suspend fun getParcelAudit(
        @Body dto: ParcelAuditDto
    ): ApiResponse<List<ParcelDetailsDto>>

    /**
     * Autocompletes external senders by text, limited to limit results for one client. There is no
     * ApiResponse wrapper, so HTTP errors are thrown. Shares its name with the lookup by id below;
     * the parameter list picks the overload.
     */
    @GET("api/v3/external-sender/autocomplete")
    suspend fun getExternalSenderSearch(
        @Query("client_id") clientId: Int,
        @Query("limit") limit: Int,
        @Query("filter") filter: String,
    ): List<ExternalSenderDto>

    /**
     * Fetches one external sender by id; this is the overload of the search above. A missing
     * sender or server error is thrown as an exception, not returned as null.
     */
    @GET("api/v3/external-sender")
    suspend fun getExternalSenderSearch(
        @Query("id") id: String
    ): ExternalSenderDto

    /**
     * Creates an external sender and returns the stored copy. Use that copy for any
     * server-assigned fields. Errors are thrown, not wrapped.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v3/external-sender")
    suspend fun createExternalSender(@Body body: ExternalSenderDto): ExternalSenderDto
}
