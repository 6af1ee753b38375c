/*
 * Four log modes that can be decoded from stored integers.
 */
package galvito.android.data.entities.room.entities

enum class LogMode {
    CAMERA_CAMERA,
    CAMERA_MANUAL,
    MANUAL_MANUAL,
    MANUAL_CAMERA;

    companion object {
        private val map = values().associateBy(LogMode::ordinal)
        /**
         * Maps an ordinal to its mode, so 2 gives MANUAL_MANUAL, and values outside 0–3 give
         * CAMERA_CAMERA.
         */
        fun get(type: Int) = map[type] ?: CAMERA_CAMERA
    }
}
