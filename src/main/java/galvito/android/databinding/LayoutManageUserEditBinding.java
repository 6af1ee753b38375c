/*
 * Binds the layout_manage_user_edit tree: a ScrollView root holding five TextInputEditText fields,
 * five TextInputLayout containers, a Spinner and a text view. Each inflate overload creates the
 * tree and passes it to bind. bind looks up the twelve children in field order and runs the
 * private constructor only when all are present, so every public field is non-null on a returned
 * instance. Unlike layout_create_user_edit, this tree also needs inputEdit_password_confirm and
 * inputLayout_password_confirm and has no guideline.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutManageUserEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditFirstName;

  @NonNull
  public final TextInputEditText inputEditLastName;

  @NonNull
  public final TextInputEditText inputEditPassword;

  @NonNull
  public final TextInputEditText inputEditPasswordConfirm;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutPasswordConfirm;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final MaterialTextView textViewUserType;

  /**
   * Called only from bind. It stores the root and the twelve child references exactly as found,
   * with no checks of its own.
   */
  private LayoutManageUserEditBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText inputEditEmail, @NonNull TextInputEditText inputEditFirstName,
      @NonNull TextInputEditText inputEditLastName, @NonNull TextInputEditText inputEditPassword,
      @NonNull TextInputEditText inputEditPasswordConfirm,
      @NonNull TextInputLayout inputLayoutEmail, @NonNull TextInputLayout inputLayoutFirstName,
      @NonNull TextInputLayout inputLayoutLastName, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutPasswordConfirm, @NonNull Spinner spinnerType,
      @NonNull MaterialTextView textViewUserType) {
    this.rootView = rootView;
    this.inputEditEmail = inputEditEmail;
    this.inputEditFirstName = inputEditFirstName;
    this.inputEditLastName = inputEditLastName;
    this.inputEditPassword = inputEditPassword;
    this.inputEditPasswordConfirm = inputEditPasswordConfirm;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPasswordConfirm = inputLayoutPasswordConfirm;
    this.spinnerType = spinnerType;
    this.textViewUserType = textViewUserType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManageUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not attached and
    // has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params for parent
    // but still return the layout root, which bind needs. If the flag is true and parent is null,
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_manage_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageUserEditBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the code after this block means some lookup returned null, and id holds that
    // lookup's ID. For example, if inputEdit_password is present but inputEdit_password_confirm is
    // absent, id is R.id.inputEdit_password_confirm and the seven later lookups never run.
    missingId: {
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

      id = R.id.inputEdit_password_confirm;
      // If a view with this ID is not a TextInputEditText, this assignment throws
      // ClassCastException instead of breaking out of the block.
      TextInputEditText inputEditPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPasswordConfirm == null) {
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

      id = R.id.inputLayout_password_confirm;
      TextInputLayout inputLayoutPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.textView_user_type;
      MaterialTextView textViewUserType = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserType == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only here, after all twelve children are found, so a root
      // of another type fails with ClassCastException at this point.
      return new LayoutManageUserEditBinding((ScrollView) rootView, inputEditEmail, inputEditFirstName,
          inputEditLastName, inputEditPassword, inputEditPasswordConfirm, inputLayoutEmail,
          inputLayoutFirstName, inputLayoutLastName, inputLayoutPassword, inputLayoutPasswordConfirm,
          spinnerType, textViewUserType);
    }
    // getResourceName turns the numeric ID into a readable name, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
