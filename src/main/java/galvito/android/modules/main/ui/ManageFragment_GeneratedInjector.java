package galvito.android.modules.main.ui;

/**
 * The generated interface to inject into the fragment.
 */
public interface ManageFragment_GeneratedInjector {
  /**
   * The Hilt component implements this to fill the fragment's injected members before use.
   */
  void injectManageFragment(ManageFragment ManageFragment);
}
