/*
 * Exposes the single MaterialTextView that forms the whole item_text_spinner layout. The inflate
 * overloads produce that view and pass it to bind, which only checks it for null and casts it. The
 * root and textView12 are the same object, so changing one changes what the other shows.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

/**
 * ViewBinding class for the item_text_spinner.xml layout
 */
public final class ItemTextSpinnerBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Aliases rootView, because bind assigns the cast root to this field.
   */
  @NonNull
  public final MaterialTextView textView12;

  private ItemTextSpinnerBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView textView12) {
    this.rootView = rootView;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_text_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSpinnerBinding bind(@NonNull View rootView) {
    // This guard reports a null root by parameter name. A non-null view of another type instead
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView textView12 = (MaterialTextView) rootView;

    return new ItemTextSpinnerBinding((MaterialTextView) rootView, textView12);
  }
}
