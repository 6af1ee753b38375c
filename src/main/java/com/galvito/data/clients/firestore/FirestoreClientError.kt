/*
 * Raised when the provider has no Firestore instance, optionally carrying an underlying cause.
 */
package com.galvito.data.clients.firestore

public class FirestoreClientError(private val error:Throwable? = null):
    Error("Firestore client has not been initialized") {

        public override val cause: Throwable?
            get() = error
    }
