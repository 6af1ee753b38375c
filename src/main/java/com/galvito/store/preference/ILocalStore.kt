/*
 * Marks a store that exposes a SharedPreferencesHelper, the helper LocalValue reads and writes
 * through.
 */
package com.galvito.store.preference

import com.galvito.store.IStore

interface ILocalStore: IStore {
    val sharedPref: SharedPreferencesHelper
}
