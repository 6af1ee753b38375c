/*
 * Counts in-flight work so Espresso tests can wait for it. Increment marks work as started and
 * decrement marks it as finished. The resource reports idle only while the count is zero. The
 * companion holds one shared instance, so app code and tests use the same counter. When the count
 * reaches zero, the callback registered by Espresso is notified.
 */
package galvito.android.utils.ui

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicInteger

class SimpleCountingIdlingResource (private val resourceName: String) : IdlingResource {

    private val counter: AtomicInteger = AtomicInteger(0)

    @Volatile
    private var resourceCallback: IdlingResource.ResourceCallback? = null

    companion object {
        private const val RESOURCE = "SMOOTHIE"

        @JvmField
        val countingIdlingResource = SimpleCountingIdlingResource(RESOURCE)

        fun startIdleProcess() {
            countingIdlingResource.increment()
        }
        /**
         * Skips the decrement when already idle, so an unmatched end call is ignored instead of
         * driving the count below zero and throwing.
         */
        fun endIdleProcess() {
            if (!countingIdlingResource.isIdleNow) {
                countingIdlingResource.decrement()
            }
        }
    }

    override fun getName(): String {
        return resourceName
    }

    override fun isIdleNow(): Boolean {
        return counter.get() == 0
    }

    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback) {
        this.resourceCallback = resourceCallback
    }

    fun increment() {
        counter.getAndIncrement()
    }

    fun decrement() {
        val counterVal: Int = counter.decrementAndGet()
        if (counterVal == 0) {
            // we've gone from non-zero to zero. That means we're idle now! Tell espresso.
            resourceCallback?.onTransitionToIdle()
        } else if (counterVal < 0) {
            throw IllegalStateException("Your counter has been used wrong")
        }
    }
}
