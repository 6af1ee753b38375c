/*
 * Gives typed access to one bottom-sheet menu row, item_menu_bottom_sheet_item, with an icon image
 * and a label text under a ConstraintLayout root. The inflate overloads build the row and pass it
 * to bind, which checks icon and then label before calling the private constructor.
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

public final class ItemMenuBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView label;

  private ItemMenuBottomSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params from a container are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the row root comes back for bind. Attaching to the parent happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBottomSheetItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row root is not a ConstraintLayout.
      return new ItemMenuBottomSheetItemBinding((ConstraintLayout) rootView, icon, label);
    }
    // If both children are absent, id is still R.id.icon, so only icon appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
