/*
 * Shorthand for declaring a LocalValue delegate inside an ILocalStore, as `by value(key,
 * default)`.
 */
@file:JvmName("LocalValueKt")

package galvito.android.data.store.preference

inline fun <T> ILocalStore.value(key: String,
                                 const: T
) = LocalValue(key, const)
