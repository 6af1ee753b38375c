/*
 * Holds typed references to the views of the item_pickup_location_selection layout: one image and
 * three text views. inflate builds the layout from the resource and passes its root to bind, which
 * callers can also use on an existing root. bind checks for each child in order and, once all four
 * are present, hands them with the root to the private constructor. A missing child stops bind
 * with a NullPointerException naming the first id that was not found.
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

public final class ItemPickupLocationSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final MaterialTextView textViewAddress;

  @NonNull
  public final MaterialTextView textViewCount;

  @NonNull
  public final MaterialTextView textViewName;

  /**
   * Private, so bind is the only caller, and each argument has already been found and checked for
   * null.
   */
  private ItemPickupLocationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull MaterialTextView textViewAddress, @NonNull MaterialTextView textViewCount,
      @NonNull MaterialTextView textViewName) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.textViewAddress = textViewAddress;
    this.textViewCount = textViewCount;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the item's own root comes back for bind; when
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemPickupLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pickup_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast when the binding is built throws
   * ClassCastException.
   */
  @NonNull
  public static ItemPickupLocationSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    // id holds the id of the current lookup, so the first null result breaks out with the id of
    // the missing view; with appCompatImageView4 present and textView_address missing, the error
    // names textView_address.
    missingId: {
      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.textView_address;
      MaterialTextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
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

      // Reached only when all four lookups succeeded, so every stored reference is non-null.
      return new ItemPickupLocationSelectionBinding((ConstraintLayout) rootView,
          appCompatImageView4, textViewAddress, textViewCount, textViewName);
    }
    // Converts the id to its full resource name of the form package:id/entry for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
