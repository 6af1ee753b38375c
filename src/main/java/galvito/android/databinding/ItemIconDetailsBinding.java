/*
 * Binds the item_icon_details layout and exposes its body and heading text views and its icon
 * image as typed fields over a ConstraintLayout root. inflate creates the tree, and bind resolves
 * body, heading and icon in that order. bind returns the binding only when all three exist and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemIconDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialTextView heading;

  @NonNull
  public final AppCompatImageView icon;

  private ItemIconDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView body, @NonNull MaterialTextView heading,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.body = body;
    this.heading = heading;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout attributes, while attachToParent alone decides whether addView
    // runs; passing true with a null parent throws.
    View root = inflater.inflate(R.layout.item_icon_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is updated before each lookup so the code after this block reports the right view. If
    // heading is missing, body was already found, the break leaves id at R.id.heading, and icon is
    // not searched.
    missingId: {
      id = R.id.body;
      MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.heading;
      MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemIconDetailsBinding((ConstraintLayout) rootView, body, heading, icon);
    }
    // Runs only after a break, turning the stored id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
