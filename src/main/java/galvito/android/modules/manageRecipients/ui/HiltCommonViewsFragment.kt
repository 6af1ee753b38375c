package galvito.android.modules.manageRecipients.ui

import com.galvito.core.ui.base.BaseFragment

/**
 * Base of the recipients list screen: the root view, nav controller and snackbar notifications of
 * [BaseFragment].
 */
abstract class HiltCommonViewsFragment : BaseFragment()
