/*
 * Lets the user assemble a set of documents from three rows, wireless forms, wired forms and a
 * receipt with its request form, and then turn them into a PDF or pass them back to a listener.
 * Each row click either reopens a picker with the carrier already known or first asks for a
 * carrier through TelecomChoiceFragment; picker results come back through callbacks that store the
 * lists, carrier keys and receipt in fields and mark the row selected. The fragment's tag switches
 * behaviour: with the MainActivity tag carriers are reused from the last pick, with
 * "printReservat" reservation forms are preselected from the server on start, and any other tag
 * shows clear and confirm buttons that report through formListener.
 */
package app.form;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.FormAction;
import app.consulting.FormPrintDialog;
import app.pdf.PdfGenerateTask;
import app.plan.Device;
import app.plan.FontConfig;
import app.plan.FormConfig;
import app.plan.FormData;
import app.plan.PlanOffer;
import app.util.ConfigUtils;

import receipt.ReceiptDialogFragment;

import receiptdata.ReceiptData;

import telecom.Carrier;
import telecom.choice.TelecomChoiceFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import java.util.ArrayList;

import sjw.core.monkeysphone.ui.screen.main.MainActivity;

public class ReceiptFormFragment extends TelecomShareFragment {

    public interface FormSelectionListener {
        void onSelected(ArrayList<Device> forms, ArrayList<Device> wiredForms, Device requestForm, ReceiptData r);
    }

    /**
     * The saved copies hold the lists from the last confirm, so another button id can roll the
     * working lists back to them.
     */
    private ArrayList<Device> wirelessForms, savedWirelessForms;
    private ArrayList<Device> wiredForms, savedWiredForms;
    private Device requestForm;
    private ReceiptData r;
    private Carrier wirelessKey;    // 저장용
    private Carrier wirelessReceiptKey;     // 저장용
    private Carrier wiredKey;   // 저장용

    FormSelectionListener formListener;

    /**
     * Shared by the clear, cancel and confirm buttons, told apart by view id: one id wipes every
     * selection and reports all nulls, another restores the saved lists without reporting, and any
     * other id saves the current lists and reports them with the request form and receipt. Every
     * branch then dismisses; formListener must be set for the reporting branches.
     */
    private void onFormButtonClick(View v) {
        if (v.getId() == 2131296614) {
            wirelessForms = wiredForms = null;
            savedWirelessForms = savedWiredForms = null;
            requestForm = null;
            r = null;
            formListener.onSelected(null, null, null, null);
        } else if (v.getId() == 2131296617) {
            wirelessForms = savedWirelessForms;
            wiredForms = savedWiredForms;
        } else {
            savedWirelessForms = wirelessForms;
            savedWiredForms = wiredForms;
            formListener.onSelected(wirelessForms, wiredForms, requestForm, r);
        }
        dismiss();
    }

    /**
     * Package-private accessors that ReceiptFormDialog uses to write back the result of a receipt
     * request.
     */
    ReceiptData getReceipt() { return r; }
    Device getRequestForm() { return requestForm; }
    void setWirelessForms(ArrayList<Device> forms) { wirelessForms = forms; }
    void setReceiptInternal(ReceiptData r) { this.r = r; }
    void setRequestFormInternal(Device device) { this.requestForm = device; }

    /**
     * Opens the form picker for the carrier just chosen, then closes the chooser, which must be a
     * DialogFragment.
     */
    private void onRequestFormSelected(boolean wiredOrWireless, Fragment f, Carrier telecom, Carrier sub) {
        proceed(telecom, sub, wiredOrWireless);
        ((DialogFragment) f).dismiss();
    }

    /**
     * Builds the fragment through ArgsBuilder; toBundle adds nothing to the parent's arguments.
     */
    public static class ReceiptFormFactory extends ArgsBuilder {
        public ReceiptFormFactory(boolean mobileMode) {
            super(mobileMode);
        }

        @Override
        protected TelecomShareFragment createFragment() {
            return new ReceiptFormFragment();
        }
        @Override
        public Bundle toBundle () {
            Bundle b = super.toBundle();
            return b;
        }

        public ReceiptFormFragment create() {
            return (ReceiptFormFragment) build();
        }
    }

    /**
     * Clearing the receipt also clears the request form, since the receipt row needs both.
     */
    private void onReceiptSelected(View v, ReceiptData r) {
        this.r = r;
        if ( r == null ) requestForm = null;
        setSelectedState(v, r != null);
    }

