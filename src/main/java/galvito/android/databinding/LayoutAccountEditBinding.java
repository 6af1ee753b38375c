/*
 * Binds the layout_account_edit layout, a ScrollView root holding first and last name text fields
 * with their TextInputLayout wrappers. inflate inflates the layout and hands its root to bind,
 * which looks up the four children in order and throws a NullPointerException naming the first
 * missing ID. layoutEdit is the root itself rather than a looked-up child.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class LayoutAccountEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText inputEditFirstName;

  @NonNull
  public final TextInputEditText inputEditLastName;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  /**
   * Same instance as the private rootView that getRoot returns.
   */
  @NonNull
  public final ScrollView layoutEdit;

  private LayoutAccountEditBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText inputEditFirstName,
      @NonNull TextInputEditText inputEditLastName,
      @NonNull TextInputLayout inputLayoutFirstName,
      @NonNull TextInputLayout inputLayoutLastName,
      @NonNull ScrollView layoutEdit) {
    this.rootView = rootView;
    this.inputEditFirstName = inputEditFirstName;
    this.inputEditLastName = inputEditLastName;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.layoutEdit = layoutEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the ScrollView root, not the parent, is what bind
    // receives; a parent, when given, only supplies layout params and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountEditBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // A failed lookup jumps past the return to the error code with id still set to that lookup's
    // ID; for instance, a missing inputLayout_lastName gives a message ending in
    // id/inputLayout_lastName.
    missingId: {
      id = R.id.inputEdit_firstName;
      TextInputEditText inputEditFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditFirstName == null) {
        break missingId;
      }

      id = R.id.inputEdit_lastName;
      TextInputEditText inputEditLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLastName == null) {
        break missingId;
      }

      id = R.id.inputLayout_firstName;
      TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.inputLayout_lastName;
      TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because this view is the root; a root that is not a ScrollView
      // fails here with ClassCastException instead of the missing-view message.
      ScrollView layoutEdit = (ScrollView) rootView;

      return new LayoutAccountEditBinding((ScrollView) rootView, inputEditFirstName,
          inputEditLastName, inputLayoutFirstName, inputLayoutLastName, layoutEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
