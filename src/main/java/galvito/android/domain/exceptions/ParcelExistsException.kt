/*
 * Declares a message-less Error subtype, ParcelExistsException, for callers to throw and catch.
 */
package galvito.android.domain.exceptions

class ParcelExistsException : Error()
