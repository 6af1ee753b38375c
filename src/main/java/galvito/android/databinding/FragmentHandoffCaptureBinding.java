/*
 * Inflates or wraps the fragment_handoff_capture layout and keeps typed references to its camera
 * view, four guidelines, a result image view, and two nested overlay bindings. Both inflate
 * overloads end in bind, which finds every required child under the given root. If all are found,
 * bind passes them to the private constructor, so every public field is set once and never null.
 * If any child is absent, no binding is built and a NullPointerException names that child's
 * resource ID.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galvito.android.R;

import io.fotoapparat.view.CameraView;

public final class FragmentHandoffCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a plain View: bind wraps the found bottom_overlay child with
   * ScanBottomOverlayBinding.bind, so the overlay's own children are reached through this object.
   */
  @NonNull
  public final ScanBottomOverlayBinding bottomOverlay;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final AppCompatImageView imageViewResult;

  @NonNull
  public final ScanTopOverlayBinding topOverlay;

  private FragmentHandoffCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScanBottomOverlayBinding bottomOverlay, @NonNull CameraView cameraView,
      @NonNull Guideline guideline10, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline9, @NonNull AppCompatImageView imageViewResult,
      @NonNull ScanTopOverlayBinding topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.cameraView = cameraView;
    this.guideline10 = guideline10;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
    this.imageViewResult = imageViewResult;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandoffCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandoffCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params
    // suited to parent, but still returns the layout's own root, which bind needs; passing true
    // would return parent instead.
    View root = inflater.inflate(R.layout.fragment_handoff_capture, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandoffCaptureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A successful pass ends in the return inside this block, and any break jumps past it. At that
    // point id still holds the last ID assigned, which is the one that was not found.
    missingId: {
      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }
      // The nested overlay is bound as soon as its view is found, so this happens before any later
      // child is looked up.
      ScanBottomOverlayBinding binding_bottomOverlay = ScanBottomOverlayBinding.bind(bottomOverlay);

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageView_result;
      AppCompatImageView imageViewResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewResult == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }
      ScanTopOverlayBinding binding_topOverlay = ScanTopOverlayBinding.bind(topOverlay);

      // The top-level view of the layout must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentHandoffCaptureBinding((ConstraintLayout) rootView, binding_bottomOverlay,
          cameraView, guideline10, guideline6, guideline7, guideline9, imageViewResult,
          binding_topOverlay);
    }
    // Example: if camera_view is absent, id is still R.id.camera_view. getResourceName returns the
    // full name in package:type/entry form, ending in id/camera_view, and that name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
