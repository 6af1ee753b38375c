/*
 * Holds typed references to every view of an external sender form. It has a collapsing app bar
 * with a toolbar, text fields for name, email, two address lines, city, state and post code, each
 * with a TextInputLayout, plus a country SearchSelector, a submit button and a progress bar. Views
 * are resolved once in bind, either on a root the caller supplies or after one of the inflate
 * overloads creates the layout. Callers then read the public final fields. bind checks all twenty
 * child views in a fixed order and throws on the first one not found, so a constructed binding
 * never holds a null reference.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;
import galvito.android.modules.ui.molecules.searchSelector.SearchSelector;

/**
 * Every field is final and set once by the private constructor. The binding reflects the view tree
 * as it was when bind ran, and views that are later removed or replaced are not looked up again.
 */
public final class LayoutExternalSenderFormBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * The inputEdit fields hold the editable text views, and the inputLayout fields below hold
   * TextInputLayout views found under their own ids. The two sets are looked up independently, so
   * the binding never checks which edit text sits inside which layout.
   */
  @NonNull
  public final TextInputEditText inputEditAddressLineOne;

  @NonNull
  public final TextInputEditText inputEditAddressLineTwo;

  @NonNull
  public final TextInputEditText inputEditCity;

  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditName;

  @NonNull
  public final TextInputEditText inputEditPostCode;

  @NonNull
  public final TextInputEditText inputEditState;

  @NonNull
  public final TextInputLayout inputLayoutAddressLineOne;

  @NonNull
  public final TextInputLayout inputLayoutAddressLineTwo;

  @NonNull
  public final TextInputLayout inputLayoutCity;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputLayout inputLayoutPostCode;

  @NonNull
  public final TextInputLayout inputLayoutState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchSelector searchSelectorCountry;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind creates instances, and every instance has passed all the null checks
   * there.
   */
  private LayoutExternalSenderFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton buttonSubmit,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextInputEditText inputEditAddressLineOne,
      @NonNull TextInputEditText inputEditAddressLineTwo, @NonNull TextInputEditText inputEditCity,
      @NonNull TextInputEditText inputEditEmail, @NonNull TextInputEditText inputEditName,
      @NonNull TextInputEditText inputEditPostCode, @NonNull TextInputEditText inputEditState,
      @NonNull TextInputLayout inputLayoutAddressLineOne,
      @NonNull TextInputLayout inputLayoutAddressLineTwo,
      @NonNull TextInputLayout inputLayoutCity, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutName, @NonNull TextInputLayout inputLayoutPostCode,
      @NonNull TextInputLayout inputLayoutState, @NonNull ProgressBar progressBar,
      @NonNull SearchSelector searchSelectorCountry, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonSubmit = buttonSubmit;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.inputEditAddressLineOne = inputEditAddressLineOne;
    this.inputEditAddressLineTwo = inputEditAddressLineTwo;
    this.inputEditCity = inputEditCity;
    this.inputEditEmail = inputEditEmail;
    this.inputEditName = inputEditName;
    this.inputEditPostCode = inputEditPostCode;
    this.inputEditState = inputEditState;
    this.inputLayoutAddressLineOne = inputLayoutAddressLineOne;
    this.inputLayoutAddressLineTwo = inputLayoutAddressLineTwo;
    this.inputLayoutCity = inputLayoutCity;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutPostCode = inputLayoutPostCode;
    this.inputLayoutState = inputLayoutState;
    this.progressBar = progressBar;
    this.searchSelectorCountry = searchSelectorCountry;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and is not
   * attached. The caller must add it to a view tree.
   */
  @NonNull
  public static LayoutExternalSenderFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExternalSenderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so a non-null parent only provides layout
    // parameters. Attaching happens on the next lines, which keeps the value passed to bind equal
    // to the inflated root itself. With attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_external_sender_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExternalSenderFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the last id tried when a lookup
    // fails and control leaves the block.
    int id;
    missingId: {
      id = R.id.appbar;
      // Each lookup searches below rootView for the id and returns null when it is absent. The
      // generic result is cast to the declared type on assignment, so a view of a different class
      // throws ClassCastException instead of being treated as missing.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_submit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.inputEdit_address_line_one;
      TextInputEditText inputEditAddressLineOne = ViewBindings.findChildViewById(rootView, id);
      if (inputEditAddressLineOne == null) {
        break missingId;
      }

      id = R.id.inputEdit_address_line_two;
      TextInputEditText inputEditAddressLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputEditAddressLineTwo == null) {
        break missingId;
      }

      id = R.id.inputEdit_city;
      TextInputEditText inputEditCity = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCity == null) {
        break missingId;
      }

      id = R.id.inputEdit_email;
      TextInputEditText inputEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEditEmail == null) {
        break missingId;
      }

      id = R.id.inputEdit_name;
      TextInputEditText inputEditName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditName == null) {
        break missingId;
      }

      id = R.id.inputEdit_post_code;
      TextInputEditText inputEditPostCode = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPostCode == null) {
        break missingId;
      }

      id = R.id.inputEdit_state;
      TextInputEditText inputEditState = ViewBindings.findChildViewById(rootView, id);
      if (inputEditState == null) {
        break missingId;
      }

      id = R.id.inputLayout_address_line_one;
      TextInputLayout inputLayoutAddressLineOne = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressLineOne == null) {
        break missingId;
      }

      id = R.id.inputLayout_address_line_two;
      TextInputLayout inputLayoutAddressLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressLineTwo == null) {
        break missingId;
      }

      id = R.id.inputLayout_city;
      TextInputLayout inputLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCity == null) {
        break missingId;
      }

      id = R.id.inputLayout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayout_name;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = R.id.inputLayout_post_code;
      TextInputLayout inputLayoutPostCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPostCode == null) {
        break missingId;
      }

      id = R.id.inputLayout_state;
      TextInputLayout inputLayoutState = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchSelector_country;
      SearchSelector searchSelectorCountry = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorCountry == null) {
        break missingId;
      }

      // Checked last. If several views are missing, the message names only the first in this
      // order: with both appbar and toolbar absent, the error cites appbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a CoordinatorLayout.
      return new LayoutExternalSenderFormBinding((CoordinatorLayout) rootView, appbar, buttonSubmit,
          collapsingToolbarLayout, inputEditAddressLineOne, inputEditAddressLineTwo, inputEditCity,
          inputEditEmail, inputEditName, inputEditPostCode, inputEditState, inputLayoutAddressLineOne,
          inputLayoutAddressLineTwo, inputLayoutCity, inputLayoutEmail, inputLayoutName,
          inputLayoutPostCode, inputLayoutState, progressBar, searchSelectorCountry, toolbar);
    }
    // getResourceName turns the saved id into its package:type/entry name. For example, a missing
    // submit button yields a message ending in id/button_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
