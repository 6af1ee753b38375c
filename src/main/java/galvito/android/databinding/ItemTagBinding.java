/*
 * Binds the item_tag layout, whose root is itself a Tag, and exposes that single view under two
 * names. bind makes no child lookups, so it fails only on a null root or a root that is not a Tag.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvito.core.ui.atoms.Tag;

import galvito.android.R;

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final Tag rootView;

  @NonNull
  public final Tag tag;

  private ItemTagBinding(@NonNull Tag rootView, @NonNull Tag tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public Tag getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException whose message is the parameter name,
    // instead of one raised later by the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referencing the same Tag instance, because the root is the only view in
    // the layout.
    Tag tag = (Tag) rootView;

    return new ItemTagBinding((Tag) rootView, tag);
  }
}
