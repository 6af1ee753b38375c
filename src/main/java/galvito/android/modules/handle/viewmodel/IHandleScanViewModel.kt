/*
 * Declares an empty interface that has no members.
 */
package galvito.android.modules.handle.viewmodel

interface IHandleScanViewModel
