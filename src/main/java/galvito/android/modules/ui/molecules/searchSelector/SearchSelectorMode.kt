/*
 * Lists the three modes a search selector can run in.
 */
package galvito.android.modules.ui.molecules.searchSelector

enum class SearchSelectorMode {
    EDIT_AND_CREATE,
    MULTI_SELECT,
    SINGLE_SELECT
}
