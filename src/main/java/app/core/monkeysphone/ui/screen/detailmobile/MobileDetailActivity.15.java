package app.core.monkeysphone.ui.screen.detailmobile;

import telecom.Carrier;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.util.ImageHost;
import app.util.StorageUtils;
import app.util.FavoriteUtils;
import app.util.ConfirmDialog;
import app.util.BaseClickListener;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.plan.MobilePlan;
import app.plan.PlanType;
import app.plan.CartItem;
import app.plan.PlanCharges;
import app.plan.DialogParams;
import app.plan.PlanOption;
import app.plan.LoginCodeCallback;
import app.plan.ItemData;
import plan.PaymentType;
import app.plan.RecordItem;
import app.form.CodeInputDialog;
import card.CardDiscountDialog;
import colorpicker.ColorPickerView;
import customer.CustomerInfoDialog;
import databinding.MobileDetailBinding;
import favorite.FavoriteListDialog;
import favorite.FavoriteUpdateDialog;
import helper.DialogHelper;
import info.CustomerInfo;
import info.PriceInfo;
import layout.LayoutCollector;
import message.MessageDialog;
import notice.NoticeDialog;
import order.Product;
import select.SelectionList;
import send.SendDialog;
import servicecard.ServiceCardDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import sjw.core.monkeysphone.SessionHolder;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
   private static androidx.appcompat.app.c_2 hostContext;
   TextView addressView;
   TextView detailText05;
   RelativeLayout bannerLayout;
   TextView detailText10;
   ImageView bannerImage;
   TextView detailText65;
   TextView copyButton;
   TextView contractValueText;
   private PlanDetailViewModel presenter;
   TextView contractText2;
   TextView detailText20;
   TextView chargeText;
   TextView detailText23;
   TextView chargeText2;
   TextView balanceText2;
   RelativeLayout bottomLayout;
   RelativeLayout bottomLayout2;
   int changeThresholdB;
   RelativeLayout contentLayout;
   View divider;
   ConstraintLayout firstDiscountLayout;
   ConstraintLayout secondDiscountLayout;
   TextView amountView;
   TextView dateText;
   TextView contractDateView;
   TextView balanceText;
   TextView dateText1;
   TextView labelText;
   TextView amountText;
   TextView dataPlanValueText;
   private MobileDetailBinding binding;
   private Carrier carrier;
   private Carrier planType;
   TextView detailText24;
   LinearLayout cardContainer;
   View dividerView;
   TextView detailText70;
   SessionHolder bottomSheetHelper;
   LinearLayout colorLayout2;
   EditText nameInput;
   private ColorPickerView colorPicker;
   EditText phoneInput;
   AutoCompleteTextView searchInput;
   ImageView arrowIcon;
   LinearLayout optionLayout2;
   TextView balanceLabel;
   TextView detailText82;
   ImageView signatureImage;
   ImageView cancelIcon;
   TextView amountText4;
   private TextView warningText;
   private MobilePlan alternativePlan;
   TextView cardText;
   TextView detailText100;
   TextView descText;
   CustomerInfoDialog customerInfoModel;
   private final Map cachedResults;
   private MobilePlan detailModel;
   private boolean isLoadingPlans;
   private DialogHelper dialogHelper;

   /**
    * Any pay type not listed here, null included, falls through to the eSIM-only label.
    */
   private String formatSecondaryOption(PlanCharges.SimPayType payType) {
      if (payType == PlanCharges.SimPayType.PRE_DEFFER) {
         return "Nano 선납+eSIM 후납 (10,450원)";
      }
      if (payType == PlanCharges.SimPayType.DEFFER_DEFFER) {
         return "Nano+eSIM 후납 (10,450원)";
      }
      if (payType == PlanCharges.SimPayType.EXISTING_DEFFER) {
         return "기존유심+eSIM 후납 (2,750원)";
      }
      return "eSIM 후납 (2,750원)";
   }

   /**
    * Only DEFFER gets the eSIM-only text. Every other value gets the Nano USIM plus eSIM text.
    */
   private String formatPrimaryOption(PlanCharges.SimPayType payType) {
      return payType == PlanCharges.SimPayType.DEFFER
         ? "※ NFC 기능 미지원 및 선불요금제 가입 불가\n▶ 가입자 정보를 저장하여 식별하는 역할을 하며, 단말기에 내장되어 있는 디지털 형태의 SIM"
         : "※ eSIM은 NFC 기능 미지원 및 선불요금제 가입 불가\n▶ 가입자 정보를 저장하여 식별하는 역할을 하며, 물리적으로 스마트폰에 삽입하여 이용하는 Nano USIM과 단말기에 내장되어 있는 eSIM";
   }

   /**
    * Picks a card-discount dialog variant from which of two discount rows is visible. Nothing is
    * shown when data is missing or the price condition fails.
    */
   private void showCardSelectDialog() {
      boolean firstRowVisible;
      if (this.findViewById(2131297572).getVisibility() == View.VISIBLE) {
         firstRowVisible = true;
      } else {
         firstRowVisible = false;
      }

      boolean secondRowVisible;
      if (this.findViewById(2131297569).getVisibility() == View.VISIBLE) {
         secondRowVisible = true;
      } else {
         secondRowVisible = false;
      }

      Carrier telecom = this.presenter.getTelecom();
      ArrayList emptyList = new ArrayList<>();
      List schedule;
      // The schedule is built only when both the model and dalmelin exist; otherwise it stays empty.
      if (this.detailModel != null && this.presenter.getDalmelin() != null) {
         // The default term always uses 24 as the last argument. Otherwise the default rate is
         // passed in its place.
         if (this.detailModel.isDefaultTerm()) {
            schedule = this.presenter.buildPaymentSchedule(
               this.detailModel.getPlanPayment(true),
               this.presenter.getDalmelin().getPlanPayment(true),
               this.detailModel.getPointAmountValue(),
               24
            );
         } else {
            schedule = this.presenter.buildPaymentSchedule(
               this.detailModel.getPlanPayment(true),
               this.presenter.getDalmelin().getPlanPayment(true),
               this.detailModel.getPointAmountValue(),
               this.detailModel.getDefaultRate()
            );
         }
      } else {
         schedule = emptyList;
      }

      // Only "원" is stripped, so "33,000원" is passed as "33,000" with the comma kept.
      String charge = this.chargeText.getText().toString().replace("원", "");
      // Course code per carrier plan type: "1", "2" or none
      String courseCode = "2";
      // Resulting codes: SKT premium pass is "1" and any other SKT plan is "2". KT simple course
      // is "1", KT basic course is "2", and other KT plans are "". LG six plan is "1", LG basic
      // plan is "2", and other LG plans are "". Every other carrier gets "".
      if (telecom == Carrier.SKT) {
         if (this.detailModel.getPlanType() == PlanType.SK_PREMIUM_PASS) {
            courseCode = "1";
         }
      } else if (telecom == Carrier.KT) {
         if (this.detailModel.getPlanType() != PlanType.KT_SIMPLE_COURSE) {
            if (this.detailModel.getPlanType() != PlanType.KT_BASIC_COURSE) {
               courseCode = "";
            }
         } else {
            courseCode = "1";
         }
      } else if (telecom != Carrier.LG) {
         courseCode = "";
      } else if (this.detailModel.getPlanType() != PlanType.LG_SIX_PLAN) {
         if (this.detailModel.getPlanType() != PlanType.LG_BASIC_PLAN) {
            courseCode = "";
         }
      } else {
         courseCode = "1";
      }

      if (!this.isMissingData()) {
         int discountCode;
         // A config wins. Without one, KT on a 12 default rate uses 3 and everything else uses 6.
         if (this.detailModel.getConfig() != null) {
            discountCode = this.resolveDiscountCode(this.getCurrentDetail());
         } else if (telecom == Carrier.KT && this.detailModel.getDefaultRate() == 12) {
            discountCode = 3;
         } else {
            discountCode = 6;
         }

         // No dialog opens unless the current price is below the plan payment.
         if (this.getCurrentDetail().getPrice() < this.detailModel.getPlanPayment(false)) {
            // Only the first row is visible, so no schedule is passed and the charge is shown.
            if (firstRowVisible && !secondRowVisible) {
               CardDiscountDialog.Companion
                  .newInstance(new ArrayList<>(), charge, telecom, this.planType, true, false, courseCode, discountCode)
                  .show(this.getSupportFragmentManager(), CardDiscountDialog.class.getName());
            } else if (!firstRowVisible && !secondRowVisible && this.detailModel.getPointAmountValue() > 0) {
               CardDiscountDialog.Companion
                  .newInstance(schedule, "0", telecom, this.planType, false, false, courseCode, discountCode)
                  .show(this.getSupportFragmentManager(), CardDiscountDialog.class.getName());
            } else if (secondRowVisible) {
               CardDiscountDialog.Companion
                  .newInstance(schedule, charge, telecom, this.planType, false, true, courseCode, discountCode)
                  .show(this.getSupportFragmentManager(), CardDiscountDialog.class.getName());
            }
         }
      }
   }

   static ColorPickerView getColorPicker(MobileDetailActivity activity) {
      return activity.colorPicker;
   }

   static void applyPlan(MobileDetailActivity activity, CartItem item) {
      activity.bindDetail(item);
   }

   /**
    * Collects the current screen values and the model into one Product. The signature is null when
    * no image is set.
    */
   private Product buildOrderRequest() {
      Bitmap signature;
      if (this.signatureImage.getDrawable() != null) {
         // The cast relies on the drawable set by setImageBitmap, which is a BitmapDrawable.
         signature = ((BitmapDrawable)this.signatureImage.getDrawable()).getBitmap();
      } else {
         signature = null;
      }

      // The picked color is written back only when plans are not loading and a plan option exists.
      if (!this.isLoadingPlans && this.detailModel.getPlanOption() != null) {
         this.detailModel.getPlanOption().setColorIndex(this.colorPicker.getSelectedColorIndex());
      }

      ArrayList optionLayouts = new ArrayList<>();
      this.presenter.getSelectedDate();
      ArrayList notices = this.presenter.getNoticeList();
      if (Carrier.isMainCarrier(this.carrier) && this.detailModel.getPlanType() != PlanType.NONE) {
         LinearLayout planTypeLayout = (LinearLayout)View.inflate(hostContext, 2131493089, null);
         // A leading '·' is dropped from the title, so "·Plan" becomes "Plan".
         View optionView = this.createOptionView(this.detailModel.getPlanType().getTitle().charAt(0) == '·' ? this.detailModel.getPlanType().getTitle().substring(1) : this.detailModel.getPlanType().getTitle(), true);
         TextView optionText = (TextView)optionView.findViewById(2131299783);
         optionText.setText(optionText.getText());
         ((LinearLayout)planTypeLayout.findViewById(2131297921)).addView(optionView);
         ((TextView)planTypeLayout.findViewById(2131299507)).setText(this.detailModel.getPlanType().getDescription());
         optionLayouts.add(planTypeLayout);
      }

      if (this.cardContainer.getVisibility() == View.VISIBLE) {
         // Children are added in on-screen order, and each one must be a LinearLayout.
         for (int index = 0; index < this.cardContainer.getChildCount(); ++index) {
            optionLayouts.add((LinearLayout)this.cardContainer.getChildAt(index));
         }
      }

      if (this.findViewById(2131296985).getVisibility() == View.VISIBLE) {
         optionLayouts.add((LinearLayout)this.findViewById(2131296985));
      }

      // A hidden discount row reports "0원", so PriceInfo always gets a value.
      String firstDiscount = this.firstDiscountLayout.findViewById(2131299508).getVisibility() == View.VISIBLE
         ? ((TextView)this.firstDiscountLayout.findViewById(2131299508)).getText().toString() : "0원";
      String secondDiscount = this.secondDiscountLayout.findViewById(2131299508).getVisibility() == View.VISIBLE
         ? ((TextView)this.secondDiscountLayout.findViewById(2131299508)).getText().toString() : "0원";

      ArrayList records = new ArrayList<>();
      for (String notice : (ArrayList<String>)notices) {
         RecordItem record = new RecordItem();
         record.setName(notice);
         records.add(record);
      }

      String unit;
      if (this.detailModel.getConfig() != null && this.detailModel.getConfig().getUnit() != null) {
         unit = this.detailModel.getConfig().getUnit();
      } else {
         unit = "";
      }

      String contractValue;
      // The unit is removed from the contract text. For example, with unit "개월", "24개월" becomes
      // "24". An empty unit leaves the text whole.
      if (!StringUtils.isEmpty(unit)) {
         contractValue = this.contractValueText.getText().toString().replace(unit, "");
      } else {
         contractValue = this.contractValueText.getText().toString();
      }

      // PriceInfo takes its values by position, so swapping two arguments silently swaps fields.
      // The two bottom layouts hold children with the same id, and each is looked up inside its
      // own layout.
      return Product.Companion.create(
         this.detailModel,
         (MobilePlan)this.copyButton.getTag(),
         LayoutCollector.collectTitles((LinearLayout)this.findViewById(2131297869)),
         LayoutCollector.collectRows((LinearLayout)this.findViewById(2131297868)),
         LayoutCollector.collectPrices((LinearLayout)this.findViewById(2131297869)),
         LayoutCollector.collectLayouts(optionLayouts),
         records,
         this.searchInput.getText().toString(),
         new CustomerInfo(this.balanceLabel.getText().toString(), this.detailText82.getText().toString().trim(), this.phoneInput.getText().toString().trim(), this.nameInput.getText().toString().trim(), signature),
         new PriceInfo(
            this.descText.getText().toString(),
            ((TextView)this.bottomLayout.findViewById(2131299454)).getText().toString(),
            this.addressView.getText().toString(),
            this.detailText05.getText().toString(),
            this.detailText65.getText().toString(),
            ((TextView)this.bottomLayout2.findViewById(2131299454)).getText().toString(),
            this.contractText2.getText().toString(),
            this.detailText20.getText().toString(),
            this.cardText.getText().toString(),
            this.amountText4.getText().toString(),
            this.detailText100.getText().toString(),
            firstDiscount,
            this.detailText10.getText().toString(),
            secondDiscount,
            contractValue,
            unit,
            this.chargeText.getText().toString(),
            this.balanceText2.getText().toString(),
            this.detailText23.getText().toString(),
            this.amountView.getText().toString()
         ),
         this.isLoadingPlans,
         this.getCalendar(),
         this.bottomSheetHelper.getSession()
      );
   }

   private void showSignature(Bitmap bitmap) {
      this.signatureImage.setImageBitmap(bitmap);
      this.signatureImage.setTag(StorageUtils.getStorageDir(hostContext) + "/sign.png");
   }

   private void saveFavoriteTitle(CodeInputDialog dialog, androidx.fragment.app.m_2 fragment, String[] inputs) {
      String title;
      // An empty title becomes "제목없음", as the input dialog's notice promises.
      if (StringUtils.isEmpty(inputs[0])) {
         title = "제목없음";
      } else {
         title = inputs[0];
      }

      ItemData item = this.buildItemData();
      item.setTitle(title);
      String imageUrl;
      if (this.signatureImage.getTag() == null) {
         imageUrl = "";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("file://");
         builder.append(this.signatureImage.getTag().toString());
         imageUrl = builder.toString();
      }

      FavoriteUtils.addFavorite(this.P0(), true, true, item, "", imageUrl, null, (result, response) -> this.onSaveComplete(dialog, result, response));
   }

   /**
    * The option list is rebuilt first so the refreshes that follow read it. When requested, the
    * commit runs after layouts and notices are updated and before the scheduled refresh.
    */
   private void refreshViews(boolean commitChange, boolean rebuildOptions) {
      if (rebuildOptions) {
         this.rebuildOptionList();
      }
      this.refreshDetailViews();
      this.refreshPlanView();
      this.updateView(() -> this.refreshSummary());
      this.setupDetailLayouts();
      this.updateNoticeSection();
      if (commitChange) {
         this.commitPlanChange();
      }
      this.scheduleRefresh();
      this.updateChildVisibility();
      this.refreshSummaryViews();
      this.updateSelectionState();
   }

   /**
    * Picasso's get() loads synchronously and refuses to run on the main thread, so this must be
    * called from a background thread. The bitmap is only shown through runOnUiThread. Both memory
    * policies skip the cache, so a new image at the same URL is fetched again. A failure is only
    * logged and leaves the current signature as it is.
    */
   private void downloadSignature(LoginCodeCallback data) {
      Uri uri = Uri.parse(data.getSignImageUrl());

      try {
         Bitmap bitmap = Picasso.get().load(uri).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
         StringUtils.saveBitmap(hostContext, bitmap, "sign.png", 100);
         this.runOnUiThread(() -> this.showSignature(bitmap));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void showDiscountNotice() {
      int months;
      // Subscription days are used here as the month count, and they fall back to 24 when not
      // positive.
      if (this.detailModel.getSubscriptionDays() > 0) {
         months = this.detailModel.getSubscriptionDays();
      } else {
         months = 24;
      }

      // This shows only for KT, with positive data limit and data amount, a usage label other than
      // "미필수", and a calculated value below remain times months. For example, a remain of 10,000
      // over 24 months sets the threshold at 240,000.
      if (this.carrier == Carrier.KT && this.detailModel.getDataLimit() > 0 && !this.detailModel.getDataUsage().getLabel().equals("미필수") && this.detailModel.getDataAmount() > 0 && this.detailModel.buildPriceCalculator().getValue() < this.detailModel.getDataRemain() * months) {
         ConfirmDialog dialog = new ConfirmDialog(hostContext);
         // The dialog takes 70% of the screen width. For example, 1080px gives 756px.
         dialog.setWidth((int)(StringUtils.getScreenWidth(this.getWindowManager()) * 0.7F));
         SpannableString message = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다.");
         // Characters 0 to 6 cover exactly the "※ 주의 ※" heading.
         message.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(this.getResources(), 2131100646, null)), 0, 6, 0);
         // The second color runs from the first "더블할인으로" to the end of the message.
         message.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(this.getResources(), 2131100632, null)), message.toString().indexOf("더블할인으로"), message.length(), 0);
         dialog.setMessage(message);
         SpannableString subMessage = new SpannableString(
            "더블할인으로 진행 시\n{잔여 할부원금이 " + StringUtils.formatPrice(this.detailModel.getDataRemain() * months, false) + " 미만(" + months + "개월 기준)}인 경우\n월 " + StringUtils.formatPrice(this.detailModel.getDataRemain(), false) + " 할인보다 할인액이 적거나 없을 수 있습니다."
         );
         dialog.setSubMessage(subMessage);
         dialog.setOnConfirmListener(null);
         dialog.show();
      }
   }

   /**
    * This returns the planType field, which the service card dialog takes as its second carrier.
    */
   static Carrier getSecondaryCarrier(MobileDetailActivity activity) {
      return activity.planType;
   }

   static String getFormattedValue(MobileDetailActivity activity, int value, boolean flag) {
      return activity.formatWon(value, flag);
   }

   private void restoreState(boolean updateFreeSms, Carrier telecom, Bundle bundle, CartItem item) {
      // Free SMS is reformatted only for non-KT carriers. Anything other than "무제한" is reduced to
      // its number plus " 건".
      if (updateFreeSms && telecom != Carrier.KT) {
         String freeSms = bundle.getString("free_sms");
         if (freeSms.contains("무제한")) {
            item.setFreeSms("무제한");
         } else {
            item.setFreeSms(StringUtils.formatNumber("" + StringUtils.extractNumber(freeSms)) + " 건");
         }
      }

      try {
         this.detailModel.setDiscountBase(bundle.getInt("choiceyakjungMonth"));
         this.detailModel.setNoUnlimited(bundle.getBoolean("choiceyakjungMonthAdditional12"));
      } catch (Exception e) {
         this.detailModel.setDiscountBase(this.detailModel.getDefaultAmount());
         this.detailModel.setNoUnlimited(false);
      }

      try {
         this.detailModel.setLimitAmount(bundle.getInt("yakjungMonth"));
      } catch (Exception e) {
         this.detailModel.setLimitAmount(24);
      }

      this.detailModel.setPlanDetail(item);
      // Missing discount keys default to 0.
      this.detailModel.setPointAmount(bundle.getInt("pointDiscount", 0));
      this.detailModel.setOtherAmount(bundle.getInt("otherDiscount", 0));
      this.detailModel.setCashAmount(bundle.getInt("cashDiscount", 0));
      PaymentType paymentType = (PaymentType)StringUtils.getSerializable(bundle, "directPayType", PaymentType.class);
      // With no stored pay type, a halbuMonth of 0 or an absent one means CASH, and any other
      // value means NONE.
      if (paymentType == null) {
         if (bundle.getInt("halbuMonth") == 0) {
            this.detailModel.setPaymentType(PaymentType.CASH);
         } else {
            this.detailModel.setPaymentType(PaymentType.NONE);
         }
      } else {
         this.detailModel.setPaymentType(paymentType);
      }

      // The plan list is refreshed only after every model field above is set.
      this.refreshPlanList();
   }

   /**
    * Position 0 opens customer info and 1 opens send. Any other position opens the message dialog.
    */
   private void onMenuItemClick(int position, View view) {
      if (position == 0) {
         this.customerInfoModel = new CustomerInfoDialog.Builder(this.buildItemData()).build();
         this.customerInfoModel.show(this.getSupportFragmentManager(), CustomerInfoDialog.class.getName());
      } else if (position == 1) {
         SendDialog.Companion.newInstance(SendDialog.Mode.MODE_MOBILE, this.buildItemData()).show(this.getSupportFragmentManager(), SendDialog.class.getSimpleName());
      } else {
         MessageDialog.newInstance(0, false, "", this.buildItemData().getCode())
            .show(this.getSupportFragmentManager(), MessageDialog.class.getName());
      }
   }

   /**
    * Position 0 asks for a title and adds a favorite, and 1 updates one. Any other position lists
    * favorites.
    */
   private void onTitleMenuClick(int position, View view) {
      if (position == 0) {
         DialogParams params = new DialogParams(1, true);
         params.setHint("제목을 입력해주세요");
         params.setRequired(true);
         CodeInputDialog.CodeInputDialogBuilder builder = new CodeInputDialog.CodeInputDialogBuilder("선택사항", params);
         builder.setDescription("즐겨찾기 리스트에 표시될 제목을 입력해주세요.");
         builder.setNotice("미입력 시 제목없음으로 표시됩니다");
         builder.setCancelable(false);
         CodeInputDialog dialog = builder.build();
         dialog.setOnInputListener((fragment, inputs) -> this.saveFavoriteTitle(dialog, fragment, inputs));
         dialog.show(this.getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
      } else if (position == 1) {
         FavoriteUpdateDialog.Companion.newInstance(FavoriteUpdateDialog.Mode.MODE_MOBILE, this.buildItemData()).show(this.getSupportFragmentManager(), FavoriteUpdateDialog.class.getSimpleName());
      } else {
         (new FavoriteListDialog()).show(this.getSupportFragmentManager(), FavoriteListDialog.class.getSimpleName());
      }
   }

   private void showBanner(String imageUrl) {
      // An empty URL hides the banner and posts a refresh instead of loading an image.
      if (!imageUrl.isEmpty()) {
         int screenWidth = StringUtils.getScreenWidth(this.getWindowManager());
         int margin = this.getResources().getDimensionPixelSize(2131165378);
         this.bannerLayout.setVisibility(View.VISIBLE);
         // The tag keeps the banner's intended visibility
         this.bannerLayout.setTag(0);
         // The width is never below 1500px. For example, a 1080px screen with 16px margins gives
         // 1048, so 1500 is used. Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the height stays
         // at the image's own size.
         Glide.with(this.bannerImage.getContext()).load(imageUrl).apply(new RequestOptions().override(Math.max(screenWidth - margin * 2, 1500), Integer.MIN_VALUE)).into(this.bannerImage);
         this.bannerImage.setOnClickListener(view -> this.onPurchaseClick(view));
         this.setupWindowFocusListener();
      } else {
         this.bannerLayout.setVisibility(View.GONE);
         // 8 equals View.GONE, just as 0 above equals View.VISIBLE.
         this.bannerLayout.setTag(8);
         this.postRefresh();
      }
   }

   private void showNoticeDialog() {
      NoticeDialog.Companion.newInstance(true).show(this.getSupportFragmentManager(), NoticeDialog.class.getName());
   }

   static Carrier getCarrier(MobileDetailActivity activity) {
      return activity.carrier;
   }

   static void applyTitle(MobileDetailActivity activity, String title) {
      activity.applyProductSelection(title);
   }

   private void setClickListeners() {
      this.amountText.setOnClickListener(view -> this.showServiceList(view));
      this.dataPlanValueText.setOnClickListener(new BaseClickListener() {
         @Override
         public void onSingleClick(View view) {
            ServiceCardDialog.Options.Builder builder = new ServiceCardDialog.Options.Builder();
            builder.setBenefits(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getBenefitList());
            ArrayList groups = new ArrayList<>();
            // Selected groups are passed only when at least one item is selected.
            if (MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSelectedItems() != null && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSelectedItems().size() > 0) {
               for (PlanOption option : (ArrayList<PlanOption>)MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSelectedItems()) {
                  groups.add(option.getGroup());
               }

               builder.setSelectedGroups(groups);
            }

            ServiceCardDialog dialog = builder.build(MobileDetailActivity.getCarrier(MobileDetailActivity.this), MobileDetailActivity.getSecondaryCarrier(MobileDetailActivity.this), SelectionList.Type.SERVICECARD);
            dialog.setOnSelectListener(selected -> this.handleSelection(selected));
            dialog.show(MobileDetailActivity.this.getSupportFragmentManager(), ServiceCardDialog.class.getName());
         }

         private void handleSelection(ArrayList selected) {
            // A pending plan change asks for a device first, and an empty plan name asks for a
            // plan. Only then are features applied and the screen refreshed.
            if (MobileDetailActivity.isPlanChangeOf(MobileDetailActivity.this)) {
               ToastUtil.show(MobileDetailActivity.getHostActivity(), "단말기를 선택해주세요!");
            } else if (StringUtils.isEmpty(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getPlanName())) {
               ToastUtil.show(MobileDetailActivity.getHostActivity(), "요금제를 선택해주세요!");
            } else {
               MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setFeatureList(selected);
               MobileDetailActivity.refreshAll2(MobileDetailActivity.this);
            }
         }
      });
      // These four views share one handler, which tells them apart by the view it receives.
      View.OnClickListener listener = view -> this.onActionClick(view);
      this.dateText.setOnClickListener(listener);
      this.balanceText.setOnClickListener(listener);
      this.labelText.setOnClickListener(listener);
      this.binding.bottomBar.actionButton.setOnClickListener(listener);
   }

}
