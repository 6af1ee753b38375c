package galvito.android.modules.handoff.ui

import androidx.viewbinding.ViewBinding
import com.galvito.core.ui.base.BaseFragment

/**
 * A screen that renders an MVI view model's state into the layout bound by [B].
 */
abstract class BaseMviFragment<B : ViewBinding> : BaseFragment()
