/*
 * Holds typed references to the layout_create_user_edit tree: a ScrollView root with four
 * TextInputEditText and four TextInputLayout children, a Spinner, a text view and a guideline.
 * Either inflate overload creates the tree and hands it to bind. bind finds all eleven children in
 * field order and builds the instance only when each one is present, so every public field is
 * non-null afterwards. A missing child stops bind at the first gap with a NullPointerException
 * that names that child's resource.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutCreateUserEditBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditFirstName;

  @NonNull
  public final TextInputEditText inputEditLastName;

  @NonNull
  public final TextInputEditText inputEditPassword;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final MaterialTextView textView7;

  /**
   * Private, so instances come only from bind, which calls this after all eleven lookups succeed.
   * It stores the references without any checks of its own.
   */
  private LayoutCreateUserEditBinding(@NonNull ScrollView rootView, @NonNull Guideline guideline14,
      @NonNull TextInputEditText inputEditEmail, @NonNull TextInputEditText inputEditFirstName,
      @NonNull TextInputEditText inputEditLastName, @NonNull TextInputEditText inputEditPassword,
      @NonNull TextInputLayout inputLayoutEmail, @NonNull TextInputLayout inputLayoutFirstName,
      @NonNull TextInputLayout inputLayoutLastName, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull Spinner spinnerType, @NonNull MaterialTextView textView7) {
    this.rootView = rootView;
    this.guideline14 = guideline14;
    this.inputEditEmail = inputEditEmail;
    this.inputEditFirstName = inputEditFirstName;
    this.inputEditLastName = inputEditLastName;
    this.inputEditPassword = inputEditPassword;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutPassword = inputLayoutPassword;
    this.spinnerType = spinnerType;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, not parent, and bind needs
    // the layout root as rootView. Attaching to parent is then done separately with addView.
    View root = inflater.inflate(R.layout.layout_create_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateUserEditBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block with id set to that child's ID. For example, if all
    // four inputEdit views exist but inputLayout_email does not, id is R.id.inputLayout_email and
    // the remaining five lookups are skipped.
    missingId: {
      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.inputEdit_email;
      TextInputEditText inputEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEditEmail == null) {
        break missingId;
      }

      id = R.id.inputEdit_first_name;
      TextInputEditText inputEditFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditFirstName == null) {
        break missingId;
      }

      id = R.id.inputEdit_last_name;
      TextInputEditText inputEditLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLastName == null) {
        break missingId;
      }

      id = R.id.inputEdit_password;
      TextInputEditText inputEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPassword == null) {
        break missingId;
      }

      id = R.id.inputLayout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayout_first_name;
      TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.inputLayout_last_name;
      TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.inputLayout_password;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      // If the view with spinner_type is not a Spinner, this assignment throws ClassCastException
      // instead of giving null.
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.textView7;
      MaterialTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only here, after every lookup has passed.
      return new LayoutCreateUserEditBinding((ScrollView) rootView, guideline14, inputEditEmail,
          inputEditFirstName, inputEditLastName, inputEditPassword, inputLayoutEmail,
          inputLayoutFirstName, inputLayoutLastName, inputLayoutPassword, spinnerType, textView7);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the message
    // says which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
