/*
 * Handoff scan modes, each tied to a string key that find maps back to its constant.
 */
package galvito.android.modules.handoff.mvi

enum class HandoffMode(val value: String) {
    NORMAL_SCAN_SINGLE_STEP("SINGLE_STEP"),
    NORMAL_SCAN_TWO_STEP("TWO_STEP"),
    BATCH_SCAN("BATCH");

    companion object {
        /**
         * The key-to-constant map is built once, on the first lookup.
         */
        private val valuesByKey by lazy {
            values().associateBy { it.value }
        }

        /**
         * For example, "TWO_STEP" gives NORMAL_SCAN_TWO_STEP; an unknown key throws
         * IllegalArgumentException whose message is that key.
         */
        fun find(value: String): HandoffMode {
            return valuesByKey[value] ?: throw IllegalArgumentException(value)
        }
    }
}
