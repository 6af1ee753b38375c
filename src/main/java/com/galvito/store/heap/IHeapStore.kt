/*
 * Contract for one stored value: read it, fetch it as a Single, store, clear, or check existence.
 */
package com.galvito.store.heap

import com.galvito.store.IStore

import io.reactivex.Single

interface IHeapStore<T>: IStore {
    fun get(): T?
    fun fetch(): Single<T>
    fun store(value: T)
    fun clear()
    fun exists(): Boolean
}
