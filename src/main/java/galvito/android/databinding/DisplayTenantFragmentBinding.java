/*
 * Holds typed references to every view of the display_tenant_fragment layout, whose root is a
 * ScrollView, so callers can reach them without repeated id lookups. An instance comes from one of
 * the inflate overloads, which inflate the layout and pass its root to bind, or from calling bind
 * on a tree that is already inflated. bind looks up each required child by id in a fixed order. It
 * calls the private constructor only when all twenty are found, so every public field of an
 * instance is non-null. A missing view stops binding with a NullPointerException that names the
 * first absent id.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class DisplayTenantFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view object that was passed to
   * bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Both guidelines are looked up and null-checked like any other child, so deleting either from
   * the layout makes bind throw even though they only serve as layout anchors.
   */
  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageViewPerson;

  @NonNull
  public final LinearLayoutCompat layoutPhone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final MaterialTextView textView6;

  @NonNull
  public final MaterialTextView textView8;

  @NonNull
  public final MaterialTextView textViewAlias;

  @NonNull
  public final MaterialTextView textViewEmail;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final MaterialTextView textViewNotifications;

  @NonNull
  public final MaterialTextView textViewPhone;

  @NonNull
  public final MaterialTextView textViewRoom;

  @NonNull
  public final MaterialTextView textViewTitleAlias;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked
   * against null; the constructor just stores them.
   */
  private DisplayTenantFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline16,
      @NonNull Guideline guideline17, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageViewPerson, @NonNull LinearLayoutCompat layoutPhone,
      @NonNull ProgressBar progressBar, @NonNull MaterialTextView textView4,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView textView8, @NonNull MaterialTextView textViewAlias,
      @NonNull MaterialTextView textViewEmail, @NonNull MaterialTextView textViewName,
      @NonNull MaterialTextView textViewNotifications, @NonNull MaterialTextView textViewPhone,
      @NonNull MaterialTextView textViewRoom, @NonNull MaterialTextView textViewTitleAlias) {
    this.rootView = rootView;
    this.container = container;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageViewPerson = imageViewPerson;
    this.layoutPhone = layoutPhone;
    this.progressBar = progressBar;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textViewAlias = textViewAlias;
    this.textViewEmail = textViewEmail;
    this.textViewName = textViewName;
    this.textViewNotifications = textViewNotifications;
    this.textViewPhone = textViewPhone;
    this.textViewRoom = textViewRoom;
    this.textViewTitleAlias = textViewTitleAlias;
  }

  /**
   * Returns the ScrollView given to bind, the top of the inflated tree, as the ViewBinding
   * contract requires.
   */
  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument overload with no parent and no attachment; without a parent
   * the inflater cannot turn the root's layout attributes into LayoutParams, so that waits until
   * the caller adds the view to a container.
   */
  @NonNull
  public static DisplayTenantFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayTenantFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still supplies matching LayoutParams. When attachToParent is
    // true, addView attaches the view instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.display_tenant_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a display_tenant_fragment tree inflated by any means. rootView must be that layout's
   * ScrollView root: the cast at the end throws ClassCastException for any other type, and only
   * after all lookups have succeeded.
   */
  @NonNull
  public static DisplayTenantFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single failure exit. Each null check breaks out of it, skipping
    // the return, and control falls to the throw while id still holds the id of the missing view.
    // Lookups run in the order written and stop at the first gap, so if both textView4 and
    // textView_room were absent, the message would name only textView4.
    missingId: {
      id = R.id.container;
      // findChildViewById is generic, so the view's class is checked by an implicit cast at this
      // assignment. A view that has this id but another type throws ClassCastException here
      // instead of being reported as missing.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, R.id.guideline16);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, R.id.guideline17);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_person;
      AppCompatImageView imageViewPerson = ViewBindings.findChildViewById(rootView, R.id.imageView_person);
      if (imageViewPerson == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayoutCompat layoutPhone = ViewBindings.findChildViewById(rootView, R.id.layout_phone);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView4;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      MaterialTextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MaterialTextView textView8 = ViewBindings.findChildViewById(rootView, R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView_alias;
      MaterialTextView textViewAlias = ViewBindings.findChildViewById(rootView, R.id.textView_alias);
      if (textViewAlias == null) {
        break missingId;
      }

      id = R.id.textView_email;
      MaterialTextView textViewEmail = ViewBindings.findChildViewById(rootView, R.id.textView_email);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, R.id.textView_name);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_notifications;
      MaterialTextView textViewNotifications = ViewBindings.findChildViewById(rootView, R.id.textView_notifications);
      if (textViewNotifications == null) {
        break missingId;
      }

      id = R.id.textView_phone;
      MaterialTextView textViewPhone = ViewBindings.findChildViewById(rootView, R.id.textView_phone);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textView_room;
      MaterialTextView textViewRoom = ViewBindings.findChildViewById(rootView, R.id.textView_room);
      if (textViewRoom == null) {
        break missingId;
      }

      id = R.id.textView_title_alias;
      MaterialTextView textViewTitleAlias = ViewBindings.findChildViewById(rootView, R.id.textView_title_alias);
      if (textViewTitleAlias == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null, so the constructor never receives
      // a null view and no partly filled binding is ever returned.
      return new DisplayTenantFragmentBinding((ScrollView) rootView, container, guideline16,
          guideline17, imageView, imageView2, imageView3, imageViewPerson, layoutPhone, progressBar,
          textView4, textView5, textView6, textView8, textViewAlias, textViewEmail, textViewName,
          textViewNotifications, textViewPhone, textViewRoom, textViewTitleAlias);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // textView_email produces a message ending in id/textView_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
