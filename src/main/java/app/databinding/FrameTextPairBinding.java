/*
 * Binds a layout whose root is a FrameLayout to its two TextViews, labelFrameMobile and
 * textFrameMobile. Callers either use one of the inflate overloads, which build the tree and pass
 * it to bind, or call bind on a view they already hold. bind checks both ids in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextPairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelFrameMobile;

  @NonNull
  public final TextView textFrameMobile;

  private FrameTextPairBinding(@NonNull FrameLayout rootView, @NonNull TextView labelFrameMobile,
      @NonNull TextView textFrameMobile) {
    this.rootView = rootView;
    this.labelFrameMobile = labelFrameMobile;
    this.textFrameMobile = textFrameMobile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the caller must add getRoot() to a
   * container itself, and the root gets no layout parameters from a parent.
   */
  @NonNull
  public static FrameTextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the FrameLayout root is returned, and parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(2131493224, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextPairBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = 2131299712;
      TextView labelFrameMobile = ViewBindings.findChildViewById(rootView, id);
      if (labelFrameMobile == null) {
        break missingId;
      }

      id = 2131299713;
      TextView textFrameMobile = ViewBindings.findChildViewById(rootView, id);
      if (textFrameMobile == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new FrameTextPairBinding((FrameLayout) rootView, labelFrameMobile, textFrameMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
