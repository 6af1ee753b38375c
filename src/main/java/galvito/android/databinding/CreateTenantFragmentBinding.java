/*
 * Wraps the create-tenant form layout, a NestedScrollView root holding text inputs and their
 * layouts, a phone field, an SMS switch with title and subtitle, a create button and a guideline.
 * inflate builds the tree and optionally attaches it to a parent before handing it to bind. bind
 * makes seventeen id lookups in a fixed order and reuses the root as container. It then passes
 * every reference to the private constructor, whose parameters follow the field order. If any
 * lookup returns null, bind throws with that view's resource name and no binding is built.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.ui.molecules.phoneEditText.PhoneEditText;

public final class CreateTenantFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCreate;

  /**
   * Refers to the same NestedScrollView as rootView, because bind casts the root instead of
   * looking up a child.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final TextInputEditText inputEditAlias;

  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditFlat;

  @NonNull
  public final TextInputEditText inputEditLastName;

  @NonNull
  public final TextInputEditText inputEditName;

  /**
   * Typed as the app's PhoneEditText. A view of another class at inputEdit_phone fails with a
   * ClassCastException when bind assigns the lookup result.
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
  public final TextInputLayout inputLayoutFlat;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final SwitchMaterial switchSms;

  @NonNull
  public final MaterialTextView textViewSmsSubtitle;

  @NonNull
  public final MaterialTextView textViewSmsTitle;

  /**
   * Only bind calls this constructor. It takes the root and then the eighteen public views in the
   * same order as the fields.
   */
  private CreateTenantFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCreate, @NonNull NestedScrollView container,
      @NonNull Guideline guideline14, @NonNull TextInputEditText inputEditAlias,
      @NonNull TextInputEditText inputEditEmail, @NonNull TextInputEditText inputEditFlat,
      @NonNull TextInputEditText inputEditLastName, @NonNull TextInputEditText inputEditName,
      @NonNull PhoneEditText inputEditPhone, @NonNull TextInputLayout inputLayoutAlias,
      @NonNull TextInputLayout inputLayoutEmail, @NonNull TextInputLayout inputLayoutFirstName,
      @NonNull TextInputLayout inputLayoutFlat, @NonNull TextInputLayout inputLayoutLastName,
      @NonNull TextInputLayout inputLayoutPhone, @NonNull SwitchMaterial switchSms,
      @NonNull MaterialTextView textViewSmsSubtitle, @NonNull MaterialTextView textViewSmsTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.container = container;
    this.guideline14 = guideline14;
    this.inputEditAlias = inputEditAlias;
    this.inputEditEmail = inputEditEmail;
    this.inputEditFlat = inputEditFlat;
    this.inputEditLastName = inputEditLastName;
    this.inputEditName = inputEditName;
    this.inputEditPhone = inputEditPhone;
    this.inputLayoutAlias = inputLayoutAlias;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutFlat = inputLayoutFlat;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutPhone = inputLayoutPhone;
    this.switchSms = switchSms;
    this.textViewSmsSubtitle = textViewSmsSubtitle;
    this.textViewSmsTitle = textViewSmsTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTenantFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTenantFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params during inflation. attachToParent is applied
    // afterwards, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.create_tenant_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTenantFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so whichever check breaks out leaves that id
      // for the error message.
      id = R.id.btn_create;
      MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // Reuses the root as container. A root that is not a NestedScrollView throws a
      // ClassCastException here, before any lookup after the button runs.
      NestedScrollView container = (NestedScrollView) rootView;

      // The guideline is looked up and stored like the other views, so the layout must contain it
      // even though it draws nothing.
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

      id = R.id.inputEdit_flat;
      TextInputEditText inputEditFlat = ViewBindings.findChildViewById(rootView, id);
      if (inputEditFlat == null) {
        break missingId;
      }

      id = R.id.inputEdit_last_name;
      TextInputEditText inputEditLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLastName == null) {
        break missingId;
      }

      // The id is inputEdit_name, and the result is kept in inputEditName.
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

      // The id is inputLayout_first_name, and the result is kept in inputLayoutFirstName.
      id = R.id.inputLayout_first_name;
      TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.inputLayout_flat;
      TextInputLayout inputLayoutFlat = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFlat == null) {
        break missingId;
      }

      id = R.id.inputLayout_last_name;
      TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.inputLayout_phone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      // The switch is required. The two text views after it are checked last, so a missing switch
      // is reported before them.
      id = R.id.switch_sms;
      SwitchMaterial switchSms = ViewBindings.findChildViewById(rootView, id);
      if (switchSms == null) {
        break missingId;
      }

      id = R.id.textView_sms_subtitle;
      MaterialTextView textViewSmsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmsSubtitle == null) {
        break missingId;
      }

      id = R.id.textView_sms_title;
      MaterialTextView textViewSmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmsTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (five
      // TextInputEditText, six TextInputLayout, two MaterialTextView), so swapping two of them
      // would still compile but store the wrong views in those fields.
      return new CreateTenantFragmentBinding((NestedScrollView) rootView, btnCreate, container,
          guideline14, inputEditAlias, inputEditEmail, inputEditFlat, inputEditLastName,
          inputEditName, inputEditPhone, inputLayoutAlias, inputLayoutEmail, inputLayoutFirstName,
          inputLayoutFlat, inputLayoutLastName, inputLayoutPhone, switchSms, textViewSmsSubtitle,
          textViewSmsTitle);
    }
    // Only the first missing view in lookup order is named. For example, if both the switch and
    // the title are absent, the message names switch_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
