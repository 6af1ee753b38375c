/*
 * Binds layout_dialog_account_developments, a constraint layout with a spinner of candidates and a
 * single text view. Its fields and lookups match LayoutDialogOcrResultBinding one for one, and
 * only the inflated layout resource differs. bind checks just the two ids and the root type, not
 * which layout file the tree came from.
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

public final class LayoutDialogAccountDevelopmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner spinnerCandidates;

  @NonNull
  public final MaterialTextView textView17;

  /**
   * The constructor is private, so instances come only from bind, once both views are found.
   */
  private LayoutDialogAccountDevelopmentsBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDialogAccountDevelopmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAccountDevelopmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attaching happens separately; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_dialog_account_developments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing spinner_candidates and textView17 among its
   * descendants.
   */
  @NonNull
  public static LayoutDialogAccountDevelopmentsBinding bind(@NonNull View rootView) {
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
      return new LayoutDialogAccountDevelopmentsBinding((ConstraintLayout) rootView, spinnerCandidates,
          textView17);
    }
    // Converts the remembered numeric id into its resource name so the exception shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
