/*
 * Holds one constant, the database name "offlineDB", for the data layer.
 */
package galvito.android.data.repositories.datasources.base

object BaseRoomDataSource {
    const val DB_NAME = "offlineDB"
}
