/*
 * Binds layout_dialog_manual_parcel: a linear layout holding a button that generates a random
 * value, a rescan button, and a text field with its wrapping input layout. inflate creates the
 * tree and calls bind. bind finds the four children by id and returns an instance only if all are
 * present. Callers reach the field through inputEditRandom and the buttons through their own
 * fields, with getRoot() giving the container.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class LayoutDialogManualParcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRandomGenerate;

  @NonNull
  public final MaterialButton buttonRescan;

  /**
   * This is the editable field itself; its surrounding layout is held separately in
   * textInputRandom.
   */
  @NonNull
  public final TextInputEditText inputEditRandom;

  @NonNull
  public final TextInputLayout textInputRandom;

  /**
   * The constructor is private, so instances exist only after bind has found all four views.
   */
  private LayoutDialogManualParcelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonRandomGenerate, @NonNull MaterialButton buttonRescan,
      @NonNull TextInputEditText inputEditRandom, @NonNull TextInputLayout textInputRandom) {
    this.rootView = rootView;
    this.buttonRandomGenerate = buttonRandomGenerate;
    this.buttonRescan = buttonRescan;
    this.inputEditRandom = inputEditRandom;
    this.textInputRandom = textInputRandom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogManualParcelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogManualParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, while the parent is still passed so layout params match
    // its type. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_manual_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, or the cast in the return throws ClassCastException
   * after all lookups pass.
   */
  @NonNull
  public static LayoutDialogManualParcelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.button_random_generate;
      MaterialButton buttonRandomGenerate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRandomGenerate == null) {
        break missingId;
      }

      id = R.id.button_rescan;
      MaterialButton buttonRescan = ViewBindings.findChildViewById(rootView, id);
      if (buttonRescan == null) {
        break missingId;
      }

      id = R.id.inputEdit_random;
      TextInputEditText inputEditRandom = ViewBindings.findChildViewById(rootView, id);
      if (inputEditRandom == null) {
        break missingId;
      }

      // The input layout has its own id and lookup apart from the edit text, so a layout missing
      // either id fails bind.
      id = R.id.textInput_random;
      TextInputLayout textInputRandom = ViewBindings.findChildViewById(rootView, id);
      if (textInputRandom == null) {
        break missingId;
      }

      return new LayoutDialogManualParcelBinding((LinearLayout) rootView, buttonRandomGenerate,
          buttonRescan, inputEditRandom, textInputRandom);
    }
    // The numeric id of the first failed lookup becomes its resource name, so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
