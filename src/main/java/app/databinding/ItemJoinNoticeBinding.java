/*
 * Gives a notice line typed, final access to its single content TextView under a RelativeLayout
 * root. inflate, with or without a parent, builds item_join_notice and passes it to bind, which
 * looks up the one id and either returns a new instance or throws naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of a discount notice line (item_join_notice), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class ItemJoinNoticeBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a RelativeLayout. bind casts to it, so the layout
   * root must be a RelativeLayout or a subclass, otherwise ClassCastException is thrown.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemJoinNoticeContent;

  private ItemJoinNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemJoinNoticeContent) {
    this.rootView = rootView;
    this.tvItemJoinNoticeContent = tvItemJoinNoticeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_join_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_join_notice_content;
      TextView tvItemJoinNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemJoinNoticeContent == null) {
        break missingId;
      }

      return new ItemJoinNoticeBinding((RelativeLayout) rootView, tvItemJoinNoticeContent);
    }
    // Only one id is checked, so id always holds tv_item_join_notice_content when this line runs.
    // getResourceName formats it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
