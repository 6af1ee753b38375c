/*
 * Declares an empty class with a no-argument constructor and no members.
 */
package galvito.android.modules.history.ui

class HistoryUnsyncedTabFragment()
