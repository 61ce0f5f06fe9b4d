/*
 * Collects one or more coupon or discount codes in a dialog of editable rows and hands them to a
 * LoginCodeCallback. Builder packs the carrier, title, hint and prefilled codes into arguments.
 * onCreate reads them and sets the row limit, then onViewCreated builds the rows and wires the
 * buttons. Each row's plus and minus icons add or remove rows within the limit. OK returns the
 * non-blank codes, cancel returns null, and every button hides the keyboard before dismissing.
 */
package app.form;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LoginCodeCallback;
import app.util.StringUtils;
import app.util.ToastUtil;
import telecom.Carrier;

import java.util.ArrayList;

public class CardInputDialog extends BaseDialog {
    private static String TITLE_KEY = "_P_TITLE";
    private static String HINT_KEY = "_P_HINT";
    String title;
    String hint;
    /**
     * Prefilled codes from the data argument; an empty list when none were given, so row building
     * can rely on it being non-null.
     */
    ArrayList initialNumbers;
    LinearLayout numberContainer;
    /**
     * Upper bound on rows; onCreate sets it to 1 for SKT and 5 for every other carrier.
     */
    private int maxCount = 5;
    private Carrier telecom;
    private LoginCodeCallback resultCallback;

    static String hintKey() {
        return HINT_KEY;
    }
    static String titleKey() {
        return TITLE_KEY;
    }

