/*
 * Wraps an inflated item_search_selector layout with two text lines and a selection image under a
 * ConstraintLayout root. The root doubles as itemNotify. bind resolves the three children in order
 * and throws, naming the first missing id, before any binding is built.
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

public final class ItemSearchSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView. No child lookup fills it.
   */
  @NonNull
  public final ConstraintLayout itemNotify;

  @NonNull
  public final MaterialTextView textViewLine1;

  @NonNull
  public final MaterialTextView textViewLine2;

  @NonNull
  public final AppCompatImageView viewSelected;

  private ItemSearchSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemNotify, @NonNull MaterialTextView textViewLine1,
      @NonNull MaterialTextView textViewLine2, @NonNull AppCompatImageView viewSelected) {
    this.rootView = rootView;
    this.itemNotify = itemNotify;
    this.textViewLine1 = textViewLine1;
    this.textViewLine2 = textViewLine2;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens in the next step and
    // requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_search_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout itemNotify = (ConstraintLayout) rootView;

      id = R.id.textView_line1;
      MaterialTextView textViewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine1 == null) {
        break missingId;
      }

      id = R.id.textView_line2;
      MaterialTextView textViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLine2 == null) {
        break missingId;
      }

      id = R.id.view_selected;
      AppCompatImageView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemSearchSelectorBinding((ConstraintLayout) rootView, itemNotify, textViewLine1,
          textViewLine2, viewSelected);
    }
    // Built from the last id assigned before the break, which is the first view not found. For
    // instance, a layout lacking only view_selected yields a message ending in id/view_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
