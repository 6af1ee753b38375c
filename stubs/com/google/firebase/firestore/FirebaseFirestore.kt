// Stand-in for Cloud Firestore (not served): writes land in an in-process store (FirestoreDocuments)
// and, when the system property galvito.backend.url is set, are POSTed to the backend replacement.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap

class FirebaseFirestore private constructor() {

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)

    /** Runs [batchFunction] on a new batch and commits its writes together. */
    fun runBatch(batchFunction: WriteBatch.Function): Task<Void> {
        val batch = WriteBatch()
        batchFunction.apply(batch)
        return batch.commit()
    }

    /** There is no local cache to clear: written documents count as on the server. */
    fun clearPersistence(): Task<Void> = Tasks.forResult(null)

    companion object {
        private val instances = ConcurrentHashMap<String, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFirestore = instances.getOrPut(app.name) { FirebaseFirestore() }

        @JvmStatic
        fun setLoggingEnabled(loggingEnabled: Boolean) {}
    }
}

class FirebaseFirestoreSettings private constructor() {
    class Builder {
        fun setLocalCacheSettings(settings: LocalCacheSettings): Builder = this
        fun setSslEnabled(enabled: Boolean): Builder = this
        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings()
    }
}

interface LocalCacheSettings

class PersistentCacheSettings private constructor() : LocalCacheSettings {
    class Builder {
        fun setSizeBytes(sizeBytes: Long): Builder = this
        fun build(): PersistentCacheSettings = PersistentCacheSettings()
    }
}

open class Query internal constructor(internal val path: String) {
    fun limit(limit: Long): Query = this

    /** Nothing reads the answer, so it carries no documents. */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot())
}

class QuerySnapshot internal constructor()

class CollectionReference internal constructor(path: String) : Query(path) {

    /** A new document with a generated id. */
    fun document(): DocumentReference = document(FirestoreDocuments.newId())

    fun document(documentPath: String): DocumentReference = DocumentReference("$path/$documentPath")

    fun add(data: Any): Task<DocumentReference> {
        val document = document()
        val written = document.set(data)
        return if (written.isSuccessful) Tasks.forResult(document) else Tasks.forException(written.exception!!)
    }
}

class DocumentReference internal constructor(internal val path: String) {

    fun collection(collectionPath: String): CollectionReference = CollectionReference("$path/$collectionPath")

    /** Replaces the whole document. */
    fun set(data: Any): Task<Void> = FirestoreDocuments.write(mapOf(path to data))

    fun delete(): Task<Void> {
        FirestoreDocuments.delete(path)
        return Tasks.forResult(null)
    }
}

class WriteBatch internal constructor() {

    private val writes = LinkedHashMap<String, Any>()

    fun set(documentRef: DocumentReference, data: Any): WriteBatch = apply { writes[documentRef.path] = data }

    internal fun commit(): Task<Void> = FirestoreDocuments.write(writes)

    fun interface Function {
        fun apply(batch: WriteBatch)
    }
}
