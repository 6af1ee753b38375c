// Replacement for the unserved firebase-dynamic-links-ktx artifact: its one extension the app calls,
// handed on to the served firebase-dynamic-links classes.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

fun Firebase.dynamicLinks(app: FirebaseApp): FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance(app)
