/*
 * Describes the REST calls the app makes to its backend as a Retrofit interface, whose
 * implementation Retrofit generates at runtime. The calls are grouped by resource: users and
 * accounts, tenants, developments with their reminder and feature settings, parcels, outbound
 * parcels, couriers, parcel tags and signature URLs. Most return RxJava Single or Completable,
 * which send the request only once subscribed. The paged outbound history calls are suspend
 * functions that must run in a coroutine. Incremental sync pairs a since string with a
 * development_id, and the paged variants add to, page, page_size and sort.
 */
package galvito.android.api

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
import galvito.android.data.entities.rest.outbound.OutboundParcelsByBatchDto
import galvito.android.data.entities.rest.outbound.OutboundParcelsByDevelopmentDto
import galvito.android.data.entities.rest.outbound.OutboundParcelsPendingByTenantDto
import galvito.android.data.entities.rest.users.UserSearchDto
import io.reactivex.Completable
import io.reactivex.Single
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
 * Every path is relative and resolves against the base URL of the Retrofit instance that creates
 * this interface, which Retrofit requires to end with a slash.
 */
interface GalvitoService {
   /** Users */
    @GET("api/v3/users")
    fun getUsers(): Single<List<String>>

    /**
     * Same endpoint as the parameterless getUsers; the only difference is the development_id query
     * parameter, and the response is still decoded as a list of strings.
     */
    @GET("api/v3/users")
    fun getUsers(@Query("development_id") developmentId: Int): Single<List<String>>

    /**
     * The JSON Content-Type header is set explicitly here, while the body's actual serialisation
     * comes from the converter registered with Retrofit.
     */
    @POST("api/v3/gdprs")
    @Headers("Content-Type: application/json")
    fun postPrivacyEntry(@Body privacyEntry: PrivacyEntryDto): Single<PrivacyEntryDto>

    /**
     * Shares the api/v3/users path with getUsers but sends an id query and decodes the response as
     * one UserDto instead of a list.
     */
    @GET("api/v3/users")
    fun getUser(@Query("id") id: String): Single<UserDto>

    /**
     * The Kotlin parameter is called username, but its value is sent as the email query parameter.
     */
    @GET("api/v3/users")
    fun getUserByUsername(@Query("email") username: String): Single<UserDto>

    /**
     * Takes no id, so which user comes back depends on the credentials the HTTP client attaches to
     * the request.
     */
    @GET("api/v3/current_user")
    fun getCurrentUser(): Single<UserDto>

    /**
     * Get a last accessed development (building) for the current user.
     *
     * @return Single that emits the last accessed development for the user.
     */
    @GET("api/v3/users/last-accessed-building/app")
    fun getLastAccessedDevelopment(): Single<DevelopmentDto>


    /**
     * The map becomes the request body, so with a JSON converter a one-entry map such as key to 42
     * is written as an object with that single numeric member; the key name is up to the caller.
     */
    @POST("api/v3/users/last-accessed-building/app")
    fun setLastAccessedDevelopment(@Body developmentId: Map<String, Int>): Completable


    @POST("api/v3/users")
    @Headers("Content-Type: application/json")
    fun postUser(@Body userDto: UserDto): Single<UserDto>

    /**
     * encoded = true inserts id into the path as given, so the caller must percent-encode reserved
     * characters itself; a raw slash would add a path segment.
     */
    @PUT("api/v3/users/{id}")
    @Headers("Content-Type: application/json")
    fun putUser(@Path("id", encoded = true) id: String, @Body userDto: UserDto): Single<UserDto>

    /**
     * Unlike the Completable calls, this waits for and decodes a UserDto from the delete response.
     */
    @DELETE("api/v3/users/{id}")
    fun deleteUser(@Path("id", encoded = true) id: String): Single<UserDto>

    /**
     * since is sent as a plain string, so its format must match what the backend parses; the
     * result is a list of strings rather than DTOs.
     */
    @GET("api/v3/users/get_update")
    fun getUserUpdate(@Query("since") since: String, @Query("development_id") developmentId: Int): Single<List<String>>


    /** User Account */
    @POST("api/v3/accounts/reset_password/request")
    @Headers("Content-Type: application/json")
    fun getPasswordReset(@Body userEmail: UserEmailDto): Single<TokenDto>

