/*
 * Contract for holding one value in memory: read, lazy load, set, clear.
 */
package galvito.android.data.store.heap

import io.reactivex.Single

interface IHeapStore<T> {
    fun get(): T
    fun fetch(): Single<T>
    fun store(value: T)
    fun exists(): Boolean
    fun clear()
}
