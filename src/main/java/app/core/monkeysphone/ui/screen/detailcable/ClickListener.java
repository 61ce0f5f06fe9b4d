/*
 * Dispatches clicks for the cable detail screen's toolbar by view id. It can slide the side panel
 * open or shut, start the calculator, link phone and cable data for consultation, open payment
 * type launch and the support price change screen, run the recording check, show the contact
 * dialog, or switch to edit mode. Most branches also log a content-selected analytics event. The
 * recording check is asynchronous: its callback is posted to the main looper and handled by
 * RecordResultRunnable.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import push.ContentAnalytics;

import consulting.PaymentType;

import telecom.Carrier;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.util.MobileSelectionChecker;
import app.util.BaseClickListener;

import device.VirtualDeviceChecker;

import sjw.core.monkeysphone.CalculatorSerivce;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.contact.ContactDialogFragment;
import sjw.core.monkeysphone.ui.screen.supportpricechange.SupportPriceChangeActivity;

/**
 * 뷰 클릭 이벤트를 처리한다.<br><br>
 *
 * <p>녹음 가능 여부 확인 결과는 {@link Handler}를 통해 메인 스레드에서 처리한다.</p>
 */
class ClickListener extends BaseClickListener {

    /** 부모 액티비티 참조 */
    final CableDetailActivity activity;

    /**
     * ClickListener를 구성한다.<br><br>
     *
     * @param activity 부모 액티비티
     */
    ClickListener(CableDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 녹음 가능 여부 확인 결과를 메인 스레드에서 처리한다.<br><br>
     *
     * @param result 확인 결과
     */
    private void notifyRecordResult(boolean result) {
        // RecordResultRunnable shows a toast or reloads data, so it is posted to the main looper
        // whatever thread the checker calls back on.
        new Handler(Looper.getMainLooper()).post(new RecordResultRunnable(this, result));
    }

    /**
     * 뷰 클릭 이벤트를 처리한다.<br><br>
     *
     * @param v 클릭된 뷰
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCallcost) {
            // toggleBtn is the current open state; the button selection and the view model both
            // take its negation.
            boolean toggleBtn = CableDetailActivity.getViewModel(activity).isPanelOpen();

            v.setSelected(!toggleBtn);
            CableDetailActivity.getViewModel(activity).setPanelOpen(!toggleBtn);

            // The slide distance is side width + 2 × action size + padding. For example, 48 + 2 ×
            // 40 + 8 gives 136 px.
            float progressSize = activity.getResources().getDimensionPixelSize(R.dimen.btn_toolbar_side_width);

            progressSize += activity.getResources().getDimensionPixelSize(R.dimen.btn_action_size) * 2;
            progressSize += activity.getResources().getDimensionPixelSize(R.dimen.btn_action_padding);

            // The closing path keeps this at 0, so the bar animates from 0 whatever its
            // translation was before.
            float bottomFromX = 0;
            float bottomToX;
            float callcostFromX;
            float callcostToX;

            // Opening makes the bar visible and slides it from -progressSize to 0, while the
            // button moves from 0 to progressSize - padding (128 in the example). Closing reverses
            // both, and the bar stays VISIBLE but shifted off by translation.
            if (!toggleBtn) {
                activity.bottomBar.setVisibility(View.VISIBLE);

                callcostToX = progressSize - activity.getResources().getDimensionPixelSize(R.dimen.btn_action_padding);
                bottomFromX = -progressSize;
                bottomToX = 0;
                callcostFromX = 0;
            } else {
                bottomToX = -progressSize;
                callcostFromX = progressSize - activity.getResources().getDimensionPixelSize(R.dimen.btn_action_padding);
                callcostToX = 0;
            }

            // Both animations run for 300 ms and start together.
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(activity.bottomBar, View.TRANSLATION_X, bottomFromX, bottomToX);
            bottomAnim.setDuration(300);
            bottomAnim.start();
            ObjectAnimator callcostAnim = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, callcostFromX, callcostToX);
            callcostAnim.setDuration(300);
            callcostAnim.start();
        } else if (v.getId() == R.id.btnCalc) {
            ContentAnalytics.logContentSelected(CableDetailActivity.getDialogContext(), "유선상담 계산기 클릭");

            CalculatorSerivce.start(CableDetailActivity.getDialogContext());
        } else if (v.getId() == R.id.btnMobileComlink) {
            MobileSelectionChecker mobileSelectionChecker = new MobileSelectionChecker(CableDetailActivity.getDialogContext());

            // Phone data comes from the intent's "bPhoneData" bundle, and cable data is built from
            // the activity.
            mobileSelectionChecker.setPhoneData(activity.getIntent().getBundleExtra("bPhoneData"));

            mobileSelectionChecker.setCableData(CableDetailActivity.buildCableBundle(activity));
            mobileSelectionChecker.refreshView();
            ContentAnalytics.logContentSelected(CableDetailActivity.getDialogContext(), "유선상담 상세상담연동 클릭");
        } else if (v.getId() == R.id.btnAutoCloser) {
            ContentAnalytics.logContentSelected(CableDetailActivity.getDialogContext(), "유선상담 전자청약 연결 클릭");
            PaymentType.launch(CableDetailActivity.getDialogContext(), Carrier.getCarrierKey(activity.carrier, null));
        } else if (v.getId() == R.id.btnMidaNoChange) {
            ContentAnalytics.logContentSelected(CableDetailActivity.getDialogContext(), "유선상담 공시변동 클릭");
            activity.startActivity(new Intent(CableDetailActivity.getDialogContext(), SupportPriceChangeActivity.class));
        } else if (v.getId() == R.id.btnRecord) {
            // The result arrives later through notifyRecordResult; the analytics event is logged
            // without waiting for it.
            VirtualDeviceChecker.getInstance(activity.getContext()).check(result -> notifyRecordResult(result));
            ContentAnalytics.logContentSelected(CableDetailActivity.getDialogContext(), "유선상담 녹음기 클릭");
        } else if (v.getId() == R.id.btnContact) {
            ContentAnalytics.logContentSelected(CableDetailActivity.getDialogContext(), "유선상담 문의하기 클릭");

            ContactDialogFragment dialogFragment = new ContactDialogFragment();

            dialogFragment.show(activity.getSupportFragmentManager(), ContactDialogFragment.class.getSimpleName());
        } else if (v.getId() == R.id.btnToggleState) {
            // Switches the screen to editable.
            CableDetailActivity.applyEditableState(activity, true);
        }
    }
}
