/*
 * The two values that ICollectViewState.signMode can take.
 */
package galvito.android.modules.collection.viewmodel

enum class SignMode { SIGNATURE, NOTES }
