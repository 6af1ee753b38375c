/*
 * Declares the hook through which Hilt injects dependencies into a CollectActivity.
 */
package galvito.android.modules.collection.tenantCollection.ui;

public interface CollectActivity_GeneratedInjector {
  void injectCollectActivity(CollectActivity collectActivity);
}
