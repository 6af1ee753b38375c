/*
 * Declares the method a component implements to inject CollectOverviewFragment.
 */
package galvito.android.modules.collection.ui;

public interface CollectOverviewFragment_GeneratedInjector {
  void injectCollectOverviewFragment(CollectOverviewFragment collectOverviewFragment);
}
