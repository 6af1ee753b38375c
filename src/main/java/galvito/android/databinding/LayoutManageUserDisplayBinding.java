/*
 * Exposes typed references to the layout_manage_user_display tree, whose root is a ScrollView, as
 * thirteen public, non-null fields: a guideline, three image views and nine text views. inflate
 * creates the tree and passes it to bind. bind searches rootView's descendants for each ID in
 * field order and calls the private constructor only once it has found all of them. The first
 * missing ID stops bind with a NullPointerException that carries its resource name, so a binding
 * never exists half-filled.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutManageUserDisplayBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final MaterialTextView textView6;

  @NonNull
  public final MaterialTextView textViewDevelopment;

  @NonNull
  public final MaterialTextView textViewEmail;

  @NonNull
  public final MaterialTextView textViewModified;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final MaterialTextView textViewTitleEmail;

  @NonNull
  public final MaterialTextView textViewType;

  private LayoutManageUserDisplayBinding(@NonNull ScrollView rootView,
      @NonNull Guideline guideline16, @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull ImageView imageViewType, @NonNull MaterialTextView textView4,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView textViewDevelopment, @NonNull MaterialTextView textViewEmail,
      @NonNull MaterialTextView textViewModified, @NonNull MaterialTextView textViewName,
      @NonNull MaterialTextView textViewTitleEmail, @NonNull MaterialTextView textViewType) {
    this.rootView = rootView;
    this.guideline16 = guideline16;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.imageViewType = imageViewType;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textViewDevelopment = textViewDevelopment;
    this.textViewEmail = textViewEmail;
    this.textViewModified = textViewModified;
    this.textViewName = textViewName;
    this.textViewTitleEmail = textViewTitleEmail;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManageUserDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the caller must
    // supply them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageUserDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than parent, which bind
    // needs. The root is added to parent only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_manage_user_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageUserDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the break leaves id pointing at the view that failed. For
    // example, if guideline16 and imageView are present but imageView3 is absent, the message
    // names imageView3 and the ten later IDs are never searched.
    missingId: {
      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_type;
      ImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
        break missingId;
      }

      id = R.id.textView4;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      MaterialTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView_development;
      MaterialTextView textViewDevelopment = ViewBindings.findChildViewById(rootView, id);
      if (textViewDevelopment == null) {
        break missingId;
      }

      // item_manage_user also uses the textView_email ID. The search stays inside rootView, so
      // only this layout's view can match.
      id = R.id.textView_email;
      MaterialTextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textView_modified;
      MaterialTextView textViewModified = ViewBindings.findChildViewById(rootView, id);
      if (textViewModified == null) {
        break missingId;
      }

      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_title_email;
      MaterialTextView textViewTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleEmail == null) {
        break missingId;
      }

      id = R.id.textView_type;
      MaterialTextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      // Only here is rootView cast to ScrollView, so a root of another type throws
      // ClassCastException after all thirteen children have been found.
      return new LayoutManageUserDisplayBinding((ScrollView) rootView, guideline16, imageView,
          imageView3, imageViewType, textView4, textView5, textView6, textViewDevelopment,
          textViewEmail, textViewModified, textViewName, textViewTitleEmail, textViewType);
    }
    // Converts the failing numeric ID to its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
