package galvito.android.data.store

import com.galvito.database.entities.user.UserEntity
import com.galvito.database.entities.user.UserTypeEntity
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.store.heap.IHeapStore
import io.reactivex.Single
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Stores the current user details in memory.
 *
 * If the details are not present in memory, they will be fetched from the [PersistentStore]. If
 * they are not present in the persistent store, then an error will be recorded.
 */

@Singleton
class AccountStore @Inject constructor(
    private val persistentStore: PersistentStore
) : IHeapStore<UserEntity> {

    /**
     * The current in-memory user details. This will be set when the user details are accessed via
     * either [get] or [fetch].
     */
    private var user: UserEntity? = null

    /**
     * Gets the user details from memory.
     *
     * If not already present, this will be fetched from the persistent store. If they are still
     * not present, then an error will be recorded.
     */
    override fun get(): UserEntity {
        // Only an empty cache triggers a persistent-store read, and that read throws when id or
        // email is missing.
        if (user == null) {
            user = fetchUserDetails()
        }

        // Non-null here because fetchUserDetails either returns a user or throws.
        return user!!
    }

    /**
     * Gets the user details from memory as a [Single].
     *
     * If not already present, this will be fetched from the persistent store. If they are still
     * not present, then an error will be recorded.
     */
    override fun fetch(): Single<UserEntity> {
        // A cached user is emitted at once; otherwise the read waits until subscription and its
        // result is cached on success.
        return user?.let { return Single.just(it) }
            ?: Single.fromCallable {
                // An empty id or email surfaces as an error in the Single and leaves the cache
                // empty.
                fetchUserDetails()
            }.doOnSuccess { user = it }
    }

    /**
     * Stores the user details in memory.
     *
     * @param value User details to store.
     */
    override fun store(value: UserEntity) {
        user = value
    }

    /**
     * Indicates whether the user details exist in memory.
     *
     * @return `true` if the user details exist, `false` otherwise.
     */
    override fun exists(): Boolean {
        return user != null
    }

    /**
     * Clears the user details from memory.
     */
    override fun clear() {
        // After clearing, the next get or fetch reloads from the persistent store.
        user = null
    }

    /**
     * Loads the user details from the persistent store.
     *
     * @return The user details.
     * @throws NullPointerException if the id or email is not present in the persistent store.
     */
    private fun fetchUserDetails(): UserEntity {
        Timber.v("Loading user details from cache")
        val id = persistentStore.id
        val email = persistentStore.email
        val firstName = persistentStore.firstName
        val lastName = persistentStore.lastName
        val type = persistentStore.type
        val developmentId = persistentStore.developmentId
        val recordModified = persistentStore.recordModified

        // Only id and email are required; names, type and development id pass through even when
        // empty.
        if (id.isEmpty() || email.isEmpty()) {
            val error = Error("User authentication details could not be loaded")
            reportError(error)
            // The error is reported before the throw, so it is recorded even if a caller catches
            // the exception.
            throw NullPointerException("User details not found")
        }

        // Password is always empty for users loaded this way; recordModified is read as epoch
        // milliseconds.
        return UserEntity(
            id = id,
            email = email,
            password = "",
            firstName = firstName,
            lastName = lastName,
            type = UserTypeEntity.get(type),
            developmentID = developmentId,
            recordModified = Instant.ofEpochMilli(recordModified)
        )
    }
}
