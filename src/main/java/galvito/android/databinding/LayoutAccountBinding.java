/*
 * Binds the views of the layout_account layout to typed fields: buttons, image views, text views,
 * a guideline and a scroll view, all under one ConstraintLayout root. inflate inflates the layout
 * and passes the root to bind, and bind can also be called on a root that already exists. Each
 * required child is looked up in a fixed order, and the first one not found ends the lookup with a
 * NullPointerException naming its ID. layoutDisplay is not a child lookup at all: it is the root
 * itself, so the same object is exposed both through getRoot and through that field.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutAccountBinding implements ViewBinding {
  /**
   * Same object as layoutDisplay; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonChangeDevelopment;

  @NonNull
  public final MaterialButton buttonChangePassword;

  /**
   * Guideline is a ConstraintLayout helper view; it is bound like any other child, and if it is
   * missing bind fails the same way.
   */
  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageViewType;

  /**
   * Because this aliases the root, changes made through it, such as visibility, apply to the whole
   * layout and every other bound view inside it.
   */
  @NonNull
  public final ConstraintLayout layoutDisplay;

  @NonNull
  public final ScrollView scrollViewDetails;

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

  /**
   * Private; bind is the only caller, passing arguments already checked for null, with rootView
   * and layoutDisplay being the same instance.
   */
  private LayoutAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonChangeDevelopment,
      @NonNull MaterialButton buttonChangePassword, @NonNull Guideline guideline16,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageViewType, @NonNull ConstraintLayout layoutDisplay,
      @NonNull ScrollView scrollViewDetails, @NonNull MaterialTextView textView4,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView textViewDevelopment, @NonNull MaterialTextView textViewEmail,
      @NonNull MaterialTextView textViewModified, @NonNull MaterialTextView textViewName,
      @NonNull MaterialTextView textViewTitleEmail, @NonNull MaterialTextView textViewType) {
    this.rootView = rootView;
    this.buttonChangeDevelopment = buttonChangeDevelopment;
    this.buttonChangePassword = buttonChangePassword;
    this.guideline16 = guideline16;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.imageViewType = imageViewType;
    this.layoutDisplay = layoutDisplay;
    this.scrollViewDetails = scrollViewDetails;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns the layout's own root for bind, while a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_account, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was
    // missing, ready for the message after the block.
    missingId: {
      id = R.id.button_change_development;
      MaterialButton buttonChangeDevelopment = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeDevelopment == null) {
        break missingId;
      }

      id = R.id.button_change_password;
      MaterialButton buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_type;
      AppCompatImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
        break missingId;
      }

      // No search and no null check here: this view is the root itself, so it is obtained by
      // casting rootView, and a root that is not a ConstraintLayout fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout layoutDisplay = (ConstraintLayout) rootView;

      id = R.id.scrollView_details;
      ScrollView scrollViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDetails == null) {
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

      // The root is cast again for the rootView argument; both casts yield the same reference as
      // layoutDisplay.
      return new LayoutAccountBinding((ConstraintLayout) rootView, buttonChangeDevelopment,
          buttonChangePassword, guideline16, imageView, imageView3, imageViewType, layoutDisplay,
          scrollViewDetails, textView4, textView5, textView6, textViewDevelopment, textViewEmail,
          textViewModified, textViewName, textViewTitleEmail, textViewType);
    }
    // Reached only through a break; the numeric ID becomes its resource name for the message, so a
    // missing scrollView_details view gives a name ending in id/scrollView_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
