/*
 * Gives typed access to the views of R.layout.fragment_reset_password_sent: a CoordinatorLayout
 * holding a Lottie animation, two buttons, a toolbar and its app bar. Both inflate overloads build
 * the tree and end in bind. bind must find all six children below the root before it creates the
 * single immutable holder. A failed lookup raises a NullPointerException naming the absent id, so
 * callers never see a binding with null fields.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import galvito.android.R;

public final class FragmentResetPasswordSentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton buttonMail;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only with references it has already checked.
   */
  private FragmentResetPasswordSentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton buttonMail, @NonNull MaterialButton buttonSkip,
      @NonNull LinearLayout linearLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appbar = appbar;
    this.buttonMail = buttonMail;
    this.buttonSkip = buttonSkip;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the optional addView below is the single point
    // of attachment. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_password_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order. If animationView, appbar and button_mail are found but button_skip
   * is absent, the break leaves id at R.id.button_skip and the message names that resource.
   */
  @NonNull
  public static FragmentResetPasswordSentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_mail;
      MaterialButton buttonMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMail == null) {
        break missingId;
      }

      id = R.id.button_skip;
      MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CoordinatorLayout; any other type
      // throws ClassCastException.
      return new FragmentResetPasswordSentBinding((CoordinatorLayout) rootView, animationView,
          appbar, buttonMail, buttonSkip, linearLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block. It surfaces at the first bind
    // against a layout that lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
