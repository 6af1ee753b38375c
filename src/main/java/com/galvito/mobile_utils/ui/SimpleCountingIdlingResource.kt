package com.galvito.mobile_utils.ui

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicInteger

/**
 * A simple counter for [IdlingResource]s.
 * This implementation is thread-safe.
 *
 */
class SimpleCountingIdlingResource(private val resourceName: String) : IdlingResource {

    /**
     * Volatile so a callback registered on one thread is seen by the thread that calls decrement.
     */
    @Volatile
    private var resourceCallback: IdlingResource.ResourceCallback? = null
    private val counter = AtomicInteger()

     // Indicates whether the IdlingResource is now idle or not.
    override fun isIdleNow(): Boolean {
        return counter.get() == 0
    }

     // Returns the name of the IdlingResource
    override fun getName(): String {
        return resourceName
    }

     // Registers the specified ResourceCallback. This IdlingResource should call the
     // [IdlingResource.ResourceCallback.onTransitionToIdle] method on this callback when the idleness
     // state of the resource transitions from busy to idle.
    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback) {
        this.resourceCallback = resourceCallback
    }

    /**
     * Increments the internal counter.
     */
    fun increment() {
        counter.getAndIncrement()
    }

    /**
     * Decrements the internal counter.
     */
    fun decrement() {
        val counterVal = counter.decrementAndGet()
        if (counterVal == 0) {
            // Fires only when the count lands exactly on zero, so each busy-to-idle transition is
            // reported once.
            resourceCallback?.onTransitionToIdle()
        }
        // The counter stays negative after this throw, so a later increment does not make it busy
        // again.
        if (counterVal < 0) {
            throw IllegalStateException("Your counter has been used wrong")
        }
    }

    companion object {

        private const val RESOURCE = "SMOOTHIE"
        @JvmField
        val countingIdlingResource = SimpleCountingIdlingResource(RESOURCE)

        fun startIdleProcess() {
            countingIdlingResource.increment()
        }

        @Synchronized
        fun endIdleProcess() {
            // The idle check makes an extra end call a no-op instead of an exception.
            if (!countingIdlingResource.isIdleNow) {
                countingIdlingResource.decrement()
            }
        }
    }
}
