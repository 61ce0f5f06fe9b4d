/*
 * Dialog that lists each numbered product in a CableCart as a selectable row with an editable
 * promotion discount, then returns the entered amounts to a listener. The builder packs the
 * carrier and cart into arguments; onViewCreated reads them back, fills the list through
 * populateItems and createItemView, and wires the buttons. Each row carries a tag of service name
 * plus a 1-based index, and on apply that tag is both parsed back into a ServiceType2 and used as
 * the key of the result map. The state of the select-all view is passed along as the free-device
 * flag.
 */
package app.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.plan.CableCart;
import app.plan.DiscountItem2;
import app.plan.ServiceType2;
import app.util.StringUtils;
import app.util.ToastUtil;
import telecom.Carrier;

import java.util.HashMap;

public class DiscountSelectFragment2 extends BaseDialog {

    /**
     * Carrier read from the arguments in onViewCreated; used only to label rows.
     */
    Carrier telecom;
    /**
     * Cart read from the arguments; it must be set before populateItems runs, which reads it for
     * every row.
     */
    CableCart data;
    /**
     * Receiver of the applied discounts; may stay null, in which case applying just closes the
     * dialog.
     */
    DiscountConfirmListener listener;
    /**
     * Holds one row per discountable item; the apply handler walks its children in order, so it
     * must contain only views built by createItemView.
     */
    LinearLayout itemContainer;
    View selectAllView;

