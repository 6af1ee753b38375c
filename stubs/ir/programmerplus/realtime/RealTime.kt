// Stand-in for RealTime (JitPack only): no NTP sync here, the time is the machine's clock.
package ir.programmerplus.realtime

import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit

object RealTime {

    @JvmStatic
    fun builder(context: Context): Builder = Builder()

    @JvmStatic
    fun now(): Date = Date()

    /** Takes the settings the app passes and ignores them. */
    class Builder internal constructor() {
        fun withNtpServer(ntpHost: String): Builder = this
        fun setLoggingEnabled(enabled: Boolean): Builder = this
        fun setSyncBackoffDelay(delay: Long, unit: TimeUnit): Builder = this
        fun build() {}
    }
}
