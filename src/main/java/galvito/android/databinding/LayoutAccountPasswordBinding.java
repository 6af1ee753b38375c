/*
 * Holds typed references to the views of layout_account_password, which has three password fields,
 * each wrapped in its text input layout, inside a scroll view. Either inflate overload builds the
 * view tree and passes it to bind. bind finds every child by id and creates the one immutable
 * instance only when all are present. Callers then read the public fields and place getRoot() on
 * screen.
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

public final class LayoutAccountPasswordBinding implements ViewBinding {
  /**
   * The outermost view of the bound tree. It is private and reached through getRoot, whose return
   * type is narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText inputEditCurrentPassword;

  @NonNull
  public final TextInputEditText inputEditPassword;

  @NonNull
  public final TextInputEditText inputEditPasswordConfirm;

  @NonNull
  public final TextInputLayout inputLayoutCurrentPassword;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutPasswordConfirm;

  /**
   * This is the same object as rootView. The root view carries this id itself, so bind takes it by
   * casting the root instead of searching among the children.
   */
  @NonNull
  public final ScrollView layoutPassword;

  private LayoutAccountPasswordBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText inputEditCurrentPassword,
      @NonNull TextInputEditText inputEditPassword,
      @NonNull TextInputEditText inputEditPasswordConfirm,
      @NonNull TextInputLayout inputLayoutCurrentPassword,
      @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutPasswordConfirm, @NonNull ScrollView layoutPassword) {
    this.rootView = rootView;
    this.inputEditCurrentPassword = inputEditCurrentPassword;
    this.inputEditPassword = inputEditPassword;
    this.inputEditPasswordConfirm = inputEditPasswordConfirm;
    this.inputLayoutCurrentPassword = inputLayoutCurrentPassword;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPasswordConfirm = inputLayoutPasswordConfirm;
    this.layoutPassword = layoutPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no parent-specific layout
   * params; the caller must add getRoot() to a container.
   */
  @NonNull
  public static LayoutAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater but attaching is left to the next step, which lets the
    // inflater build layout params fitting the parent's type. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_account_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose children carry the six ids below. The root must be a
   * ScrollView, or the casts further down throw ClassCastException.
   */
  @NonNull
  public static LayoutAccountPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.inputEdit_current_password;
      TextInputEditText inputEditCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCurrentPassword == null) {
        break missingId;
      }

      id = R.id.inputEdit_password;
      TextInputEditText inputEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPassword == null) {
        break missingId;
      }

      id = R.id.inputEdit_password_confirm;
      TextInputEditText inputEditPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.inputLayout_current_password;
      TextInputLayout inputLayoutCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCurrentPassword == null) {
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

      // No lookup happens here, so this step cannot send control to the missing-id path.
      ScrollView layoutPassword = (ScrollView) rootView;

      return new LayoutAccountPasswordBinding((ScrollView) rootView, inputEditCurrentPassword,
          inputEditPassword, inputEditPasswordConfirm, inputLayoutCurrentPassword,
          inputLayoutPassword, inputLayoutPasswordConfirm, layoutPassword);
    }
    // getResourceName turns the numeric id kept from the failed step into its readable
    // package:type/entry name, so the message names the view absent from the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
