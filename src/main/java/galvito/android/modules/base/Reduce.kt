/*
 * Folds a result into a prior state; both may be null.
 */
package galvito.android.modules.base

interface Reduce<ViewState, Effect> {

    fun reduce(prevState: ViewState?, result: Effect): ViewState?
}
