/*
 * Declares the Hilt component method that injects dependencies into an OfflineSessionFragment.
 */
package galvito.android.modules.history.ui.offline;

public interface OfflineSessionFragment_GeneratedInjector {
  void injectOfflineSessionFragment(OfflineSessionFragment offlineSessionFragment);
}
