/*
 * Declares IStore, an interface that asks nothing of its implementers.
 */
package com.galvito.store

interface IStore {

}
