// Replacement for Broker's GlobalBroker (JitPack only): an in-process publish/subscribe bus by event
// class, with retained events; a subscription ends when its scope is cancelled.
package cafe.adriel.broker

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object GlobalBroker {

    private class Subscription(val eventClass: KClass<*>, val channel: Channel<Any>)

    private val subscriptions = CopyOnWriteArrayList<Subscription>()
    private val retained = ConcurrentHashMap<KClass<*>, Any>()

    /** Delivers [event] to every live subscriber of its class; [retain] keeps it for later subscribers. */
    fun publish(event: Any, retain: Boolean = false) {
        if (retain) retained[event::class] = event
        subscriptions.forEach { if (it.eventClass.isInstance(event)) it.channel.trySend(event) }
    }

    /** Events arrive in publish order on [dispatcher] until [scope] is cancelled. */
    fun <T : Any> subscribe(
        subscriber: Any,
        eventClass: KClass<T>,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        emitRetained: Boolean = false,
        onEvent: suspend (T) -> Unit
    ) {
        val subscription = Subscription(eventClass, Channel(Channel.UNLIMITED))
        // Registered before the coroutine starts, so nothing published after this call is missed.
        subscriptions.add(subscription)
        if (emitRetained) {
            retained.values.filter { eventClass.isInstance(it) }.forEach { subscription.channel.trySend(it) }
        }
        scope.launch(dispatcher) {
            for (event in subscription.channel) {
                @Suppress("UNCHECKED_CAST")
                onEvent(event as T)
            }
        }.invokeOnCompletion {
            subscriptions.remove(subscription)
            subscription.channel.close()
        }
    }

    inline fun <reified T : Any> subscribe(
        subscriber: Any,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        emitRetained: Boolean = false,
        noinline onEvent: suspend (T) -> Unit
    ) = subscribe(subscriber, T::class, scope, dispatcher, emitRetained, onEvent)
}
