/*
 * Same contract as Reduce, under a separate type.
 */
package galvito.android.modules.base

interface Reducer<ViewState, Effect> {

    fun reduce(prevState: ViewState?, result: Effect): ViewState?
}
