/*
 * Pairs a navigation destination id with the icon and title resources shown for it.
 */
package galvito.android.modules.main.mvi.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MainBottomNavigationItem(
    val destinationId: Int,
    @DrawableRes val icon: Int,
    @StringRes val title: Int
)
