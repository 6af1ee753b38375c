/*
 * Lists the two states a session can take: collected or uncollected.
 */
package galvito.android.modules.history.intents

enum class SessionStatus {
    COLLECTED,
    UNCOLLECTED,
}
