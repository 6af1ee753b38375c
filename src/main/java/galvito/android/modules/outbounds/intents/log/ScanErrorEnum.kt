/*
 * Lists the reasons a scan can fail.
 */
package galvito.android.modules.outbounds.intents.log

enum class ScanErrorEnum {
    PrematureRelease,
    Timeout,
    MissingMLModel,
    Unknown
}
