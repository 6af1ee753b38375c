/*
 * Chooses the label alignment in MenuBottomSheetItem.bind, where each value maps to a View
 * TEXT_ALIGNMENT constant.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet.model

enum class TextPosition {
    START,
    CENTER,
    END
}
