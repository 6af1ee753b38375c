/*
 * Maps the scan screen layout, rooted at a ConstraintLayout, to typed references, including two
 * nested bindings for included overlay layouts. inflate builds the tree from
 * R.layout.fragment_scan and defers to bind. bind walks the ids in a fixed order, wraps the two
 * overlay roots through ScanBottomOverlayBinding.bind and ScanTopOverlayBinding.bind, and reuses
 * the root itself as constraintLayoutOneStep. An instance is built only after every lookup
 * succeeds, so each public field is non-null once it exists. Any absent id instead ends in a
 * NullPointerException that names it.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.galvito.core.ui.atoms.graphic.GraphicOverlay;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child binding over the included bottom overlay, so its inner views are reached as
   * bottomOverlay's fields rather than looked up here.
   */
  @NonNull
  public final ScanBottomOverlayBinding bottomOverlay;

  @NonNull
  public final MaterialButton btnManualBarcode;

  @NonNull
  public final MaterialButton btnManualRandom;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final CardView cardViewManualBarcode;

  /**
   * The same object as getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutOneStep;

  @NonNull
  public final TextInputEditText editTextCode;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final RecyclerView recyclerViewResidents;

  @NonNull
  public final FloatingSearchView searchViewTenants;

  @NonNull
  public final TextInputLayout textInputCode;

  /**
   * Child binding for the top overlay, built the same way as bottomOverlay.
   */
  @NonNull
  public final ScanTopOverlayBinding topOverlay;

  /**
   * Thirteen references in the order bind gathers them. Private, so no instance can skip those
   * checks.
   */
  private FragmentScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScanBottomOverlayBinding bottomOverlay,
      @NonNull MaterialButton btnManualBarcode, @NonNull MaterialButton btnManualRandom,
      @NonNull PreviewView cameraView, @NonNull CardView cardViewManualBarcode,
      @NonNull ConstraintLayout constraintLayoutOneStep, @NonNull TextInputEditText editTextCode,
      @NonNull GraphicOverlay graphicOverlay, @NonNull RecyclerView recyclerViewResidents,
      @NonNull FloatingSearchView searchViewTenants, @NonNull TextInputLayout textInputCode,
      @NonNull ScanTopOverlayBinding topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.btnManualBarcode = btnManualBarcode;
    this.btnManualRandom = btnManualRandom;
    this.cameraView = cameraView;
    this.cardViewManualBarcode = cardViewManualBarcode;
    this.constraintLayoutOneStep = constraintLayoutOneStep;
    this.editTextCode = editTextCode;
    this.graphicOverlay = graphicOverlay;
    this.recyclerViewResidents = recyclerViewResidents;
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
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no container for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for layout params. When attachToParent is true the parent
    // must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block gives every failed lookup a single exit. id is set before each search, so
   * the message names the first absent view: R.id.camera_view, for example, when both buttons were
   * found but the preview was not.
   */
  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }
      // Only the included view's own root is checked here; the nested bind resolves its inner
      // views.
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
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cardView_manual_barcode;
      CardView cardViewManualBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cardViewManualBarcode == null) {
        break missingId;
      }

      // Taken straight from the root with no id lookup, because findChildViewById searches below
      // the root rather than the root itself. id is not updated for this step.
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

      id = R.id.recyclerView_residents;
      RecyclerView recyclerViewResidents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResidents == null) {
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
      // Bound last, so a missing top overlay is reported only after all earlier views were found.
      ScanTopOverlayBinding binding_topOverlay = ScanTopOverlayBinding.bind(topOverlay);

      return new FragmentScanBinding((ConstraintLayout) rootView, binding_bottomOverlay,
          btnManualBarcode, btnManualRandom, cameraView, cardViewManualBarcode,
          constraintLayoutOneStep, editTextCode, graphicOverlay, recyclerViewResidents,
          searchViewTenants, textInputCode, binding_topOverlay);
    }
    // Converts the failing id to its resource name for the message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
