/*
 * Gives typed access to the item_held_parcel_stat card, which holds a select image and count and
 * name texts under a MaterialCardView root. Either inflate overload creates the views and ends in
 * bind, or a caller passes an already inflated view straight to bind. bind is the only caller of
 * the private constructor, so every instance holds three non-null children.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemHeldParcelStatBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageViewSelect;

  @NonNull
  public final MaterialTextView textViewCount;

  @NonNull
  public final MaterialTextView textViewName;

  private ItemHeldParcelStatBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageViewSelect, @NonNull MaterialTextView textViewCount,
      @NonNull MaterialTextView textViewName) {
    this.rootView = rootView;
    this.imageViewSelect = imageViewSelect;
    this.textViewCount = textViewCount;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeldParcelStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeldParcelStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own root. Attaching is done by hand below,
    // because inflating attached would return the parent instead and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.item_held_parcel_stat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeldParcelStatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView_select;
      AppCompatImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.textView_count;
      MaterialTextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemHeldParcelStatBinding((MaterialCardView) rootView, imageViewSelect,
          textViewCount, textViewName);
    }
    // id still holds the failed lookup, so if only textView_count is absent the message ends with
    // galvito.android:id/textView_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
