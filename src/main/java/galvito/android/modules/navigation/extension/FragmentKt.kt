/*
 * Fragment shortcuts that pass navigation on to the fragment's navController; when navController
 * is null, the call is skipped without any error.
 */
@file:JvmName("FragmentKt")

package galvito.android.modules.navigation.extension

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.galvito.core.ui.base.BaseFragment

fun BaseFragment.navigate(direction: NavDirections) {
  navController?.navigate(direction)
}

fun BaseFragment.navigate(@IdRes actionId: Int, bundle: Bundle? = null) {
  navController?.navigate(actionId, bundle)
}
