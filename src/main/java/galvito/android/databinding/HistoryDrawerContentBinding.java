/*
 * Binds the history drawer content layout, whose root is a LinearLayout, to thirteen typed child
 * references. These are a reset button, two ConstraintLayout groups, eight MaterialTextViews named
 * for checked-in and checked-out from/to entries and their labels, a title text view and a title
 * background. inflate builds the tree from R.layout.history_drawer_content and passes it to bind.
 * bind resolves every id in sequence and builds the holder only when all are present. An absent id
 * throws a NullPointerException naming it, and a root of another type throws ClassCastException.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class HistoryDrawerContentBinding implements ViewBinding {
  /**
   * Returned by getRoot: the layout's top element, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonReset;

  /**
   * This and constraintLayoutCheckedOut are plain child groups. The text views below are found by
   * searching from the root, not through these groups.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCheckedIn;

  @NonNull
  public final ConstraintLayout constraintLayoutCheckedOut;

  @NonNull
  public final MaterialTextView textViewCheckedInFrom;

  @NonNull
  public final MaterialTextView textViewCheckedInFromLabel;

  @NonNull
  public final MaterialTextView textViewCheckedInTo;

  @NonNull
  public final MaterialTextView textViewCheckedInToLabel;

  @NonNull
  public final MaterialTextView textViewCheckedOutFrom;

  @NonNull
  public final MaterialTextView textViewCheckedOutFromLabel;

  @NonNull
  public final MaterialTextView textViewCheckedOutTo;

  @NonNull
  public final MaterialTextView textViewCheckedOutToLabel;

  @NonNull
  public final MaterialTextView textViewTitle;

  @NonNull
  public final LinearLayout titleBackground;

  /**
   * Fourteen arguments: the root, then the thirteen children in the order bind finds them.
   * Private, so callers can only get an instance from bind.
   */
  private HistoryDrawerContentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonReset, @NonNull ConstraintLayout constraintLayoutCheckedIn,
      @NonNull ConstraintLayout constraintLayoutCheckedOut,
      @NonNull MaterialTextView textViewCheckedInFrom,
      @NonNull MaterialTextView textViewCheckedInFromLabel,
      @NonNull MaterialTextView textViewCheckedInTo,
      @NonNull MaterialTextView textViewCheckedInToLabel,
      @NonNull MaterialTextView textViewCheckedOutFrom,
      @NonNull MaterialTextView textViewCheckedOutFromLabel,
      @NonNull MaterialTextView textViewCheckedOutTo,
      @NonNull MaterialTextView textViewCheckedOutToLabel,
      @NonNull MaterialTextView textViewTitle, @NonNull LinearLayout titleBackground) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.constraintLayoutCheckedIn = constraintLayoutCheckedIn;
    this.constraintLayoutCheckedOut = constraintLayoutCheckedOut;
    this.textViewCheckedInFrom = textViewCheckedInFrom;
    this.textViewCheckedInFromLabel = textViewCheckedInFromLabel;
    this.textViewCheckedInTo = textViewCheckedInTo;
    this.textViewCheckedInToLabel = textViewCheckedInToLabel;
    this.textViewCheckedOutFrom = textViewCheckedOutFrom;
    this.textViewCheckedOutFromLabel = textViewCheckedOutFromLabel;
    this.textViewCheckedOutTo = textViewCheckedOutTo;
    this.textViewCheckedOutToLabel = textViewCheckedOutToLabel;
    this.textViewTitle = textViewTitle;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: nothing supplies layout params and nothing
    // attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means the returned root is always the
    // layout's own top view, which bind needs. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.history_drawer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labeled block replaces thirteen nested ifs: each failed lookup breaks to the shared error
   * path, with id naming that view. If the first ten views exist but textView_checked_out_to_label
   * does not, id holds R.id.textView_checked_out_to_label and the message names it. textView_title
   * and title_background are never searched.
   */
  @NonNull
  public static HistoryDrawerContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // findChildViewById returns null both when no view has this id and when the root is not a
      // ViewGroup. A leaf root therefore fails here, at the first id.
      id = R.id.button_reset;
      MaterialButton buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.constraintLayout_checked_in;
      ConstraintLayout constraintLayoutCheckedIn = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCheckedIn == null) {
        break missingId;
      }

      id = R.id.constraintLayout_checked_out;
      ConstraintLayout constraintLayoutCheckedOut = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCheckedOut == null) {
        break missingId;
      }

      id = R.id.textView_checked_in_from;
      MaterialTextView textViewCheckedInFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckedInFrom == null) {
        break missingId;
      }

      id = R.id.textView_checked_in_from_label;
      MaterialTextView textViewCheckedInFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckedInFromLabel == null) {
        break missingId;
      }

      id = R.id.textView_checked_in_to;
      MaterialTextView textViewCheckedInTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckedInTo == null) {
        break missingId;
      }

      id = R.id.textView_checked_in_to_label;
      MaterialTextView textViewCheckedInToLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckedInToLabel == null) {
        break missingId;
      }

      id = R.id.textView_checked_out_from;
      MaterialTextView textViewCheckedOutFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckedOutFrom == null) {
        break missingId;
      }

      id = R.id.textView_checked_out_from_label;
      MaterialTextView textViewCheckedOutFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckedOutFromLabel == null) {
        break missingId;
      }

      id = R.id.textView_checked_out_to;
      MaterialTextView textViewCheckedOutTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckedOutTo == null) {
        break missingId;
      }

      id = R.id.textView_checked_out_to_label;
      MaterialTextView textViewCheckedOutToLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckedOutToLabel == null) {
        break missingId;
      }

      // textView_title and title_background are checked last, so a failure here means all eleven
      // earlier views were found.
      id = R.id.textView_title;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.title_background;
      LinearLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups, so a mismatched root type shows
      // up only once every child was found.
      return new HistoryDrawerContentBinding((LinearLayout) rootView, buttonReset,
          constraintLayoutCheckedIn, constraintLayoutCheckedOut, textViewCheckedInFrom,
          textViewCheckedInFromLabel, textViewCheckedInTo, textViewCheckedInToLabel,
          textViewCheckedOutFrom, textViewCheckedOutFromLabel, textViewCheckedOutTo,
          textViewCheckedOutToLabel, textViewTitle, titleBackground);
    }
    // Turns the failing id into its resource name before the unchecked NullPointerException is
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