    /**
     * Reads the code field of every row in display order, and the OK handler keeps that order in
     * the result array.
     */
    private EditText[] getInputs(){

        ArrayList result = new ArrayList();
        for(int i = 0 ;i < numberContainer.getChildCount(); i++){
            View row = numberContainer.getChildAt(i);

            result.add( (EditText)row.findViewById(R.id.codeText));



        }

        return (EditText[]) result.toArray(new EditText[result.size()]);

    }
    /**
     * Hides the soft keyboard using the window token of this dialog's decor view; the fallback
     * view is used only if no decor view is returned.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager
                = (InputMethodManager)getContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        Window window =   getDialog().getWindow();
        View view = window.getDecorView();
        if(view == null){
            view = new View(getContext());
        }

        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        title = arguments.getString(TITLE_KEY);
        hint = arguments.getString(HINT_KEY);
        this.telecom= (Carrier) StringUtils.getSerializable(arguments, "telecom", Carrier.class);
        if(arguments.getStringArrayList("data") != null){
            this.initialNumbers = arguments.getStringArrayList("data");
        }
        else {
            this.initialNumbers = new ArrayList();
        }

        if(this.telecom == Carrier.SKT){
            this.maxCount = 1;
        }
        else {
            this.maxCount = 5;
        }

    }
    /**
     * Builds one row whose plus icon is hidden when index is the last allowed slot; for example,
     * with maxCount 5 the row at index 4 has no plus.
     */
    public View createInputRow(int index){
        View layout =  View.inflate(getContext(),R.layout.code_input_row,null);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId() == R.id.minusIcon){
                    // The last remaining row is cleared rather than removed, so the container
                    // always keeps at least one field.
                    if(numberContainer.getChildCount() == 1  ){
                        EditText text = ((ViewGroup ) view.getParent()).findViewById(R.id.codeText);
                        text.setText("");
                    }
                    else {
                        numberContainer.removeView((View) view.getParent());
                        // After a removal the row count is below the limit, so the new last row
                        // gets its plus icon back.
                        View toVisible = numberContainer.getChildAt(numberContainer.getChildCount() -1 ).findViewById(R.id.plusIcon);
                        toVisible.setVisibility(View.VISIBLE);
                    }
                }
                else {

                   // Plus appends a row at the next index and hides the tapped icon, so only the
                   // last row offers plus.
                   View row = createInputRow(numberContainer.getChildCount());
                    numberContainer.addView(row);
                    view.setVisibility(View.GONE);

                }

            }
        };
        layout.findViewById(R.id.minusIcon).setOnClickListener(l);
        layout.findViewById(R.id.plusIcon).setOnClickListener(l);
        layout.findViewById(R.id.plusIcon).setVisibility( index == this.maxCount-1?View.GONE:View.VISIBLE);
        String str = telecom == Carrier.SKT?"쿠폰 발급 번호를 입력해주세요.":"할인권 발급 번호를 입력해주세요.";

        EditText edit = layout.findViewById(R.id.codeText);
        edit.setHint(str);
        // Each row gets the login field height and top margin, so stacked rows are spaced evenly.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.LoginTextFieldHeight));


        param.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.LoginMarginTop);
        layout.setLayoutParams(param);

        return layout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.card_input_dialog,container,false);


        return v;
    }
    public void setResultCallback(LoginCodeCallback callback){
        this.resultCallback = callback;
    }
    @Override
    public void onStart(){
        super.onStart();


        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // This call replaces the mode set on the line above, leaving pan adjustment with the
        // keyboard hidden at start.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Not cancelable, so back and outside taps do not close it; only the buttons do.
        getDialog().setCancelable(false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            this.numberContainer = getView().findViewById(R.id.codeContainer);
            TextView titleText = getView().findViewById(R.id.titleText);
            TextView hintText = getView().findViewById(R.id.hintText);

            titleText.setText(title);
            hintText.setText(hint);
            // The hint line is hidden when the hint argument is empty or absent.
            hintText.setVisibility(hintText.getText().length() == 0?View.GONE:View.VISIBLE);



            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    // The info button fails both checks, so it only hides the keyboard and
                    // dismisses, with no callback.
                    if(view.getId() == R.id.buttonOk || view.getId() == R.id.buttonCancel){

                        String [] strs = null;
                        if(view.getId() == R.id.buttonOk){
                            ArrayList list = new ArrayList();


                            EditText [] texts =  getInputs();
                            for(int i = 0 ; i <texts.length ;i++){
                                EditText text =texts[i];
                                // Blank fields are skipped; for example, inputs A, blank, B give
                                // the array A, B.
                                if(StringUtils.isBlank(text.getText().toString())){

                                }
                                else {
                                    list.add(text.getText().toString());
                                }
                            }

                            // When no code is filled in, the dialog stays open and shows a toast
                            // instead of calling back.
                            if(list.isEmpty()){
                                ToastUtil.show(getContext(),"쿠폰번호를 등록해주세요");
                                return;
                            }
                            strs = (String[]) list.toArray(new String[list.size()]);
                        }

                        // Cancel reaches here with strs still null, so the callback gets null for
                        // cancel and a non-empty array for OK.
                        if(resultCallback != null){
                            resultCallback.onCodeSubmit(CardInputDialog.this,strs);
                        }
                    }

                    dismiss();
                }
            };
            getView().findViewById(R.id.buttonOk).setOnClickListener(l);
            getView().findViewById(R.id.buttonCancel).setOnClickListener(l);
            getView().findViewById(R.id.buttonInfo).setOnClickListener(l);

            // At least one row is built, even when no codes were prefilled.
            int count = Math.max(1,initialNumbers.size());
            for(int i = 0 ;i < count ; i++){
                RelativeLayout layout = (RelativeLayout) createInputRow(i);

                if(i < initialNumbers.size()){
                    EditText edit = layout.findViewById(R.id.codeText);
                    edit.setText((CharSequence) initialNumbers.get(i));
                }



                numberContainer.addView(layout);
                // Sets plus visibility again for the prefilled layout: only the last row shows it,
                // and not if that row is at the limit; for example, 3 codes with limit 5 show plus
                // on row 2 only.
                layout.findViewById(R.id.plusIcon).setVisibility( i==count-1 && i != this.maxCount-1 ?View.VISIBLE:View.GONE);

            }
            // Focus goes to the last row, so typing continues after the prefilled codes.
            View lastInput  = numberContainer.getChildAt(numberContainer.getChildCount()-1).findViewById(R.id.codeText);
            lastInput.requestFocus();


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {


        // Replaces the base class's dialog creation, so the no-title request is not made here;
        // dismissing this Dialog always hides the keyboard first, whatever triggers it.
        return new Dialog(getContext(),getTheme()){

            @Override
            public void dismiss(){
                hideKeyboard();
                super.dismiss();
            }

        };


    }
    @Override
    protected int getDialogWidth(){

        int width = super.getDialogWidth();
        return width;
    }
    @Override
    protected int getDialogHeight(){

        // Two thirds of the screen height with integer division; for example, 1920 gives 1920 / 3
        // * 2 = 1280.
        int height = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) / 3 * 2;
        return height;
    }
    /**
     * Writes the arguments read in onCreate under the same keys; hint is optional and stays null
     * unless hint is called before build.
     */
    public static class Builder{
        String title;
        String hint;


        private Carrier telecom;
        ArrayList selectedCoupons;

        public Builder(Carrier carrier,String title, ArrayList initialNumbers){
            this.telecom = carrier;
            this.title = title;
            this.selectedCoupons = initialNumbers;
        }

        public CardInputDialog build(){
            Bundle b  =new Bundle();
            b.putSerializable("telecom",telecom);
            b.putString(CardInputDialog.titleKey(),title);
            b.putString(CardInputDialog.hintKey(),this.hint);
            b.putStringArrayList("data",this.selectedCoupons);


            CardInputDialog dlg = new CardInputDialog();
            dlg.setArguments(b);
            return dlg;
        }

        public void hint(String s) {
            this.hint = s;
        }
    }
}
