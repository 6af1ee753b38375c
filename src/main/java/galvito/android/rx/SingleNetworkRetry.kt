/*
 * A retryWhen handler that waits longer after each failure and gives up after maxRetries retries.
 */
package galvito.android.rx

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class SingleNetworkRetry(private val maxRetries: Int) : Function<Flowable<out Throwable>, Publisher<*>> {
    override fun apply(attemps: Flowable<out Throwable>): Publisher<*> {
       // Each error is paired with a count from 1 to maxRetries + 1 and waits 2^count seconds.
       // With maxRetries 3, three errors wait 2, 4 and 8 s, and the fourth is rethrown. An
       // UnknownHostException is rethrown at once.
       return attemps.zipWith(Flowable.range(1, maxRetries + 1), BiFunction<Throwable, Int, Int> { throwable, attempt ->
            if(throwable is UnknownHostException) {
                throw throwable
            }

            if(attempt > maxRetries) {
                throw throwable
            }
            attempt
        }).flatMap { i -> Flowable.timer(2.0.pow(i).toLong(), TimeUnit.SECONDS) }
    }
}
