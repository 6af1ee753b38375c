/*
 * Creates a PersistenceValue delegate for one key on a persistent store.
 */
@file:JvmName("PersistenceValueKt")

package com.galvito.security.store

fun <T> IPersistentStore.persistentValue(
    key: String,
    default: T
): PersistenceValue<T> =
    PersistenceValue(key, default)
