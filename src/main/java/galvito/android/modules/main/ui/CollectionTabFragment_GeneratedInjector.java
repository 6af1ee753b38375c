/*
 * Declares the Dagger component method that fills a CollectionTabFragment's injected members.
 */
package galvito.android.modules.main.ui;

public interface CollectionTabFragment_GeneratedInjector {
  void injectCollectionTabFragment(CollectionTabFragment collectionTabFragment);
}
