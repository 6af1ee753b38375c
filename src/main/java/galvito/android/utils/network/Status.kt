/*
 * The three phases a NetworkState can report.
 */
package galvito.android.utils.network

enum class Status {
    LOADING,
    SUCCESS,
    FAILED;
}
