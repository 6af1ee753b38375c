/*
 * Declares the method a component implements to inject CollectSignFragment.
 */
package galvito.android.modules.collection.ui;

public interface CollectSignFragment_GeneratedInjector {
  void injectCollectSignFragment(CollectSignFragment collectSignFragment);
}
