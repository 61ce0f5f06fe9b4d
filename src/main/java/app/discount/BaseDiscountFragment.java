package app.discount;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.plan.CableItem;
import app.plan.CartItem;
import app.util.StringUtils;
import app.util.ToastUtil;

import sjw.core.monkeysphone.R;

import subscriber.CableProduct;
import subscriber.ContractPlan;
import subscriber.ContractType;

import telecom.Carrier;

import util.ItemFilter;

import java.util.Arrays;

/**
 * The page every bundle discount kind shows: the bundle's lines (plan, fee, discount), the total
 * fee and discount, a line picked and then another to swap their plans, and the kind's discount
 * type toggles. "적용" hands the bundle on once the kind accepts it, "해제" hands on none. Each kind
 * makes its bundle in createState and adds its own views through the hooks, called in this order:
 * findViews, setupHeader, bindItem per line, setupListeners, refreshTotals.
 */
public abstract class BaseDiscountFragment extends DiscountPage {

    /** What a page is built from: the carriers, the bundle's name and lines, or a bundle kept before. */
    public abstract static class BaseFragmentArgs {
        private final Carrier self;
        private final Carrier opponent;
        private final String name;
        private final CartItem[] cartItems;
        private CableItem[] internets;
        private CableItem[] wifis;
        private CableItem[] tvs;
        private int lgBenefit;
        private final ContractPlan plan;

        /** A new bundle of planCount lines, the first one the line bundled with the internet. */
        protected BaseFragmentArgs(Carrier self, Carrier opponent, String name, int planCount, CartItem internetPlanItem) {
            this(self, opponent, name, new CartItem[Math.max(planCount, 1)], null, null);
            cartItems[0] = internetPlanItem;
        }

        protected BaseFragmentArgs(Carrier self, Carrier opponent, String name, CartItem[] cartItems, CableItem[] internets, CableItem[] wifis) {
            this.self = self;
            this.opponent = opponent;
            this.name = name;
            this.cartItems = cartItems;
            this.internets = internets;
            this.wifis = wifis;
            this.plan = null;
        }

        /** The bundle chosen before, shown again as it was. */
        protected BaseFragmentArgs(ContractPlan plan) {
            this.plan = plan;
            this.self = plan instanceof CableProduct ? ((CableProduct) plan).getCarrier() : null;
            this.opponent = null;
            this.name = plan instanceof CableProduct ? ((CableProduct) plan).getName() : "";
            this.cartItems = plan.getLines();
        }

        public void setInternets(CableItem[] internets) {
            this.internets = internets;
        }

        public void setWifis(CableItem[] wifis) {
            this.wifis = wifis;
        }

        public void setTvs(CableItem[] tvs) {
            this.tvs = tvs;
        }

        public void setLgBenefit(int lgBenefit) {
            this.lgBenefit = lgBenefit;
        }

        public abstract DiscountPage createFragment();

        protected Bundle saveState() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("_P_SELF", self);
            bundle.putSerializable("_P_OPPONENT", opponent);
            bundle.putString("_P_NAME", name);
            bundle.putParcelableArray("_P_ITEMS", cartItems);
            bundle.putParcelableArray("_P_INTERNETS", internets);
            bundle.putParcelableArray("_P_WIFIS", wifis);
            bundle.putParcelableArray("_P_TVS", tvs);
            bundle.putInt("_P_LG_BENEFIT", lgBenefit);
            if (plan instanceof Parcelable) {
                bundle.putParcelable("_P_PLAN", (Parcelable) plan);
            }
            return bundle;
        }

