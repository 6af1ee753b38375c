/*
 * Declares the hook through which Hilt injects dependencies into a CollectCaptureFragment.
 */
package galvito.android.modules.collection.tenantCollection.ui;

public interface CollectCaptureFragment_GeneratedInjector {
  void injectCollectCaptureFragment(CollectCaptureFragment collectCaptureFragment);
}
