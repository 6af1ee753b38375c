/*
 * Provides typed references for the destination entry form: a ScrollView root with add and cancel
 * buttons and four text inputs (address, country, name and post code). Each input is a
 * TextInputLayout paired with its TextInputEditText. inflate builds the tree from the layout
 * resource and calls bind, which resolves all ten children by id. Every field is final and set
 * once in the private constructor, so a binding exists only when each required view was found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class FragmentOutboundLogDestinationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final TextInputEditText inputEditAddress;

  @NonNull
  public final TextInputEditText inputEditCountry;

  @NonNull
  public final TextInputEditText inputEditName;

  @NonNull
  public final TextInputEditText inputEditPostCode;

  @NonNull
  public final TextInputLayout inputLayoutAddress;

  @NonNull
  public final TextInputLayout inputLayoutCountry;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputLayout inputLayoutPostCode;

  /**
   * Private so that instances come only from bind, after every view has been resolved as non-null.
   */
  private FragmentOutboundLogDestinationBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnCancel,
      @NonNull TextInputEditText inputEditAddress, @NonNull TextInputEditText inputEditCountry,
      @NonNull TextInputEditText inputEditName, @NonNull TextInputEditText inputEditPostCode,
      @NonNull TextInputLayout inputLayoutAddress, @NonNull TextInputLayout inputLayoutCountry,
      @NonNull TextInputLayout inputLayoutName, @NonNull TextInputLayout inputLayoutPostCode) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.inputEditAddress = inputEditAddress;
    this.inputEditCountry = inputEditCountry;
    this.inputEditName = inputEditName;
    this.inputEditPostCode = inputEditPostCode;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutCountry = inputLayoutCountry;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutPostCode = inputLayoutPostCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutboundLogDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundLogDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The final argument stays false so attachment happens only through the explicit addView
    // below; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_outbound_log_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundLogDestinationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order: buttons first, then edit texts, then layouts. The first
    // absent view breaks out, so only one missing id is reported even when several are absent. For
    // example, a layout missing both btn_cancel and inputLayout_name reports btn_cancel.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.inputEdit_address;
      TextInputEditText inputEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputEditAddress == null) {
        break missingId;
      }

      id = R.id.inputEdit_country;
      TextInputEditText inputEditCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCountry == null) {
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

      id = R.id.inputLayout_address;
      TextInputLayout inputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.inputLayout_country;
      TextInputLayout inputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCountry == null) {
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

      // The ScrollView cast assumes the layout root is that type; another root type throws
      // ClassCastException.
      return new FragmentOutboundLogDestinationBinding((ScrollView) rootView, btnAdd, btnCancel,
          inputEditAddress, inputEditCountry, inputEditName, inputEditPostCode, inputLayoutAddress,
          inputLayoutCountry, inputLayoutName, inputLayoutPostCode);
    }
    // Reached only through a break, so id is always initialized here and names the view that
    // findChildViewById failed to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
