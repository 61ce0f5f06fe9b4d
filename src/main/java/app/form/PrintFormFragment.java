package app.form;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.databinding.ViewBindings;
import app.mcare.McareApiEntryPoint;
import app.pdf.PdfGenerateTask;
import app.plan.Device;
import app.plan.FormConfig;
import app.plan.FormData;
import app.util.ImageHost;
import dagger.hilt.android.EntryPointAccessors;

/**
 * The print sheet of the consultation screens and the image popups: the consulting sheet (the
 * screen captured, with the plan detail and the card guide pages), the pre-application forms
 * (mobile), the sign-up forms picked in the form picker, and the guides handed in; the chosen
 * output mode runs PdfGenerateTask over the selected rows.
 */
public class PrintFormFragment extends TelecomShareFragment {

    public interface OnMcareJoinListener {
        void onMcareJoin();
    }

    public static class Builder extends ArgsBuilder {
        public Builder(boolean mobileMode) {
            super(mobileMode);
        }

        @Override
        protected TelecomShareFragment createFragment() {
            return new PrintFormFragment();
        }
    }

    private ImageHost imageHost;
    private ScreenCaptureDialog chargeDetail;
    /** Card guide pages by slot (0 light, 1 billing, 2 storage, 3.. service), with their codes. */
    private final ArrayList<ScreenCaptureDialog> cards = new ArrayList<>();
    private final ArrayList<String> cardCodes = new ArrayList<>();
    private final ArrayList<Device> guides = new ArrayList<>();
    private String guideTitle;
    /** Forms the consultation adds to the sign-up forms, by the section that adds them. */
    private final LinkedHashMap<Enum<?>, ArrayList<Device>> serviceForms = new LinkedHashMap<>();
    private ArrayList<Device> forms;
    private ArrayList<Device> preApplications;
    private FormData formData;
    private OnMcareJoinListener mcareJoinListener;
    private View preApplicationRow;

    public void setImageHost(ImageHost imageHost) {
        this.imageHost = imageHost;
    }

    /** The plan detail card, printed as a page of the consulting sheet. */
    public void setChargeDetail(ScreenCaptureDialog chargeDetail) {
        this.chargeDetail = chargeDetail;
    }

    public void setLightCard(ScreenCaptureDialog card, String code) {
        setCard(0, card, code);
    }

    public void setAfterCard(ScreenCaptureDialog card, String code) {
        setCard(1, card, code);
    }

    public void setStorageCard(ScreenCaptureDialog card, String code) {
        setCard(2, card, code);
    }

    /** The service cards and their codes, in the same order (null: none). */
    public void setServiceCards(ArrayList<? extends ScreenCaptureDialog> serviceCards, ArrayList<String> codes) {
        while (cards.size() > 3) {
            cards.remove(3);
            cardCodes.remove(3);
        }
        for (int i = 0; serviceCards != null && i < serviceCards.size(); i++) {
            setCard(3 + i, serviceCards.get(i), codes.get(i));
        }
    }

    private void setCard(int slot, ScreenCaptureDialog card, String code) {
        while (cards.size() <= slot) {
            cards.add(null);
            cardCodes.add("");
        }
        cards.set(slot, card);
        cardCodes.set(slot, card == null || code == null ? "" : code);
    }

    /** 현금영수증 안내 (income deduction / expense proof memo image). */
    public void setCashReceiptNote(String url) {
        addGuide("현금영수증 안내", url);
    }

    /** 전용카드 유의사항. */
    public void setCardNote(String url) {
        addGuide("전용카드 유의사항", url);
    }

    public void setDialogTitle(String title, String url) {
        addGuide(title, url);
    }

    private void addGuide(String title, String url) {
        guides.clear();
        if (url == null) return;
        Device guide = new Device("", title, url, false);
        guide.setName(title);
        guide.setCount(1);
        guide.setPageCount(1);
        guides.add(guide);
        guideTitle = title;
    }

    /** Forms a section of the consultation adds (add-on services, rental); they print with the sign-up forms. */
    public void addServiceForms(ArrayList<Device> devices, Enum<?> section) {
        serviceForms.put(section, devices);
    }

    public void removeServiceForms(Enum<?> section) {
        serviceForms.remove(section);
    }

    /** What was entered in the form picker (name, phone, payment …); empty before. */
    public FormData getFormData() {
        if (formData == null) formData = new FormData();
        return formData;
    }

