/*
 * Exposes three views of the fragment_migration layout, two MaterialTextViews and a
 * ShapeableImageView, as typed fields on a ConstraintLayout root. Both inflate overloads end in
 * bind, which looks up each ID in order. bind builds the instance only if all three are present;
 * otherwise it throws with the name of the first missing ID.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class FragmentMigrationBinding implements ViewBinding {
  /**
   * Unlike the public view fields, the root is private and exposed only through getRoot, typed as
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView materialTextView8;

  @NonNull
  public final MaterialTextView materialTextView9;

  @NonNull
  public final ShapeableImageView shapeableImageView2;

  private FragmentMigrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView materialTextView8, @NonNull MaterialTextView materialTextView9,
      @NonNull ShapeableImageView shapeableImageView2) {
    this.rootView = rootView;
    this.materialTextView8 = materialTextView8;
    this.materialTextView9 = materialTextView9;
    this.shapeableImageView2 = shapeableImageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below, and only a non-null parent
    // can take it.
    View root = inflater.inflate(R.layout.fragment_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the failed lookup: if materialTextView8 is found but
    // materialTextView9 is not, id stays R.id.materialTextView9 and shapeableImageView2 is never
    // searched for.
    missingId: {
      id = R.id.materialTextView8;
      MaterialTextView materialTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView8 == null) {
        break missingId;
      }

      id = R.id.materialTextView9;
      MaterialTextView materialTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView9 == null) {
        break missingId;
      }

      id = R.id.shapeableImageView2;
      ShapeableImageView shapeableImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView2 == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a root of any other type throws ClassCastException at
      // this cast.
      return new FragmentMigrationBinding((ConstraintLayout) rootView, materialTextView8,
          materialTextView9, shapeableImageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when a view is absent; the exception message carries the resource
    // name of the first one not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
