/*
 * Wraps Firestore writes, deletes and cache clearing as RxJava Singles and Completables, reading
 * the Firestore instance from the injected provider on each call. The add, update and delete
 * methods wait on the Firestore task and pass its success or failure to the subscriber. The
 * addSingle variants start the write and succeed at once, only reporting a later failure. Calls
 * that read the instance throw FirestoreClientError when the provider has none.
 */
package com.galvito.data.clients.firestore

import com.galvito.data.firebase.FirebaseProvider
import com.galvito.reporting.crash.reportError
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Completable
import io.reactivex.Single
import java.time.Instant
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
public class FirestoreClient @Inject constructor(private val provider: FirebaseProvider) {

    /**
     * Static switch, so it affects Firestore logging process-wide rather than only this client's
     * instance.
     */
    public fun enableLogging() {
        FirebaseFirestore.setLoggingEnabled(true)
    }

    public fun collection(collectionPath: String): CollectionReference {
        return provider.firestore?.collection(collectionPath) ?: throw FirestoreClientError()
    }

    public fun add(collectionRef: CollectionReference, data: List<Any>): Single<Unit> {
        return Single.create { emitter ->
            val firestore = provider.firestore ?: throw FirestoreClientError()
            firestore.runBatch { batch ->
                data.forEach { value ->
                    batch.set(collectionRef.document(), value)
                }
            }
                .addOnSuccessListener {
                    Timber.i("firestore success")
                    // Emits once the commit has succeeded.
                    emitter.onSuccess(Unit)
                }
                .addOnCanceledListener { reportError(Error("firestore add canceled")) }
                .addOnFailureListener {
                    // A failed commit is reported and reaches subscribers as the Single's error.
                    reportError(it, "firestore error")
                    emitter.onError(it)
                }
                .addOnCompleteListener { Timber.i("firestore completed") }
        }
    }

    /**
     * Fire-and-forget batch write. ids are matched to data by index, so ids needs at least as many
     * entries as data. The Single emits Unit once the batch is started, before the commit result
     * is known.
     */
    public fun addSingle(collectionRef: CollectionReference, data: List<Any>, ids: List<String>): Single<Unit> {
        return Completable.fromAction {
            val firestore = provider.firestore ?: throw FirestoreClientError()
            firestore.runBatch { batch ->
                data.forEachIndexed { i, value ->
                    batch.set(collectionRef.document(ids[i]), value)
                }
            }
                .addOnFailureListener {
                    // Commit failures are only reported here, because the returned Single has
                    // already succeeded and never sees them.
                    reportError(it, "firestore error")
                }
        }.toSingleDefault(Unit)
    }

    public fun add(collectionRef: CollectionReference, data: Any): Single<DocumentReference> {
        return Single.create { emitter ->
            collectionRef.add(data)
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }
    }

    /**
     * Same as the add above but without waiting: it succeeds as soon as the write is issued.
     */
    public fun addSingle(collectionRef: CollectionReference, data: Any): Single<Unit> {
        return Completable.fromAction {
            collectionRef.add(data).addOnFailureListener { error ->
                reportError(error, "Firestore error")
            }
        }.toSingleDefault(Unit)
    }

    public fun add(collectionRef: CollectionReference, data: Map<String,Any>): Single<DocumentReference> {
        return Single.create { emitter ->
            collectionRef.add(data)
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }
    }

    /**
     * set replaces the whole document at documentRef, creating it if absent.
     */
    public fun add(documentRef: DocumentReference, data: Any): Single<Unit> {
        return Single.create { emitter ->
            documentRef.set(data)
                .addOnSuccessListener { emitter.onSuccess(Unit) }
                .addOnFailureListener { emitter.onError(it) }
        }
    }

    public fun addSingle(documentRef: DocumentReference, data: Any): Single<Unit> {
        return Completable.fromAction {
            documentRef.set(data).addOnFailureListener { error ->
                reportError(error, "Firestore error")
            }
        }.toSingleDefault(Unit)
    }

    public fun add(documentRef: DocumentReference, data: Map<String,Any>): Single<Unit> {
        return Single.create { emitter ->
            documentRef.set(data)
                .addOnSuccessListener { emitter.onSuccess(Unit) }
                .addOnFailureListener { emitter.onError(it) }
        }
    }

    /**
     * Uses set without merge options, so fields absent from data are removed rather than kept.
     */
    public fun update(documentRef: DocumentReference, data: Map<String,Any>): Single<Unit> {
        return Single.create { emitter ->
            documentRef.set(data)
                .addOnSuccessListener { emitter.onSuccess(Unit) }
                .addOnFailureListener { emitter.onError(it) }
        }
    }

    public fun delete(documentRef: DocumentReference): Single<Unit> {
        return Single.create { emitter ->
            documentRef.delete()
                .addOnSuccessListener { emitter.onSuccess(Unit) }
                .addOnFailureListener { emitter.onError(it) }
        }
    }

    // Clears the local Firestore persistence cache
    public fun clearAll(): Completable {
        // Completes once clearPersistence is called. The Task it returns is not awaited, so its
        // outcome does not reach the subscriber.
        return Completable.fromCallable {
            provider.firestore?.clearPersistence() ?: throw FirestoreClientError()
        }
    }

    public fun timeNow(): Timestamp {
        return Timestamp.now()
    }

    public fun getTimestamp(date: Instant): Timestamp {
        // Date holds milliseconds, so finer Instant precision is dropped; for example, 1 s plus
        // 500 ns becomes exactly 1 s.
        return Timestamp(Date.from(date))
    }
}
