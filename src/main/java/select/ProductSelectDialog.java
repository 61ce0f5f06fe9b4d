/*
 * Chains two loads and two multi-choice pickers for the carrier's home-service products. onStart
 * first loads IOT_PACKAGE and then IOT_FEE, one request after the other, into one list and shows
 * it as checks. It then loads IOT_TER and shows the devices the same way. Only after both pickers
 * does the SelectionListener get the two results. Which rows start ticked comes from the builder's
 * primary and secondary lists, or from the cart items when a list was not given. The loading
 * dialog stays beneath the pickers until the end, or until the first picker is cancelled.
 */
package select;

import android.app.Dialog;
import android.os.Bundle;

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
 * The home-service (IoT) picker of the cable consultation: the carrier's service lines (packages
 * and fee plans) are picked first, then the devices, each as a list of checks that starts from
 * what the cart holds. Both lists go to the SelectionListener; null means that list is left as
 * it was (the picker was closed).
 */
public class ProductSelectDialog extends DialogFragment {

    public interface SelectionListener {
        void onSelected(ArrayList primary, ArrayList secondary);
    }

    public static class ProductSelectBuilder {
        private final Bundle args = new Bundle();

        /**
         * load reads the carrier back for every request; the cart items are the fallback checks
         * for both pickers.
         */
        public ProductSelectBuilder(Carrier carrier, ArrayList items) {
            args.putSerializable("carrier", carrier);
            args.putParcelableArrayList("cartItems", items);
        }

        /** The lines and devices chosen now; null keeps the cart's. */
        public void setLists(ArrayList<CableItem> primary, ArrayList<CableItem> secondary) {
            // A null list is stored as null, and held then falls back to the cart items.
            args.putParcelableArrayList("primary", primary);
            args.putParcelableArrayList("secondary", secondary);
        }

        public ProductSelectDialog build() {
            ProductSelectDialog dialog = new ProductSelectDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    private SelectionListener selectionListener;
    /**
     * Stops a later onStart, such as when the app returns to the front, from starting the chain
     * again and stacking new pickers.
     */
    private boolean started;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("홈서비스")
                .setMessage("상품을 불러오는 중입니다.")
                .setNegativeButton("닫기", null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (started) {
            return;
        }
        started = true;
        load(new ServiceType2[]{ServiceType2.IOT_PACKAGE, ServiceType2.IOT_FEE}, 0, new ArrayList<>(), lines ->
                pick("홈서비스 상품", lines, held("primary"), primary -> {
                    // Cancelling the service lines ends the whole chain without calling the
                    // listener.
                    if (primary == null) {
                        dismiss();
                        return;
                    }
                    load(new ServiceType2[]{ServiceType2.IOT_TER}, 0, new ArrayList<>(), devices ->
                            pick("홈서비스 단말기", devices, held("secondary"), secondary -> {
                                if (selectionListener != null) {
                                    selectionListener.onSelected(primary, secondary);
                                }
                                dismiss();
                            }));
                }));
    }

    /** What the line or device list holds now: the list given, else the cart's items. */
    private ArrayList<CableItem> held(String key) {
        // Null when setLists was never called, or was given null for this key.
        ArrayList<CableItem> list = getArguments().getParcelableArrayList(key);
        return list != null ? list : getArguments().getParcelableArrayList("cartItems");
    }

    private interface Done {
        void onDone(ArrayList<CableItem> items);
    }

    /**
     * Shows nothing once the fragment is detached, so an answer that arrives late cannot open a
     * picker.
     */
    private void pick(String title, ArrayList<CableItem> items, ArrayList<CableItem> held, Done done) {
        if (!isAdded()) {
            return;
        }
        String[] labels = new String[items.size()];
        boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            CableItem item = items.get(i);
            labels[i] = item.getName() + "  " + StringUtils.formatNumber(item.getMonthlyFee()) + "원";
            for (CableItem h : held == null ? new ArrayList<CableItem>() : held) {
                // A row starts ticked when any held item has the same non-null code; a row whose
                // code is null never starts ticked.
                checked[i] |= h != null && item.getCode() != null && item.getCode().equals(h.getCode());
            }
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMultiChoiceItems(labels, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("확인", (d, w) -> {
                    // checked was updated as the user ticked rows; only the rows still ticked are
                    // returned, in the list's order.
                    ArrayList<CableItem> chosen = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (checked[i]) {
                            chosen.add(items.get(i));
                        }
                    }
                    done.onDone(chosen);
                })
                .setNegativeButton("취소", (d, w) -> done.onDone(null))
                .show();
    }

    /** The carrier's products of each service in turn, gathered into one list. */
    private void load(ServiceType2[] types, int at, ArrayList<CableItem> gathered, Done done) {
        // Ends the recursion. With two types, for example, the requests for index 0 and index 1
        // run in turn, and at index 2 the gathered rows go to done.
        if (at == types.length) {
            done.onDone(gathered);
            return;
        }
        Carrier carrier = (Carrier) getArguments().getSerializable("carrier");
        BaseConnector request = new CategoryAction(requireContext(), CategoryAction.CategoryType.LIST, types[at]) {
            @Override
            public void onResult(int code, ApiResult result) {
                if (!isAdded()) {
                    return;
                }
                // Any result other than "Y" shows the server message and stops the chain, so done
                // is never called and the loading dialog stays until it is closed.
                if (!"Y".equals(result.getResult())) {
                    ToastUtil.show(getContext(), result.getMessage());
                    return;
                }
                for (Object row : result.getItems()) {
                    // Each row is cast to CableItem, and the rows of a later type are appended
                    // after those of earlier ones.
                    gathered.add((CableItem) row);
                }
                load(types, at + 1, gathered, done);
            }
        };
        request.putParam("tk_idx", Carrier.getCarrierKey(carrier, null));
        // Sends the enum constant's name, e.g. "IOT_FEE".
        request.putParam("cd_model_type", types[at].name());
        request.putParam("cd_high_idx", "0");
        request.putParam("cd_isSOHO", "N");
        request.setRefreshing(true, true);
    }
}