        public DiscountPage build() {
            DiscountPage page = createFragment();
            page.setArguments(saveState());
            return page;
        }
    }

    protected ContractPlan frargment_data;
    protected ViewGroup itemList;
    protected TextView infoText;
    private TextView totalText;
    private Listener listener;
    private ItemFilter itemFilter;

    public void setOnPlanSelectedListener(Listener listener) {
        this.listener = listener;
    }

    public void setItemFilter(ItemFilter itemFilter) {
        this.itemFilter = itemFilter;
    }

    /** A product that is really chosen: one with a product code. */
    public static boolean isValidItem(CableItem item) {
        return item != null && !StringUtils.isEmpty(item.getProductCode());
    }

    /** The kind's new bundle over the lines. */
    protected abstract ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        frargment_data = args.getParcelable("_P_PLAN");
        if (frargment_data != null) {
            return;
        }
        Parcelable[] rows = args.getParcelableArray("_P_ITEMS");
        CartItem[] items = rows == null ? new CartItem[0] : Arrays.copyOf(rows, rows.length, CartItem[].class);
        frargment_data = createState((Carrier) args.getSerializable("_P_SELF"), (Carrier) args.getSerializable("_P_OPPONENT"),
                args.getString("_P_NAME"), items);
        if (frargment_data instanceof CableProduct) {
            CableProduct product = (CableProduct) frargment_data;
            CableItem[] internets = items(args, "_P_INTERNETS");
            CableItem[] wifis = items(args, "_P_WIFIS");
            for (int i = 0; i < internets.length && i < CableProduct.LINE_COUNT; i++) {
                // An internet product the kind's filter refuses stays off the bundle.
                if (itemFilter == null || itemFilter.accept(this, i, internets[i], null)) {
                    product.setNetItem(i, internets[i]);
                }
            }
            for (int i = 0; i < wifis.length && i < CableProduct.LINE_COUNT; i++) {
                product.setSecondItem(i, wifis[i]);
            }
            if (args.getParcelableArray("_P_TVS") != null) {
                product.setTvItems(items(args, "_P_TVS"));
            }
            product.setLgBenefit(args.getInt("_P_LG_BENEFIT"));
        }
    }

    private static CableItem[] items(Bundle args, String key) {
        Parcelable[] rows = args.getParcelableArray(key);
        return rows == null ? new CableItem[0] : Arrays.copyOf(rows, rows.length, CableItem[].class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discount_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        ((TextView) view.findViewById(R.id.discount_title)).setText(requireArguments().getString("_P_NAME"));
        setupHeader(view.findViewById(R.id.discount_header));
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < frargment_data.getLines().length; i++) {
            View row = inflater.inflate(R.layout.item_discount_line, itemList, false);
            itemList.addView(row);
            bindItem(row, i);
        }
        setupListeners();
        refreshTotals();
    }

    protected void findViews() {
        itemList = getView().findViewById(R.id.discount_lines);
        infoText = getView().findViewById(R.id.discount_info);
        totalText = getView().findViewById(R.id.discount_total);
    }

    protected void setupHeader(View header) {
        ((TextView) header.findViewById(R.id.line_name)).setText("회선");
        ((TextView) header.findViewById(R.id.line_price)).setText("요금");
        ((TextView) header.findViewById(R.id.price2_info)).setText("할인");
        ((TextView) header.findViewById(R.id.old_string_2_plus)).setText("");
    }

    /** The kind's own views of a line. */
    protected void bindItem(View container, int index) {
    }

    protected void setupListeners() {
        for (int i = 0; i < itemList.getChildCount(); i++) {
            final int index = i;
            itemList.getChildAt(i).setOnClickListener(v -> onLineClick(index));
        }
        getView().findViewById(R.id.btn_discount_confirm).setOnClickListener(v -> {
            if (validateSelection()) {
                deliver(frargment_data);
            }
        });
        getView().findViewById(R.id.btn_discount_clear).setOnClickListener(v -> deliver(null));
        getView().findViewById(R.id.btn_discount_close).setOnClickListener(v -> dismiss());
    }

    /** A line picked: the first pick marks it, a pick of another line swaps the two lines' plans. */
    private void onLineClick(int index) {
        if (!canSelectItem(index)) {
            return;
        }
        int selected = frargment_data.getSelectedPosition();
        if (selected < 0 || selected == index || frargment_data.isLineEmpty(selected)) {
            frargment_data.setSelectedPosition(index);
            updateItemColors();
        } else {
            swapItems(index);
        }
    }

    private void deliver(ContractPlan plan) {
        if (listener != null) {
            listener.onPlanSelected(plan);
        }
        dismiss();
    }

    /** Toggles the discount type its view is tagged with; a second tap goes back to the common type. */
    protected View.OnClickListener getTypeClickListener() {
        return v -> {
            ContractType type = (ContractType) v.getTag();
            if (frargment_data instanceof CableProduct) {
                ((CableProduct) frargment_data).setContractType(frargment_data.getDiscountType() == type ? ContractType.ALL : type);
            }
            refreshTotals();
        };
    }

    protected boolean canSelectItem(int position) {
        return !frargment_data.isLineEmpty(position);
    }

    protected boolean validateSelection() {
        if (!frargment_data.isCombinationValid()) {
            ToastUtil.show(getContext(), "결합 조건이 충족되지 않았습니다.");
            return false;
        }
        return true;
    }

    /** The picked line stands out. */
    protected void updateItemColors() {
        for (int i = 0; i < itemList.getChildCount(); i++) {
            itemList.getChildAt(i).setBackgroundColor(i == frargment_data.getSelectedPosition() ? 0xFFEEF3FA : 0);
        }
    }

    /** A line's plan changed. */
    public void onItemUpdated(int position, CartItem item) {
        frargment_data.setItem(position, item);
        refreshTotals();
    }

    /** Works the discounts out again and shows each line and the totals. */
    protected void refreshTotals() {
        if (frargment_data instanceof CableProduct) {
            ((CableProduct) frargment_data).recalculate();
        }
        for (int i = 0; i < itemList.getChildCount(); i++) {
            View row = itemList.getChildAt(i);
            CartItem item = frargment_data.getItem(i);
            ((TextView) row.findViewById(R.id.line_name)).setText(item == null ? "회선 " + (i + 1) + " (미선택)" : item.getName());
            ((TextView) row.findViewById(R.id.line_price)).setText(item == null ? "" : won(toDisplayAmount(item.getMonthlyFee())));
            ((TextView) row.findViewById(R.id.price2_info)).setText(item == null ? "" : "-" + won(toDisplayAmount(frargment_data.getLineDiscounts()[i])));
        }
        updateItemColors();
        int discount = frargment_data instanceof CableProduct ? ((CableProduct) frargment_data).getBundleTotal() : 0;
        showTotals(discount, discount, frargment_data.getTotal());
    }

    /** The bundle's discount (of which the line discounts make bundleTotal) against the lines' fees, all without VAT. */
    protected void showTotals(int discount, int bundleTotal, int total) {
        totalText.setText("월 요금 " + won(toDisplayAmount(total)) + "\n결합할인 -" + won(toDisplayAmount(discount))
                + (bundleTotal != discount ? " (회선할인 -" + won(toDisplayAmount(bundleTotal)) + ")" : "")
                + "\n결합 후 " + won(toDisplayAmount(total - discount)));
    }

    /** The plans of the picked line and of index trade places; index becomes the picked line. */
    protected void swapItems(int index) {
        int other = frargment_data.getSelectedPosition();
        CartItem item = frargment_data.getItem(index);
        frargment_data.setItem(index, frargment_data.getItem(other));
        frargment_data.setItem(other, item);
        frargment_data.setSelectedPosition(index);
        refreshTotals();
    }

    private static String won(int amount) {
        return StringUtils.formatNumber(amount) + "원";
    }
}
