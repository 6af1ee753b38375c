// Stand-in for Microsoft Clarity (analytics, not served): accepts the calls and records nothing.
package com.microsoft.clarity

import android.content.Context

object Clarity {

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean = true

    @JvmStatic
    fun setCustomUserId(customUserId: String): Boolean = true
}
