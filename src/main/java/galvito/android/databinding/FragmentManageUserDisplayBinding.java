/*
 * Exposes the views of the fragment_manage_user_display layout as typed public fields, all
 * resolved once when an instance is built. Callers either inflate the layout through one of the
 * two inflate overloads, which both finish in bind, or hand an already inflated root straight to
 * bind. bind looks up sixteen required IDs in a fixed order and builds the instance only when
 * every one is found; otherwise it throws, naming the first absent ID. The root must be a
 * CoordinatorLayout, and getRoot returns it.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class FragmentManageUserDisplayBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a CoordinatorLayout rather
   * than the plain View that ViewBinding declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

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

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only views that have
   * already passed a null check; the fields are final and never reassigned after this.
   */
  private FragmentManageUserDisplayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull Guideline guideline16, @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull ImageView imageViewType, @NonNull MaterialTextView textView4,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView textViewDevelopment, @NonNull MaterialTextView textViewEmail,
      @NonNull MaterialTextView textViewModified, @NonNull MaterialTextView textViewName,
      @NonNull MaterialTextView textViewTitleEmail, @NonNull MaterialTextView textViewType,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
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
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no container supplies layout params and the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentManageUserDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageUserDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; passing false keeps the inflater from attaching, while
    // a non-null parent still supplies the layout params the root is inflated with.
    View root = inflater.inflate(R.layout.fragment_manage_user_display, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentManageUserDisplayBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // Each failed lookup jumps out of this labeled block to the throw below, so reaching the
    // return means all sixteen views exist. The label and the String declared after the block
    // share the name missingId without clashing, since Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the ID; its generic result is cast to the declared type on assignment, so a view of
      // another class with this ID causes a ClassCastException rather than a null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Checks run strictly in this order, so the first absent ID wins: if appbar and
      // collapsing_toolbarLayout are found but guideline16 is not, the block exits here with id
      // equal to R.id.guideline16, and the thirteen later lookups never run.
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; a root of any other type that
      // passes every lookup throws ClassCastException here.
      return new FragmentManageUserDisplayBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbarLayout, guideline16, imageView, imageView3, imageViewType, textView4,
          textView5, textView6, textViewDevelopment, textViewEmail, textViewModified, textViewName,
          textViewTitleEmail, textViewType, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the layout's ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, and callers never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
