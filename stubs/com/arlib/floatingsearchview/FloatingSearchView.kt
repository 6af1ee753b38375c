// Stand-in for FloatingSearchView (com.github.arimorty:floatingsearchview, built on the pre-AndroidX
// support library): a search field that reports each change of its text; the calls the app makes.
package com.arlib.floatingsearchview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * Shows a single-line EditText and hands each real change of its text to the listener as old and
 * new query; setDismissOnOutsideClick and setCloseSearchOnKeyboardDismiss do nothing here, unlike
 * the library, where they decide when the open search closes.
 */
class FloatingSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun interface OnQueryChangeListener {
        fun onSearchTextChanged(oldQuery: String?, newQuery: String?)
    }

    private var listener: OnQueryChangeListener? = null
    private var query: String = ""

    private val field = EditText(context).apply {
        setSingleLine()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val old = query
                query = s?.toString().orEmpty()
                if (old != query) listener?.onSearchTextChanged(old, query)
            }
        })
    }

    init {
        addView(field, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnQueryChangeListener(listener: OnQueryChangeListener?) {
        this.listener = listener
    }

    fun setDismissOnOutsideClick(dismiss: Boolean) = Unit

    fun setCloseSearchOnKeyboardDismiss(close: Boolean) = Unit
}
