/*
 * Holds the REST base URL and the photo file location name for datasources.
 */
package galvito.android.data.repositories.datasources.base

object BaseGalvitoDatasource {
    val HOST_REST_SSL = "https://backend.delivery-status.example/"
    const val PHOTO_FILE_LOCATION = "galvito"
}
