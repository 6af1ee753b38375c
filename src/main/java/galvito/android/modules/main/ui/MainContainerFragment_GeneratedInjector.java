/*
 * Declares the Dagger component method that fills a MainContainerFragment's injected members.
 */
package galvito.android.modules.main.ui;

public interface MainContainerFragment_GeneratedInjector {
  void injectMainContainerFragment(MainContainerFragment mainContainerFragment);
}
