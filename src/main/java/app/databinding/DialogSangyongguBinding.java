/*
 * Binds the seven views of layout dialog_sangyonggu, whose ids all carry a phrase prefix, to
 * one-letter fields. The fields are declared in bind's lookup order g, b, e, h, i, k, c, not
 * alphabetically. Instances come only from bind, which needs every id present and a LinearLayout
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout dialog_sangyonggu, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogSangyongguBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView found under R.id.btn_phrase_close.
   */
  @NonNull
  public final ImageView g;

  /**
   * The TextView found under R.id.btn_phrase_add.
   */
  @NonNull
  public final TextView b;

  /**
   * The TextView found under R.id.btn_phrase_interval.
   */
  @NonNull
  public final TextView e;

  /**
   * The RecyclerView found under R.id.rv_phrase.
   */
  @NonNull
  public final RecyclerView h;

  /**
   * The TextView found under R.id.tv_phrase_empty.
   */
  @NonNull
  public final TextView i;

  /**
   * The ProgressBar found under R.id.pb_phrase.
   */
  @NonNull
  public final ProgressBar k;

  /**
   * The TextView found under R.id.btn_phrase_apply.
   */
  @NonNull
  public final TextView c;

  /**
   * Four of the parameters are TextView, so a swap between the call in bind and this order would
   * compile but bind the wrong views.
   */
  private DialogSangyongguBinding(@NonNull LinearLayout rootView, @NonNull ImageView g, @NonNull TextView b, @NonNull TextView e, @NonNull RecyclerView h, @NonNull TextView i, @NonNull ProgressBar k, @NonNull TextView c) {
    this.rootView = rootView;
    this.g = g;
    this.b = b;
    this.e = e;
    this.h = h;
    this.i = i;
    this.k = k;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSangyongguBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSangyongguBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the explicit addView attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sangyonggu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSangyongguBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the first view that is absent.
    missingId: {
      id = R.id.btn_phrase_close;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.btn_phrase_add;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.btn_phrase_interval;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.rv_phrase;
      RecyclerView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tv_phrase_empty;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.pb_phrase;
      ProgressBar k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.btn_phrase_apply;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // All seven lookups passed. The root must be a LinearLayout for this cast.
      return new DialogSangyongguBinding((LinearLayout) rootView, g, b, e, h, i, k, c);
    }
    // Example: if only pb_phrase is absent, six lookups pass and the message ends in id/pb_phrase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