    public void setMcareJoinListener(OnMcareJoinListener listener) {
        this.mcareJoinListener = listener;
    }

    @Override
    protected String getTitleText() {
        return "출력 & 공유";
    }

    @Override
    protected String getFooterText() {
        StringBuilder sb = new StringBuilder();
        if (binding.wirelessFormRow.getRoot().isSelected()) {
            sb.append("<B>상담서 : </B>").append(formatSummary(buildConsults(), true));
        }
        if (preApplicationRow != null && preApplicationRow.isSelected() && preApplications != null) {
            if (sb.length() > 0) sb.append("<br>");
            sb.append("<B>사전 신청서 : </B>").append(formatSummary(preApplications, false));
        }
        if (binding.wiredFormRow.getRoot().isSelected()) {
            if (sb.length() > 0) sb.append("<br>");
            sb.append("<B>가입 서식지 : </B>").append(formatTelecomText(allForms()));
        }
        if (binding.receiptRow.getRoot().isSelected()) {
            if (sb.length() > 0) sb.append("<br>");
            sb.append("<B>안내서 : </B>").append(formatSummary(guides, true));
        }
        return sb.toString();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setItemLabel(binding.wirelessFormRow.getRoot(), 2131231659, "상담서");
        setItemLabel(binding.wiredFormRow.getRoot(), 2131231658, "가입 서식지");
        setItemLabel(binding.receiptRow.getRoot(), 2131231662, "안내서");
        binding.wirelessFormRow.getRoot().setOnClickListener(v -> setSelectedState(v, !v.isSelected()));
        binding.wiredFormRow.getRoot().setOnClickListener(v -> openFormPicker());
        binding.receiptRow.getRoot().setOnClickListener(v -> setSelectedState(v, !v.isSelected() && !guides.isEmpty()));
        if (mobileMode) {
            ViewBindings row = ViewBindings.inflate(getLayoutInflater(), binding.itemContainer, true);
            preApplicationRow = row.getRoot();
            setItemLabel(preApplicationRow, 2131231659, "사전 신청서");
            preApplicationRow.setOnClickListener(v -> openPreApplication());
        }
        if (mcareJoinListener != null) {
            ViewBindings row = ViewBindings.inflate(getLayoutInflater(), binding.itemContainer, true);
            setItemLabel(row.getRoot(), 2131231662, "M케어+ 가입");
            row.getRoot().setOnClickListener(v -> mcareJoinListener.onMcareJoin());
        }
        binding.rowLayout.setWeightSum(binding.itemContainer.getChildCount());
        binding.receiptRow.getRoot().setVisibility(guides.isEmpty() ? View.GONE : View.VISIBLE);
        // What there is to print starts selected.
        setSelectedState(binding.wirelessFormRow.getRoot(), !buildConsults().isEmpty());
        setSelectedState(binding.wiredFormRow.getRoot(), !allForms().isEmpty());
        setSelectedState(binding.receiptRow.getRoot(), !guides.isEmpty());
    }

    private void openFormPicker() {
        BaseFormFragment.FormArgs args = new BaseFormFragment.FormArgs(telecom, subTelecom, mobileMode);
        args.setSelectedList(forms);
        if (selectedListener != null) {
            args.setFormData(selectedListener);
            args.setDefaultFormGroup(selectedListener.getFormConfig());
        }
        BaseTelecomFragment picker = args.build();
        picker.setSelectionListener(this::onFormsPicked);
        picker.show(getChildFragmentManager(), BaseFormFragment.class.getSimpleName());
    }

    private void onFormsPicked(FormConfig config, ArrayList<Device> list, FormData printData, telecom.Carrier highTel, telecom.Carrier lowTel, telecom.Carrier mainTel) {
        forms = list;
        if (printData != null) formData = printData;
        if (selectedListener != null && config != null) {
            selectedListener.setFormConfig(config);
            if (printData != null) selectedListener.setFormData(printData);
        }
        setSelectedState(binding.wiredFormRow.getRoot(), !allForms().isEmpty());
    }

