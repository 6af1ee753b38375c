/*
 * Holds typed references to the views of the scan_bottom_overlay layout so callers need not look
 * them up by ID. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child, and if all are present it passes every reference to the private
 * constructor. The root must be a ConstraintLayout, and it also fills
 * constraintLayoutBottomOverlay, so that field and getRoot return the same object.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import galvito.android.R;

import mbanje.kurt.fabbutton.FabButton;

public final class ScanBottomOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonCameraSwitch;

  /**
   * Declared as the FabButton type, so the view registered under button_capture in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final FabButton buttonCapture;

  @NonNull
  public final View buttonCaptureOverlay;

  @NonNull
  public final AppCompatImageView buttonFlash;

  @NonNull
  public final AppCompatImageView buttonLock;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final AppCompatImageView buttonNotes;

  /**
   * Not searched for by ID: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBottomOverlay;

  @NonNull
  public final LinearLayoutCompat layoutExtra;

  /**
   * Only reachable through bind, which has already confirmed that every argument is non-null.
   */
  private ScanBottomOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonCameraSwitch, @NonNull FabButton buttonCapture,
      @NonNull View buttonCaptureOverlay, @NonNull AppCompatImageView buttonFlash,
      @NonNull AppCompatImageView buttonLock, @NonNull MaterialButton buttonNext,
      @NonNull AppCompatImageView buttonNotes,
      @NonNull ConstraintLayout constraintLayoutBottomOverlay,
      @NonNull LinearLayoutCompat layoutExtra) {
    this.rootView = rootView;
    this.buttonCameraSwitch = buttonCameraSwitch;
    this.buttonCapture = buttonCapture;
    this.buttonCaptureOverlay = buttonCaptureOverlay;
    this.buttonFlash = buttonFlash;
    this.buttonLock = buttonLock;
    this.buttonNext = buttonNext;
    this.buttonNotes = buttonNotes;
    this.constraintLayoutBottomOverlay = constraintLayoutBottomOverlay;
    this.layoutExtra = layoutExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBottomOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: with no parent, no parent-specific layout parameters are built for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBottomOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent, while this method keeps control of the attach step.
    View root = inflater.inflate(R.layout.scan_bottom_overlay, parent, false);
    // Attaching requires a non-null parent; the root is added after full inflation and before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBottomOverlayBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break skips the return and reaches the throw, with id still holding the
    // ID that failed. For example, if button_flash is absent, the first three lookups succeed, id
    // is left at R.id.button_flash, and the message names that resource.
    missingId: {
      id = R.id.button_camera_switch;
      // The result is cast to the declared type at assignment, so a view of another class under
      // this ID ends in ClassCastException rather than the missing-view error.
      AppCompatImageView buttonCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonCameraSwitch == null) {
        break missingId;
      }

      id = R.id.button_capture;
      FabButton buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.button_capture_overlay;
      View buttonCaptureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonCaptureOverlay == null) {
        break missingId;
      }

      id = R.id.button_flash;
      AppCompatImageView buttonFlash = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlash == null) {
        break missingId;
      }

      id = R.id.button_lock;
      AppCompatImageView buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_notes;
      AppCompatImageView buttonNotes = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotes == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout's root is not a ConstraintLayout.
      // It runs before the layout_extra lookup, so a wrong root type is reported before
      // layout_extra is checked.
      ConstraintLayout constraintLayoutBottomOverlay = (ConstraintLayout) rootView;

      id = R.id.layout_extra;
      LinearLayoutCompat layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView serves as both the root and
      // constraintLayoutBottomOverlay.
      return new ScanBottomOverlayBinding((ConstraintLayout) rootView, buttonCameraSwitch,
          buttonCapture, buttonCaptureOverlay, buttonFlash, buttonLock, buttonNext, buttonNotes,
          constraintLayoutBottomOverlay, layoutExtra);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
