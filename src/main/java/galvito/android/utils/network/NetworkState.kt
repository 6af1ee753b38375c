/*
 * A load state that pairs a status with an optional failure cause. The private constructor leaves
 * only LOADED, LOADING and error() to create values.
 */
package galvito.android.utils.network

data class NetworkState private constructor(
    val status: Status,
    val throwable: Throwable? = null
) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.LOADING)
        
        fun error(throwable: Throwable?): NetworkState {
            return NetworkState(Status.FAILED, throwable)
        }
    }
}
