/*
 * Lets the user choose how a carrier benefit is applied: a point amount from a number pad, a set
 * of codes from CardInputDialog, or one of two options. Builder stores the carrier, prefilled
 * codes, default point and maximum as arguments. onCreateView reads them, sets carrier-specific
 * texts, requests the available coupons and page link, and wires each clickable area. Picking an
 * option reports to OnPointSelectedListener and dismisses. Back compares the current state with
 * the original arguments and asks for confirmation before discarding changes.
 */
package app.form;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.CouponConnector;
import app.util.ConfirmDialog;
import app.util.LoginCodeCallback;
import app.util.StringUtils;
import app.util.ToastUtil;
import telecom.Carrier;

import java.util.ArrayList;
import java.util.Arrays;

public class PointDialog extends BaseDialog{

    TextView pointText;
    TextView firstOptionText;
    TextView secondOptionText;

    ImageView helpIcon;
    ImageView resetIcon;
    ConstraintLayout linkLayout;
    Carrier telecom;

    /**
     * Current point amount; it starts from the pDefaultPoint argument and setPoint changes it,
     * which the close check then detects.
     */
    int defaultPoint;
    TextView selectedListText;
    /**
     * Limit given to the number pad; Integer.MAX_VALUE when no maximum was passed.
     */
    int maxPoint;
    OnPointSelectedListener listener;
    ConstraintLayout listLayout;
    ConstraintLayout inputLayout;
    /**
     * Current codes; each submit from CardInputDialog replaces them, and they are compared with
     * the pList argument when closing.
     */
    ArrayList selectedCoupons;
    /**
     * Stays null until the coupon request stores items, so until then the list area shows a toast.
     */
    ArrayList availableCoupons = null;
    String pageUrl = "";

    private void onDismissClick(View view){
        dismiss();
    }
    private void onOptionClick(View view){
        if(view.getId() == R.id.couponPointType || view.getId() == R.id.pointFarkType){
            // The coupon option reports 0 points and no codes, while the other option reports the
            // current amount and codes; the help icon matches neither id and only dismisses.
            boolean isScoutAppliedSelected = view.getId() ==  R.id.couponPointType;
            if(listener != null){
                listener.onSelected(isScoutAppliedSelected?0:defaultPoint  , isScoutAppliedSelected?null:selectedCoupons);
            }
        }

        dismiss();
    }
    static void refreshSelectedList(PointDialog dialog){
        dialog.updateSelectedText();
    }

    /**
     * Returns true for every key, so the dialog's own key handling never runs; only the release of
     * back starts the close check.
     */
    private boolean onBackKey(DialogInterface dialog, int code, KeyEvent event) {
        if (code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onCloseRequested();
        }

        return true;
    }

    public void onCloseRequested() {


        ArrayList list = getArguments().getStringArrayList("pList");
        int point = getArguments().getInt("pDefaultPoint");

        boolean isChange = false;
        // Skipped when both lists are null, which counts as no change.
        if(list != null || selectedCoupons !=null){
            // Differing nullness counts as a change; if there is none here, both lists are
            // non-null, so the size and element checks below are safe.
            isChange = (list == null ) != (selectedCoupons == null);


            if(!isChange){
                isChange = list.size() != selectedCoupons.size();

                if(!isChange){
                    // Compared by position, so [A, B] against [B, A] counts as a change, just like
                    // [A, B] against [A, C].
                    for(int i = 0 ; i < list.size() ;i++){
                        if(!list.get(i).equals(selectedCoupons.get(i))){
                           isChange = true;
                            break;
                        }
                    }

                }
            }

        }

        boolean isPointChanged =  (point != defaultPoint );

        // Any change asks for confirmation; confirming dismisses without notifying the listener.
        if( isChange || isPointChanged ){
            PointDialog t = this;
            ConfirmDialog dlg = new ConfirmDialog(getContext());
            dlg.setMessage((this.telecom == Carrier.SKT?"T모아 쿠폰":"포인트파크") + " 적용을 취소하겠습니까?");
            dlg.setOnConfirmListener(view -> t.onDismissClick(view));
            dlg.setCancelListener(null);
            dlg.show();



        }
        else {
            dismiss();
        }




    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.point_dialog,container,false);

        linkLayout = v.findViewById(R.id.linkLayer);
        this.listLayout = v.findViewById(R.id.list_layout);
        this.inputLayout = v.findViewById(R.id.inputLayer);
        helpIcon = v.findViewById(R.id.buttonInfo);
        pointText = v.findViewById(R.id.pointText);
        resetIcon = v.findViewById(R.id.resetIcon);
        firstOptionText = v.findViewById(R.id.couponPointType);
        secondOptionText = v.findViewById(R.id.pointFarkType);
        selectedListText = v.findViewById(R.id.selected_list);
        // Must run after pointText and selectedListText are found, because it writes into them.
        loadArguments();

        bindCarrierTexts(v,telecom);

