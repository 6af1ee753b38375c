/*
 * Statuses a history search filters on, parcelled by constant name.
 */
package galvito.android.modules.history.model

enum class ParcelHistorySearchStatusModel {
    EXPECTED, HELD, RETRIEVED, COLLECTED
}
