// Part of the Cloud Firestore stand-in: the store of written documents (path -> fields, as
// Firestore would map the object), readable by tests, and the copy sent to the backend replacement.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import java.lang.reflect.Modifier
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

object FirestoreDocuments {

    private val documents = ConcurrentHashMap<String, Map<String, Any?>>()

    /** The document at [path] (e.g. "notifications/abc/parcels/p1"), or null. */
    fun get(path: String): Map<String, Any?>? = documents[path]

    /** Every document directly in the collection at [collectionPath], by path. */
    fun inCollection(collectionPath: String): Map<String, Map<String, Any?>> =
        documents.filterKeys { it.substringBeforeLast('/') == collectionPath }.toSortedMap()

    fun clear() = documents.clear()

    internal fun newId(): String = UUID.randomUUID().toString().replace("-", "").take(20)

    /**
     * Removes the document only from this in-process store; unlike Firestore, where a delete
     * reaches the server, nothing is sent to the backend here, even when the backend property is
     * set.
     */
    internal fun delete(path: String) {
        documents.remove(path)
    }

    /** Stores each document; a failed POST fails the task, the local write stays (like offline Firestore). */
    internal fun write(writes: Map<String, Any>): Task<Void> {
        val mapped = writes.mapValues { (_, data) -> toFields(data) }
        documents.putAll(mapped)
        return try {
            mapped.forEach { (path, fields) -> post(path, fields) }
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    private fun post(path: String, fields: Map<String, Any?>) {
        // Without this property, a write stays in the in-process store only and its task succeeds,
        // unlike Firestore, which sends every write to its server.
        val base = System.getProperty("galvito.backend.url") ?: return
        val id = URLEncoder.encode(path.substringAfterLast('/'), "UTF-8")
        val connection = URL("${base.trimEnd('/')}/firestore/${path.substringBeforeLast('/')}?id=$id")
            .openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 5_000
            connection.readTimeout = 5_000
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(toJson(fields).toString().toByteArray()) }
            if (connection.responseCode !in 200..299) error("POST $path: HTTP ${connection.responseCode}")
        } finally {
            connection.disconnect()
        }
    }

    /** Maps an object as Firestore does: public getters become fields, enums their names. */
    @Suppress("UNCHECKED_CAST")
    private fun toFields(data: Any): Map<String, Any?> = toValue(data) as? Map<String, Any?>
        ?: throw IllegalArgumentException("A document must be an object or a map, not ${data.javaClass}")

    private fun toValue(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Long, is Double, is Timestamp -> value
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Number -> value.toDouble()
        is Enum<*> -> value.name
        is Date -> Timestamp(value)
        is Map<*, *> -> value.entries.associate { it.key.toString() to toValue(it.value) }
        is Iterable<*> -> value.map { toValue(it) }
        else -> value.javaClass.methods
            .filter { it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && it.declaringClass != Any::class.java }
            .mapNotNull { getter ->
                val name = when {
                    getter.name.startsWith("get") && getter.name.length > 3 -> getter.name.substring(3)
                    getter.name.startsWith("is") && getter.name.length > 2 &&
                        getter.returnType == Boolean::class.javaPrimitiveType -> getter.name.substring(2)
                    else -> return@mapNotNull null
                }
                name.replaceFirstChar { it.lowercaseChar() } to toValue(getter.invoke(value))
            }
            .toMap()
    }

    private fun toJson(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is Timestamp -> value.toInstant().toString()
        is Map<*, *> -> JSONObject().apply { value.forEach { (k, v) -> put(k.toString(), toJson(v)) } }
        is List<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        else -> value
    }
}
