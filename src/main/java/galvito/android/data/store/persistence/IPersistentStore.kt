/*
 * Exposes the encrypted preferences that PersistenceValue delegates read and write.
 */
package galvito.android.data.store.persistence

import galvito.android.utils.security.EncryptedSharedPreference

interface IPersistentStore {
    val sharedPref: EncryptedSharedPreference
}
