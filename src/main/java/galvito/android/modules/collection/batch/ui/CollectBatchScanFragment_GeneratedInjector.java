/*
 * Declares the hook through which a Hilt component injects CollectBatchScanFragment.
 */
package galvito.android.modules.collection.batch.ui;

public interface CollectBatchScanFragment_GeneratedInjector {
  void injectCollectBatchScanFragment(CollectBatchScanFragment collectBatchScanFragment);
}
