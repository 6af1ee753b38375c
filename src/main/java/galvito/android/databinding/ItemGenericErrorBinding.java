/*
 * Binds the item_generic_error layout and exposes its retry button, two text views and a
 * ShapeableImageView as typed fields. The inflate overloads build the views and call bind, which
 * resolves the four children in a fixed order and creates the binding only if all of them exist. A
 * missing child stops the lookup at that point and is reported by resource name in a
 * NullPointerException. The root must be a ConstraintLayout.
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

public final class ItemGenericErrorBinding implements ViewBinding {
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

  /**
   * Private; instances come only from bind, so each field is non-null from construction onward and
   * stays assigned to the same view.
   */
  private ItemGenericErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull MaterialTextView materialTextView5,
      @NonNull MaterialTextView materialTextView6,
      @NonNull ShapeableImageView shapeableImageView) {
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
  public static ItemGenericErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout attributes but is attached only through
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericErrorBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Lookups run btn_retry, materialTextView5, materialTextView6, then shapeableImageView. If
    // materialTextView6 is absent, the first two succeed, the break fires with id set to
    // R.id.materialTextView6, and shapeableImageView is never searched.
    missingId: {
      id = R.id.btn_retry;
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

      return new ItemGenericErrorBinding((ConstraintLayout) rootView, btnRetry, materialTextView5,
          materialTextView6, shapeableImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