    /**
     * Posts a ResetPasswordDto after getPasswordReset, which is itself a POST that emits a
     * TokenDto; as a Completable, this call reports only success or error.
     */
    @POST("api/v3/accounts/reset_password")
    @Headers("Content-Type: application/json")
    fun postPasswordReset(@Body passwordDto: ResetPasswordDto): Completable

    /**
     * Unlike the JSON posts above, this PATCH has no explicit Content-Type header, so the
     * converter's own media type is used for the body.
     */
    @PATCH("api/v3/accounts/{userId}/change_password")
    fun updatePassword(@Path("userId", encoded = true) id: String, @Body passwordDto: ChangePasswordDto): Completable


    /** Tenants */
    @GET("api/v3/tenants")
    fun getTenants(): Single<List<String>>

    /**
     * Like getUser, this reuses the list path with an id query and decodes a single TenantDto.
     */
    @GET("api/v3/tenants")
    fun getTenant(@Query("id") id: String): Single<TenantDto>

    @POST("api/v3/tenants")
    @Headers("Content-Type: application/json")
    fun postTenant(@Body tenantDto: TenantDto): Single<TenantDto>

    /**
     * Unpaged tenant sync that returns strings; the overload below adds to and paging and returns
     * typed TenantDto pages.
     */
    @GET("api/v3/tenants/get_update")
    fun getTenantUpdate(@Query("since") since: String, @Query("development_id") developmentId: Int): Single<List<String>>

    /**
     * Same path as the overload above, told apart only by the extra to, page, page_size and sort
     * parameters; keeping since, to and sort fixed while tenantPage advances keeps the pages
     * consistent, e.g. page 2 with page_size 50 is the third block of 50 if pages count from 0.
     */
    @GET("api/v3/tenants/get_update")
    fun getTenantUpdate(
            @Query("since") since: String,
            @Query("to") to: String,
            @Query("development_id") developmentId: Int,
            @Query("page") tenantPage: Int,
            @Query("page_size") pageSize: Int,
            @Query("sort") sortOrder: String): Single<PageDto<TenantDto>>

    /**
     * Name and room are sent as query strings that Retrofit URL-encodes, because encoded is not
     * set; the backend's answer is decoded as a Boolean.
     */
    @GET("api/v3/tenants/exist")
    fun checkTenantExits(@Query("first_name") firstName: String,
                         @Query("last_name") lastName: String,
                         @Query("room") room: String,
                         @Query("development_id") developmentId: Int): Single<Boolean>

    /**
     * Like deleteUser, this emits the decoded TenantDto rather than just completing.
     */
    @DELETE("api/v3/tenants/{id}")
    fun deleteTenant(@Path("id", encoded = true) id: String): Single<TenantDto>


    /**
     * Replaces the tenant at the already-encoded id and emits the TenantDto decoded from the
     * response.
     */
    @PUT("api/v3/tenants/{id}")
    @Headers("Content-Type: application/json")
    fun putTenant(@Path("id", encoded = true) id: String, @Body tenantDto: TenantDto): Single<TenantDto>

    /**
     * Sends the whole list as one body; Single<Unit> carries no data, only success or failure.
     */
    @Headers("Content-Type: application/json")
    @PUT("api/v3/tenants/force-sync")
    fun forceTenants(@Body tenants: List<TenantDto>): Single<Unit>


    /** Developments */
    @GET("api/v3/developments")
    fun getDevelopment(@Query("id") developmentId: Int): Single<DevelopmentDto>

    /**
     * Get all Developments that the User with specified `userId` can access.
     *
     * @param userId id of the User whose Developments we want to fetch.
     * @return List of Developments that the User with specified `userId` can access.
     */
    @GET("api/v3/users/authorized-developments")
    fun getDevelopments(
        @Query("user_id", encoded = true) userId: String
    ): Single<List<DevelopmentDto>>


    /**
     * The path id is an Int, so encoded = true changes nothing for its digits; the new frequency
     * travels in the ReminderDataDto body.
     */
    @POST("api/v3/reminders/frequency/{developmentId}")
    fun updateReminderFrequency(
            @Path("developmentId", encoded = true) id: Int,
            @Body reminderDataDto: ReminderDataDto
    ):Completable


    /** Feature Flags */
    @GET("api/v3/developments/feature-config/{id}")
    fun getFeatureFlags(@Path("id", encoded = true) id: Int) : Single<FeatureConfigurationDto>

