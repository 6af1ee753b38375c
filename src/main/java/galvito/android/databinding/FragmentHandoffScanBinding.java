/*
 * Binds the fragment_handoff_scan layout, which has a camera view, a graphic overlay, manual-entry
 * buttons and a code field inside a card, a tenant search view, and top and bottom overlay
 * bindings. Each inflate call delegates to bind, which finds every child under the root and checks
 * that none is missing before the private constructor stores them. The two overlay children are
 * wrapped in their own bindings when they are found. The root ConstraintLayout is exposed twice,
 * through getRoot() and through constraintLayoutOneStep. If a required view is absent, bind builds
 * nothing and throws a NullPointerException carrying that view's resource name.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;
import galvito.android.modules.scan.camera.GraphicOverlay;

import io.fotoapparat.view.CameraView;

public final class FragmentHandoffScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScanBottomOverlayBinding bottomOverlay;

  @NonNull
  public final MaterialButton btnManualBarcode;

  @NonNull
  public final MaterialButton btnManualRandom;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CardView cardViewManualBarcode;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutOneStep;

  @NonNull
  public final TextInputEditText editTextCode;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  /**
   * Typed as the third-party FloatingSearchView; the view declared in the layout must be that
   * class or a subclass for this reference to be valid.
   */
  @NonNull
  public final FloatingSearchView searchViewTenants;

  @NonNull
  public final TextInputLayout textInputCode;

  @NonNull
  public final ScanTopOverlayBinding topOverlay;

  private FragmentHandoffScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScanBottomOverlayBinding bottomOverlay,
      @NonNull MaterialButton btnManualBarcode, @NonNull MaterialButton btnManualRandom,
      @NonNull CameraView cameraView, @NonNull CardView cardViewManualBarcode,
      @NonNull ConstraintLayout constraintLayoutOneStep, @NonNull TextInputEditText editTextCode,
      @NonNull GraphicOverlay graphicOverlay, @NonNull FloatingSearchView searchViewTenants,
      @NonNull TextInputLayout textInputCode, @NonNull ScanTopOverlayBinding topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.btnManualBarcode = btnManualBarcode;
    this.btnManualRandom = btnManualRandom;
    this.cameraView = cameraView;
    this.cardViewManualBarcode = cardViewManualBarcode;
    this.constraintLayoutOneStep = constraintLayoutOneStep;
    this.editTextCode = editTextCode;
    this.graphicOverlay = graphicOverlay;
    this.searchViewTenants = searchViewTenants;
    this.textInputCode = textInputCode;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandoffScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params; the caller attaches getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandoffScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attach is false
    // so the call returns the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_handoff_scan, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the binding rooted at the inflated view. This call requires a
      // non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandoffScanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // On success the block returns. Every break lands on the code after it with id still set to
    // the lookup that failed, so the reported name matches the missing child.
    missingId: {
      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }
      // The overlay is bound right after it is found, before the remaining lookups run.
      ScanBottomOverlayBinding binding_bottomOverlay = ScanBottomOverlayBinding.bind(bottomOverlay);

      id = R.id.btn_manual_barcode;
      MaterialButton btnManualBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnManualBarcode == null) {
        break missingId;
      }

      id = R.id.btn_manual_random;
      MaterialButton btnManualRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnManualRandom == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cardView_manual_barcode;
      CardView cardViewManualBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cardViewManualBarcode == null) {
        break missingId;
      }

      // The root view itself is the one-step layout
      ConstraintLayout constraintLayoutOneStep = (ConstraintLayout) rootView;

      id = R.id.editText_code;
      TextInputEditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.searchView_tenants;
      FloatingSearchView searchViewTenants = ViewBindings.findChildViewById(rootView, id);
      if (searchViewTenants == null) {
        break missingId;
      }

      id = R.id.textInput_code;
      TextInputLayout textInputCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputCode == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }
      ScanTopOverlayBinding binding_topOverlay = ScanTopOverlayBinding.bind(topOverlay);

      // The same cast is repeated for the rootView argument, so both fields hold one object.
      return new FragmentHandoffScanBinding((ConstraintLayout) rootView, binding_bottomOverlay,
          btnManualBarcode, btnManualRandom, cameraView, cardViewManualBarcode,
          constraintLayoutOneStep, editTextCode, graphicOverlay, searchViewTenants, textInputCode,
          binding_topOverlay);
    }
    // Example: if searchView_tenants is missing, id equals R.id.searchView_tenants. The message
    // then ends with the full resource name, whose entry part is searchView_tenants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
