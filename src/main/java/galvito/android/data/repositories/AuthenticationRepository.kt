package galvito.android.data.repositories

import android.content.Context
import com.galvito.analytics.AnalyticsService
import com.galvito.api.dto.global.UserServerResolveDto
import com.galvito.api.dto.global.UserServerResolveRequestDto
import com.galvito.api.service.GalvitoGlobalService
import com.galvito.billing.api.service.GalvitoBillingApiService
import com.galvito.billing.mapper.BillingEntityMapper
import com.galvito.data.clients.firestore.FirestoreClient
import com.galvito.data.firebase.FirebaseProvider
import com.galvito.data.service.GalvitoService
import com.galvito.database.database.AppDatabase
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.reporting.crash.reportError
import com.galvito.security.api.entities.AuthTokenDto
import com.galvito.security.api.entities.AuthenticationDataDto
import com.galvito.security.authentication.TokenType
import com.galvito.security.datasource.GalvitoAuthDatasource
import com.galvito.security.helpers.TokenRefreshHelper
import com.galvito.security.persistence.SecurityUtils
import com.galvito.security.store.PersistentStore
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.sync.date.DateUtils
import com.galvito.sync.service.ntp.NtpService
import com.skydoves.sandwich.ApiResponse
import galvito.android.data.store.AccountStore
import galvito.android.domain.service.FeatureSyncService
import galvito.android.modules.onboarding.domain.DeeplinkService
import galvito.android.modules.onboarding.mvi.LoginMode
import galvito.android.modules.sync.worker.InboundSyncWorker
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.HttpException
import retrofit2.Response

/**
 * Signs the user in and out and keeps the session: tokens and user details in [PersistentStore],
 * the user in [AccountStore], the plan in the billing table.
 */
