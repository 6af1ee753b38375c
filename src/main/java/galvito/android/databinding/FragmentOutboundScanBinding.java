/*
 * Binds the fragment_outbound_scan layout: a camera view, a graphic overlay, a result image view,
 * a manual code field inside a card, and nested top and bottom overlay bindings. The inflate
 * overloads build the view tree and pass its root to bind. bind resolves each required child,
 * wraps the two overlays in their own binding classes, and only then calls the private
 * constructor, so a returned binding has every field set. Any absent child instead produces a
 * NullPointerException that names it.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;
import galvito.android.modules.scan.camera.GraphicOverlay;

import io.fotoapparat.view.CameraView;

public final class FragmentOutboundScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested overlay binding created in bind, so the overlay's children are reached
   * through it rather than through a plain View.
   */
  @NonNull
  public final ScanBottomOverlayBinding bottomOverlay;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CardView cardViewManualBarcode;

  @NonNull
  public final TextInputEditText editTextCode;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final AppCompatImageView imageViewResult;

  @NonNull
  public final TextInputLayout textInputCode;

  @NonNull
  public final ScanTopOverlayBinding topOverlay;

  private FragmentOutboundScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScanBottomOverlayBinding bottomOverlay, @NonNull CameraView cameraView,
      @NonNull CardView cardViewManualBarcode, @NonNull TextInputEditText editTextCode,
      @NonNull GraphicOverlay graphicOverlay, @NonNull AppCompatImageView imageViewResult,
      @NonNull TextInputLayout textInputCode, @NonNull ScanTopOverlayBinding topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.cameraView = cameraView;
    this.cardViewManualBarcode = cardViewManualBarcode;
    this.editTextCode = editTextCode;
    this.graphicOverlay = graphicOverlay;
    this.imageViewResult = imageViewResult;
    this.textInputCode = textInputCode;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutboundScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the caller is responsible for attaching getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the ConstraintLayout root, while parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_outbound_scan, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundScanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id naming the absent
    // view for the error message after it.
    missingId: {
      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }
      // The bottom overlay's own binding is created before the remaining children are looked up.
      ScanBottomOverlayBinding binding_bottomOverlay = ScanBottomOverlayBinding.bind(bottomOverlay);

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

      id = R.id.imageView_result;
      AppCompatImageView imageViewResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewResult == null) {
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

      // Reaching this point means all eight lookups succeeded. The cast still requires the layout
      // root to be a ConstraintLayout.
      return new FragmentOutboundScanBinding((ConstraintLayout) rootView, binding_bottomOverlay,
          cameraView, cardViewManualBarcode, editTextCode, graphicOverlay, imageViewResult,
          textInputCode, binding_topOverlay);
    }
    // Example: if imageView_result is missing, id equals R.id.imageView_result. The exception
    // message ends with the full resource name whose entry part is imageView_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
