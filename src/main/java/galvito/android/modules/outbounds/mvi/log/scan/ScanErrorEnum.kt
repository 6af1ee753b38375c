/*
 * Lists the error kinds the scan state can report.
 */
package galvito.android.modules.outbounds.mvi.log.scan

enum class ScanErrorEnum {
    PrematureRelease,
    Timeout,
    MissingMLModel,
    Unknown
}
