/*
 * Declares one method that takes a HandleTabFragment to inject into it.
 */
package galvito.android.modules.handle.ui;

public interface HandleTabFragment_GeneratedInjector {
  void injectHandleTabFragment(HandleTabFragment handleTabFragment);
}
