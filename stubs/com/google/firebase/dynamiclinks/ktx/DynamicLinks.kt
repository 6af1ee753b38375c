// Replacement for the unserved firebase-dynamic-links-ktx artifact: its one extension the app calls,
// handed on to the served firebase-dynamic-links 18.0.0: the instance registered in the given app.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

fun Firebase.dynamicLinks(app: FirebaseApp): FirebaseDynamicLinks = app.get(FirebaseDynamicLinks::class.java)
