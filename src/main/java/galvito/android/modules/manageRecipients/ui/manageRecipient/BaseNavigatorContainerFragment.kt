package galvito.android.modules.manageRecipients.ui.manageRecipient

import com.galvito.core.ui.base.BaseFragment

/**
 * Base of a fragment that hosts a child nav graph: it keeps the child host's controller in
 * [navController] and shows messages on [root].
 */
abstract class BaseNavigatorContainerFragment : BaseFragment()
