/*
 * Wraps one inflated item_network_retry view tree and exposes the button, two text views and the
 * image view as typed, non-null fields. inflate creates the tree and passes it to bind. bind finds
 * the four children in a fixed order and builds the instance only if it finds all of them;
 * otherwise it throws with the first missing ID. getRoot returns the ConstraintLayout at the top
 * of the tree.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemNetworkRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialTextView materialTextView5;

  @NonNull
  public final MaterialTextView materialTextView6;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  private ItemNetworkRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull MaterialTextView materialTextView5,
      @NonNull MaterialTextView materialTextView6, @NonNull ShapeableImageView shapeableImageView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.materialTextView5 = materialTextView5;
    this.materialTextView6 = materialTextView6;
    this.shapeableImageView = shapeableImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_network_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkRetryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: any null lookup breaks out while id still
    // holds that lookup's ID, and the code after the block turns that ID into a resource name for
    // the exception text.
    missingId: {
      id = R.id.btn_retry;
      // findChildViewById searches only below rootView and returns null when nothing matches. If
      // the match is a view of another type, this assignment throws ClassCastException.
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.materialTextView5;
      MaterialTextView materialTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView5 == null) {
        break missingId;
      }

      id = R.id.materialTextView6;
      MaterialTextView materialTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView6 == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found. A root of the
      // wrong type therefore shows up as a ClassCastException only when the layout is otherwise
      // complete.
      return new ItemNetworkRetryBinding((ConstraintLayout) rootView, btnRetry, materialTextView5,
          materialTextView6, shapeableImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
