package galvito.android.modules.collection.ui

import galvito.android.modules.collection.viewmodel.CollectViewModel
import galvito.android.modules.collection.viewmodel.CollectViewState
import galvito.android.modules.scan.ui.BaseScanFragment

/**
 * Camera screen of a collection flow, typed by the flow's view model, its state and its intents.
 * Navigation events of the state are handled by CollectionContainerFragment.
 */
abstract class CollectScanFragment<VM : CollectViewModel<*, STATE, INTENT>, STATE : CollectViewState, INTENT : Any> :
    BaseScanFragment() {

    abstract override val viewModel: VM
}
