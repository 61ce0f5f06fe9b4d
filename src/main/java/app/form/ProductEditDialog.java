package app.form;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.CategoryAction;
import app.plan.CableItem;
import app.plan.ServiceType2;
import app.util.StringUtils;
import app.util.ToastUtil;

import telecom.Carrier;

import java.util.ArrayList;

/**
 * The product picker of one line of the cable consultation: the carrier's products of the line's
 * service (and of its other services, when given) are loaded and one is picked, then the option
 * of the picked product (its sub-service) the same way; the line's current product (group code,
 * product code) and option code are marked. "선택 안함" empties the line unless a product is
 * required. Hello's TV may ask for its Wi-Fi TV product with the pick.
 */
public class ProductEditDialog extends DialogFragment {

    /** The pick: the dialog, the product, its option (empty when none), and the Wi-Fi TV request. */
    public interface OnConfirm {
        void onConfirm(DialogFragment dialog, CableItem item, CableItem option, boolean withWifi);
    }

    public static class ProductEditBuilder {
        private final Bundle args = new Bundle();

        public ProductEditBuilder(Carrier carrier, ServiceType2 type, ServiceType2 optionType) {
            args.putSerializable("carrier", carrier);
            args.putSerializable("type", type);
            args.putSerializable("optionType", optionType);
        }

        public void setType3(ServiceType2 type) {
            args.putSerializable("type3", type);
        }

        public void setType4(ServiceType2 type) {
            args.putSerializable("type4", type);
        }

        /** The current product's group code. */
        public void setTitle(String groupCode) {
            args.putString("groupCode", groupCode);
        }

        /** The current product's code. */
        public void setSubtitle(String code) {
            args.putString("code", code);
        }

        /** The current option's code. */
        public void setHint(String optionCode) {
            args.putString("optionCode", optionCode);
        }

        public void setMessage(String text) {
            args.putString("message", text);
        }

        public void setCaption(String text) {
            args.putString("caption", text);
        }

        public void setExtra(String text) {
            args.putString("extra", text);
        }

        public void setNotice(String text) {
            args.putString("notice", text);
        }

        public void setDescription(String text) {
            args.putString("description", text);
        }

        /** The products already in the cart; they are marked in the list. */
        public void setCostItem(ArrayList items) {
            args.putParcelableArrayList("cartItems", items);
        }

        public void setRequired(boolean required) {
            args.putBoolean("required", required);
        }

        public void setWifiOption(boolean enabled, boolean checked) {
            args.putBoolean("wifiEnabled", enabled);
            args.putBoolean("wifiChecked", checked);
        }

        public void setTvWifiOption(boolean enabled, boolean checked) {
            args.putBoolean("tvWifiEnabled", enabled);
            args.putBoolean("tvWifiChecked", checked);
        }

        public ProductEditDialog build() {
            ProductEditDialog dialog = new ProductEditDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    private OnConfirm onConfirm;
    private final ArrayList<CableItem> products = new ArrayList<>();
    private CheckBox wifiCheck;

    public void setOnConfirm(OnConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"notice", "message", "caption", "extra", "description"}) {
            String line = args.getString(key);
            if (!StringUtils.isEmpty(line) && text.indexOf(line) < 0) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title())
                .setNegativeButton("닫기", null);
        if (args.getBoolean("wifiEnabled") || args.getBoolean("tvWifiEnabled")) {
            wifiCheck = new CheckBox(requireContext());
            wifiCheck.setText("헬로 tv WiFi");
            wifiCheck.setChecked(args.getBoolean("wifiChecked") || args.getBoolean("tvWifiChecked"));
            LinearLayout box = new LinearLayout(requireContext());
            box.addView(wifiCheck);
            builder.setView(box);
        }
        builder.setMessage(text.length() > 0 ? text.toString() : "상품을 불러오는 중입니다.");
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (products.isEmpty()) {
            Bundle args = requireArguments();
            loadTypes(new ServiceType2[]{(ServiceType2) args.getSerializable("type"),
                    (ServiceType2) args.getSerializable("type3"), (ServiceType2) args.getSerializable("type4")}, 0);
        }
    }

