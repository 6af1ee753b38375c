/*
 * Holds typed references to the fragment_collect_capture layout under a ConstraintLayout root: a
 * fotoapparat CameraView, four guidelines, a result image and two included overlays. An instance
 * comes from inflate or from calling bind on an existing tree. bind looks up each child by id in
 * order. The two included overlays are found as plain views and wrapped in their own binding
 * classes, so callers reach them through bottomOverlay and topOverlay. Any missing child aborts
 * binding with a NullPointerException that names it.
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

public final class FragmentCollectCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, built by bind from the view that carries
   * R.id.bottom_overlay.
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

  private FragmentCollectCaptureBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the returned view is the layout root. If attachToParent is true,
   * parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentCollectCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collect_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectCaptureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_overlay;
      // The include is found as a plain View because only its presence is checked here; it is then
      // handed to ScanBottomOverlayBinding.bind.
      View bottomOverlay = ViewBindings.findChildViewById(rootView, R.id.bottom_overlay);
      if (bottomOverlay == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If a later view is missing, this
      // binding is dropped with everything else, and the error names that later view.
      ScanBottomOverlayBinding bottomOverlayBinding = ScanBottomOverlayBinding.bind(bottomOverlay);

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, R.id.camera_view);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, R.id.guideline10);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, R.id.guideline6);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, R.id.guideline7);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, R.id.guideline9);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageView_result;
      AppCompatImageView imageViewResult = ViewBindings.findChildViewById(rootView, R.id.imageView_result);
      if (imageViewResult == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, R.id.top_overlay);
      if (topOverlay == null) {
        break missingId;
      }
      ScanTopOverlayBinding topOverlayBinding = ScanTopOverlayBinding.bind(topOverlay);

      // All eight lookups have succeeded. The root is cast to ConstraintLayout only here, so a
      // root of another type fails with ClassCastException at this point.
      return new FragmentCollectCaptureBinding((ConstraintLayout) rootView, bottomOverlayBinding,
          cameraView, guideline10, guideline6, guideline7, guideline9, imageViewResult,
          topOverlayBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
