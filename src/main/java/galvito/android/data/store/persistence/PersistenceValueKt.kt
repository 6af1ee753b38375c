/*
 * Lets IPersistentStore implementations declare delegated preference properties with one short
 * call.
 */
package galvito.android.data.store.persistence

fun <T : Any> IPersistentStore.persistentValue(key: String, defaultValue: T): PersistenceValue<T> {
    return PersistenceValue(key, defaultValue)
}
