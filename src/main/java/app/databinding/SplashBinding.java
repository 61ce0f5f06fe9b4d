/*
 * Gives typed access to the splash layout's views under a ConstraintLayout root: a status text, a
 * fade image, three propeller images, a LinearLayout and three bounce images. inflate creates the
 * view tree and hands it to bind. bind resolves the nine children one by one and constructs the
 * binding only after all of them exist. Callers then use the public final fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout splash, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class SplashBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which keeps the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView fadeView;

  @NonNull
  public final ImageView propellerView1;

  @NonNull
  public final ImageView propellerView2;

  @NonNull
  public final ImageView propellerView3;

  @NonNull
  public final LinearLayout bounceLayout;

  @NonNull
  public final ImageView bounceImage1;

  @NonNull
  public final ImageView bounceImage2;

  @NonNull
  public final ImageView bounceImage3;

  /**
   * Only bind calls this, with each view already found.
   */
  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statusText, @NonNull ImageView fadeView, @NonNull ImageView propellerView1, @NonNull ImageView propellerView2, @NonNull ImageView propellerView3, @NonNull LinearLayout bounceLayout, @NonNull ImageView bounceImage1, @NonNull ImageView bounceImage2, @NonNull ImageView bounceImage3) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.fadeView = fadeView;
    this.propellerView1 = propellerView1;
    this.propellerView2 = propellerView2;
    this.propellerView3 = propellerView3;
    this.bounceLayout = bounceLayout;
    this.bounceImage1 = bounceImage1;
    this.bounceImage2 = bounceImage2;
    this.bounceImage3 = bounceImage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters for the root while the inflater leaves it unattached. The
    // addView below attaches it only on request, and a true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id. When one returns null and control breaks out of the block,
    // id names the first missing view in this order.
    missingId: {
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.fade_view;
      ImageView fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      // The three propeller ids differ only by their trailing digit, as do the three bounce image
      // ids, so a renamed or removed one is reported by its exact id.
      id = R.id.propeller_view1;
      ImageView propellerView1 = ViewBindings.findChildViewById(rootView, id);
      if (propellerView1 == null) {
        break missingId;
      }

      id = R.id.propeller_view2;
      ImageView propellerView2 = ViewBindings.findChildViewById(rootView, id);
      if (propellerView2 == null) {
        break missingId;
      }

      id = R.id.propeller_view3;
      ImageView propellerView3 = ViewBindings.findChildViewById(rootView, id);
      if (propellerView3 == null) {
        break missingId;
      }

      id = R.id.bounce_layout;
      LinearLayout bounceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bounceLayout == null) {
        break missingId;
      }

      id = R.id.bounce_image1;
      ImageView bounceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bounceImage1 == null) {
        break missingId;
      }

      id = R.id.bounce_image2;
      ImageView bounceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bounceImage2 == null) {
        break missingId;
      }

      id = R.id.bounce_image3;
      ImageView bounceImage3 = ViewBindings.findChildViewById(rootView, id);
      if (bounceImage3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, statusText, fadeView, propellerView1, propellerView2, propellerView3, bounceLayout, bounceImage1, bounceImage2, bounceImage3);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
