/*
 * Declares a parcel-exists error type that extends Error, so catch (e: Exception) blocks do not
 * catch it.
 */
package galvito.android.domain.exception

class ParcelExistsException : Error()