    /**
     * Posts a FeatureConfigurationDto to the same path and id that getFeatureFlags reads from.
     */
    @POST("api/v3/developments/feature-config/{id}")
    fun updateFeatureFlags(
        @Path("id", encoded = true) id: Int,
        @Body featureConfigurationDto: FeatureConfigurationDto
    ) : Completable


    /** Parcels */
    @GET("api/v3/parcels")
    fun getParcels(): Single<List<String>>

    /**
     * Parcel create and update use the api/v3_1 prefix, while delete, force sync and the photo
     * URLs stay under api/v3; both resolve against the same base URL.
     */
    @POST("api/v3_1/parcels")
    @Headers("Content-Type: application/json")
    fun postParcel(@Body parcelDto: ParcelDto): Single<ParcelDto>


    @PUT("api/v3_1/parcels/{parcelId}")
    @Headers("Content-Type: application/json")
    fun putParcel(@Path("parcelId", encoded = true) id: String, @Body parcelDto: ParcelDto): Single<ParcelDto>


    /**
     * Unpaged parcel sync under api/v3 returning strings; the overload below is the paged, typed
     * form.
     */
    @GET("api/v3/parcels/get_update")
    fun getParcelUpdate(@Query("since") since: String, @Query("development_id") developmentId: Int): Single<List<String>>

    /**
     * Each call returns one PageDto of ParcelDto, so walking all changes means repeating it with
     * pageNum advanced and the other arguments unchanged.
     */
    @GET("api/v3_1/parcels/get_update")
    fun getParcelUpdate(
            @Query("since") since: String,
            @Query("to") to: String,
            @Query("development_id") developmentId: Int,
            @Query("page") pageNum: Int,
            @Query("page_size") pageSize: Int,
            @Query("sort") sortOrder: String): Single<PageDto<ParcelDto>>

    /**
     * Each photo kind has an upload and a download endpoint keyed by the same id; these return
     * only a UrlDto, never the image itself.
     */
    @GET("api/v3/parcels/barcode-photo/upload/{id}")
    fun getBarcodePhotoUploadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    @GET("api/v3/parcels/barcode-photo/download/{id}")
    fun getBarcodePhotoDownloadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    @GET("api/v3/parcels/photo/upload/{id}")
    fun getParcelPhotoUploadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    @GET("api/v3/parcels/photo/download/{id}")
    fun getParcelPhotoDownloadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    /**
     * The capture photo methods map to the box-photo paths.
     */
    @GET("api/v3/parcels/box-photo/upload/{id}")
    fun getCapturePhotoUploadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    @GET("api/v3/parcels/box-photo/download/{id}")
    fun getCapturePhotoDownloadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    @DELETE("api/v3/parcels/{id}")
    fun deleteParcel(@Path("id", encoded = true) id: String): Single<ParcelDto>

    /**
     * Bulk push of parcels as one body, like forceTenants; with a JSON converter an empty list
     * still sends a request with an empty array.
     */
    @PUT("api/v3/parcels/force-sync")
    @Headers("Content-Type: application/json")
    fun forceParcels(@Body parcels: List<ParcelDto>): Single<Unit>

    /**
     * Posts one scanning-time entry and emits the ScanningTimeDto decoded from the reply.
     */
    @POST("api/v3/stats/time_entry/add")
    @Headers("Content-Type: application/json")
    fun addScanTimeStat(@Body scanTimeDto: ScanningTimeDto): Single<ScanningTimeDto>


    /** Outbound Parcels */
    @POST("api/v3/outbound-parcels")
    fun postPendingParcels(@Body parcelDtos: List<OutboundParcelDto>): Single<List<OutboundParcelUploadUrlDto>>

    /**
     * Collection sends one CollectionOutboundParcelsDto wrapper and gets parcels back, whereas
     * postPendingParcels above sends a bare list and gets OutboundParcelUploadUrlDto entries.
     */
    @POST("api/v3/outbound-parcels/collect")
    fun postOutboundCollectedParcels(@Body parcels: CollectionOutboundParcelsDto): Single<List<OutboundParcelDto>>

    /**
     * Grouped pending parcels come back as a Single, while the batch and courier views below are
     * paged suspend calls.
     */
    @GET("api/v3/outbound-parcels/pending/by-development")
    fun getPendingByDevelopment(
        @Query("development_id") developmentId: Int
    ): Single<List<OutboundParcelsByDevelopmentDto>>

