/*
 * Binds the main layout, a coordinator layout root holding two extended floating action buttons, a
 * fragment container and a bottom navigation view. Both inflate methods end in bind, which looks
 * up the four children by id and throws with the missing id's name if one is absent. The root
 * itself also fills the coordinatorLayoutMain field, so that field and getRoot return the same
 * object.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import galvito.android.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same instance as rootView; bind sets it from the root rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutMain;

  @NonNull
  public final ExtendedFloatingActionButton fabMain;

  @NonNull
  public final ExtendedFloatingActionButton fabMainTwo;

  @NonNull
  public final FragmentContainerView frameMain;

  @NonNull
  public final BottomNavigationView navigationMain;

  private FragmentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutMain,
      @NonNull ExtendedFloatingActionButton fabMain,
      @NonNull ExtendedFloatingActionButton fabMainTwo,
      @NonNull FragmentContainerView frameMain,
      @NonNull BottomNavigationView navigationMain) {
    this.rootView = rootView;
    this.coordinatorLayoutMain = coordinatorLayoutMain;
    this.fabMain = fabMain;
    this.fabMainTwo = fabMainTwo;
    this.frameMain = frameMain;
    this.navigationMain = navigationMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params; attaching, if requested, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Cast first and without a null check, since the root is the coordinator layout itself; a
      // root of another type throws ClassCastException here, before any child is searched.
      CoordinatorLayout coordinatorLayoutMain = (CoordinatorLayout) rootView;

      id = R.id.fab_main;
      ExtendedFloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.fab_main_two;
      ExtendedFloatingActionButton fabMainTwo = ViewBindings.findChildViewById(rootView, id);
      if (fabMainTwo == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FragmentContainerView frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.navigation_main;
      BottomNavigationView navigationMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationMain == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as coordinatorLayoutMain, once all four child
      // lookups have succeeded.
      return new FragmentMainBinding((CoordinatorLayout) rootView, coordinatorLayoutMain, fabMain,
          fabMainTwo, frameMain, navigationMain);
    }
    // Reached only through a break, with id holding the failed lookup, for example fab_main_two
    // when the first button was found and the second was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
