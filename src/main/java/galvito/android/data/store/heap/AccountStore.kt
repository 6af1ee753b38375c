/*
 * Keeps the signed-in user in memory and rebuilds it lazily from the persisted preference fields
 * the first time it is needed. get() loads synchronously and caches the result, while fetch()
 * returns the cached user or loads on subscription and caches on success. store and clear change
 * only the memory copy, never the preferences.
 */
package galvito.android.data.store.heap

import galvito.android.data.entities.rest.UserType
import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.utils.DateUtils
import galvito.android.utils.logging.reportError
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AccountStore @Inject constructor(
    private val persistentStore: PersistentStore
) : IHeapStore<UserEntity> {

    private var user: UserEntity? = null

    override fun get(): UserEntity {
        // Loads only when nothing is cached; a failed load throws to the caller and leaves user
        // null, so the next call tries again.
        val value = user ?: fetchUserDetails().also { user = it }
        return value
    }

    override fun fetch(): Single<UserEntity> {
        return user?.let {
            Single.just(it)
        } ?: Single.fromCallable { fetchUserDetails() }
            .doOnSuccess { user = it }
    }

    override fun store(value: UserEntity) {
        this.user = value
    }

    override fun exists(): Boolean {
        return user != null
    }

    override fun clear() {
        user = null
    }

    private fun fetchUserDetails(): UserEntity {
        Timber.v("Loading user details from cache")
        val id = persistentStore.id
        val email = persistentStore.email
        val firstName = persistentStore.firstName
        val lastName = persistentStore.lastName
        val type = persistentStore.type
        val developmentId = persistentStore.developmentId
        val recordModified = persistentStore.recordModified

        // Both fields must be non-empty; with unset preferences both read as their empty defaults,
        // so the error is reported and then thrown.
        if (id.isNotEmpty() && email.isNotEmpty()) {
            return UserEntity(
                id,
                email,
                "",
                firstName,
                lastName,
                UserType.get(value = type),
                developmentId,
                DateUtils.toDateFormattedUtc(recordModified)
            )
        } else {
            val error = Error("User authentication details could not be loaded")
            reportError(error)
            throw NullPointerException("User details not found")
        }
    }
}
