/*
 * Exposes the views of the fragment_manage_user_edit layout as typed public fields: three
 * TextInputEditTexts, three TextInputLayouts, a Spinner, a text view and the app bar pieces. Both
 * inflate overloads inflate the layout detached and end in bind, which is also the entry point for
 * a root inflated elsewhere. bind resolves eleven required IDs in order and either builds the
 * instance from all of them or throws, naming the first one that is absent. Every instance
 * therefore holds a complete set of non-null views under a CoordinatorLayout root.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class FragmentManageUserEditBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Each TextInputEditText and each TextInputLayout is resolved by its own ID in bind; none of
   * these fields is derived from another.
   */
  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditFirstName;

  @NonNull
  public final TextInputEditText inputEditLastName;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final MaterialTextView textViewUserType;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after every argument has passed a null check; the values are not
   * validated again here.
   */
  private FragmentManageUserEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextInputEditText inputEditEmail, @NonNull TextInputEditText inputEditFirstName,
      @NonNull TextInputEditText inputEditLastName, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutFirstName, @NonNull TextInputLayout inputLayoutLastName,
      @NonNull Spinner spinnerType, @NonNull MaterialTextView textViewUserType,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.inputEditEmail = inputEditEmail;
    this.inputEditFirstName = inputEditFirstName;
    this.inputEditLastName = inputEditLastName;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.spinnerType = spinnerType;
    this.textViewUserType = textViewUserType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Behaves like the three-argument form with no parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static FragmentManageUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; false keeps the inflater
    // from adding the root, which happens below when requested.
    View root = inflater.inflate(R.layout.fragment_manage_user_edit, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageUserEditBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the throw after the block can name it.
    int id;
    // Any null lookup breaks out to the throw below; the return is reached only when all eleven
    // views were found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Order decides which ID the error names: with appbar and collapsing_toolbarLayout present
      // but inputEdit_email absent, the block exits at this step holding R.id.inputEdit_email, and
      // the remaining eight lookups are skipped.
      id = R.id.inputEdit_email;
      TextInputEditText inputEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEditEmail == null) {
        break missingId;
      }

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

      id = R.id.inputLayout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout; otherwise this cast throws ClassCastException
      // even though every child was found.
      return new FragmentManageUserEditBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbarLayout, inputEditEmail, inputEditFirstName, inputEditLastName,
          inputLayoutEmail, inputLayoutFirstName, inputLayoutLastName, spinnerType, textViewUserType,
          toolbar);
    }
    // Converts the failing ID into its resource name, for example the spinner_type entry when that
    // lookup broke out, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