    private void openPreApplication() {
        CardApplyFragment.CardApplyBuilder builder = new CardApplyFragment.CardApplyBuilder(telecom, selectedListener);
        builder.setSubTelecom(subTelecom);
        builder.setMobile(mobileMode);
        builder.setSelectedList(preApplications);
        CardApplyFragment fragment = builder.build();
        fragment.setListener((isApply, list) -> {
            preApplications = list;
            setSelectedState(preApplicationRow, list != null && !list.isEmpty());
        });
        fragment.show(getChildFragmentManager(), CardApplyFragment.class.getSimpleName());
    }

    /** The sign-up forms picked, then the forms the consultation's sections add. */
    private ArrayList<Device> allForms() {
        ArrayList<Device> all = new ArrayList<>();
        if (forms != null) all.addAll(forms);
        for (List<Device> section : serviceForms.values()) {
            if (section != null) all.addAll(section);
        }
        return all;
    }

    /** The consulting sheet's parts: the screen, the plan detail card, the card guides. */
    private ArrayList<Device> buildConsults() {
        ArrayList<Device> consults = new ArrayList<>();
        if (imageHost != null) {
            consults.add(consultPart("999999", "상담 내역", new Device.Action(imageHost, null, null, null)));
        }
        if (chargeDetail != null) {
            consults.add(consultPart("999998", "요금 상세", new Device.Action(null, new ScreenCaptureDialog[]{chargeDetail}, null, null)));
        }
        // The consultation the screen handed in (its plan, the compared plan): the device spec
        // sheet unless no device is bought, and the plan summary.
        if (order instanceof order.Product) {
            order.Product consultation = (order.Product) order;
            int pages = showSpecSheet ? 2 : 1;
            if (showSpecSheet) {
                consults.add(consultPart("999996", "단말기 스펙안내서", new Device.Action(null, new ScreenCaptureDialog[]{
                        PrintPageDialog.of(devicespec.DeviceSpecFragment.companion.newInstance(consultation.getPlan()), 1, pages)}, null, null)));
            }
            consults.add(consultPart("999995", "가입상품 안내서", new Device.Action(null, new ScreenCaptureDialog[]{
                    PrintPageDialog.of(app.quaderio.QuadeRioFragment.Companion.newInstance(consultation.getPlan(), consultation.getComparedPlan(),
                            servicesOf(consultation.getPlan()), discountsOf(consultation.getPlan())), pages, pages)}, null, null)));
        }
        boolean anyCard = false;
        for (ScreenCaptureDialog card : cards) anyCard |= card != null;
        if (anyCard) {
            ArrayList<String> codes = new ArrayList<>(cardCodes);
            while (codes.size() < 3) codes.add("");
            ScreenCaptureDialog[] dialogs = new ScreenCaptureDialog[codes.size()];
            consults.add(consultPart("999997", "카드 안내서", new Device.Action(null, cards.toArray(dialogs), codes.toArray(new String[0]), null)));
        }
        return consults;
    }

    /** The plan summary's add-on services: each one chosen, with its monthly price. */
    private static ArrayList<app.model.EtcItem> servicesOf(app.plan.MobilePlan plan) {
        ArrayList<app.model.EtcItem> services = new ArrayList<>();
        for (app.plan.PlanOption service : plan.getAddServices()) {
            services.add(new app.model.EtcItem(service.getName(), app.util.StringUtils.formatNumber(service.getRank()) + "원", ""));
        }
        return services;
    }

    /**
     * The plan summary's discounts: first the plan's scheme with its terms (the summary leaves it out
     * under 선택약정), then the monthly ones the plan's fee takes off (contract, selective contract,
     * bundle, welfare).
     */
    private static ArrayList<app.model.DiscountItem> discountsOf(app.plan.MobilePlan plan) {
        ArrayList<app.model.DiscountItem> discounts = new ArrayList<>();
        if (plan.getPlanType() != app.plan.PlanType.NONE) {
            discounts.add(new app.model.DiscountItem(plan.getPlanType().getLabel(), new ArrayList<>(List.of(plan.getPlanType().getInfo()))));
        }
        addDiscount(discounts, "약정 할인", "", plan.getContractDiscount(true));
        addDiscount(discounts, "선택약정 할인", "", plan.getChoiceDiscount(true));
        addDiscount(discounts, "결합 할인", plan.getMainDiscountText(), plan.calculateBundleDiscount(true));
        addDiscount(discounts, "복지 할인", plan.getPlanCategory(), plan.calculateDiscount(true));
        return discounts;
    }

