/*
 * Pairs each operation kind with a fixed integer code in value.
 */
package galvito.android.data.entities.rest

enum class OperationType(val value: Int) {
    ARRIVED(1),
    COLLECTED(2)
}
