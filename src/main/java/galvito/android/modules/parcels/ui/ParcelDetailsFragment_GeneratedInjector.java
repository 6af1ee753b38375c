/*
 * Declares the hook that injects dependencies into a ParcelDetailsFragment instance.
 */
package galvito.android.modules.parcels.ui;

public interface ParcelDetailsFragment_GeneratedInjector {
  void injectParcelDetailsFragment(ParcelDetailsFragment parcelDetailsFragment);
}
