/*
 * Receives the trimmed, validated name that the bottom sheet submits.
 */
package galvito.android.modules.ui.molecules.simpleNameBottomSheet

interface ISimpleNameBottomSheetViewModel {

    fun onCreateName(name: String)
}
