/*
 * Turns the fragment_confirm_reset layout into a typed holder of its views. Inflate builds the
 * tree, bind finds each required child by ID in a fixed order, and the private constructor stores
 * the results in final fields. The root FrameLayout serves as both rootView and
 * frameLayoutResetConfirm. The first ID not found ends binding with a NullPointerException naming
 * it, so a layout edit that drops or renames any of these IDs fails at bind time.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class FragmentConfirmResetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final TextInputEditText editTextCode;

  @NonNull
  public final TextInputEditText editTextConfirmPass;

  @NonNull
  public final TextInputEditText editTextPass;

  @NonNull
  public final FrameLayout frameLayoutResetConfirm;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout textInputCode;

  @NonNull
  public final TextInputLayout textInputLayoutConfirmPass;

  @NonNull
  public final TextInputLayout textInputLayoutPass;

  @NonNull
  public final MaterialTextView textView10;

  /**
   * Reachable only from bind, after every argument has been checked; it stores the references and
   * does no checks of its own.
   */
  private FragmentConfirmResetBinding(@NonNull FrameLayout rootView, @NonNull Button buttonReset,
      @NonNull TextInputEditText editTextCode, @NonNull TextInputEditText editTextConfirmPass,
      @NonNull TextInputEditText editTextPass, @NonNull FrameLayout frameLayoutResetConfirm,
      @NonNull Guideline guideline27, @NonNull Guideline guideline38,
      @NonNull Guideline guideline39, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout textInputCode, @NonNull TextInputLayout textInputLayoutConfirmPass,
      @NonNull TextInputLayout textInputLayoutPass, @NonNull MaterialTextView textView10) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.editTextCode = editTextCode;
    this.editTextConfirmPass = editTextConfirmPass;
    this.editTextPass = editTextPass;
    this.frameLayoutResetConfirm = frameLayoutResetConfirm;
    this.guideline27 = guideline27;
    this.guideline38 = guideline38;
    this.guideline39 = guideline39;
    this.progressBar = progressBar;
    this.textInputCode = textInputCode;
    this.textInputLayoutConfirmPass = textInputLayoutConfirmPass;
    this.textInputLayoutPass = textInputLayoutPass;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, leaving the root detached and without
   * container layout parameters.
   */
  @NonNull
  public static FragmentConfirmResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout parameters from
    // it while still returning the layout's own root, which bind needs rather than the parent.
    View root = inflater.inflate(R.layout.fragment_confirm_reset, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a FrameLayout that contains every required child ID; a found view of
   * the wrong class fails with ClassCastException when assigned.
   */
  @NonNull
  public static FragmentConfirmResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break skips the rest of the block, leaving id set to the ID that was
    // not found; later IDs are not checked.
    missingId: {
      id = R.id.buttonReset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.editText_code;
      TextInputEditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.editText_confirm_pass;
      TextInputEditText editTextConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmPass == null) {
        break missingId;
      }

      id = R.id.editText_pass;
      TextInputEditText editTextPass = ViewBindings.findChildViewById(rootView, id);
      if (editTextPass == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this field always equals rootView. The cast sits after
      // the first four lookups, so a missing one of those is reported before a root of the wrong
      // class.
      FrameLayout frameLayoutResetConfirm = (FrameLayout) rootView;

      // The three guidelines are required like the other views, so removing one from the layout
      // makes bind throw.
      id = R.id.guideline27;
      Guideline guideline27 = ViewBindings.findChildViewById(rootView, id);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.guideline38;
      Guideline guideline38 = ViewBindings.findChildViewById(rootView, id);
      if (guideline38 == null) {
        break missingId;
      }

      id = R.id.guideline39;
      Guideline guideline39 = ViewBindings.findChildViewById(rootView, id);
      if (guideline39 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textInput_code;
      TextInputLayout textInputCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputCode == null) {
        break missingId;
      }

      id = R.id.textInputLayout_confirm_pass;
      TextInputLayout textInputLayoutConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutConfirmPass == null) {
        break missingId;
      }

      id = R.id.textInputLayout_pass;
      TextInputLayout textInputLayoutPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPass == null) {
        break missingId;
      }

      id = R.id.textView10;
      MaterialTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // Reached only once all twelve child lookups succeed; the root is cast again for the
      // rootView argument.
      return new FragmentConfirmResetBinding((FrameLayout) rootView, buttonReset, editTextCode,
          editTextConfirmPass, editTextPass, frameLayoutResetConfirm, guideline27, guideline38,
          guideline39, progressBar, textInputCode, textInputLayoutConfirmPass, textInputLayoutPass,
          textView10);
    }
    // For example, with every view present except textView10, id equals R.id.textView10 here and
    // the message ends with its full resource name in package:id/textView10 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
