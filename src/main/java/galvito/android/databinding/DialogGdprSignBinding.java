/*
 * Wraps the GDPR signature dialog layout, a ConstraintLayout root with end and sign buttons and a
 * SignaturePad view. inflate creates the tree, optionally attaches it to a parent, and passes it
 * to bind. bind resolves the three children in order and throws, naming the first absent one, if
 * any lookup returns null.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.williamww.silkysignature.views.SignaturePad;

import galvito.android.R;

public final class DialogGdprSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEnd;

  @NonNull
  public final MaterialButton buttonSign;

  /**
   * Typed as SignaturePad. A view of another class at signature_gdpr makes bind fail with a
   * ClassCastException on assignment.
   */
  @NonNull
  public final SignaturePad signatureGdpr;

  private DialogGdprSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEnd, @NonNull MaterialButton buttonSign,
      @NonNull SignaturePad signatureGdpr) {
    this.rootView = rootView;
    this.buttonEnd = buttonEnd;
    this.buttonSign = buttonSign;
    this.signatureGdpr = signatureGdpr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGdprSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGdprSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. addView below is the sole attachment step, and
    // it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gdpr_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGdprSignBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Storing each id before its lookup lets the code after the block know which view was
      // missing.
      id = R.id.button_end;
      MaterialButton buttonEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }

      id = R.id.button_sign;
      MaterialButton buttonSign = ViewBindings.findChildViewById(rootView, id);
      if (buttonSign == null) {
        break missingId;
      }

      // The signature view is looked up last, so it is reported only when both buttons exist.
      id = R.id.signature_gdpr;
      SignaturePad signatureGdpr = ViewBindings.findChildViewById(rootView, id);
      if (signatureGdpr == null) {
        break missingId;
      }

      // buttonEnd and buttonSign share a type, so their argument order decides which field each
      // button lands in. The root cast fails for anything but a ConstraintLayout.
      return new DialogGdprSignBinding((ConstraintLayout) rootView, buttonEnd, buttonSign,
          signatureGdpr);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
