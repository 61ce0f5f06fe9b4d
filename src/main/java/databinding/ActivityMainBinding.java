/*
 * Binds the main screen: a DrawerLayout root holding a ConstraintLayout, header controls, effect
 * images, an EffectView and two included subtrees whose own bindings are kept as content and
 * drawer. bind looks up the plain views first. It then finds the root view of each include and
 * binds it, and it builds this object only once all of them are found. The first id that is
 * missing stops the search and is named in the exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import effect.EffectView;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout activity_main, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView: bind passes the root twice, so this field and getRoot both return
   * the drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ImageView effectBackground;

  @NonNull
  public final ImageView effectLeft;

  @NonNull
  public final ImageView effectRight;

  @NonNull
  public final ImageView effectOverlay;

  /**
   * Typed as EffectView, so the view under effect_view must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EffectView effectView;

  /**
   * Built by ContentMainBinding.bind over the view with id content, so its fields reach into that
   * subtree rather than into this layout's top level.
   */
  @NonNull
  public final ContentMainBinding content;

  /**
   * Built by DrawerBinding.bind over the view with id drawer.
   */
  @NonNull
  public final DrawerBinding drawer;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull ConstraintLayout mainLayout, @NonNull ImageView btnMenu, @NonNull ImageView btnRefresh, @NonNull TextView titleText, @NonNull TextView noticeText, @NonNull ImageView effectBackground, @NonNull ImageView effectLeft, @NonNull ImageView effectRight, @NonNull ImageView effectOverlay, @NonNull EffectView effectView, @NonNull ContentMainBinding content, @NonNull DrawerBinding drawer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainLayout = mainLayout;
    this.btnMenu = btnMenu;
    this.btnRefresh = btnRefresh;
    this.titleText = titleText;
    this.noticeText = noticeText;
    this.effectBackground = effectBackground;
    this.effectLeft = effectLeft;
    this.effectRight = effectRight;
    this.effectOverlay = effectOverlay;
    this.effectView = effectView;
    this.content = content;
    this.drawer = drawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params for the root here; attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only descendants of rootView are searched, so the drawer root itself is never looked up;
      // it is taken from rootView directly in the constructor call.
      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.effect_background;
      ImageView effectBackground = ViewBindings.findChildViewById(rootView, id);
      if (effectBackground == null) {
        break missingId;
      }

      id = R.id.effect_left;
      ImageView effectLeft = ViewBindings.findChildViewById(rootView, id);
      if (effectLeft == null) {
        break missingId;
      }

      id = R.id.effect_right;
      ImageView effectRight = ViewBindings.findChildViewById(rootView, id);
      if (effectRight == null) {
        break missingId;
      }

      id = R.id.effect_overlay;
      ImageView effectOverlay = ViewBindings.findChildViewById(rootView, id);
      if (effectOverlay == null) {
        break missingId;
      }

      id = R.id.effect_view;
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.content;
      // The include is fetched as a plain View and handed to ContentMainBinding.bind, which
      // searches only inside it and throws its own missing-view exception for its ids; that
      // exception is not caught here and leaves this method as it is.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

      id = R.id.drawer;
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      // Anything thrown by DrawerBinding.bind is likewise not caught and passes straight out of
      // this method.
      DrawerBinding binding_drawer = DrawerBinding.bind(drawer);

      // Casting rootView to DrawerLayout is the only check of the root's class; any other root
      // throws ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, (DrawerLayout) rootView, mainLayout, btnMenu, btnRefresh, titleText, noticeText, effectBackground, effectLeft, effectRight, effectOverlay, effectView, binding_content, binding_drawer);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
