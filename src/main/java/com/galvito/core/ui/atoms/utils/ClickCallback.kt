/*
 * Item click and long-click callback, each given the item's selected state.
 */
package com.galvito.core.ui.atoms.utils

interface ClickCallback<T> {
  fun onClick(data: T, selected: Boolean)
  fun onLongClick(data: T, selected: Boolean)
}
