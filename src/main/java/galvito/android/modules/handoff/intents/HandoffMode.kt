/*
 * Two-value enum that tells a single-step handoff apart from a two-step one.
 */
package galvito.android.modules.handoff.intents

enum class HandoffMode {
    SINGLE_STEP,
    TWO_STEP
}
