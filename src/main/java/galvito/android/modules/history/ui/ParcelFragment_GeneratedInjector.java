/*
 * Declares the method Dagger implements to inject dependencies into a ParcelFragment.
 */
package galvito.android.modules.history.ui;

public interface ParcelFragment_GeneratedInjector {
  void injectParcelFragment(ParcelFragment parcelFragment);
}
