/*
 * Header levels H1 to H8, each mapped by HeaderItem to a text style of the same name.
 */
package com.galvito.core.ui.atoms

enum class HeaderStyle {
    H1,
    H2,
    H3,
    H4,
    H5,
    H6,
    H7,
    H8
}
