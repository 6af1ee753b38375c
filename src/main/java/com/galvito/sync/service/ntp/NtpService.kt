/*
 * Starts `RealTime` clock synchronisation against a primary and a backup NTP server, with logging
 * off and a 30-second retry backoff, so that `DateUtils.instant` can read synced time. Any failure
 * during setup goes to `reportError` and is not rethrown.
 */
package com.galvito.sync.service.ntp

import android.content.Context
import com.galvito.reporting.crash.reportError
import ir.programmerplus.realtime.RealTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NtpService @Inject constructor() {

    fun syncTime(context: Context) {
        try {
            RealTime.builder(context)
                .withNtpServer(NTP_SERVER)
                .withNtpServer(NTP_SERVER_BACKUP)
                .setLoggingEnabled(false)
                .setSyncBackoffDelay(NTP_SERVER_BACKOFF_DELAY, TimeUnit.SECONDS)
                .build()
        } catch (t: Throwable) {
            reportError(t)
        }
    }

    companion object {

        const val NTP_SERVER = "time.aws.com"
        const val NTP_SERVER_BACKUP = "time.google.com"

        /**
         * `syncTime` reads this value in seconds.
         */
        const val NTP_SERVER_BACKOFF_DELAY = 30L
    }

}
