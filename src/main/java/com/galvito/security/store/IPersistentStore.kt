/*
 * Store contract that exposes the encrypted preferences that PersistenceValue delegates read and
 * write.
 */
package com.galvito.security.store

import com.galvito.security.persistence.EncryptedSharedPreference
import com.galvito.store.IStore

interface IPersistentStore: IStore {
    fun getSharedPref(): EncryptedSharedPreference
}
