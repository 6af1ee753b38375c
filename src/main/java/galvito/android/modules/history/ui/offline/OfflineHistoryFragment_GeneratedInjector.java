/*
 * Declares the Hilt component method that injects dependencies into an OfflineHistoryFragment.
 */
package galvito.android.modules.history.ui.offline;

public interface OfflineHistoryFragment_GeneratedInjector {
  void injectOfflineHistoryFragment(OfflineHistoryFragment offlineHistoryFragment);
}
