/*
 * Gives typed handles on the carrier choice layout: twelve text views with btn_ IDs, a banner
 * container and its banner text. inflate builds the tree unattached, adds it to the parent only on
 * request, then has bind resolve the fourteen IDs in a fixed order from btn_skt down to tv_banner.
 * The binding is built only after all of them resolved, and its fields never change, so it stays
 * tied to that one tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout telecom_choice, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class TelecomChoiceBinding implements ViewBinding {
  /**
   * The root as cast in bind; getRoot returns it with the LinearLayout type rather than plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkt;

  @NonNull
  public final TextView btnKt;

  @NonNull
  public final TextView btnLg;

  @NonNull
  public final TextView btnSkb;

  @NonNull
  public final TextView btnTelink;

  @NonNull
  public final TextView btnMMobile;

  @NonNull
  public final TextView btnUMobi;

  @NonNull
  public final TextView btnHelloChoice;

  @NonNull
  public final TextView btnHello;

  @NonNull
  public final TextView btnSkylife;

  @NonNull
  public final TextView btnOther;

  @NonNull
  public final TextView btnTelecomChoiceRecorder;

  @NonNull
  public final ConstraintLayout clBannerContainer;

  @NonNull
  public final TextView tvBanner;

  private TelecomChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSkt, @NonNull TextView btnKt, @NonNull TextView btnLg, @NonNull TextView btnSkb, @NonNull TextView btnTelink, @NonNull TextView btnMMobile, @NonNull TextView btnUMobi, @NonNull TextView btnHelloChoice, @NonNull TextView btnHello, @NonNull TextView btnSkylife, @NonNull TextView btnOther, @NonNull TextView btnTelecomChoiceRecorder, @NonNull ConstraintLayout clBannerContainer, @NonNull TextView tvBanner) {
    this.rootView = rootView;
    this.btnSkt = btnSkt;
    this.btnKt = btnKt;
    this.btnLg = btnLg;
    this.btnSkb = btnSkb;
    this.btnTelink = btnTelink;
    this.btnMMobile = btnMMobile;
    this.btnUMobi = btnUMobi;
    this.btnHelloChoice = btnHelloChoice;
    this.btnHello = btnHello;
    this.btnSkylife = btnSkylife;
    this.btnOther = btnOther;
    this.btnTelecomChoiceRecorder = btnTelecomChoiceRecorder;
    this.clBannerContainer = clBannerContainer;
    this.tvBanner = tvBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: no layout params come from a parent, and the caller adds the root
   * wherever needed.
   */
  @NonNull
  public static TelecomChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelecomChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent informs the layout params only; the actual attach happens below.
    View root = inflater.inflate(R.layout.telecom_choice, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelecomChoiceBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so at the break it holds the ID that came back null.
    int id;
    // Each null lookup breaks out of this block. The checks run in field order and the first
    // missing view ends the search, so later IDs are not reported even if they are also absent.
    missingId: {
      id = R.id.btn_skt;
      TextView btnSkt = ViewBindings.findChildViewById(rootView, id);
      if (btnSkt == null) {
        break missingId;
      }

      id = R.id.btn_kt;
      TextView btnKt = ViewBindings.findChildViewById(rootView, id);
      if (btnKt == null) {
        break missingId;
      }

      id = R.id.btn_lg;
      TextView btnLg = ViewBindings.findChildViewById(rootView, id);
      if (btnLg == null) {
        break missingId;
      }

      id = R.id.btn_skb;
      TextView btnSkb = ViewBindings.findChildViewById(rootView, id);
      if (btnSkb == null) {
        break missingId;
      }

      id = R.id.btn_telink;
      TextView btnTelink = ViewBindings.findChildViewById(rootView, id);
      if (btnTelink == null) {
        break missingId;
      }

      id = R.id.btn_m_mobile;
      TextView btnMMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnMMobile == null) {
        break missingId;
      }

      id = R.id.btn_u_mobi;
      TextView btnUMobi = ViewBindings.findChildViewById(rootView, id);
      if (btnUMobi == null) {
        break missingId;
      }

      id = R.id.btn_hello_choice;
      TextView btnHelloChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnHelloChoice == null) {
        break missingId;
      }

      id = R.id.btn_hello;
      TextView btnHello = ViewBindings.findChildViewById(rootView, id);
      if (btnHello == null) {
        break missingId;
      }

      id = R.id.btn_skylife;
      TextView btnSkylife = ViewBindings.findChildViewById(rootView, id);
      if (btnSkylife == null) {
        break missingId;
      }

      id = R.id.btn_other;
      TextView btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btn_telecom_choice_recorder;
      TextView btnTelecomChoiceRecorder = ViewBindings.findChildViewById(rootView, id);
      if (btnTelecomChoiceRecorder == null) {
        break missingId;
      }

      id = R.id.cl_banner_container;
      // Typed as ConstraintLayout: a different container class under cl_banner_container throws
      // ClassCastException here, not the missing-view exception.
      ConstraintLayout clBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBannerContainer == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the cast requires the layout root itself to be a
      // LinearLayout.
      return new TelecomChoiceBinding((LinearLayout) rootView, btnSkt, btnKt, btnLg, btnSkb, btnTelink, btnMMobile, btnUMobi, btnHelloChoice, btnHello, btnSkylife, btnOther, btnTelecomChoiceRecorder, clBannerContainer, tvBanner);
    }
    // Example: if btn_hello is missing, the nine lookups up to it run, id is R.id.btn_hello, and
    // the message ends with ":id/btn_hello"; btn_skylife and later are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
