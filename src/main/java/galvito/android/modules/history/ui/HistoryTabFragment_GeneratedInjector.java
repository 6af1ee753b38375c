/*
 * Declares the Hilt component method that injects dependencies into a HistoryTabFragment.
 */
package galvito.android.modules.history.ui;

public interface HistoryTabFragment_GeneratedInjector {
  void injectHistoryTabFragment(HistoryTabFragment historyTabFragment);
}