    private static void addDiscount(ArrayList<app.model.DiscountItem> discounts, String title, String name, int amount) {
        if (amount > 0) {
            String label = app.util.StringUtils.isEmpty(name) ? title : name;
            discounts.add(new app.model.DiscountItem(title, new ArrayList<>(List.of(label + " : 월 " + app.util.StringUtils.formatNumber(amount) + "원"))));
        }
    }

    private static Device consultPart(String idx, String title, Device.Action action) {
        Device part = new Device(idx, title, "", false);
        part.setName(title);
        part.setCount(1);
        part.setPageCount(1);
        part.setAction(action);
        return part;
    }

    @Override
    protected void onItemSelected(PdfGenerateTask.OutputMode mode) {
        boolean withPreApplications = preApplicationRow != null && preApplicationRow.isSelected();
        if (calendar != null && selectedListener instanceof app.plan.PlanOffer) ((app.plan.PlanOffer) selectedListener).setContractDate(calendar);
        new PdfGenerateTask((AppCompatActivity) requireActivity(), mode, selectedListener, null, subPlanTitle, null,
                binding.wirelessFormRow.getRoot().isSelected() ? buildConsults() : null,
                withPreApplications ? getFormData() : null,
                withPreApplications ? preApplications : null,
                binding.wiredFormRow.getRoot().isSelected() ? allForms() : null,
                guideTitle, binding.receiptRow.getRoot().isSelected() ? guides : null, null, null,
                EntryPointAccessors.fromApplication(requireContext(), McareApiEntryPoint.class).mobileServiceApi()).start();
        dismiss();
    }

    // ---- Under the names the consultation screens call.

    /** What was entered in the form picker (as getFormData), for the screen's summary. */
    public FormData getSelectedCashState() {
        return getFormData();
    }

    /** The screen printed as the consulting sheet's first part (null: none), as setImageHost. */
    public void setPurchaseInfo(ImageHost host) {
        setImageHost(host);
    }

    /** Drops a section's forms before the screen adds its new ones. */
    public void resetSection(Enum<?> section) {
        removeServiceForms(section);
    }

    /** Drops a section's forms that no longer match the screen; the next show adds them afresh. */
    public void refreshSection(Enum<?> section) {
        removeServiceForms(section);
    }

    /** The consultation the forms are filled from (the cable screen's summary). */
    public void setSummary(app.plan.BasePlanSummary summary) {
        setSelectionListener(summary);
    }

    /** The card discount page of the cable screen: its after-card guide, with the card's code. */
    public void setCardDiscount(ScreenCaptureDialog card, String code) {
        setAfterCard(card, code);
    }

    private String subPlanTitle;

    /** The mobile screen's sub plan (second line): its name goes to the PDF task as subPlanTitle. */
    public void setSubPlan(ArrayList<app.plan.CartItem> subPlans, app.plan.CartItem selected) {
        subPlanTitle = selected == null ? null : selected.getPlanName();
    }

    // The consultation's state as the screens hand it to the sheet (date, add-on services, rental,
    // service types, order, saved form values, spec sheet, notes, section). The print path reads
    // the date (the sign-up forms' date), the order and whether to show the spec sheet (the
    // consulting sheet's pages); the others not yet.
    private java.util.Calendar calendar;
    private ArrayList<app.plan.PlanOption> printFormList;
    private product.ProductInfo infoPanel;
    private ArrayList<?> serviceTypes;
    private Object order;
    private java.util.HashMap<String, String> savedForms;
    private boolean specSheetShown, showSpecSheet;
    private String extraNote;
    private Enum<?> printType;
    private Object tvOption;

    public void setCalendar(java.util.Calendar calendar) { this.calendar = calendar; }
    public void setPrintFormList(ArrayList<app.plan.PlanOption> list) { printFormList = list; }
    public void setInfoPanel(product.ProductInfo info) { infoPanel = info; }
    public void setServiceTypes(ArrayList<?> types) { serviceTypes = types; }
    public void setDialogFragment(Object order) { this.order = order; }
    public void saveForms(java.util.HashMap<String, String> values) { savedForms = values; }
    public void setSpecSheetShown(boolean shown) { specSheetShown = shown; }
    public void setShowSpecSheet(boolean show) { showSpecSheet = show; }
    public void setExtraNote(String note) { extraNote = note; }
    public void setPrintType(Enum<?> type) { printType = type; }
    public void setTvOption(Object tvOption) { this.tvOption = tvOption; }
}
