/*
 * Declares the hook through which Hilt injects dependencies into a CollectScanFragment.
 */
package galvito.android.modules.collection.tenantCollection.ui;

public interface CollectScanFragment_GeneratedInjector {
  void injectCollectScanFragment(CollectScanFragment collectScanFragment);
}
