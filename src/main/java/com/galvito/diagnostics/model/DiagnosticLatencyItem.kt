/*
 * Renders a LatencyModel as one list row: bind() fills four status text views, one per server,
 * from the model's four LatencyResult values. Each result passes through two helpers, one choosing
 * the message and one the color. Both check loading first, then error, then ping against
 * HIGH_PING, so a row's text and color always match.
 */
package com.galvito.diagnostics.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.diagnostics.R
import com.galvito.diagnostics.databinding.ItemDiagnosticLatencyBinding

data class DiagnosticLatencyItem(val latency: LatencyModel) :
    ViewBindingModel<ItemDiagnosticLatencyBinding>(R.layout.item_diagnostic_latency) {
    init {
        // Fixed id, so every instance of this item carries the same id whatever its latency
        // values.
        id("diagnostic-latency")
    }

    override fun ItemDiagnosticLatencyBinding.bind() {
        val context = root.context

        textViewStatusGlobal.text = getPingStatusText(latency.globalApiLatency, context)
        textViewStatusMain.text = getPingStatusText(latency.mainApiLatency, context)
        textViewStatusAuth.text = getPingStatusText(latency.authApiLatency, context)
        textViewStatusBilling.text = getPingStatusText(latency.billingApiLatency, context)

        textViewStatusGlobal.setTextColor(getPingColor(latency.globalApiLatency, context))
        textViewStatusMain.setTextColor(getPingColor(latency.mainApiLatency, context))
        textViewStatusAuth.setTextColor(getPingColor(latency.authApiLatency, context))
        textViewStatusBilling.setTextColor(getPingColor(latency.billingApiLatency, context))
    }

    private fun getPingStatusText(result: LatencyResult, context: Context): String {
        return when {
            result.loading -> context.resources.getString(R.string.diagnostics_overview_latency_pinging)
            result.error -> context.resources.getString(R.string.diagnostics_overview_latency_error)
            // Loading is checked before error, and error before ping, because ping stays 0 while
            // loading. A ping of exactly 100 is not above HIGH_PING, so it shows the success
            // message; 101 shows the warning.
            result.ping > HIGH_PING -> context.resources.getString(
                R.string.diagnostics_overview_latency_warning,
                result.ping.toString()
            )

            else -> context.resources.getString(
                R.string.diagnostics_overview_latency_success,
                result.ping.toString()
            )
        }
    }

    private fun getPingColor(result: LatencyResult, context: Context): Int {
        val textMid = ContextCompat.getColor(context, R.color.textMid)
        val lime = ContextCompat.getColor(context, R.color.successMid)
        val orange = ContextCompat.getColor(context, R.color.warningDark)
        val red = ContextCompat.getColor(context, R.color.warningDestructive)

        // Same branch order as getPingStatusText, so text and color agree: for example, ping 150
        // gives the warning text in orange.
        return when {
            result.loading -> {
                textMid
            }

            result.error -> {
                red
            }

            result.ping > HIGH_PING -> {
                orange
            }

            else -> {
                lime
            }
        }
    }

    companion object {
        const val HIGH_PING = 100
    }
}
