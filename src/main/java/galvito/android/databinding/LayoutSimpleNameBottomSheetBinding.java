/*
 * Binds the simple name bottom sheet layout, which holds a submit button and a text input field
 * inside its input layout. inflate creates the tree and hands its root to bind. bind finds the
 * three children by ID in order and returns a holder of final references, or throws a
 * NullPointerException naming the first absent view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class LayoutSimpleNameBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  /**
   * The edit field itself, distinct from inputLayoutName, the TextInputLayout container that bind
   * looks up under its own ID.
   */
  @NonNull
  public final TextInputEditText inputEditName;

  @NonNull
  public final TextInputLayout inputLayoutName;

  private LayoutSimpleNameBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull TextInputEditText inputEditName,
      @NonNull TextInputLayout inputLayoutName) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.inputEditName = inputEditName;
    this.inputLayoutName = inputLayoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller attaches getRoot() where needed.
   */
  @NonNull
  public static LayoutSimpleNameBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleNameBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; the flag is false so bind always gets
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_simple_name_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * button_submit is checked before inputEdit_name and inputLayout_name. For example, if only
   * inputLayout_name is absent, the two earlier lookups succeed and the message names
   * inputLayout_name.
   */
  @NonNull
  public static LayoutSimpleNameBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_submit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.inputEdit_name;
      TextInputEditText inputEditName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditName == null) {
        break missingId;
      }

      id = R.id.inputLayout_name;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      return new LayoutSimpleNameBottomSheetBinding((ConstraintLayout) rootView, buttonSubmit,
          inputEditName, inputLayoutName);
    }
    // id holds whichever ID was being checked when the break fired, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
