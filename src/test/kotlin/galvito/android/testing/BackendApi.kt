/*
 * Talks to the backend replacement over plain HttpURLConnection: BackendApi signs in once for a
 * bearer token and reads JSON, failing on any status but 200, while atBackend sends a change and
 * hands the status back for the caller to check.
 */
package galvito.android.testing

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/** Reads the backend replacement's state over its own API, as a seeded user (default: the owner). */
class BackendApi(email: String = "olivia.owner@northgate.example", password: String = "Owner#2024") {

    /**
     * Built once per instance by an unauthenticated call; the password goes as its SHA-512 digest
     * in lowercase hex, two digits per byte, so 128 characters.
     */
    private val token: String = call(
        "POST", "auth/token",
        """{"Email":"$email","Password":"${MessageDigest.getInstance("SHA-512").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }}"}""",
        auth = false
    ).asJsonObject["accessToken"].asString

    fun get(path: String): JsonElement = call("GET", path, null)

    /** ParcelDetailsDto of a parcel. */
    fun parcel(id: String): JsonObject = get("api/v3/parcels/$id/details").asJsonObject

    private fun call(method: String, path: String, body: String?, auth: Boolean = true): JsonElement {
        val connection = URL(TestBackend.stub.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (auth) connection.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Any other status throws IllegalStateException naming the method, path and code, so
        // callers only ever parse a 200 body.
        check(connection.responseCode == 200) { "$method $path: ${connection.responseCode}" }
        return connection.inputStream.reader().use { JsonParser.parseReader(it) }
    }
}

/** A change at the backend replacement by another device of the owner; returns the status code. */
fun atBackend(method: String, path: String, body: String? = null): Int {
    val connection = URL(TestBackend.stub.url() + path).openConnection() as HttpURLConnection
    connection.requestMethod = method
    if (!path.startsWith("blob/")) {
        // Paths under blob/ skip this header; otherwise the third element of what issueSession
        // returns for the owner is sent as the bearer token.
        connection.setRequestProperty("Authorization", "Bearer " + TestBackend.stub.issueSession("olivia.owner@northgate.example")[2])
    }
    if (body != null) {
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
    }
    // Unlike call, the status is neither checked nor is the body read.
    return connection.responseCode
}
