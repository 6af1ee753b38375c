/*
 * Declares the Hilt component method that injects dependencies into an OfflineHistoryActivity.
 */
package galvito.android.modules.history.ui.offline;

public interface OfflineHistoryActivity_GeneratedInjector {
  void injectOfflineHistoryActivity(OfflineHistoryActivity offlineHistoryActivity);
}
