/*
 * Wraps the signature dialog layout: a ConstraintLayout root holding a zoomable PhotoView and a
 * close button. Both inflate overloads create the layout and then call bind, and bind can also be
 * given a root that is already inflated. bind looks up each required child, keeps the references
 * in final fields, and throws if any child is absent.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;

import galvito.android.R;

public final class LayoutDialogSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView imageViewSignature;

  @NonNull
  public final MaterialButton textViewClose;

  private LayoutDialogSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView imageViewSignature, @NonNull MaterialButton textViewClose) {
    this.rootView = rootView;
    this.imageViewSignature = imageViewSignature;
    this.textViewClose = textViewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so a non-null parent only supplies layout parameters.
    // Attaching is done by hand on the next lines, which means bind always receives the layout's
    // own root rather than the parent. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSignatureBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.imageView_signature;
      PhotoView imageViewSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSignature == null) {
        break missingId;
      }

      id = R.id.textView_close;
      MaterialButton textViewClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutDialogSignatureBinding((ConstraintLayout) rootView, imageViewSignature,
          textViewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
