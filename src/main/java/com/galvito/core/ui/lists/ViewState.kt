package com.galvito.core.ui.lists

/**
 * Used to represent current screen UI state, ie loading, error etc.
 */
sealed class ViewState<T> {
    class Loading<T> : ViewState<T>()
    class Error<T>(val throwable: Throwable) : ViewState<T>()
    /**
     * Unlike Error, this state carries no throwable.
     */
    class ConnectionError<T>() : ViewState<T>()
    class Loaded<T>(val data: T) : ViewState<T>()

    /**
     * Only Loading counts here. Error and ConnectionError both return false.
     */
    val isLoading : Boolean get() = this is Loading
}