    /**
     * Sends the carrier key to the server; ReceiptFormDialog handles the reply and later closes f.
     */
    private void openReceiptRequest(View v, Fragment f, Carrier telecom, Carrier subTelecom) {
        BaseConnector connector = new ReceiptFormDialog(this, getContext(), true, FormAction.FormListMode.RECEIPT, telecom, subTelecom, v, f);
        connector.putParam("tk_idx", Carrier.getCarrierKey(telecom, subTelecom));
        connector.setRefreshing(true, true);
    }

    private void handleRowClick(View v) {
        // Receipt row: with no receipt or no request form it starts from a carrier choice; with
        // both it reopens the receipt editor on the existing receipt, whose carrier must be set or
        // requireNonNull throws.
        if ( v == binding.receiptRow.getRoot() ) {
            if ( requestForm == null || r == null) {
                TelecomChoiceFragment.Companion.Builder b = new TelecomChoiceFragment.Companion.Builder();
                b.setMobileMode(mobileMode);
                TelecomChoiceFragment f = b.build();
                f.setOnChoiceListener((choiceFragment, telecom, subTelecom) -> openReceiptRequest(v, choiceFragment, telecom, subTelecom));
                f.show(getChildFragmentManager(), TelecomChoiceFragment.class.getSimpleName());
            } else {
                String userCode = ConfigUtils.getUserCode(requireContext());
                Carrier carrier = r.getCarrier();
                Objects.requireNonNull(carrier);
                ReceiptDialogFragment f = ReceiptDialogFragment.factory.newInstance(userCode, carrier, r);
                f.setOnReceiptSelected((selectedReceipt) -> onReceiptSelected(v, selectedReceipt));
                f.show(getChildFragmentManager(), ReceiptFormFragment.class.getSimpleName());
            }
        } else {
            // Form rows: with the MainActivity tag the carrier is reused from the last load of
            // that kind only if a list exists, otherwise the fragment's own carriers are used.
            // getTag() must not be null here.
            Carrier telecom, subTelecom;
            boolean wiredOrWireless = (v == binding.wirelessFormRow.getRoot());
            if (getTag().equals(MainActivity.class.getSimpleName())) {
                if (wiredOrWireless) {
                    // 무선
                    if (wirelessForms != null) {
                        telecom = wirelessKey;
                        subTelecom = wirelessReceiptKey;
                    } else {
                        telecom = null;subTelecom = null;
                    }
                } else {
                    if (wiredForms != null) {
                        telecom = wiredKey;
                        subTelecom = null;
                    } else {
                        telecom = null; subTelecom = null;
                    }
                }
            } else  {
                telecom = this.telecom;
                subTelecom = this.subTelecom;
            }
            // Goes straight to the picker only when a carrier is known and supports the row's
            // kind; e.g. a wired row with a carrier for which isWiredAvailable is false falls
            // through to the chooser.
            if (telecom != null && (wiredOrWireless || Carrier.isWiredAvailable(telecom, subTelecom))
                    && (!wiredOrWireless || Carrier.isWirelessAvailable(telecom, subTelecom))) {
                proceed(telecom, subTelecom, wiredOrWireless);
            } else {
                TelecomChoiceFragment.Companion.Builder b = new TelecomChoiceFragment.Companion.Builder();
                // Without a fragment carrier the chooser's mode follows the row, true for
                // wireless; with one it is the inverse of mobileMode.
                b.setMobileMode(this.telecom == null ? wiredOrWireless : !this.mobileMode);
                TelecomChoiceFragment f = b.build();
                f.setOnChoiceListener((choiceFragment, openTelecom, openSubTelecom) -> onRequestFormSelected(wiredOrWireless, choiceFragment, openTelecom, openSubTelecom));
                f.show(getChildFragmentManager(), TelecomChoiceFragment.class.getSimpleName());
            }
        }

    }

    /**
     * Callback from the form picker. The wireless branch keeps sText and telecom2 as its carrier
     * keys and the wired branch keeps telecom3, which handleRowClick reuses on the next click; a
     * null or empty list unmarks the row.
     */
    private void onFormsLoaded(boolean wirelessOrWired, FormConfig config, ArrayList<Device> forms, FormData formData, Carrier sText, Carrier telecom2, Carrier telecom3) {
        ConstraintLayout rt;
        if ( wirelessOrWired ) {
            this.wirelessKey = sText;
            wirelessReceiptKey = telecom2;
            wirelessForms = forms;
            rt=binding.wirelessFormRow.getRoot();
        }else {
            this.wiredKey = telecom3;
            wiredForms = forms;
            rt=binding.wiredFormRow.getRoot();
        }
        setSelectedState(rt, forms != null && forms.size() > 0);
    }

