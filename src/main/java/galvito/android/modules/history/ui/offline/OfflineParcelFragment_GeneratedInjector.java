/*
 * Declares the Hilt component method that injects dependencies into an OfflineParcelFragment.
 */
package galvito.android.modules.history.ui.offline;

public interface OfflineParcelFragment_GeneratedInjector {
  void injectOfflineParcelFragment(OfflineParcelFragment offlineParcelFragment);
}
