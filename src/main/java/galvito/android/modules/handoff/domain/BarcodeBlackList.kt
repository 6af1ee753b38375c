/*
 * Defines one top-level read-only list that holds a single fixed string.
 */
package galvito.android.modules.handoff.domain

val barcodeBlackList =
    listOf(
        "2LGBSK104TG+46000000",
    )