    /**
     * Builds one row: value is the preset discount (a value above zero starts the row selected and
     * filled in), index is the item's position in its list, and content says whether to number the
     * label.
     */
    private View createItemView(ServiceType2 service, int value, int index, boolean content) {

        View v = View.inflate(getContext(), R.layout.discount_select_item, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        String text = service.getLabel(telecom);
        if ( content ) {
            // Numbers the label only when the service has several items, e.g. the second of two TV
            // items gets the TV label followed by 2.
            text += String.valueOf(index + 1);
        }
        ((TextView)v.findViewById(R.id.tvTitle)).setText(text);


        if (value > 0) {
            v.setSelected(true);
            v.findViewById(R.id.etDiscount).setEnabled(true);

            ((EditText)v.findViewById(R.id.etDiscount)).setText("" + value);
        }


        // Tapping the title toggles the row, enables the amount field only while selected and
        // clears it; this relies on the title being a direct child of the row root.
        v.findViewById(R.id.tvTitle).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View parent = (View)v.getParent();
                boolean selected = parent.isSelected();
                parent.setSelected(!selected);
                parent.findViewById(R.id.etDiscount).setEnabled(!selected);
                ((EditText)parent.findViewById(R.id.etDiscount)).requestFocus();
                ((EditText)parent.findViewById(R.id.etDiscount)).setText("");
            }
        });

        // Tag format is the service name, a space, then the 1-based index, e.g. "TV 2"; the apply
        // handler splits on the first space, so the name part must not contain one.
        v.setTag(service.toString() + " " + (index+1));
        return v;
    }

    /**
     * Adds rows in a fixed order: net, wifi, TV, set-top, IoT fee, IoT terminal, phone, phone
     * workstation, CCTV, CCTV terminal. Items that are null or have a blank number get no row.
     */
    private void populateItems() {

        if ( data.hasNet() ) {
            for (int i=0; i<data.getNetItems().length; i++) {
                if ( data.getNetItem(i) != null && ! StringUtils.isBlank(data.getNetItem(i).getNumber()) ) {
                    // The promotion discount taken is preset only when the quantity text is
                    // blank; otherwise the row starts at 0 and unselected.
                    itemContainer.addView(createItemView(ServiceType2.NET, StringUtils.isBlank(data.getNetItem(i).getQuantityText()) ? data.getNetItem(i).getPromoDiscount() : 0, i, data.getNetCount() > 1));
                }
            }
        }


        // The wifi, TV and set-top blocks repeat the net rule: the promotion discount is preset
        // only when the quantity text is blank.
        if ( data.hasWifi() ) {
            for (int i=0; i<data.getWifiItems().length; i++) {
                if ( data.getWifiItem(i) != null && !StringUtils.isBlank(data.getWifiItem(i).getNumber()) ) {
                    itemContainer.addView(createItemView(ServiceType2.WIFI, StringUtils.isBlank(data.getWifiItem(i).getQuantityText()) ? data.getWifiItem(i).getPromoDiscount() : 0, i, data.getWifiCount() > 1));
                }
            }
        }
        if ( data.hasTv() ) {
            for (int i=0; i<data.getTvItems().length; i++) {
                if ( data.getTvItem(i) != null && !StringUtils.isBlank(data.getTvItem(i).getNumber()) ) {
                    itemContainer.addView(createItemView(ServiceType2.TV, StringUtils.isBlank(data.getTvItem(i).getQuantityText()) ? data.getTvItem(i).getPromoDiscount() : 0, i, data.getTvCount() > 1));
                }
            }
        }
        if ( data.hasSettop() ) {
            for (int i=0; i<data.getSettopItems().length; i++) {
                if ( data.getSettopItem(i) != null && !StringUtils.isBlank(data.getSettopItem(i).getNumber()) ) {
                    itemContainer.addView(createItemView(ServiceType2.SETTOP, StringUtils.isBlank(data.getSettopItem(i).getQuantityText()) ? data.getSettopItem(i).getPromoDiscount() : 0, i, data.getSettopCount() > 1));
                }
            }
        }

        // IoT rows are single, skipped when waived, and preset with the item count rather than a
        // discount; a count of 0 leaves the row unselected.
        if ( data.hasIotFee() && ! data.isIotFeeWaived() ) {
            itemContainer.addView(createItemView(ServiceType2.IOT_FEE, data.getIotFeeCount(), 0, false));
        }
        if ( data.hasIotTerminal() && ! data.isIotTerminalWaived() ) {
            itemContainer.addView(createItemView(ServiceType2.IOT_TER, data.getIotTerminalCount(), 0, false));
        }

        if ( data.hasTell() ) {
            for (int i=0; i<data.getTellItems().length; i++) {
                if ( data.getTellItem(i) != null && !StringUtils.isBlank(data.getTellItem(i).getNumber()) ) {
                    itemContainer.addView(createItemView(ServiceType2.TELL, data.getTellItem(i) != null && StringUtils.isBlank(data.getTellItem(i).getQuantityText()) ? data.getTellItem(i).getPromoDiscount() : 0, i, data.getTellCount() > 1));
                }
            }
        }
        if ( data.hasTellWorkstation() ) {
            for (int i=0; i<data.getTellWorkstationItems().length; i++) {
                if ( data.getTellWorkstationItem(i) != null && !StringUtils.isBlank(data.getTellWorkstationItem(i).getNumber()) ) {
                    itemContainer.addView(createItemView(ServiceType2.TELL_WORKSTATION, StringUtils.isBlank(data.getTellWorkstationItem(i).getQuantityText()) ? data.getTellWorkstationItem(i).getPromoDiscount() : 0, i, data.getTellWorkstationCount() > 1));
                }
            }
        }


        // CCTV and its terminal only ever use the first item, so their rows are never numbered and
        // their tags end in 1.
        if ( data.hasCctv() && data.getCctvItem(0) != null && ! StringUtils.isBlank(data.getCctvItem(0).getNumber()) ) {
            itemContainer.addView(createItemView(ServiceType2.CCTV, StringUtils.isBlank(data.getCctvItem(0).getQuantityText()) ? data.getCctvItem(0).getPromoDiscount() : 0, 0, false));
        }
        if ( data.hasCctvTer() && data.getCctvTerItem(0) != null && ! StringUtils.isBlank(data.getCctvTerItem(0).getNumber()) ) {
            itemContainer.addView(createItemView(ServiceType2.CCTV_TER, StringUtils.isBlank(data.getCctvTerItem(0).getQuantityText()) ? data.getCctvTerItem(0).getPromoDiscount() : 0, 0, false));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.modal_discount, container, false);


        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        telecom = (Carrier)StringUtils.getSerializableCompat(getArguments(), "telecom", Carrier.class);
        data = (CableCart)StringUtils.getParcelableCompat(getArguments(), "data", CableCart.class);

        itemContainer = getView().findViewById(R.id.items);

        selectAllView = getView().findViewById(R.id.layAdd);

        populateItems();

        // The select-all view only toggles its own selected state; that state is read when the
        // discounts are applied.
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        });


        // One handler serves close, cancel and apply; only apply collects values, and every path
        // except an empty result ends in dismiss.
        View.OnClickListener clse = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ( v.getId() == R.id.appliedBtn ) {
                    HashMap<String, DiscountItem2> discounts = new HashMap<>();

                    // Every row gets an entry: unselected rows and selected rows with a blank
                    // field both yield "0", so the map is empty only when the container has no
                    // rows.
                    for (int i = 0; i < itemContainer.getChildCount(); i++) {
                        View item = itemContainer.getChildAt(i);
                        String type = ((String)item.getTag()).substring(0, ((String)item.getTag()).indexOf(" "));
                        // valueOf throws if the tag prefix is not the exact name of a ServiceType2
                        // constant.
                        ServiceType2 service = ServiceType2.valueOf(type);

                        String discount = "0";
                        if (item.isSelected()) {
                            discount = ((EditText)item.findViewById(R.id.etDiscount)).getText().toString();
                            if ( StringUtils.isBlank(discount) ) {
                                discount = "0";
                            }
                        }

                        if (!StringUtils.isBlank(discount)) {
                            DiscountItem2 item2 = new DiscountItem2("", "프로모션 할인", discount);
                            // Keyed by the full tag, so items of the same service stay apart
                            // through their index.
                            discounts.put((String)item.getTag(), item2);
                        }
                    }

                    if (discounts.isEmpty()) {
                        ToastUtil.show(getContext(), "프로모션 값이 입력되지 않았습니다. 상품을 선택하고 프로모션 할인액을 입력해주세요.");
                        // Returning here leaves the dialog open so the user can correct the input.
                        return;
                    }

                    if (listener != null) {
                        listener.onConfirm(discounts, selectAllView.isSelected());
                    }
                }

                dismiss();
            }
        };

        getView().findViewById(R.id.btnClose).setOnClickListener(clse);
        getView().findViewById(R.id.cancelBtn).setOnClickListener(clse);
        getView().findViewById(R.id.appliedBtn).setOnClickListener(clse);

        // When the cart cannot take a discount, the select-all view is disabled and dimmed to 30%
        // opacity, so its flag stays false unless it was selected before.
        selectAllView.setEnabled(data.canApplyDiscount());
        selectAllView.setAlpha(data.canApplyDiscount() ? 1.0f : 0.3f);
    }

    @Override
    protected int getDialogWidth() {
        // Width is the screen width less the larger of the tab-bar height and twice the status
        // bar; e.g. a 1080 px screen with 56 px tabs and a 24 px status bar gives 1080 - 56 =
        // 1024.
        int gap = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.plan_form_tabLayout_height), StringUtils.getStatusBarHeight(getContext())*2);
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - gap;
    }

    @Override
    protected int getDialogHeight() {
        // Two thirds of the screen height, e.g. 1920 px gives 1280 px.
        return (int)(StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager())/ 1.5f);
    }

    public void setOnDiscountConfirmListener(DiscountConfirmListener listener) {
        this.listener = listener;
    }

    public interface DiscountConfirmListener {
        /**
         * discounts maps each row tag to its amount; addFreeDevice is the select-all state.
         */
        public void onConfirm(HashMap<String, DiscountItem2> discounts, boolean addFreeDevice);
    }

    public static class DiscountSelectBuilder {
        Carrier telecom;
        CableCart data;

        public DiscountSelectBuilder(Carrier telecom, CableCart data) {
            this.telecom = telecom;
            this.data = data;
        }

        /**
         * Argument keys here must match the ones read in onViewCreated.
         */
        public DiscountSelectFragment2 build() {
            Bundle args = new Bundle();
            args.putSerializable("telecom", telecom);
            args.putParcelable("data", data);
            DiscountSelectFragment2 discountSelectFragment = new DiscountSelectFragment2();
            discountSelectFragment.setArguments(args);
            return discountSelectFragment;
        }
    }

}
