/*
 * Declares the hook through which Hilt injects dependencies into a CollectSignFragment.
 */
package galvito.android.modules.collection.tenantCollection.ui;

public interface CollectSignFragment_GeneratedInjector {
  void injectCollectSignFragment(CollectSignFragment collectSignFragment);
}
