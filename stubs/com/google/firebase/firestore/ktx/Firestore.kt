// Part of the Cloud Firestore stand-in (firestore-ktx is not served): the cache settings builder.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.PersistentCacheSettings

fun persistentCacheSettings(init: PersistentCacheSettings.Builder.() -> Unit): PersistentCacheSettings =
    PersistentCacheSettings.Builder().apply(init).build()