    /**
     * As a suspend function this returns the PageDto directly and throws on an unsuccessful call
     * instead of emitting an error, so callers need a coroutine and exception handling; filter is
     * URL-encoded like any query.
     */
    @GET("api/v3/outbound-parcels/pending/by-batch")
    suspend fun getPendingHistory(
        @Query("development_id") developmentId: Int,
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): PageDto<OutboundParcelsByBatchDto>

    /**
     * Details for one batch from the pending history; getCollectedBatch is the sent counterpart.
     */
    @GET("api/v3/outbound-parcels/pending/details/{batchId}")
    fun getPendingBatch(
        @Path("batchId", encoded = true) batchId: String
    ): Single<List<AugmentedOutboundParcelDto>>

    @GET("api/v3_1/outbound-parcels/pending/by-courier")
    suspend fun getPendingParcelsByCourier(
        @Query("development_id") developmentId: Int,
        @Query("courier_id") courierId: Int,
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): PageDto<OutboundParcelsPendingByTenantDto>

    /**
     * Mirror of getPendingHistory for sent batches, with the same parameters and page type and
     * only the sent path differing.
     */
    @GET("api/v3/outbound-parcels/sent/by-batch")
    suspend fun getCollectedHistory(
        @Query("development_id") developmentId: Int,
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): PageDto<OutboundParcelsByBatchDto>

    @GET("api/v3/outbound-parcels/sent/details/{batchId}")
    fun getCollectedBatch(
        @Path("batchId", encoded = true) batchId: String
    ): Single<List<AugmentedOutboundParcelDto>>

    /**
     * The Kotlin parameter batchId fills the {signatureId} placeholder, because the Path
     * annotation, not the parameter name, decides the substitution.
     */
    @GET("api/v3/outbound-parcels/signature/upload/{signatureId}")
    fun getOutboundLogSignatureUploadUrl(
        @Path("signatureId", encoded = true) batchId: String
    ): Single<UrlDto>

    @GET("api/v3/outbound-parcels/signature/download/{signatureId}")
    fun getOutboundSignatureDownloadUrl(
        @Path("signatureId", encoded = true) signatureId: String
    ): Single<UrlDto>


    /** Couriers */
    @GET("api/v3/couriers")
    fun getCouriers(
        @Query("development_id") developmentId: Int
    ): Single<List<CourierDto>>

    /**
     * Emits the CourierDto decoded from the response, unlike deleteCourier, which reports only
     * completion.
     */
    @POST("api/v3/couriers")
    fun postCourier(@Body courier: CourierDto): Single<CourierDto>

    @DELETE("api/v3/couriers/{id}")
    fun deleteCourier(@Path("id", encoded = true) id: Int): Completable


    /** Parcel TAgs */
    @GET("api/v3/parcel-tags")
    fun getParcelTags(
        @Query("development_id") developmentId: Int
    ): Single<List<ParcelTagDto>>


    /** S3 Urls (GDPR) */
    @GET("api/v3/gdpr/signature/upload/{id}")
    fun getGdprUploadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    /** S3 Urls (Session Signatures) */
    @GET("api/v3/sessions/signature/upload/{id}")
    fun getSessionSignatureUploadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    /**
     * Download counterpart of getSessionSignatureUploadUrl for the same id.
     */
    @GET("api/v3/sessions/signature/download/{id}")
    fun getSessionSignatureDownloadUrl(@Path("id", encoded = true) id: String): Single<UrlDto>

    /**
     * Search for Users matching the given query.
     *
     * Note that this endpoint (`api/v3/users/search`) takes no pagination parameters.
     *
     * @param developmentId ID of the target Development.
     * @param sortField name of the field whose values should be used to sort the returned `Users`
     * @param sortOrder name of the sort order
     * @param query query to filter returned `Users` on.
     * @return List of matching Users, as the "minimalistic" `UserSearchDto`.
     */
    @GET("api/v3/users/search")
    fun searchUsers(
        @Query("development_id") developmentId: Int,
        @Query("sort_by") sortField: String,
        @Query("sort") sortOrder: String,
        @Query("filter") query: String
    ): Single<List<UserSearchDto>>
}
