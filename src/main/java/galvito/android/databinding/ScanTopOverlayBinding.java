/*
 * Holds typed references to the scan_top_overlay views: two Guidelines, an undo image, five text
 * views and a parcel image, plus the root. inflate builds the tree and always finishes through
 * bind. bind first casts the root to ConstraintLayout and then looks up the nine children in field
 * order. It throws a NullPointerException naming the first absent ID, and otherwise passes every
 * reference to the private constructor.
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

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ScanTopOverlayBinding implements ViewBinding {
  /**
   * Same object as constraintLayoutTopOverlay; bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutTopOverlay;

  /**
   * Both guidelines are required children, so bind fails if either is removed from the layout,
   * even though no other field depends on them.
   */
  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final AppCompatImageView imageViewUndo;

  @NonNull
  public final MaterialTextView textViewBody;

  @NonNull
  public final MaterialTextView textViewBodyTwo;

  @NonNull
  public final MaterialTextView textViewCounter;

  @NonNull
  public final MaterialTextView textViewHeading;

  @NonNull
  public final MaterialTextView textViewSubheading;

  @NonNull
  public final AppCompatImageView viewParcel;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private ScanTopOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTopOverlay, @NonNull Guideline guideline18,
      @NonNull Guideline guideline4, @NonNull AppCompatImageView imageViewUndo,
      @NonNull MaterialTextView textViewBody, @NonNull MaterialTextView textViewBodyTwo,
      @NonNull MaterialTextView textViewCounter, @NonNull MaterialTextView textViewHeading,
      @NonNull MaterialTextView textViewSubheading, @NonNull AppCompatImageView viewParcel) {
    this.rootView = rootView;
    this.constraintLayoutTopOverlay = constraintLayoutTopOverlay;
    this.guideline18 = guideline18;
    this.guideline4 = guideline4;
    this.imageViewUndo = imageViewUndo;
    this.textViewBody = textViewBody;
    this.textViewBodyTwo = textViewBodyTwo;
    this.textViewCounter = textViewCounter;
    this.textViewHeading = textViewHeading;
    this.textViewSubheading = textViewSubheading;
    this.viewParcel = viewParcel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanTopOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: no parent, so no parent-specific layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanTopOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.scan_top_overlay, parent, false);
    // Attaching requires a non-null parent, and it happens before bind, so the root is already in
    // the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanTopOverlayBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast comes before any ID lookup, so a root of another class fails with
      // ClassCastException even when every child exists.
      ConstraintLayout constraintLayoutTopOverlay = (ConstraintLayout) rootView;

      // Worked case: if textView_counter is missing, guideline18 through textView_bodyTwo resolve,
      // id holds R.id.textView_counter, and the break lands on the throw with that ID.
      id = R.id.guideline18;
      // Each result is cast to the declared field type at assignment; a view of the wrong class
      // under this ID throws ClassCastException instead of the missing-view error.
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageView_undo;
      AppCompatImageView imageViewUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUndo == null) {
        break missingId;
      }

      id = R.id.textView_body;
      MaterialTextView textViewBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody == null) {
        break missingId;
      }

      id = R.id.textView_bodyTwo;
      MaterialTextView textViewBodyTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewBodyTwo == null) {
        break missingId;
      }

      id = R.id.textView_counter;
      MaterialTextView textViewCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewCounter == null) {
        break missingId;
      }

      id = R.id.textView_heading;
      MaterialTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textView_subheading;
      MaterialTextView textViewSubheading = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubheading == null) {
        break missingId;
      }

      id = R.id.view_parcel;
      AppCompatImageView viewParcel = ViewBindings.findChildViewById(rootView, id);
      if (viewParcel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast again for the rootView
      // argument.
      return new ScanTopOverlayBinding((ConstraintLayout) rootView, constraintLayoutTopOverlay,
          guideline18, guideline4, imageViewUndo, textViewBody, textViewBodyTwo, textViewCounter,
          textViewHeading, textViewSubheading, viewParcel);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
