/*
 * Wires a toolbar SearchView to a search callback. Submitted queries are trimmed and lowercased,
 * and clearing or opening an empty box searches with an empty string.
 */
package com.galvito.core.utils

import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.hideKeyboard

fun Menu.setupSearch(fragment: BaseFragment, searchId: Int, search: ((query:String)->Unit)){
    val searchView = MenuItemCompat.getActionView(findItem(searchId)) as SearchView
    // Caps the search box at 70% of screen width, e.g. 756 px on a 1080 px display.
    searchView.maxWidth = (fragment.resources.displayMetrics.widthPixels * 0.7).toInt()
    searchView.isSubmitButtonEnabled = false
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(filter: String): Boolean {
            val filterText = filter.trim().lowercase()
            search(filterText)
            fragment.hideKeyboard()
            return true
        }
        override fun onQueryTextChange(newText: String): Boolean {
            if(newText.isEmpty()){
                search("")
            }
            // Returning false leaves default text-change handling to the SearchView.
            return false
        }
    })
    searchView.setOnSearchClickListener { if(searchView.query.isEmpty()){
        search("")
    } }
}
