/*
 * Binds the recipient form layout, whose root is a CoordinatorLayout, to nineteen typed child
 * views in final public fields. inflate creates the view tree from the layout resource and always
 * routes it through bind. bind resolves the children by id one after another in a fixed order,
 * abandons the attempt at the first missing one and, only when every lookup succeeds, passes them
 * all to the private constructor. The outcome is all-or-nothing: a complete binding, or a
 * NullPointerException carrying the resource name of the first absent id.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;
import galvito.android.modules.manageRecipients.ui.components.DetailedSwitch;
import galvito.android.modules.ui.molecules.phoneEditText.PhoneEditText;
import galvito.android.modules.ui.molecules.searchSelector.SearchSelector;

public final class FragmentRecipientFormBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CoordinatorLayout; bind obtains it by casting the view it was
   * given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up first in bind, so when several views are missing and this one is among them, it is
   * the one named.
   */
  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Guideline draws nothing on screen, yet bind requires it like every other child, so removing it
   * from the layout makes binding throw.
   */
  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final TextInputEditText inputEditAlias;

  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditLastName;

  @NonNull
  public final TextInputEditText inputEditLocation;

  @NonNull
  public final TextInputEditText inputEditName;

  /**
   * Here the phone field is the PhoneEditText and the other inputEdit fields are
   * TextInputEditText; a layout view of a different class under that id throws ClassCastException
   * in bind.
   */
  @NonNull
  public final PhoneEditText inputEditPhone;

  @NonNull
  public final TextInputLayout inputLayoutAlias;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutLocation;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  /**
   * The three search selectors use the same id names as in the recipient details binding, but are
   * resolved separately within this form's root.
   */
  @NonNull
  public final SearchSelector searchSelectorAdditionalEmails;

  @NonNull
  public final SearchSelector searchSelectorAdditionalSites;

  @NonNull
  public final SearchSelector searchSelectorDropoffLocation;

  /**
   * switchEmail and switchSms share the DetailedSwitch type and are resolved by separate ids,
   * switch_email before switch_sms.
   */
  @NonNull
  public final DetailedSwitch switchEmail;

  @NonNull
  public final DetailedSwitch switchSms;

  /**
   * Private, reached only from bind after all nineteen lookups have returned non-null views.
   */
  private FragmentRecipientFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull Guideline guideline14,
      @NonNull TextInputEditText inputEditAlias, @NonNull TextInputEditText inputEditEmail,
      @NonNull TextInputEditText inputEditLastName, @NonNull TextInputEditText inputEditLocation,
      @NonNull TextInputEditText inputEditName, @NonNull PhoneEditText inputEditPhone,
      @NonNull TextInputLayout inputLayoutAlias, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutFirstName, @NonNull TextInputLayout inputLayoutLastName,
      @NonNull TextInputLayout inputLayoutLocation, @NonNull TextInputLayout inputLayoutPhone,
      @NonNull SearchSelector searchSelectorAdditionalEmails,
      @NonNull SearchSelector searchSelectorAdditionalSites,
      @NonNull SearchSelector searchSelectorDropoffLocation, @NonNull DetailedSwitch switchEmail,
      @NonNull DetailedSwitch switchSms) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.guideline14 = guideline14;
    this.inputEditAlias = inputEditAlias;
    this.inputEditEmail = inputEditEmail;
    this.inputEditLastName = inputEditLastName;
    this.inputEditLocation = inputEditLocation;
    this.inputEditName = inputEditName;
    this.inputEditPhone = inputEditPhone;
    this.inputLayoutAlias = inputLayoutAlias;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutLocation = inputLayoutLocation;
    this.inputLayoutPhone = inputLayoutPhone;
    this.searchSelectorAdditionalEmails = searchSelectorAdditionalEmails;
    this.searchSelectorAdditionalSites = searchSelectorAdditionalSites;
    this.searchSelectorDropoffLocation = searchSelectorDropoffLocation;
    this.switchEmail = switchEmail;
    this.switchSms = switchSms;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipientFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment: the root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipientFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_recipient_form, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the view is added as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipientFormBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is assigned before every lookup so that after a break it identifies the failing view;
    // with btn_submit and switch_sms both absent, btn_submit is reported, as it comes first.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById looks through the root's descendants, not the root, returning null when
      // no view has the id; its generic result is cast here, so a wrong class gives
      // ClassCastException.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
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

      id = R.id.inputEdit_lastName;
      TextInputEditText inputEditLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLastName == null) {
        break missingId;
      }

      id = R.id.inputEdit_location;
      TextInputEditText inputEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLocation == null) {
        break missingId;
      }

      id = R.id.inputEdit_name;
      TextInputEditText inputEditName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditName == null) {
        break missingId;
      }

      id = R.id.inputEdit_phone;
      PhoneEditText inputEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPhone == null) {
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

      id = R.id.inputLayout_location;
      TextInputLayout inputLayoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLocation == null) {
        break missingId;
      }

      id = R.id.inputLayout_phone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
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

      id = R.id.switch_email;
      DetailedSwitch switchEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchEmail == null) {
        break missingId;
      }

      // Final lookup; falling past it means every required child exists.
      id = R.id.switch_sms;
      DetailedSwitch switchSms = ViewBindings.findChildViewById(rootView, id);
      if (switchSms == null) {
        break missingId;
      }

      // The root cast happens last, after all children are resolved; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentRecipientFormBinding((CoordinatorLayout) rootView, btnSubmit, guideline14,
          inputEditAlias, inputEditEmail, inputEditLastName, inputEditLocation, inputEditName,
          inputEditPhone, inputLayoutAlias, inputLayoutEmail, inputLayoutFirstName,
          inputLayoutLastName, inputLayoutLocation, inputLayoutPhone, searchSelectorAdditionalEmails,
          searchSelectorAdditionalSites, searchSelectorDropoffLocation, switchEmail, switchSms);
    }
    // Only a break gets here. The resource name is the full package:type/entry form, so a missing
    // switch_sms gives a message ending in id/switch_sms.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller sees a partially bound form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
