/*
 * Builds navigation values: an Int action id becomes an anonymous DeepDirection with an empty
 * Bundle, and directions or action ids are wrapped in a SingleEvent holding
 * NavigationEffect.Direction or NavigationEffect.Action.
 */
@file:JvmName("DeepDirectionKt")

package galvito.android.modules.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.galvito.core.mvi.SingleEvent

fun @receiver:IdRes Int.toDeepDirection(): DeepDirection = object : DeepDirection(actionId = this, arguments = bundleOf()) {}

fun navigationEventOf(direction: NavDirections) = SingleEvent<NavigationEffect>(NavigationEffect.Direction(direction))

fun navigationEventOf(@IdRes actionId: Int, bundle: Bundle? = null) = SingleEvent<NavigationEffect>(NavigationEffect.Action(actionId, bundle))
