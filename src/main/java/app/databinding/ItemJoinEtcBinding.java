/*
 * Gives a row of three TextViews (title, value, note) typed, final access under a LinearLayout
 * root. The one-argument inflate delegates with no parent and no attaching. The three-argument
 * form inflates item_join_etc and passes the tree to bind. bind resolves the ids in title, value,
 * note order and builds the instance only when all three are found, otherwise it throws naming the
 * missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of an extra service row (item_join_etc: title, value, note), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class ItemJoinEtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemJoinEtcTitle;

  @NonNull
  public final TextView tvItemJoinEtcValue;

  @NonNull
  public final TextView tvItemJoinEtcNote;

  /**
   * All three non-root parameters are TextView, so a reordered call in bind compiles yet would
   * put, say, the note view in the value field. Keep the argument order identical.
   */
  private ItemJoinEtcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemJoinEtcTitle,
      @NonNull TextView tvItemJoinEtcValue,
      @NonNull TextView tvItemJoinEtcNote) {
    this.rootView = rootView;
    this.tvItemJoinEtcTitle = tvItemJoinEtcTitle;
    this.tvItemJoinEtcValue = tvItemJoinEtcValue;
    this.tvItemJoinEtcNote = tvItemJoinEtcNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinEtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinEtcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The addView below runs only
    // when attachToParent is true and then needs a non-null parent, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_join_etc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinEtcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_join_etc_title;
      TextView tvItemJoinEtcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemJoinEtcTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_join_etc_value;
      TextView tvItemJoinEtcValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemJoinEtcValue == null) {
        break missingId;
      }

      // Worked case: if only tv_item_join_etc_note is missing, the title and value lookups
      // succeed, this one fails, and the exception message names tv_item_join_etc_note's resource.
      id = R.id.tv_item_join_etc_note;
      TextView tvItemJoinEtcNote = ViewBindings.findChildViewById(rootView, id);
      if (tvItemJoinEtcNote == null) {
        break missingId;
      }

      return new ItemJoinEtcBinding((LinearLayout) rootView, tvItemJoinEtcTitle, tvItemJoinEtcValue, tvItemJoinEtcNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
