/*
 * Extension that builds a LocalValue delegate for a key and default on any ILocalStore.
 */
@file:JvmName("LocalValueKt")

package com.galvito.store.preference

fun <T> ILocalStore.value(key:String, default:T) = LocalValue(key, default)
