/*
 * Two batch kinds, each with a string key; find maps a key back to its constant by exact match and
 * throws IllegalArgumentException naming any unknown key.
 */
package galvito.android.modules.outbounds.intents.history

enum class BatchType(val value: String) {
    PENDING("PENDING"),
    COLLECTED("COLLECTED");

    companion object {
        private val values: Map<String, BatchType> by lazy {
            values().associateBy { it.value }
        }

        @Throws(IllegalArgumentException::class)
        fun find(value: String) = values[value] ?: throw IllegalArgumentException(value)
    }
}
