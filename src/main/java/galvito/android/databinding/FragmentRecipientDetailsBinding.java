/*
 * Binds the recipient details layout, whose root is a ScrollView, to nineteen typed child views
 * held in final public fields. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required child by id in a fixed order,
 * stops at the first it cannot find and otherwise hands all of them to the private constructor. A
 * caller therefore receives either a binding whose every field is non-null or a
 * NullPointerException naming the missing id.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.ui.atoms.Tag;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.ui.molecules.phoneEditText.PhoneEditText;
import galvito.android.modules.ui.molecules.searchSelector.SearchSelector;

public final class FragmentRecipientDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ScrollView there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as PhoneEditText while the other five inputEdit fields are TextInputEditText, so the
   * layout must hold a view of that class or a subclass under this id or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final PhoneEditText inputEditAddress;

  @NonNull
  public final TextInputEditText inputEditAlias;

  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditLocation;

  @NonNull
  public final TextInputEditText inputEditNotifications;

  @NonNull
  public final TextInputEditText inputEditPhone;

  /**
   * The inputLayout fields are looked up by their own ids, separately from the edit texts; nothing
   * here checks that an edit text sits inside a given layout.
   */
  @NonNull
  public final TextInputLayout inputLayoutAddress;

  @NonNull
  public final TextInputLayout inputLayoutAlias;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutLocation;

  @NonNull
  public final TextInputLayout inputLayoutNotifications;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchSelector searchSelectorAdditionalEmails;

  @NonNull
  public final SearchSelector searchSelectorAdditionalSites;

  @NonNull
  public final SearchSelector searchSelectorDropoffLocation;

  @NonNull
  public final Tag tagRecipientType;

  @NonNull
  public final MaterialTextView textViewName;

  /**
   * Private, so bind is the only way to get an instance; it passes only views already checked for
   * null, which is what the NonNull annotations rely on.
   */
  private FragmentRecipientDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout container, @NonNull PhoneEditText inputEditAddress,
      @NonNull TextInputEditText inputEditAlias, @NonNull TextInputEditText inputEditEmail,
      @NonNull TextInputEditText inputEditLocation,
      @NonNull TextInputEditText inputEditNotifications,
      @NonNull TextInputEditText inputEditPhone, @NonNull TextInputLayout inputLayoutAddress,
      @NonNull TextInputLayout inputLayoutAlias, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutLocation,
      @NonNull TextInputLayout inputLayoutNotifications,
      @NonNull TextInputLayout inputLayoutPhone, @NonNull ProgressBar progressBar,
      @NonNull SearchSelector searchSelectorAdditionalEmails,
      @NonNull SearchSelector searchSelectorAdditionalSites,
      @NonNull SearchSelector searchSelectorDropoffLocation, @NonNull Tag tagRecipientType,
      @NonNull MaterialTextView textViewName) {
    this.rootView = rootView;
    this.container = container;
    this.inputEditAddress = inputEditAddress;
    this.inputEditAlias = inputEditAlias;
    this.inputEditEmail = inputEditEmail;
    this.inputEditLocation = inputEditLocation;
    this.inputEditNotifications = inputEditNotifications;
    this.inputEditPhone = inputEditPhone;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutAlias = inputLayoutAlias;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutLocation = inputLayoutLocation;
    this.inputLayoutNotifications = inputLayoutNotifications;
    this.inputLayoutPhone = inputLayoutPhone;
    this.progressBar = progressBar;
    this.searchSelectorAdditionalEmails = searchSelectorAdditionalEmails;
    this.searchSelectorAdditionalSites = searchSelectorAdditionalSites;
    this.searchSelectorDropoffLocation = searchSelectorDropoffLocation;
    this.tagRecipientType = tagRecipientType;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root receives no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root; when attaching
    // was asked for, the root is added to the parent by hand and bind still receives the root, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_recipient_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipientDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed; the
    // order of steps decides which id is reported when several are absent, e.g. with both
    // progress_bar and textView_name gone, progress_bar is named because it is checked first.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when nothing has the id.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.inputEdit_address;
      // The generic result is cast to the declared type at this assignment, so a view with the
      // right id but the wrong class throws ClassCastException instead of breaking out.
      PhoneEditText inputEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputEditAddress == null) {
        break missingId;
      }

      id = R.id.inputEdit_alias;
      TextInputEditText inputEditAlias = ViewBindings.findChildViewById(rootView, id);
      if (inputEditAlias == null) {
        break missingId;
      }

      id = R.id.inputEdit_email;
      TextInputEditText inputEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEditEmail == null) {
        break missingId;
      }

      id = R.id.inputEdit_location;
      TextInputEditText inputEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLocation == null) {
        break missingId;
      }

      id = R.id.inputEdit_notifications;
      TextInputEditText inputEditNotifications = ViewBindings.findChildViewById(rootView, id);
      if (inputEditNotifications == null) {
        break missingId;
      }

      id = R.id.inputEdit_phone;
      TextInputEditText inputEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPhone == null) {
        break missingId;
      }

      id = R.id.inputLayout_address;
      TextInputLayout inputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.inputLayout_alias;
      TextInputLayout inputLayoutAlias = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAlias == null) {
        break missingId;
      }

      id = R.id.inputLayout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayout_location;
      TextInputLayout inputLayoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLocation == null) {
        break missingId;
      }

      id = R.id.inputLayout_notifications;
      TextInputLayout inputLayoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNotifications == null) {
        break missingId;
      }

      id = R.id.inputLayout_phone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchSelector_additional_emails;
      SearchSelector searchSelectorAdditionalEmails = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorAdditionalEmails == null) {
        break missingId;
      }

      id = R.id.searchSelector_additional_sites;
      SearchSelector searchSelectorAdditionalSites = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorAdditionalSites == null) {
        break missingId;
      }

      id = R.id.searchSelector_dropoff_location;
      SearchSelector searchSelectorDropoffLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorDropoffLocation == null) {
        break missingId;
      }

      id = R.id.tag_recipient_type;
      Tag tagRecipientType = ViewBindings.findChildViewById(rootView, id);
      if (tagRecipientType == null) {
        break missingId;
      }

      id = R.id.textView_name;
      // Last required lookup; reaching the constructor call below means all nineteen children were
      // found.
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a ScrollView
      // surfaces as ClassCastException here rather than the missing-view message.
      return new FragmentRecipientDetailsBinding((ScrollView) rootView, container, inputEditAddress,
          inputEditAlias, inputEditEmail, inputEditLocation, inputEditNotifications, inputEditPhone,
          inputLayoutAddress, inputLayoutAlias, inputLayoutEmail, inputLayoutLocation,
          inputLayoutNotifications, inputLayoutPhone, progressBar, searchSelectorAdditionalEmails,
          searchSelectorAdditionalSites, searchSelectorDropoffLocation, tagRecipientType,
          textViewName);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so a
    // missing progress bar yields a name ending in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never hold a binding with a
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
