/*
 * Binds the scrollable body of the main screen: an ImageSwitcher and a TextSwitcher at the top,
 * eighteen TextViews named btn, a banner area with four image switchers, a ViewPager2 and an
 * indicator, and a notice list with its empty text. bind looks up all thirty views by id in the
 * order they are declared and builds the object only after every one is found. ActivityMainBinding
 * reaches this binding through its content field, binding it from the included view instead of
 * inflating it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout content_main, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class ContentMainBinding implements ViewBinding {
  /**
   * The root is a ScrollView and every field below is found among its descendants; bind casts the
   * root to this class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as ImageSwitcher and TextSwitcher, so the views under these two ids must be of those
   * classes, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageSwitcher telecomLogoSwitcher;

  @NonNull
  public final TextSwitcher telecomTitleSwitcher;

  /**
   * The btn fields are all typed as TextView, so any subclass of TextView under these ids passes
   * bind, but a widget of another class does not.
   */
  @NonNull
  public final TextView btnRanking;

  @NonNull
  public final TextView btnNotice;

  @NonNull
  public final TextView btnWireless;

  @NonNull
  public final TextView btnWired;

  @NonNull
  public final TextView btnFavorite;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnCompare;

  @NonNull
  public final TextView btnGuide;

  @NonNull
  public final TextView btnLoad;

  @NonNull
  public final TextView btnForms;

  @NonNull
  public final TextView btnSupportChange;

  @NonNull
  public final TextView btnMcarePlus;

  @NonNull
  public final TextView btnContract;

  @NonNull
  public final TextView btnDataRoom;

  @NonNull
  public final TextView btnCalculator;

  @NonNull
  public final TextView btnTax;

  @NonNull
  public final TextView btnRecorder;

  @NonNull
  public final TextView btnCafe;

  /**
   * bannerLayout and bannerPagerLayout are separate FrameLayouts; bind checks only that each id
   * exists somewhere under the root, not how the switchers and pager sit inside them.
   */
  @NonNull
  public final FrameLayout bannerLayout;

  /**
   * banner1 to banner4 are separate required fields, each needing its own id in the layout;
   * leaving any of them out of the layout makes bind throw.
   */
  @NonNull
  public final ImageSwitcher banner1;

  @NonNull
  public final ImageSwitcher banner2;

  @NonNull
  public final ImageSwitcher banner3;

  @NonNull
  public final ImageSwitcher banner4;

  @NonNull
  public final FrameLayout bannerPagerLayout;

  /**
   * The view under banner_pager must be the androidx ViewPager2 widget or a subclass for the cast
   * in bind to pass.
   */
  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final TextView bannerIndicator;

  /**
   * noticeList and noticeEmptyText are both required in the layout; a view set to gone still
   * counts as found, because lookup by id ignores visibility.
   */
  @NonNull
  public final RecyclerView noticeList;

  @NonNull
  public final TextView noticeEmptyText;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument.
   */
  private ContentMainBinding(@NonNull ScrollView rootView, @NonNull ImageSwitcher telecomLogoSwitcher, @NonNull TextSwitcher telecomTitleSwitcher, @NonNull TextView btnRanking, @NonNull TextView btnNotice, @NonNull TextView btnWireless, @NonNull TextView btnWired, @NonNull TextView btnFavorite, @NonNull TextView btnSearch, @NonNull TextView btnCompare, @NonNull TextView btnGuide, @NonNull TextView btnLoad, @NonNull TextView btnForms, @NonNull TextView btnSupportChange, @NonNull TextView btnMcarePlus, @NonNull TextView btnContract, @NonNull TextView btnDataRoom, @NonNull TextView btnCalculator, @NonNull TextView btnTax, @NonNull TextView btnRecorder, @NonNull TextView btnCafe, @NonNull FrameLayout bannerLayout, @NonNull ImageSwitcher banner1, @NonNull ImageSwitcher banner2, @NonNull ImageSwitcher banner3, @NonNull ImageSwitcher banner4, @NonNull FrameLayout bannerPagerLayout, @NonNull ViewPager2 bannerPager, @NonNull TextView bannerIndicator, @NonNull RecyclerView noticeList, @NonNull TextView noticeEmptyText) {
    this.rootView = rootView;
    this.telecomLogoSwitcher = telecomLogoSwitcher;
    this.telecomTitleSwitcher = telecomTitleSwitcher;
    this.btnRanking = btnRanking;
    this.btnNotice = btnNotice;
    this.btnWireless = btnWireless;
    this.btnWired = btnWired;
    this.btnFavorite = btnFavorite;
    this.btnSearch = btnSearch;
    this.btnCompare = btnCompare;
    this.btnGuide = btnGuide;
    this.btnLoad = btnLoad;
    this.btnForms = btnForms;
    this.btnSupportChange = btnSupportChange;
    this.btnMcarePlus = btnMcarePlus;
    this.btnContract = btnContract;
    this.btnDataRoom = btnDataRoom;
    this.btnCalculator = btnCalculator;
    this.btnTax = btnTax;
    this.btnRecorder = btnRecorder;
    this.btnCafe = btnCafe;
    this.bannerLayout = bannerLayout;
    this.banner1 = banner1;
    this.banner2 = banner2;
    this.banner3 = banner3;
    this.banner4 = banner4;
    this.bannerPagerLayout = bannerPagerLayout;
    this.bannerPager = bannerPager;
    this.bannerIndicator = bannerIndicator;
    this.noticeList = noticeList;
    this.noticeEmptyText = noticeEmptyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params for the root; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: the top switchers, then the btn views, then the banner area,
    // then the notice views; the first id not found ends the block with id set to it.
    missingId: {
      id = R.id.telecom_logo_switcher;
      // findChildViewById skips rootView itself, so none of these ids may sit on the ScrollView
      // root.
      ImageSwitcher telecomLogoSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (telecomLogoSwitcher == null) {
        break missingId;
      }

      id = R.id.telecom_title_switcher;
      TextSwitcher telecomTitleSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (telecomTitleSwitcher == null) {
        break missingId;
      }

      id = R.id.btn_ranking;
      TextView btnRanking = ViewBindings.findChildViewById(rootView, id);
      if (btnRanking == null) {
        break missingId;
      }

      id = R.id.btn_notice;
      TextView btnNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.btn_wireless;
      TextView btnWireless = ViewBindings.findChildViewById(rootView, id);
      if (btnWireless == null) {
        break missingId;
      }

      id = R.id.btn_wired;
      TextView btnWired = ViewBindings.findChildViewById(rootView, id);
      if (btnWired == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      TextView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      TextView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      TextView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_load;
      TextView btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btn_forms;
      TextView btnForms = ViewBindings.findChildViewById(rootView, id);
      if (btnForms == null) {
        break missingId;
      }

      id = R.id.btn_support_change;
      TextView btnSupportChange = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportChange == null) {
        break missingId;
      }

      id = R.id.btn_mcare_plus;
      TextView btnMcarePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnMcarePlus == null) {
        break missingId;
      }

      id = R.id.btn_contract;
      TextView btnContract = ViewBindings.findChildViewById(rootView, id);
      if (btnContract == null) {
        break missingId;
      }

      id = R.id.btn_data_room;
      TextView btnDataRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnDataRoom == null) {
        break missingId;
      }

      id = R.id.btn_calculator;
      TextView btnCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculator == null) {
        break missingId;
      }

      id = R.id.btn_tax;
      TextView btnTax = ViewBindings.findChildViewById(rootView, id);
      if (btnTax == null) {
        break missingId;
      }

      id = R.id.btn_recorder;
      TextView btnRecorder = ViewBindings.findChildViewById(rootView, id);
      if (btnRecorder == null) {
        break missingId;
      }

      id = R.id.btn_cafe;
      TextView btnCafe = ViewBindings.findChildViewById(rootView, id);
      if (btnCafe == null) {
        break missingId;
      }

      // The banner containers and their children are all looked up from rootView, not from inside
      // bannerLayout, so a banner view moved elsewhere in the tree is still found.
      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner1;
      ImageSwitcher banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.banner2;
      ImageSwitcher banner2 = ViewBindings.findChildViewById(rootView, id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.banner3;
      ImageSwitcher banner3 = ViewBindings.findChildViewById(rootView, id);
      if (banner3 == null) {
        break missingId;
      }

      id = R.id.banner4;
      ImageSwitcher banner4 = ViewBindings.findChildViewById(rootView, id);
      if (banner4 == null) {
        break missingId;
      }

      id = R.id.banner_pager_layout;
      FrameLayout bannerPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerPagerLayout == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      TextView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      // The notice views come last, so a missing notice id is reported only after every earlier id
      // was found.
      id = R.id.notice_list;
      RecyclerView noticeList = ViewBindings.findChildViewById(rootView, id);
      if (noticeList == null) {
        break missingId;
      }

      id = R.id.notice_empty_text;
      TextView noticeEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (noticeEmptyText == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new ContentMainBinding((ScrollView) rootView, telecomLogoSwitcher, telecomTitleSwitcher, btnRanking, btnNotice, btnWireless, btnWired, btnFavorite, btnSearch, btnCompare, btnGuide, btnLoad, btnForms, btnSupportChange, btnMcarePlus, btnContract, btnDataRoom, btnCalculator, btnTax, btnRecorder, btnCafe, bannerLayout, banner1, banner2, banner3, banner4, bannerPagerLayout, bannerPager, bannerIndicator, noticeList, noticeEmptyText);
    }
    // id holds the failed lookup; the message reads like Missing required view with ID:
    // pkg:id/notice_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
