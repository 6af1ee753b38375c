/*
 * Abstract base that links ICollectViewState to CollectViewModel's ViewState type bound.
 */
package galvito.android.modules.collection.viewmodel

abstract class CollectViewState : ICollectViewState {
}
