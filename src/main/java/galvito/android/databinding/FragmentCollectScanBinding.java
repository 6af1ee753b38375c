/*
 * Holds typed references to the fragment_collect_scan layout under a ConstraintLayout root: a
 * fotoapparat CameraView, a project GraphicOverlay, a result image, a FloatingSearchView and two
 * included overlays held as their own bindings. An instance comes from inflate or from bind. bind
 * checks all six children in order and wraps each overlay in its binding as soon as it is found.
 * It builds the instance only when every check has passed; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arlib.floatingsearchview.FloatingSearchView;

import galvito.android.R;
import galvito.android.modules.scan.camera.GraphicOverlay;

import io.fotoapparat.view.CameraView;

public final class FragmentCollectScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScanBottomOverlayBinding bottomOverlay;

  @NonNull
  public final CameraView cameraView;

  /**
   * GraphicOverlay is a project view type. Because bind's generic lookup casts to it, the layout
   * must declare graphicOverlay with that class.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final AppCompatImageView imageViewResult;

  @NonNull
  public final FloatingSearchView searchViewTenants;

  @NonNull
  public final ScanTopOverlayBinding topOverlay;

  private FragmentCollectScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScanBottomOverlayBinding bottomOverlay, @NonNull CameraView cameraView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull AppCompatImageView imageViewResult,
      @NonNull FloatingSearchView searchViewTenants, @NonNull ScanTopOverlayBinding topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.cameraView = cameraView;
    this.graphicOverlay = graphicOverlay;
    this.imageViewResult = imageViewResult;
    this.searchViewTenants = searchViewTenants;
    this.topOverlay = topOverlay;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_collect_scan without letting the inflater attach it, then attaches it with
   * addView if asked; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentCollectScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collect_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing child breaks out of this block with id naming it. For instance, with no
    // searchView_tenants in the tree, bottom_overlay, camera_view, graphicOverlay and
    // imageView_result have already been found, top_overlay is never checked, and the error names
    // searchView_tenants.
    missingId: {
      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, R.id.bottom_overlay);
      if (bottomOverlay == null) {
        break missingId;
      }
      ScanBottomOverlayBinding bottomOverlayBinding = ScanBottomOverlayBinding.bind(bottomOverlay);

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, R.id.camera_view);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, R.id.graphicOverlay);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.imageView_result;
      AppCompatImageView imageViewResult = ViewBindings.findChildViewById(rootView, R.id.imageView_result);
      if (imageViewResult == null) {
        break missingId;
      }

      id = R.id.searchView_tenants;
      FloatingSearchView searchViewTenants = ViewBindings.findChildViewById(rootView, R.id.searchView_tenants);
      if (searchViewTenants == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      // Found as a plain View since only its presence is checked here; it is then wrapped by
      // ScanTopOverlayBinding.bind.
      View topOverlay = ViewBindings.findChildViewById(rootView, R.id.top_overlay);
      if (topOverlay == null) {
        break missingId;
      }
      ScanTopOverlayBinding topOverlayBinding = ScanTopOverlayBinding.bind(topOverlay);

      return new FragmentCollectScanBinding((ConstraintLayout) rootView, bottomOverlayBinding,
          cameraView, graphicOverlay, imageViewResult, searchViewTenants, topOverlayBinding);
    }
    // The message carries only the id's package:id/entry name. Ids such as camera_view and
    // bottom_overlay are also looked up by the capture binding, so the message alone does not say
    // which layout failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