        // Only a result code of Y stores the coupon items and the page link taken from the
        // message; other results leave the earlier values.
        BaseConnector connector = new CouponConnector(getContext()) {
            @Override
            public void onResult(int code, ApiResult item) {

                if(item.getResultCode().equals("Y")){
                    availableCoupons = new ArrayList<>();
                    availableCoupons = item.getItems();
                    pageUrl = item.getMessage();
                }


            }
        };

        String type = telecom == Carrier.SKT?"T_MOA_COUPON":"POINT_PARK";


        // Sends the carrier key, plus a type that is the coupon type for SKT and the point park
        // type otherwise.
        connector.putParam("tk_idx", Carrier.getCarrierKey(telecom,null));
        connector.putParam("PPD_type", type);
        connector.setRefreshing(true,false);

        View.OnClickListener l = new View.OnClickListener() {
            private void applyPoint(int value){
                PointDialog.this.setPoint(value);

            }
            @Override
            public void onClick(View view) {



                if(view.getId() == R.id.pointText){

                    NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
                    builder.setUnit("원");
                    // The pad gets maxPoint as its limit, and its chosen value goes through
                    // setPoint.
                    builder.setMaxValue(PointDialog.this.maxPoint);
                    builder.setOverMessage("최대 적용가능금액을 초과하였습니다");
                    builder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(""+PointDialog.this.maxPoint)+"원 입니다");
                    NumberPadDialog dlg =  builder.build();
                    dlg.setListener(new NumberPadDialog.ValueListener() {
                        @Override
                        public void onValueSelected(int value) {
                            applyPoint(value);

                        }
                    });
                    dlg.show(getParentFragmentManager(), NumberPadDialog.class.getSimpleName());
                }
                else if(view.getId() == R.id.linkLayer){
                    try {
                        // When no activity can handle the page link, a toast is shown instead of
                        // letting the exception escape.
                        Intent it = StringUtils.createIntent(pageUrl);
                        startActivity(it);
                    }
                    catch (ActivityNotFoundException e ){
                        ToastUtil.show(getContext(),"페이지를 찾을 수 없습니다.");
                    }

                }
                else if (view.getId() == R.id.list_layout){
                    if(availableCoupons !=null && !availableCoupons.isEmpty()) {
                        CouponListDialog.Builder builder = new CouponListDialog.Builder(telecom == Carrier.SKT ? "T모아 쿠폰이란 ?" : "포인트 파크란 ?", availableCoupons);

                        builder.setVerticalFit(false);

                        CouponListDialog dlg = builder.build();


                        dlg.show(getParentFragmentManager(), CouponListDialog.class.getSimpleName());
                    }
                    else {
                        ToastUtil.show(getContext(),"등록된 이미지가 없습니다.");
                    }


                }
                else if(view.getId() == R.id.inputLayer){

                    boolean isSKT = telecom == Carrier.SKT;
                    String str = isSKT?"쿠폰":"할인권";

                    // The current codes prefill the input dialog; non-SKT carriers also get the
                    // five-card hint, which matches that dialog's five-row limit.
                    CardInputDialog.Builder builder = new CardInputDialog.Builder(telecom,str+ "입력",selectedCoupons);
                    if(!isSKT){
                        builder.hint("※ 최대 5장까지 사용가능");
                    }
                    CardInputDialog dlg =builder.build();
                    dlg.setResultCallback(new LoginCodeCallback() {
                        @Override
                        public void onCodeSubmit(DialogFragment fragment, String[] codes) {

                            // A cancel in the input dialog submits null, which clears the selected
                            // codes; OK replaces them with a new list copied from the entered
                            // codes.
                            if(codes == null){
                                selectedCoupons = null;
                            }
                            else{
                                selectedCoupons = new ArrayList(Arrays.asList(codes));
                            }
                            refreshSelectedList(PointDialog.this);

                            fragment.dismiss();

                        }
                    });
                    dlg.show(getParentFragmentManager(), CardInputDialog.class.getSimpleName());

                }
                else if(view.getId() == R.id.resetIcon){
                    setPoint(0);
                }
            }
        };

        resetIcon.setOnClickListener(l);

        inputLayout.setOnClickListener(l);
        listLayout.setOnClickListener(l);
        linkLayout.setOnClickListener(l);
        pointText.setOnClickListener(l);


        // The help icon and both option labels share one handler that reports a choice and
        // dismisses.
        View.OnClickListener optionListener = view -> {
            onOptionClick(view);
        };

        helpIcon.setOnClickListener(optionListener);
        firstOptionText.setOnClickListener(optionListener);
        secondOptionText.setOnClickListener(optionListener);





        return v;
    }

    /**
     * Missing arguments default to 0 points and an unlimited maximum.
     */
    private void loadArguments(){
        this.telecom= (Carrier) StringUtils.getSerializable(getArguments(), "telecom", Carrier.class);
        this.selectedCoupons = getArguments().getStringArrayList("pList");
        defaultPoint  = getArguments().getInt("pDefaultPoint",0);
        maxPoint = getArguments().getInt("pMax",Integer.MAX_VALUE);
        pointText.setText(StringUtils.formatNumber(""+defaultPoint));

        selectedListText.setVisibility(this.selectedCoupons == null || this.selectedCoupons.isEmpty() ?View.GONE:View.VISIBLE);
        this.updateSelectedText();

    }
    /**
     * Shows the codes comma-separated by cutting the brackets from the list's text; for example,
     * [A1, B2] becomes A1, B2.
     */
    private void updateSelectedText(){
        if(selectedCoupons == null ||selectedCoupons.isEmpty()){

            selectedListText.setVisibility(View.GONE);
            selectedListText.setText("");
        }
        else{
            selectedListText.setVisibility(View.VISIBLE);
            String str = this.selectedCoupons.toString();
            String text = str.substring(1,str.length()-1);
            selectedListText.setText(text);
        }

    }

    /**
     * Sets the title, labels and icons for SKT or for any other carrier; the views are looked up
     * in base on each call.
     */
    public void bindCarrierTexts(View base, Carrier carrier) {


        TextView titleText = base.findViewById(R.id.title);
        TextView carrierText = base.findViewById(R.id.carrierName);
        ImageView helpIcon = base.findViewById(R.id.helpImage);
        ImageView resetIcon = base.findViewById(R.id.refreshImage);
        TextView couponPointText = base.findViewById(R.id.couponPointText);
        TextView inputText = base.findViewById(R.id.cuponKeyText);


        if (carrier == Carrier.SKT) {
            titleText.setText("T모아 쿠폰이란?");
            carrierText.setText("T모아 쿠폰");
            inputText.setText("쿠폰 번호 입력");
            couponPointText.setText("쿠폰 조회\n및 발급");

            helpIcon.setImageResource(R.drawable.ic_round_help_outline_24);
            resetIcon.setImageResource(R.drawable.ic_restore_24);
        } else {
            titleText.setText("포인트 파크란?");
            carrierText.setText("포인트 파크");
            inputText.setText("할인권 입력");
            couponPointText.setText("할인권 조회\n및 발급");

            helpIcon.setImageResource(R.drawable.ic_help_outline_24px);
            resetIcon.setImageResource(R.drawable.ic_round_refresh_24);

        }

    }

    public void setListener(OnPointSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Updates both the stored amount and the formatted label, so the close check sees the change.
     */
    public void setPoint(int point){
        defaultPoint = point;
        pointText.setText(StringUtils.formatNumber(""+point));
    }
    @Override
    public void onStart() {
        super.onStart();

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        PointDialog t = this;
        // Set on each start so that back goes through the close check rather than cancelling at
        // once.
        getDialog().setOnKeyListener((dialog, code, event) -> {
            return t.onBackKey(dialog, code, event);
        });

    }
    @Override
    protected int getDialogWidth(){
        // Removes the larger of basePadding and twice the status bar height from the screen width;
        // for example, screen 1080, padding 40 and status bar 24 give 1080 - max(40, 48) = 1032.
        int size = Math.max(getContext().getResources().getDimensionPixelSize( R.dimen.basePadding) ,StringUtils.getStatusBarHeight(getContext()) * 2);

        int width = StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - size;
        return width;
    }
    @Override
    protected int getDialogHeight(){
        // The same margin is taken off the screen height.
        int size = Math.max(getContext().getResources().getDimensionPixelSize( R.dimen.basePadding) ,StringUtils.getStatusBarHeight(getContext()) * 2);

        int height =  (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - size);
        return height;
    }

    public interface OnPointSelectedListener {
        void onSelected(int point, ArrayList selected);
    }
    public static class Builder{


        int defaultPoint;
        Carrier telecom;
        ArrayList selectedCoupons;

        int maxPoint;

        /**
         * Defaults match loadArguments: 0 points and no maximum.
         */
        public Builder(){
            this.defaultPoint = 0;
            this.maxPoint = Integer.MAX_VALUE;
        }

        public PointDialog build(){
            PointDialog dlg = new PointDialog();

            Bundle bundle = new Bundle();
            bundle.putSerializable("telecom",telecom);
            bundle.putStringArrayList("pList", selectedCoupons);
            bundle.putInt("pDefaultPoint",defaultPoint);
            bundle.putInt("pMax",this.maxPoint);

            dlg.setArguments(bundle);
            return dlg;
        }
        public Builder selectedCoupons(ArrayList selected){
            this.selectedCoupons = selected;
            return this;
        }
        public Builder defaultPoint(int point){
            this.defaultPoint = point;
            return this;
        }

        public Builder maxPoint(int value){
            // Negative maxima are clamped to 0.
            this.maxPoint =Math.max(0,value);
            return this;
        }
        public Builder telecom(Carrier carrier){
            this.telecom = carrier;
            return this;
        }


    }
}