    private void bindButtons() {
        View.OnClickListener listener = this::onFormButtonClick;
        binding.clearButton.setOnClickListener(listener);
        binding.cancelButton.setOnClickListener(listener);
        binding.confirmButton.setOnClickListener(listener);
    }
    private void showAllRows() {
        binding.wirelessFormRow.getRoot().setVisibility(View.VISIBLE);
        binding.wiredFormRow.getRoot().setVisibility(View.VISIBLE);
        binding.receiptRow.getRoot().setVisibility(View.VISIBLE);
        // The weight sum of 3 matches the three rows just made visible.
        binding.rowLayout.setWeightSum(3);
    }
    private void setupButtons() {
        // Objects.equals tolerates a null tag here. Only with a tag other than the MainActivity
        // and "printReservat" ones does the fragment swap its output buttons for clear and
        // confirm.
        if ( !Objects.equals(getTag(),MainActivity.class.getSimpleName()) && !Objects.equals(getTag(), "printReservat")) {
            binding.buttonGuideline.setGuidelinePercent(0.9f);
            binding.btnFramework.setVisibility(View.GONE);
            binding.btnPc.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.GONE);
            binding.btnManual.setVisibility(View.GONE);
            binding.btnPreview.setVisibility(View.GONE);
            binding.clearButton.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.VISIBLE);
            bindButtons();
        }
    }
    private void proceed(Carrier telecom, Carrier subTelecom, boolean wirelessOrWired) {
        launchForm(telecom, subTelecom, wirelessOrWired, "");
    }

    /**
     * The current list for that kind is passed as the preselection, so the picker opens on the
     * earlier picks; its result comes back through onFormsLoaded.
     */
    private void launchForm(Carrier telecom, Carrier subTelecom, boolean wirelessOrWired, String formTitle) {
        BaseTelecomFragment.PickerBuilder b = new EmptyFormFragment.EmptyFormBuilder(telecom, subTelecom, wirelessOrWired);
        b.setSelectedList(wirelessOrWired ? wirelessForms : wiredForms);
        BaseTelecomFragment f = b.build();
        ((EmptyFormFragment)f).setFormTitle(formTitle);
        f.setSelectionListener((callConfig, formList, nameInput, s, s1, s2) -> ReceiptFormFragment.this.onFormsLoaded(wirelessOrWired, callConfig, formList, nameInput, s, s1, s2));
        f.show(getChildFragmentManager(), getTag());
    }

    @Override
    protected String getFooterText() {
        // Builds HTML lines joined by <br> in wireless, wired, request form order, skipping empty
        // parts; e.g. wireless forms plus a request form named X gives the wireless line, a <br>,
        // then the request form line ending in X. With nothing selected the result is an empty
        // string.
        StringBuilder sb = new StringBuilder();
        if ( wirelessForms != null && wirelessForms.size() > 0 ) {
            if ( sb.length() > 0 )
                sb.append("<br>");
            sb.append("<B>무선 서식지 : </B>");
            sb.append(formatSummary(wirelessForms, false));
        }
        if ( wiredForms != null && wiredForms.size() > 0 ) {
            if ( sb.length() > 0 )
                sb.append("<br>");
            sb.append("<B>유선 서식지 : </B>");
            sb.append(formatSummary(wiredForms, false));
        }
        if ( requestForm != null ) {
            if ( sb.length() > 0 )
                sb.append("<br>");
            sb.append("<B>수납 요청서 : </B>");
            sb.append(requestForm.getName());
        }
        return sb.toString();
    }

    @Override
    protected String getTitleText() {
        return "서식지";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onItemSelected(PdfGenerateTask.OutputMode outputMode) {
        // When the receipt row is selected, a print request keyed by the receipt's carrier
        // follows, so r must then be non-null.
        submitForms(outputMode, null);
        if ( binding.receiptRow.getRoot().isSelected() ) {
            BaseConnector connector = new FormPrintDialog(getActivity());
            connector.putParam("tk_idx", Carrier.getCarrierKey(r.getCarrier(), null));
            connector.setRefreshing(true, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showAllRows();
        if ( getTag().equals("printReservat") ) {
            // Fetches the form list for the fragment's carrier with no sub-carrier and fills the
            // wireless row from it instead of waiting for a user pick.
            BaseConnector connector = new FormAction(context, true, FormAction.FormListMode.FORM_LIST) {
                @Override
                public void onResponse(int retrieveType, ApiResult r) {
                    ArrayList<Device> detectedKT1Form = new ArrayList<>();
                    if ( r.getStatus().equals("Y") ) {
                        ArrayList<Device> ktReservationFormList = r.getList();
                        boolean detectedKTReservationForm = false;
                        // KT 삼성 단말이면 삼성 예약 신청서만, 그 외에는 삼성이 아닌 예약 신청서만 고름
                        for (int i=0;i<ktReservationFormList.size();i++) {

                            // The branch depends on the fragment carrier being Carrier.KT and the
                            // product's model name containing the same word the name filter tests;
                            // selectedListener must be a PlanOffer or the cast throws. Matching
                            // names need all three words, and each match gets count 1.
                            if ( telecom == Carrier.KT && ((PlanOffer) selectedListener).getProduct() != null && ((PlanOffer) selectedListener).getProduct().getModelId() != null && ((PlanOffer) selectedListener).getProduct().getModelName() != null && ((PlanOffer) selectedListener).getProduct().getModelName().contains("삼성") ) {
                                if ( ktReservationFormList.get(i).getName().contains("삼성") && ktReservationFormList.get(i).getName().contains("예약") && ktReservationFormList.get(i).getName().contains("신청서") ) {
                                    detectedKTReservationForm = true;
                                    ktReservationFormList.get(i).setCount(1);
                                    detectedKT1Form.add(ktReservationFormList.get(i));
                                }
                            } else {
                                if ( !ktReservationFormList.get(i).getName().contains("삼성") && ktReservationFormList.get(i).getName().contains("예약") && ktReservationFormList.get(i).getName().contains("신청서") ) {
                                    detectedKTReservationForm = true;
                                    ktReservationFormList.get(i).setCount(1);
                                    detectedKT1Form.add(ktReservationFormList.get(i));
                                }
                            }
                        }
                        // The matches replace the wireless list; with none, the row is unmarked
                        // and the earlier list stays in the field.
                        if ( detectedKTReservationForm ) {
                            setWirelessForms(detectedKT1Form);
                            setSelectedState(binding.wirelessFormRow.getRoot(), true);
                        } else {
                            setSelectedState(binding.wirelessFormRow.getRoot(), false);
                        }
                    } else {
                        setSelectedState(binding.wirelessFormRow.getRoot(), false);
                    }
                }
            };
            connector.putParam("tk_idx", Carrier.getCarrierKey(telecom, null));
            connector.setRefreshing(true, false);
        } else {
            // Outside the reservation mode, row marks are restored from the fields, which setters
            // may have filled before the fragment started; the receipt row follows requestForm
            // only.
            setSelectedState(binding.wirelessFormRow.getRoot(), wirelessForms != null && !wirelessForms.isEmpty());
            setSelectedState(binding.wiredFormRow.getRoot(), wiredForms != null && !wiredForms.isEmpty());
            setSelectedState(binding.receiptRow.getRoot(), requestForm != null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setItemLabel(binding.wirelessFormRow.getRoot(), 2131231659, "무선 서식지");
        setItemLabel(binding.wiredFormRow.getRoot(), 2131231658, "유선 서식지");
        setItemLabel(binding.receiptRow.getRoot(), 2131231662, "수납 요청서");
        // All three rows share handleRowClick, which tells them apart by comparing the clicked
        // view with each row root.
        binding.wirelessFormRow.getRoot().setOnClickListener(rowClickListener());
        binding.wiredFormRow.getRoot().setOnClickListener(rowClickListener());
        binding.receiptRow.getRoot().setOnClickListener(rowClickListener());
        setupButtons();
    }

    /**
     * Needed in the clear/confirm mode, where onFormButtonClick calls it without a null check.
     */
    public void setFormListener(FormSelectionListener formListener) {
        this.formListener = formListener;
    }
    /**
     * These setters only store values; the row marks are refreshed from them in onStart.
     */
    public void setReceipt(ReceiptData r) {
        this.r = r;
    }

    public void setRequestForm(Device requestForm) {
        this.requestForm = requestForm;
    }

    protected View.OnClickListener rowClickListener() {
        return this::handleRowClick;
    }
    /**
     * Concatenates the lists in wireless, wired, request form order into one list, left null when
     * all three fields are null. That list is passed only if at least one row is marked; otherwise
     * PdfGenerateTask gets null even when fields are set. The fragment then dismisses.
     */
    protected void submitForms(PdfGenerateTask.OutputMode outputMode, FontConfig fcon) {
        ArrayList<Device> f = null;
        if ( wirelessForms != null || wiredForms != null || requestForm != null ) {
            f = new ArrayList<>();
            if (wirelessForms != null)
                f.addAll(wirelessForms);
            if (wiredForms != null)
                f.addAll(wiredForms);
            if ( requestForm != null )
                f.add(requestForm);
        }
        new PdfGenerateTask((AppCompatActivity) getActivity(), outputMode, selectedListener, fcon, null, r, null, null, null, !(binding.wirelessFormRow.getRoot().isSelected() || binding.wiredFormRow.getRoot().isSelected() || binding.receiptRow.getRoot().isSelected()) ? null : f, null, null, null, null, null).start();
        dismiss();
    }
}
