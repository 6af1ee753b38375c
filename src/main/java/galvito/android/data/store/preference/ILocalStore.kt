/*
 * Gives LocalValue delegates the preferences helper they read from and write to.
 */
package galvito.android.data.store.preference

import galvito.android.utils.security.SharedPreferencesHelper

interface ILocalStore {
    val sharedPref: SharedPreferencesHelper

}
