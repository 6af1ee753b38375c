/*
 * Gives typed, non-null access to the views of the fragment_authentication layout: a DeepButton, a
 * username TextInputLayout and its edit text, two MaterialButtons, a title, an icon and two
 * guidelines. inflate builds the tree and hands it to bind. bind looks up nine children one by one
 * and constructs the holder only when every lookup succeeds; any gap ends in a
 * NullPointerException naming the missing ID. getRoot and container refer to the same
 * ConstraintLayout.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.ui.atoms.button.DeepButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class FragmentAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeepButton buttonLogin;

  /**
   * Not looked up: bind fills it with the root view itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Guidelines are invisible positioning helpers in ConstraintLayout. They are bound like any
   * other child and must be present in the layout.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ShapeableImageView imageViewIcon;

  @NonNull
  public final TextInputEditText inputEditUsername;

  @NonNull
  public final TextInputLayout inputLayoutUsername;

  /**
   * Typed as MaterialButton. The view with this ID in the layout must be of that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton textViewForgotten;

  @NonNull
  public final MaterialButton textViewSignup;

  @NonNull
  public final MaterialTextView textViewTitle;

  private FragmentAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeepButton buttonLogin, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ShapeableImageView imageViewIcon, @NonNull TextInputEditText inputEditUsername,
      @NonNull TextInputLayout inputLayoutUsername, @NonNull MaterialButton textViewForgotten,
      @NonNull MaterialButton textViewSignup, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.container = container;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageViewIcon = imageViewIcon;
    this.inputEditUsername = inputEditUsername;
    this.inputLayoutUsername = inputLayoutUsername;
    this.textViewForgotten = textViewForgotten;
    this.textViewSignup = textViewSignup;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. Attaching happens below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.button_login;
      DeepButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because findChildViewById only looks at
      // descendants. Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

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
      ShapeableImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // Both halves of the username field are required separately; the layout and its edit text
      // each get their own check.
      id = R.id.inputEdit_username;
      TextInputEditText inputEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputEditUsername == null) {
        break missingId;
      }

      id = R.id.inputLayout_username;
      TextInputLayout inputLayoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUsername == null) {
        break missingId;
      }

      id = R.id.textView_forgotten;
      MaterialButton textViewForgotten = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotten == null) {
        break missingId;
      }

      id = R.id.textView_signup;
      MaterialButton textViewSignup = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignup == null) {
        break missingId;
      }

      id = R.id.textView_title;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentAuthenticationBinding((ConstraintLayout) rootView, buttonLogin, container,
          guideline2, guideline3, imageViewIcon, inputEditUsername, inputLayoutUsername,
          textViewForgotten, textViewSignup, textViewTitle);
    }
    // Example: if every view through inputEdit_username is found but inputLayout_username is not,
    // id still holds that ID and the message names it as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
