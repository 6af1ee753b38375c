/*
 * Declares the hook through which a Hilt component injects CollectBatchSelectionFragment.
 */
package galvito.android.modules.collection.batch.ui;

public interface CollectBatchSelectionFragment_GeneratedInjector {
  void injectCollectBatchSelectionFragment(CollectBatchSelectionFragment collectBatchSelectionFragment);
}