    /** Loads the products of each given service in turn, then offers them. */
    private void loadTypes(ServiceType2[] types, int at) {
        if (at == types.length) {
            choose(products, requireArguments().getString("code"), !requireArguments().getBoolean("required"), this::onProductPicked);
            return;
        }
        if (types[at] == null) {
            loadTypes(types, at + 1);
            return;
        }
        load(types[at], "0", items -> {
            products.addAll(items);
            loadTypes(types, at + 1);
        });
    }

    private void onProductPicked(CableItem item) {
        ServiceType2 optionType = (ServiceType2) requireArguments().getSerializable("optionType");
        if (item.getServiceType() == null) {
            // "선택 안함" empties the line's own service.
            item.setType((ServiceType2) requireArguments().getSerializable("type"));
        }
        if (optionType == null || StringUtils.isEmpty(item.getProductCode())) {
            confirm(item, new CableItem());
            return;
        }
        load(optionType, item.getId(), options -> {
            if (options.isEmpty()) {
                confirm(item, new CableItem());
            } else {
                choose(options, requireArguments().getString("optionCode"), true, option -> confirm(item, option));
            }
        });
    }

    private void confirm(CableItem item, CableItem option) {
        if (onConfirm != null) {
            onConfirm.onConfirm(this, item, option, wifiCheck != null && wifiCheck.isChecked());
        }
    }

    private interface Picked {
        void onPicked(CableItem item);
    }

    private interface Loaded {
        void onLoaded(ArrayList<CableItem> items);
    }

    private String title() {
        ServiceType2 type = (ServiceType2) requireArguments().getSerializable("type");
        return type.getLabel((Carrier) requireArguments().getSerializable("carrier")) + " 선택";
    }

    /**
     * A list of the items (the current one and those already in the cart marked) and, when
     * allowed, "선택 안함".
     */
    private void choose(ArrayList<CableItem> items, String current, boolean allowNone, Picked picked) {
        if (!isAdded()) {
            return;
        }
        ArrayList<CableItem> inCart = requireArguments().getParcelableArrayList("cartItems");
        ArrayList<CableItem> choices = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        if (allowNone) {
            choices.add(new CableItem());
            labels.add("선택 안함");
        }
        for (CableItem item : items) {
            boolean chosen = false;
            for (CableItem held : inCart == null ? new ArrayList<CableItem>() : inCart) {
                chosen |= held != null && item.getProductCode() != null && item.getProductCode().equals(held.getProductCode());
            }
            choices.add(item);
            String group = requireArguments().getString("groupCode");
            boolean now = current != null && current.equals(item.getCode())
                    && (group == null || group.equals(item.getGroupCode()));
            labels.add(item.getName() + "  " + StringUtils.formatNumber(item.getMonthlyFee()) + "원"
                    + (now ? " (현재)" : chosen ? " (선택됨)" : ""));
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(title())
                .setItems(labels.toArray(new String[0]), (d, which) -> picked.onPicked(choices.get(which)))
                .show();
    }

    /** The carrier's products of one service under a parent product ("0" for the top level). */
    private void load(ServiceType2 type, String parent, Loaded loaded) {
        Carrier carrier = (Carrier) requireArguments().getSerializable("carrier");
        BaseConnector request = new CategoryAction(requireContext(), CategoryAction.CategoryType.LIST, type) {
            @Override
            public void onResult(int code, ApiResult result) {
                // A service without products is passed over (told while none is listed yet); a
                // product without options is taken as it is.
                if (!"Y".equals(result.getResult()) && "0".equals(parent) && products.isEmpty()) {
                    ToastUtil.show(getContext(), result.getMessage());
                }
                ArrayList<CableItem> items = new ArrayList<>();
                for (Object row : result.getItems()) {
                    items.add((CableItem) row);
                }
                loaded.onLoaded(items);
            }
        };
        request.putParam("tk_idx", Carrier.getCarrierKey(carrier, null));
        request.putParam("cd_model_type", type.name());
        request.putParam("cd_high_idx", parent);
        request.putParam("cd_isSOHO", "N");
        request.setRefreshing(true, true);
    }
}
