/*
 * Outcomes a queued request task returns, which callers branch on.
 */
package galvito.android.sync.types

enum class RequestTaskResult {
    SUCCESSFUL,
    FAILED,
    RETRY,
    CONVERT_REQUEST,
    CANCEL,
}
