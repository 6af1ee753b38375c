/*
 * Declares the method a component implements to inject CollectionContainerFragment.
 */
package galvito.android.modules.collection.ui;

public interface CollectionContainerFragment_GeneratedInjector {
  void injectCollectionContainerFragment(
      CollectionContainerFragment collectionContainerFragment);
}
