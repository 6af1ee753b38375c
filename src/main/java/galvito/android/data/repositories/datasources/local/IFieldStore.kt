package galvito.android.data.repositories.datasources.local

/**
 * Interface representing a field store.
 */
interface IFieldStore<T> {

    /** The key for this field. */
    fun getKey(): String

    /** Clear the field in the storage. */
    fun clear()

    /** Check if the field exist in the storage. */
    fun exists(): Boolean

    /** Retrieve the field value from the storage. */
    fun get(): T

    /** Set the field value in the storage. */
    fun set(value: T)
}