@Singleton
class AuthenticationRepository @Inject constructor(
    private val authSource: GalvitoAuthDatasource,
    private val globalSource: GalvitoGlobalService,
    private val source: GalvitoService,
    private val billingApiService: GalvitoBillingApiService,
    private val accountRepository: AccountRepository,
    private val persistentStore: PersistentStore,
    private val accountStore: AccountStore,
    private val sharedPref: SharedPreferencesHelper,
    private val appDatabase: AppDatabase,
    private val inboundSyncWorker: InboundSyncWorker,
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val analyticsHelper: AnalyticsService,
    private val featureSyncService: FeatureSyncService,
    private val firebaseProvider: FirebaseProvider,
    private val firestoreClient: FirestoreClient,
    private val ntpService: NtpService,
    private val deeplinkService: DeeplinkService,
    private val context: Context
) {
    companion object {
        const val EVENT_LOGIN = "EVENT_LOGIN"
        const val ATTRIBUTE_ITEM_ID = "ITEM_ID"
    }

    /**
     * A user counts as stored once a sign-in left its id, e-mail and refresh token.
     */
    fun isUserStored(): Boolean =
        persistentStore.id.isNotEmpty() && persistentStore.email.isNotEmpty() && persistentStore.refreshToken.isNotEmpty()

    /**
     * Finds the user's server region first (stored for the X-Server-Id header, the SSO host and
     * Firebase), then asks how the user signs in.
     */
    suspend fun initiateAuthentication(email: String): AuthenticationDataDto {
        resolveServer(email.trim())
        return authSource.initiateAuthentication(email.trim()).dataOrThrow()
    }

    private suspend fun resolveServer(email: String) {
        val hashedEmail = SecurityUtils.hashString(email.lowercase()).lowercase()
        val request = UserServerResolveRequestDto(hashedEmail, SecurityUtils.hashString(hashedEmail).lowercase())
        // Without an answer the default region is used, so a failure here does not stop sign-in.
        when (val response = globalSource.resolveServer(request)) {
            is ApiResponse.Success -> storeServer(response.data)
            is ApiResponse.Failure.Error -> reportError(response.toException())
            is ApiResponse.Failure.Exception -> reportError(response.throwable)
        }
    }

    private fun storeServer(server: UserServerResolveDto) {
        val firebase = server.firebaseConfiguration
        persistentStore.serverId = server.serverId
        persistentStore.firebaseProjectId = firebase.projectId
        persistentStore.firebaseApplicationId = firebase.androidApplicationId
        persistentStore.firebaseApiKey = firebase.apiKeyAndroid
        persistentStore.firebaseClientID = firebase.clientId.orEmpty()
        persistentStore.firebaseStorageBucket = firebase.storageBucket.orEmpty()
        persistentStore.firebaseGcmSenderId = firebase.gcmSenderId
        persistentStore.firebaseDatabaseUrl = firebase.databaseUrl.orEmpty()
    }

    /**
     * The password is sent as its lowercase SHA-512 hex hash. HTTP errors reach the caller as
     * [HttpException].
     */
    fun login(email: String, password: String, scope: CoroutineScope): Single<Boolean> =
        authSource.login(email, SecurityUtils.hashString(password).lowercase())
            .flatMap { processUserAuth(email, it, LoginMode.PASSWORD, scope) }
            .doOnSuccess { analyticsHelper.trackEvent(EVENT_LOGIN, mapOf(ATTRIBUTE_ITEM_ID to email)) }

    /**
     * New tokens for the user; nothing is stored here.
     */
    fun refreshToken(userId: String, refreshToken: String): Single<AuthTokenDto> =
        rxSingle { authSource.refreshSession(userId, refreshToken) }

    /**
     * Stores the session, then loads the user, site, plan and site configuration and starts
     * Firebase. On failure the tokens are dropped again, so no half session is kept.
     */
    fun processUserAuth(email: String, auth: AuthTokenDto, mode: LoginMode, scope: CoroutineScope): Single<Boolean> =
        Single.defer {
            val tokenType = if (mode == LoginMode.PASSWORD) TokenType.GALVITO else TokenType.SSO
            storeSession(email, auth, tokenType.value)
            loadUserData(scope)
        }

    private fun storeSession(email: String, auth: AuthTokenDto, tokenType: String) {
        persistentStore.accessToken = auth.accessToken
        persistentStore.refreshToken = auth.refreshToken
        persistentStore.expiresIn = auth.expiresIn.toEpochMilli()
        persistentStore.id = auth.entityId
        persistentStore.tokenType = tokenType
        // The e-mail of the server's user record replaces it in loadUserData.
        if (email.isNotBlank()) persistentStore.email = email
    }

    private fun loadUserData(scope: CoroutineScope): Single<Boolean> =
        source.getCurrentUser()
            .flatMap { (user, development) ->
                accountRepository.storeUserDetails(user, user.recordModified.toEpochMilli())
                accountRepository.storeDevelopmentConfig(development.id, development.buildingName, development.clientId)
                accountStore.store(user)
                syncBilling(development.clientId).map { user to development.clientId }
            }
            .flatMap { identity ->
                featureSyncService.fetchAllZip().onErrorReturn { reportError(it) }.map { identity }
            }
            .map { (user, clientId) ->
                ntpService.syncTime(context)
                createFirebaseInstance(clearExisting = true, scope = scope)
                // Crashlytics there needs the default Firebase app, made just above.
                accountRepository.identifyUserServices(user, clientId)
                true
            }
            .doOnError { clearSession() }

    /**
     * The plan gates arrival and outbound logging offline; only the current client's plan is kept.
     */
    private fun syncBilling(clientId: Int): Single<Unit> =
        billingApiService.getPlanStatus(clientId)
            .flatMap { plan ->
                Completable.fromAction { appDatabase.billingDao().wipe() }
                    .andThen(appDatabase.billingDao().insertX(BillingEntityMapper.mapToTarget(plan)))
                    .toSingleDefault(Unit)
            }
            .onErrorReturn { reportError(it) }

    private fun createFirebaseInstance(clearExisting: Boolean, scope: CoroutineScope) {
        if (persistentStore.firebaseProjectId.isEmpty()) return
        try {
            firebaseProvider.createFirebaseInstance(
                persistentStore.firebaseProjectId,
                persistentStore.firebaseApplicationId,
                persistentStore.firebaseApiKey,
                null,
                clearExisting,
                scope
            )
        } catch (e: Exception) {
            reportError(e)
        }
    }

    private fun clearSession() {
        persistentStore.accessToken = ""
        persistentStore.refreshToken = ""
        persistentStore.expiresIn = 0L
    }

    /**
     * True when a stored session can be used. A session left by a sign-in link holds only the
     * refresh token; it gets its tokens and user data from the server first.
     */
    fun checkCachedSession(scope: CoroutineScope): Single<Boolean> {
        if (!isUserStored()) return Single.just(false)
        if (persistentStore.accessToken.isEmpty()) {
            // Such a session has no server region either: it is found from the e-mail, as at sign-in.
            return rxSingle { if (persistentStore.serverId.isEmpty()) resolveServer(persistentStore.email) }
                .flatMap { refreshToken(persistentStore.id, persistentStore.refreshToken) }
                .flatMap { auth ->
                    storeSession(persistentStore.email, auth, persistentStore.tokenType)
                    loadUserData(scope)
                }
        }
        // Works offline: the user comes from the stored details.
        return accountStore.fetch()
            .map { user ->
                if (!firebaseProvider.firebaseReady.get()) createFirebaseInstance(clearExisting = false, scope = scope)
                accountRepository.identifyUserServices(user, persistentStore.clientId)
                true
            }
    }

    suspend fun requestResetPassword(email: String): ApiResponse<Unit> =
        authSource.resetPassword(email.trim())

    /**
     * Ends the session on the server, then wipes the local data of the user; a failed server call
     * keeps everything. An SSO user also gets the identity provider's sign-out page.
     */
    fun logout(scope: CoroutineScope): Single<Boolean> = rxSingle(Dispatchers.IO) {
        val redirectUrl = authSource.logout().redirectUrl
        val isSso = persistentStore.tokenType == TokenType.SSO.value
        clearLocalData()
        if (isSso && redirectUrl != null) deeplinkService.launchBrowser(redirectUrl, context)
        true
    }

    private suspend fun clearLocalData() {
        accountStore.clear()
        sharedPref.removeAll()
        inboundSyncWorker.clearAndStopSync()
        appDatabase.billingDao().wipe()
        accountRepository.clearUserServices()
        // The site and client stay, as after a forced logout.
        val developmentId = persistentStore.developmentId
        val clientId = persistentStore.clientId
        persistentStore.clear()
        persistentStore.developmentId = developmentId
        persistentStore.clientId = clientId
        persistentStore.lastAccessed = DateUtils.instant.toEpochMilli()
        firebaseProvider.clearFirebase()
        ImageUtils.wipeImages()
    }

    private fun <T> ApiResponse<T>.dataOrThrow(): T = when (this) {
        is ApiResponse.Success -> data
        is ApiResponse.Failure.Error -> throw toException()
        is ApiResponse.Failure.Exception -> throw throwable
    }

    /**
     * An error response as the [HttpException] its status code is read from.
     */
    private fun ApiResponse.Failure.Error.toException(): Exception =
        (payload as? Response<*>)?.let(::HttpException) ?: IllegalStateException(payload.toString())
}
