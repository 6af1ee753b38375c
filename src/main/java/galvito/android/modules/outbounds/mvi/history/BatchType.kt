/*
 * Maps each batch kind to the string value passed as a navigation argument; find throws
 * IllegalArgumentException on unknown strings.
 */
package galvito.android.modules.outbounds.mvi.history

enum class BatchType(val value: String) {
    PENDING("PENDING"), COLLECTED("COLLECTED");

    companion object {
        private val byValue by lazy { values().associateBy { it.value } }
        fun find(value: String) = byValue[value] ?: throw IllegalArgumentException(value)
    }
}
