/*
 * Binds layout_detailed_swtich: a constraint layout holding a heading text, a subheading text and
 * a material switch. inflate builds the tree and hands it to bind. bind resolves the three
 * children by id and returns an instance only when all exist. Callers use getRoot() to place the
 * row and the toggle field to read or change the switch.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutDetailedSwtichBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textViewHeading;

  @NonNull
  public final MaterialTextView textViewSubheading;

  @NonNull
  public final MaterialSwitch toggle;

  /**
   * The constructor is private, so an instance exists only after bind has found all three views.
   */
  private LayoutDetailedSwtichBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewHeading, @NonNull MaterialTextView textViewSubheading,
      @NonNull MaterialSwitch toggle) {
    this.rootView = rootView;
    this.textViewHeading = textViewHeading;
    this.textViewSubheading = textViewSubheading;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailedSwtichBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller adds getRoot() wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailedSwtichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets layout params match the parent's type; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detailed_swtich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout whose children carry textView_heading,
   * textView_subheading and toggle.
   */
  @NonNull
  public static LayoutDetailedSwtichBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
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

      id = R.id.toggle;
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new LayoutDetailedSwtichBinding((ConstraintLayout) rootView, textViewHeading,
          textViewSubheading, toggle);
    }
    // The id kept from the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
