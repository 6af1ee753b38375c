/*
 * Declares one method that takes a HandleContainerFragment to inject into it.
 */
package galvito.android.modules.handle.ui;

public interface HandleContainerFragment_GeneratedInjector {
  void injectHandleContainerFragment(HandleContainerFragment handleContainerFragment);
}
