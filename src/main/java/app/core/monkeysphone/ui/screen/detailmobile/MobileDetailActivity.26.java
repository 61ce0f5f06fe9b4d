package app.core.monkeysphone.ui.screen.detailmobile;

import app.consulting.MobileNoticeDialog;

import telecom.Carrier;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageHost;
import app.util.DetailHostBase;
import app.util.ConfirmDialog;
import app.util.ConfigUtils;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.plan.MobilePlan;
import app.plan.PlanType;
import app.plan.CartItem;
import app.plan.JoinType;
import plan.PaymentType;
import app.plan.DiscountMode;

import app.consulting.ApiResult;
import date.DateValue;
import j$.time.LocalDate;
import j$.time.LocalDateTime;
import j$.time.format.DateTimeFormatter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.SessionHolder;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {

    private static androidx.appcompat.app.c_2 hostContext;

    private final Map cache;

    private PlanDetailViewModel presenter;

    private boolean dateSelected;

    private MobilePlan detailModel;
    private Carrier carrier;//SKT...
    private Carrier planType;

    private TextView warningText;
    private CartItem cartItem;

    RelativeLayout headerLayout;
    RelativeLayout footerLayout;
    DetailHostBase detailHost;
    ConfirmDialog detailCableController;
    SessionHolder sessionHolder;
    EditText inputEdit;
    LinearLayout colorLayout2;
    LinearLayout optionLayout;
    ImageView detailIconF;
    ImageView iconView;
    View contentView;
    TextView priceText;
    TextView titleText;
    TextView subtitleText;
    TextView headerText;
    TextView footerText;
    TextView captionText;
    TextView labelText;
    TextView valueText;
    TextView noteText;
    TextView hintText;
    TextView statusText;
    TextView badgeText;
    TextView summaryText;
    TextView descriptionText;
    TextView messageText;
    TextView guideText;
    TextView infoText;
    TextView detailText;
    TextView amountText;
    TextView totalText;
    TextView monthlyText;
    TextView discountText;
    TextView periodText;
    TextView optionText;
    TextView dateText;

    @Override
    protected void onRestart() {
        super.onRestart();
        // The overlay restarts only when it exists and is ready. Its finished, target and stopped
        // state is reset before restart().
        if (overlayHelper != null && overlayHelper.isReady()) {
            overlayHelper.setFinished(false);
            overlayHelper.setTarget(overlayTarget);
            overlayHelper.setStopped(false);
            overlayHelper.restart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        detailIconF.setSelected(presenter.isAgreed());

        // i2 = section1 + 2 × margin_line + margin_rl. With 40, 2 and 16 that gives 60. When
        // agreed, the icon shifts by 44 and the content sits at 0. When not agreed, the icon sits
        // at 0 and the content shifts to -60.
        int iconWidth = getResources().getDimensionPixelSize(R.dimen.margin_section1);
        int i = getResources().getDimensionPixelSize(R.dimen.margin_line) * 2;
        int i2 = iconWidth + i + getResources().getDimensionPixelSize(R.dimen.margin_rl);
        float f2 = i2;
        boolean agreed = presenter.isAgreed();
        float width = agreed ? f2 - getResources().getDimensionPixelSize(R.dimen.margin_rl) : 0.0F;
        float width2 = agreed ? 0.0F : -f2;
        detailIconF.setTranslationX(width);
        contentView.setTranslationX(width2);

        updateServiceRows();
    }

    /**
     * 개통일 기준 휴대폰 안내사항을 조회하여 화면에 추가
     */
    public void showMobileNotice() {
        DateValue dateValue = presenter.getSelectedDate();
        // getMonth() is given one extra because LocalDateTime takes months 1 to 12, so DateValue
        // months here count from zero. For example, getMonth() of 0 with day 5 becomes January 5.
        LocalDate localDate = LocalDateTime.of(
                dateValue.getYear(),
                dateValue.getMonth() + 1,
                dateValue.getDay(),
                0, 0, 0
        ).toLocalDate();

        MobileNoticeDialog connector = new MobileNoticeDialog(hostContext, MobileNoticeDialog.NoticeType.MOBILE_NOTICE) {
            @Override
            public void onResult(int type, final ApiResult ec) {
                // Only "Y" rebuilds the notice list. Any other result shows the server message
                // instead. finishLoading runs in both cases.
                if (ec.getResultCode().equals("Y")) {
                    // Clearing first keeps repeated lookups from stacking notices.
                    colorLayout2.removeAllViews();

                    LinearLayout ll = new LinearLayout(getHostActivity());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ll.addView(createLabelFor(MobileDetailActivity.this,
                            "단순 변심에 의한 구매취소는 불가하며, 불량단말일 경우 1년이내 해당 AS센터 방문하여 동일기종/색상으로 수리 또는 교환 가능합니다.\n※ 기가라이브 TV의 경우 유선(1661-8437)으로 A/S접수 후 교환가능 대리점에서만 교환가능"));

                    Calendar c = Calendar.getInstance();
                    ll.addView(createLabelFor(MobileDetailActivity.this, new SimpleDateFormat("고객님의 교환가능일은 yyyy년 MM월 dd일까지입니다.").format(c.getTime())));

                    // The fixed exchange notice is added hidden and sits first in colorLayout2,
                    // ahead of the server notices.
                    ll.setVisibility(View.GONE);
                    colorLayout2.addView(ll);

                    // nl keeps plain text with each <br>, <br/> or <br /> (any case) turned into a
                    // newline, e.g. "a<br/>b" gives "a\nb". The views show HTML-rendered text and
                    // are tagged with the resolved raw text.
                    ArrayList<String> nl = new ArrayList<String>();
                    for (int i = 0; i < ec.getItems().size(); i++) {
                        String mm = ec.getItems().get(i).toString();
                        nl.add(StringUtils.resolveCarrierText(getCarrier(MobileDetailActivity.this), mm).replaceAll("(?i)<br\\s*/?>\\s*", "\n"));

                        View textView = createLabelFor(MobileDetailActivity.this, StringUtils.fromHtml(StringUtils.resolveCarrierText(getCarrier(MobileDetailActivity.this), mm)));
                        textView.setTag(StringUtils.resolveCarrierText(getCarrier(MobileDetailActivity.this), mm));
                        colorLayout2.addView(textView);
                    }
                    getViewModel(MobileDetailActivity.this).setNoticeList(nl);

                } else {
                    ToastUtil.show(getHostActivity(), ec.getMessage());
                }
                finishLoading(MobileDetailActivity.this);
            }
        };
        connector.putParam("m_idx", ConfigUtils.getMemberIdx(getActivityContext())); //사용자 식별번호
        connector.putParam("tk_idx", Carrier.getCarrierKey(carrier, planType));
        connector.putParam("openingDate", DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()).format(localDate));
        // MD_type is sent only when plan info exists.
        if (detailModel.getPlanInfo() != null) {
            connector.putParam("MD_type", detailModel.getPlanInfo().getDevice().getCode());
        }
        // Only the exact labels "0원" and "" count as no plan chosen. Any other text, including a
        // different zero format, sends "Y".
        connector.putParam("planChoice", priceText.getText().toString().equals("0원") ? "N" : "".equals(priceText.getText().toString()) ? "N" : "Y");
        // Keeps digits only, so "45,000원" becomes "45000" and an empty label stays "".
        String price = priceText.getText().toString().replaceAll("[^0-9]", "");
        // An empty or non-positive price is sent unchanged. Otherwise the penalty from
        // calculateDiscountPenalty(true) is subtracted and the result floored at zero. For
        // example, 45000 with a 50000 penalty sends "0", and with a 5000 penalty sends "40000".
        connector.putParam("changePlan", (price.isEmpty() || Integer.parseInt(price) <= 0) ? price :
                presenter.getDalmelin() == null ? price : String.valueOf(Math.max(Integer.parseInt(price) - presenter.getDalmelin().calculateDiscountPenalty(true), 0)));
        connector.putParam("gongsiChoice", detailModel.isPublicPlan() ? "Y" : "N");  //공시단가 사용시 Y
        connector.putParam("addSubsidy", detailModel.getPointAmountValue() >= 1 ? "Y" : "N");  //추가지원금 사용여부
        // The Y flag needs an available plan whose minute text contains "100". Its data must then
        // contain "500" with SMS 100/200/500/700/1,000, or "250" with SMS 500/700/1,000. && binds
        // tighter than ||, which gives this grouping. Matching is by substring on display text, so
        // "1000" also contains "100".
        boolean available = false;
        MobilePlan dalmelin = presenter.getDalmelin();
        if (dalmelin != null && dalmelin.isAvailablePlan()) {
            String minute = dalmelin.getMinuteText();
            String data = dalmelin.getDataText();
            String sms = dalmelin.getCountText();
            if (minute.contains("100")) {
                boolean has500 = data.contains("500");
                boolean has250 = data.contains("250");
                available = has500 && (sms.contains("100") || sms.contains("200") || sms.contains("500") || sms.contains("700") || sms.contains("1,000"))
                        || has250 && (sms.contains("500") || sms.contains("700") || sms.contains("1,000"));
            }
        }
        connector.putParam("planOption1", available ? "Y" : "N");
        // Each carrier is checked against its own plan type. Any other carrier always sends "N".
        connector.putParam("planOption2", ((carrier == Carrier.SKT ? detailModel.getPlanType() == PlanType.SK_PREMIUM_PASS_NONE :
                carrier == Carrier.KT ? detailModel.getPlanType() == PlanType.KT_BASIC_COURSE :
                        carrier == Carrier.LG && detailModel.getPlanType() == PlanType.LG_BASIC_PLAN)
                ? "Y" : "N"));

        connector.setRefreshing(true, true);
    }

    @Override
    public View getView() {
        return findViewById(R.id.scroll_view);
    }

    /**
     * Does nothing for an empty badge. The dialog is created once and reused, and its message is
     * replaced on each call.
     */
    protected void showHint(boolean isJunshe, String badge) {
        if (!StringUtils.isEmpty(badge)) {
            if (detailCableController == null) {
                detailCableController = new ConfirmDialog(hostContext);
                detailCableController.setOnConfirmListener(null);
            }
            String target = isJunshe ? "해당 요금제는" : "변경할 요금제는 ";
            // Drops the "(product name" suffix and anything after it. Together with the "+TV플러스"
            // cut, "A+TV플러스(Name)" is shown as "[A]".
            if (detailModel.getProductDetail() != null && badge.contains("(" + detailModel.getProductDetail().getName())) {
                badge = badge.substring(0, badge.indexOf("(" + detailModel.getProductDetail().getName()));
            }
            String label = "[" + (badge.contains("+TV플러스") ? badge.substring(0, badge.indexOf("+TV플러스")) : badge) + "]";
            String answer = target + "\n" + label + "\n결합 상품 가입이 불가능합니다.";
            detailCableController.setMessage(answer);
            // The message is updated even while the dialog is already showing, but it is never
            // shown twice.
            if (!detailCableController.isShowing()) {
                detailCableController.show();
            }
        }
    }

    /**
     * MobileDetailActivity 실행에 필요한 값을 담아 Intent 를 만드는 도우미
     */
    public static class IntentBuilder {
        Carrier telecom;//SKT...
        Carrier subTelecom;//LG KT SKT...
        String phoneModelIdx = "";
        String dalmelinIdx = "";//요금제 고유번호
        DiscountMode discountModeType = DiscountMode.GONGSI;
        String signupType = "CHANGE";
        boolean isAdditionalMode = false;
        int factoryDiscount = 0;
        int gongsiDiscount = 0;
        int additionalDiscount = 0;
        int pointDiscount = 0;
        int otherDiscount = 0;
        int cashDiscount = 0;
        PaymentType directPayType = null;
        int halbuMonth = 24;//할부기간
        String bokji = "";
        boolean isCustomizeDalmelin = false;
        int yakjungMonth = 24;
        int choiceYakjungMonth = 24;
        boolean choiceYakjungMonthAdditional12 = false;
        ArrayList mobilePromotion;
        String activity;
        JoinType joinType;
        String freeSms = "";
        int phoneColorIndex = 0;

        public IntentBuilder(Carrier telecom, Carrier subTelecom) {
            this.telecom = telecom;
            this.subTelecom = subTelecom;
        }

        /**
         * Extra keys are spelled exactly as written, e.g. "choiceyakjungMonth" and "free_sms", so
         * any reader must use the same strings. choiceYakjungMonth, choiceYakjungMonthAdditional12
         * and mobilePromotion have no setter in this class and go out at their field values.
         */
        public Intent toIntent(Context ctx) {
            Intent intent = new Intent(ctx, MobileDetailActivity.class);
            intent.putExtra("telecom", telecom);
            intent.putExtra("subTelecom", subTelecom);
            intent.putExtra("phoneModelIdx", phoneModelIdx);
            intent.putExtra("dalmelinIdx", dalmelinIdx);
            intent.putExtra("discountModeType", discountModeType);
            intent.putExtra("signupType", signupType);
            intent.putExtra("factoryDiscount", factoryDiscount);
            intent.putExtra("gongsiDiscount", gongsiDiscount);
            intent.putExtra("isAdditionalMode", isAdditionalMode);
            intent.putExtra("additionalDiscount", additionalDiscount);
            intent.putExtra("pointDiscount", pointDiscount);
            intent.putExtra("otherDiscount", otherDiscount);
            intent.putExtra("cashDiscount", cashDiscount);
            intent.putExtra("directPayType", directPayType);
            intent.putExtra("halbuMonth", halbuMonth);
            intent.putExtra("isCustomizeDalmelin", isCustomizeDalmelin);
            intent.putExtra("yakjungMonth", yakjungMonth);
            intent.putExtra("choiceyakjungMonth", choiceYakjungMonth);
            intent.putExtra("choiceyakjungMonthAdditional12", choiceYakjungMonthAdditional12);
            intent.putExtra("bokji", bokji);
            intent.putExtra("free_sms", freeSms);
            intent.putExtra("phoneColorIndex", phoneColorIndex);
            intent.putExtra("mobilePromotion", mobilePromotion);
            intent.putExtra("activity", activity);
            intent.putExtra("joinType", joinType);
            return intent;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setAdditionalDiscount(int additionalDiscount) {
            this.additionalDiscount = additionalDiscount;
        }

        public void setAdditionalMode(boolean additionalMode) {
            isAdditionalMode = additionalMode;
        }

        public void setPhoneColorIndex(int phoneColorIndex) {
            this.phoneColorIndex = phoneColorIndex;
        }

        public void setCustomizeDalmelin(boolean customizeDalmelin) {
            isCustomizeDalmelin = customizeDalmelin;
        }

        public void setDirectPayType(PaymentType directPayType) {
            this.directPayType = directPayType;
        }

        public void setDiscountModeType(DiscountMode discountModeType) {
            this.discountModeType = discountModeType;
        }

        public void setFreeSms(String freeSms) {
            this.freeSms = freeSms;
        }

        public void setHalbuMonth(int halbuMonth) {
            this.halbuMonth = halbuMonth;
        }

        public void setJoinType(JoinType joinType) {
            this.joinType = joinType;
        }

        public void setPhoneModelIdx(String phoneModelIdx) {
            this.phoneModelIdx = phoneModelIdx;
        }

        public void setPointDiscount(int pointDiscount) {
            this.pointDiscount = pointDiscount;
        }

        public void setCashDiscount(int cashDiscount) {
            this.cashDiscount = cashDiscount;
        }

        public void setSignupType(String signupType) {
            this.signupType = signupType;
        }

        public void setYakjungMonth(int yakjungMonth) {
            this.yakjungMonth = yakjungMonth;
        }

        public void setDalmelinIdx(String dalmelinIdx) {
            this.dalmelinIdx = dalmelinIdx;
        }
    }
}
