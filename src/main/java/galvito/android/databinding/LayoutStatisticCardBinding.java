/*
 * Binds a statistic card layout made of an icon and two text views, a label and a statistic,
 * inside a ConstraintLayout root. inflate builds the tree and delegates to bind, which casts the
 * root, looks up the three children and throws with the first missing ID. The root is also exposed
 * as the public constraintLayout field, so that field and getRoot() return the same object.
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

public final class LayoutStatisticCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view itself, so it has no lookup and can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView imageViewIcon;

  @NonNull
  public final MaterialTextView textViewLabel;

  @NonNull
  public final MaterialTextView textViewStatistic;

  private LayoutStatisticCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView imageViewIcon,
      @NonNull MaterialTextView textViewLabel, @NonNull MaterialTextView textViewStatistic) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageViewIcon = imageViewIcon;
    this.textViewLabel = textViewLabel;
    this.textViewStatistic = textViewStatistic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatisticCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatisticCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card root that bind expects; attaching, if
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_statistic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatisticCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // Cast at the start of the block, before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any missing child can be reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageView_icon;
      ShapeableImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textView_label;
      MaterialTextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textView_statistic;
      MaterialTextView textViewStatistic = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatistic == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts yield the same
      // instance.
      return new LayoutStatisticCardBinding((ConstraintLayout) rootView, constraintLayout,
          imageViewIcon, textViewLabel, textViewStatistic);
    }
    // For example, with imageView_icon and textView_label present but textView_statistic absent,
    // id holds R.id.textView_statistic here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
