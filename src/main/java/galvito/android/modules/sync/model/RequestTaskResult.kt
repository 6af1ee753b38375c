/*
 * The outcome of one queued request, which pushRequest emits.
 */
package galvito.android.modules.sync.model

enum class RequestTaskResult {
    SUCCESSFUL,
    FAILED,
    RETRY,
    CONVERT_REQUEST,
    CANCEL
}
