/*
 * Binds the views of the login layout to typed final fields: a scroll view root holding two input
 * fields with their layouts, two buttons, an image, a title and two guidelines. Callers either
 * inflate the layout through one of the two inflate methods or hand an already inflated tree to
 * bind. Both paths end in bind, which looks up each required child by id and fails fast if any is
 * absent. The private constructor is reached only from bind, so every instance holds a full set of
 * non-null views taken from the same tree as its root.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.ui.atoms.button.DeepButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

/**
 * Exposes each looked-up child as a public final field and keeps the root private behind getRoot,
 * as the ViewBinding interface requires.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ScrollView, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final DeepButton buttonLogin;

  @NonNull
  public final ConstraintLayout constraintLayoutLogin;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final TextInputEditText inputEditPassword;

  @NonNull
  public final TextInputEditText inputEditUsername;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutUsername;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Stores views that bind has already found and checked for null; it does no lookups of its own.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton buttonCancel,
      @NonNull DeepButton buttonLogin, @NonNull ConstraintLayout constraintLayoutLogin,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView imageViewIcon, @NonNull TextInputEditText inputEditPassword,
      @NonNull TextInputEditText inputEditUsername, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutUsername, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLogin = buttonLogin;
    this.constraintLayoutLogin = constraintLayoutLogin;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageViewIcon = imageViewIcon;
    this.inputEditPassword = inputEditPassword;
    this.inputEditUsername = inputEditUsername;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutUsername = inputLayoutUsername;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the view that bind received, so the layout tree and this binding's fields share one
   * root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching is requested, so the parent only shapes layout
    // params; the root is added afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the lookups search the same tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each step stores its id before searching, so on any break id names the first view not found
    // in this order; the exception path below runs only when a break is taken.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches below the root and returns null when no view carries the id,
      // which is the case each break handles.
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_login;
      DeepButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.constraintLayout_login;
      ConstraintLayout constraintLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutLogin == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.inputEdit_password;
      TextInputEditText inputEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPassword == null) {
        break missingId;
      }

      id = R.id.inputEdit_username;
      TextInputEditText inputEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputEditUsername == null) {
        break missingId;
      }

      id = R.id.inputLayout_password;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.inputLayout_username;
      TextInputLayout inputLayoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUsername == null) {
        break missingId;
      }

      id = R.id.textView_title;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast to ScrollView here, after
      // the lookups.
      return new FragmentLoginBinding((ScrollView) rootView, buttonCancel, buttonLogin,
          constraintLayoutLogin, guideline2, guideline3, imageViewIcon, inputEditPassword,
          inputEditUsername, inputLayoutPassword, inputLayoutUsername, textViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so an
    // absent title would be reported by its textView_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Every bind method in these bindings raises a NullPointerException carrying that name when a
    // layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
