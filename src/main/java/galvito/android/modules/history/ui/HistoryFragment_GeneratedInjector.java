/*
 * Declares the Hilt component method that injects dependencies into a HistoryFragment.
 */
package galvito.android.modules.history.ui;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
