/*
 * Wraps Firestore writes, deletes and local cache clearing in RxJava types so repositories can
 * chain them. Methods built with Single.create emit when the Firestore Task succeeds or fails. The
 * addSingle variants succeed as soon as the write has been started, and send a failure only to
 * reportError. Nothing is written until the returned Single or Completable is subscribed.
 */
package galvito.android.data.repositories.datasources

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

import com.galvito.reporting.crash.reportError

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class FirestoreDatasource @Inject constructor(private val database: FirebaseFirestore) {

    fun add(collectionRef: CollectionReference, data: List<Any>): Single<Unit> =
        Single.create { emitter ->
            database.runBatch { batch ->
                data.forEach {
                    val ref = collectionRef.document()
                    batch.set(ref, it)
                }
            }.addOnSuccessListener {
                Timber.i("firestore success")
                emitter.onSuccess(Unit)
            }.addOnCanceledListener {
                reportError(Error("firestore add canceled"))
            }.addOnFailureListener {
                reportError(it, "firestore error")
                emitter.onError(it)
            }.addOnCompleteListener {
                Timber.i("firestore completed")
            }
        }

    /**
     * Each item goes to the document whose ID sits at the same position in ids, so ids needs at
     * least data.size entries. Emits Unit once the batch is started, not once it commits.
     */
    fun addSingle(collectionRef: CollectionReference, data: List<Any>, ids: List<String>): Single<Unit> =
        Completable.fromAction {
            database.runBatch { batch ->
                data.forEachIndexed { index, any ->
                    var ref = collectionRef.document(ids[index])
                    batch.set(ref, any)
                }
            }.addOnFailureListener {
                reportError(it, "firestore error")
            }
        }.toSingleDefault(Unit)

    /**
     * Firestore picks the document ID, and the new document's reference is emitted on success.
     */
    fun add(collectionRef: CollectionReference, data: Any): Single<DocumentReference> =
        Single.create { emitter ->
            collectionRef.add(data)
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }


    /**
     * Emits Unit without waiting for the add to finish, so callers never see a failed write.
     */
    fun addSingle(collectionRef: CollectionReference, data: Any): Single<Unit> =
        Completable.fromAction {
            collectionRef.add(data).addOnFailureListener {
                reportError(it, "Firestore error")
            }
        }.toSingleDefault(Unit)

    fun add(collectionRef: CollectionReference, data: Map<String, Any>): Single<DocumentReference> =
        Single.create { emitter ->
            collectionRef.add(data)
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }


    /**
     * Replaces the whole content of documentRef with data.
     */
    fun add(documentRef: DocumentReference, data: Any): Single<Unit> =
        Single.create { emitter ->
            documentRef.set(data).addOnSuccessListener {
                emitter.onSuccess(Unit)
            }.addOnFailureListener {
                emitter.onError(it)
            }
        }


    /**
     * Emits Unit once set is started, and does not wait for it to finish.
     */
    fun addSingle(documentRef: DocumentReference, data: Any): Single<Unit> =
        Completable.fromAction {
            documentRef.set(data).addOnFailureListener {
                reportError(it, "Firestore error")
            }
        }.toSingleDefault(Unit)

    fun add(documentRef: DocumentReference, data: Map<String, Any>): Single<Unit> =
        Single.create { emitter ->
            documentRef.set(data).addOnSuccessListener {
                emitter.onSuccess(Unit)
            }.addOnFailureListener {
                emitter.onError(it)
            }
        }


    /**
     * Uses set like add, so fields missing from data are dropped, and null map values are stored
     * as null fields.
     */
    fun update(documentRef: DocumentReference, data: Map<String, Any?>): Single<Unit> =
        Single.create { emitter ->
            documentRef.set(data).addOnSuccessListener {
                emitter.onSuccess(Unit)
            }.addOnFailureListener {
                emitter.onError(it)
            }
        }

    fun delete(documentRef: DocumentReference): Single<Unit> =
        Single.create { emitter ->
            documentRef.delete().addOnSuccessListener {
                emitter.onSuccess(Unit)
            }.addOnFailureListener {
                emitter.onError(it)
            }
        }

    /**
     * Completes as soon as clearPersistence has been called, without waiting for its Task to
     * finish.
     */
    fun clearAll(): Completable = Completable.fromCallable {
        database.clearPersistence()
    }
}
