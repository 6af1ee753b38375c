/*
 * Lists the two collection outcomes a history session can record.
 */
package galvito.android.modules.history.mvi.offline

enum class SessionStatus {
    COLLECTED, UNCOLLECTED
}
