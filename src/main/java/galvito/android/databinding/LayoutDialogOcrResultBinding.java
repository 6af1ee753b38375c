/*
 * Binds layout_dialog_ocr_result, a constraint layout with a candidates spinner and one text view.
 * Its fields and lookup order match LayoutDialogAccountDevelopmentsBinding exactly, and only the
 * layout resource inflated differs. bind returns an instance once both views are found under a
 * ConstraintLayout root.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutDialogOcrResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner spinnerCandidates;

  @NonNull
  public final MaterialTextView textView17;

  /**
   * The constructor is private, so instances come only from bind after both lookups succeed.
   */
  private LayoutDialogOcrResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner spinnerCandidates, @NonNull MaterialTextView textView17) {
    this.rootView = rootView;
    this.spinnerCandidates = spinnerCandidates;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogOcrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing getRoot() is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOcrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater produce fitting layout params, while attaching is done by hand;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_ocr_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root containing spinner_candidates and textView17 passes, whichever layout file produced
   * it.
   */
  @NonNull
  public static LayoutDialogOcrResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.spinner_candidates;
      AppCompatSpinner spinnerCandidates = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCandidates == null) {
        break missingId;
      }

      id = R.id.textView17;
      MaterialTextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of another type throws
      // ClassCastException here.
      return new LayoutDialogOcrResultBinding((ConstraintLayout) rootView, spinnerCandidates,
          textView17);
    }
    // The failed id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
