/*
 * Wraps the GDPR policy dialog layout, a ConstraintLayout root with agree and cancel buttons, a
 * ScrollView and a text view. inflate builds the tree and may attach it to a parent before calling
 * bind. bind looks up the four children in order and either returns a binding holding all of them
 * or throws with the first missing view's resource name.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class DialogGdprPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAgree;

  @NonNull
  public final MaterialButton buttonCancel;

  /**
   * Found by its own id lookup like the other children. The text view is also found by searching
   * beneath the root, so its lookup does not depend on this view.
   */
  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final MaterialTextView textViewGdpr;

  private DialogGdprPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAgree, @NonNull MaterialButton buttonCancel,
      @NonNull ScrollView scrollView2, @NonNull MaterialTextView textViewGdpr) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonCancel = buttonCancel;
    this.scrollView2 = scrollView2;
    this.textViewGdpr = textViewGdpr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGdprPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGdprPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done afterwards only on request. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gdpr_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGdprPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The buttons are resolved first, so if a button is missing, that absence is reported before
      // any missing scroll or text view.
      id = R.id.button_agree;
      MaterialButton buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The last required child. Reaching the return means all four lookups found a view.
      id = R.id.textView_gdpr;
      MaterialTextView textViewGdpr = ViewBindings.findChildViewById(rootView, id);
      if (textViewGdpr == null) {
        break missingId;
      }

      // buttonAgree and buttonCancel share a type, so only the argument order keeps them from
      // being stored in each other's fields. The root is cast to ConstraintLayout here and fails
      // for any other type.
      return new DialogGdprPolicyBinding((ConstraintLayout) rootView, buttonAgree, buttonCancel,
          scrollView2, textViewGdpr);
    }
    // The id recorded before the failing lookup is turned into its resource name, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
