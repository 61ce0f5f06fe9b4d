/*
 * Runs the bundle discount screen, where each mobile line can carry a youth discount flag and, in
 * share mode, a hand-entered share of the bundle's mobile discount. Both live in the DiscountOrder
 * held in frargment_data: a set of youth line positions, and a per-line share array in which -1
 * means "not entered". Taps on a row's youth label go to toggleOption, and taps on its price go to
 * showDiscountInput and then applyShareDiscount. Every change ends in refreshTotals, which
 * reconciles the share sum and redraws. validateSelection gates the confirm callback, and
 * DiscountFragmentState carries both values through the arguments Bundle that onCreate reads back.
 */
package app.discount;

import app.form.NumberPadDialog;

import subscriber.CableProduct;
import subscriber.ContractPlan;
import subscriber.ContractType;
import subscriber.DiscountOrder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.plan.CartItem;
import app.plan.CableItem;

import app.util.ConfirmDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import telecom.Carrier;

import java.util.Arrays;
import java.util.HashSet;

public class DiscountFragment extends BaseDiscountFragment {

    /**
     * Share-mode toggle, assigned in findViews. refreshTotals keeps its selected state equal to
     * "discount type is SHARE", and while it is selected canSelectItem refuses item selection.
     */
    View shareToggle;

    /**
     * Flips the youth flag of a row. Clearing is always allowed. Setting requires a non-empty
     * line, at least two lines and, in SHARE mode, an entered share for that line; otherwise only
     * a toast is shown and nothing changes.
     */
    private void toggleOption(View view, int index, View button) {
        // Line position is the row's place among its parent's children, so youth membership
        // follows on-screen order, not the bound index.
        int viewIndex = ((ViewGroup) view.getParent()).indexOfChild(view);

        if (button.isSelected()) {
            ((DiscountOrder) frargment_data).removeYouth(viewIndex);
            // The button's selected state is flipped only after the order is changed, so view and
            // data stay in step.
            button.setSelected(!button.isSelected());
            refreshTotals();
        } else if (this.frargment_data.isLineEmpty(viewIndex)) {
            ToastUtil.show(getContext(), "요금제가 선택되지 않았습니다");
        } else {
            // A single line can never get the youth flag, even with a plan chosen.
            if (frargment_data.getLineCount() < 2) {
                ToastUtil.show(getContext(), "청소년 할인 프로모션은 2인 이상 결합 시 적용 가능합니다.");
            } else if (frargment_data.getDiscountType() == ContractType.SHARE && ((DiscountOrder) frargment_data).getShareDiscounts()[index] == -1) {
                ToastUtil.show(getContext(), "월 할인액을 적용해주세요.");
            } else {
                ((DiscountOrder) frargment_data).addYouth(viewIndex);
                // Reached only when all three conditions pass; the order gains the position before
                // the button shows selected.
                button.setSelected(!button.isSelected());
                refreshTotals();
            }
        }
    }

    /**
     * Callback from the number pad for one line. Non-multiples of 1000 leave everything untouched
     * and keep the dialog open, because it was built with setDismiss(false). A valid amount is
     * stored for the line, empty siblings may then be auto-filled, and totals are redrawn either
     * way.
     */
    private void applyShareDiscount(int index, final int t_max_discount, int subtotal_discount, NumberPadDialog dialog, int selected_discount) {
        // For example, 12500 fails (remainder 500) and only the toast follows, while 12000 passes.
        boolean multiple_of_1000 = selected_discount % 1000 == 0;

        // The stored value is the entry times 0.9091, truncated by the int cast: 10000 becomes
        // 9091 and 12000 becomes 10909.
        if (multiple_of_1000) {
            ((DiscountOrder) frargment_data).setShareDiscount(index, (int) (selected_discount * 0.9091));
            //나눔할인 특수 상황 예외처리
            int filled = 0;
            int line;
            // Only when the user typed exactly the allowed maximum and the other lines contributed
            // nothing (subtotal_discount is the option_selected sum captured when the dialog
            // opened).
            if (selected_discount == t_max_discount) {//나눔 할인 입력치가 적용가능 할인액과 같을경우
                if (subtotal_discount == 0) {//나머지 회선들에 남은 할인액이 없을경우 나머지 회선들 할인액 0으로 변경
                    line = 0;
                    while (line < frargment_data.getLineCount()) {
                        if (((DiscountOrder) frargment_data).getShareDiscounts()[line] == -1) {
                            ((DiscountOrder) frargment_data).setShareDiscount(line, filled != 0 ? 0 : 909);//첫회선만 909원 할인 나머지 0원 처리(최하한 반영)
                            ++filled;
                        }
                        ++line;
                    }
                }
            }
            //총액 초과시 나머지 회선 조정
            int subtotal_bought = 0;
            // The parameter is reused here as the running sum of every entered share, and
            // subtotal_bought counts the lines that have one. Unset (-1) lines are skipped, so
            // they never lower the sum.
            subtotal_discount = 0;
            line = 0;
            while (line < frargment_data.getLineCount()) {
                if (((DiscountOrder) frargment_data).getShareDiscounts()[line] != -1) {
                    ++subtotal_bought;
                    subtotal_discount += ((DiscountOrder) frargment_data).getShareDiscounts()[line];
                }
                ++line;
            }
            // selected_discount is reused as the target: per-line amount times line count, for
            // example 3 lines at 10000 give 30000.
            selected_discount = DiscountOrder.getSharePerLine(frargment_data.getLineCount()) * frargment_data.getLineCount();
            // Auto-fill runs when exactly one line is still unset, or when the entered shares
            // already reach the target.
            if (subtotal_bought == frargment_data.getLineCount() - 1 || selected_discount <= subtotal_discount) {
                filled = 0;
                line = 0;
                while (line < frargment_data.getLineCount()) {

                        // The first unset line gets whatever remains of the target, never below
                        // zero, and later unset lines get 0. For example, with a target of 30000
                        // and 25000 entered, the first gets 5000; with 31000 entered, it gets 0.
                        if (((DiscountOrder) frargment_data).getShareDiscounts()[line] == -1) {
                            ((DiscountOrder) frargment_data).setShareDiscount(
                                    line,
                                    filled != 0 ? 0 : Math.max(0, selected_discount - subtotal_discount)
                            );
                            ++filled;
                        }

                    ++line;
                }
            }
            // Dismissed only on a valid amount; the invalid branch leaves the pad open for another
            // try.
            dialog.dismiss();
        } else {
            ToastUtil.show(requireContext(), "할인 금액을 1천원 단위로 입력해주세요.");
        }
        // Runs in both branches, so an over-target sum is caught and reset at once.
        refreshTotals();
    }

    /**
     * Opens the amount pad for one line, but only in SHARE mode and only when that line has a
     * plan. Its bounds come from what the other lines already use.
     */
    private void showDiscountInput(int index, View view) {
        if ((frargment_data.getDiscountType() == ContractType.SHARE && frargment_data.getLines()[index] != null)) {
            int option_selected = 0, t_max_discount;

            // With one line there is nothing to share, and only a toast is shown.
            if (frargment_data.getLineCount() > 1) {

                int youth_option_disabled = 1;
                int unset_count = 0;
                option_selected = 0;
                for (int line = 0; line < frargment_data.getLineCount(); ++line) {
                    if (line != index) {
                        // Sums, over the other lines, the displayed line discount minus the
                        // displayed base discount, which is the amount already handed out
                        // elsewhere.
                        option_selected += DiscountPage.toDisplayAmount(frargment_data.getLineDiscounts()[line]) - DiscountPage.toDisplayAmount(((DiscountOrder) frargment_data).getBaseDiscounts()[line]);
                        if (((DiscountOrder) frargment_data).getShareDiscounts()[line] == -1) {
                            ++unset_count;
                        }
                        if (((DiscountOrder) frargment_data).getShareDiscounts()[line] > 0) {
                            youth_option_disabled = 0;
                        }
                    }
                }
                // Evaluated as lineCount == 2 || (no other line has a positive share && fewer than
                // two others unset). For example, 3 lines with one other unset and no positive
                // share gives a minimum of 1000.
                int min_discount = frargment_data.getLineCount() == 2 || youth_option_disabled != 0 && unset_count < 2 ? 1000 : 0;
                // Is 1 for exactly two lines with no positive share elsewhere; otherwise it is 1
                // only when option_selected is 0.
                int reserve_minimum = frargment_data.getLineCount() != 2 || youth_option_disabled == 0 ? option_selected != 0 ? 0 : 1 : 1;

                // For example, a displayed share total of 20000, option_selected 0 and a reserve
                // of 1 give a maximum of 20000 - 0 - 1000 = 19000.
                t_max_discount = DiscountPage.toDisplayAmount(((DiscountOrder) frargment_data).getShareTotal(frargment_data.getLineCount())) - option_selected - (reserve_minimum != 0 ? 1 : 0) * 1000;
                // The pad opens unless both bounds are zero; with no room left, a toast asks the
                // user to adjust other lines.
                if (min_discount != 0 || t_max_discount != 0) {
                    NumberPadDialog.Builder builder = new NumberPadDialog.Builder()
                            .setMaxValue(t_max_discount)
                            .setOverMessage("최대 " + StringUtils.formatNumber(t_max_discount) + "원까지 입력이 가능합니다")
                            .setMinValue(min_discount);
                    if (min_discount > 0) {
                        builder.setUnderMessage("최소 " + StringUtils.formatNumber(min_discount) + "원 이상 입력해주세요.");
                    }
                    builder.setInfoMessage("할인 가능 금액 " + StringUtils.formatNumber(min_discount) +
                            "원 ~ " + StringUtils.formatNumber(t_max_discount) + "원")
                            .setUnit("원")
                            .setDismiss(false);

                    final NumberPadDialog payment_input_dialog = builder.build();
                    final int finalMax = t_max_discount;
                    final int final_sum = option_selected;
                    final int final_i = index;
                    // The lambda needs effectively final copies; applyShareDiscount compares the
                    // entry against finalMax and reuses final_sum for its special case.
                    payment_input_dialog.setListener(figure -> applyShareDiscount(final_i, finalMax, final_sum, payment_input_dialog, figure));
                    payment_input_dialog.show(getChildFragmentManager(), DiscountFragment.class.getSimpleName());
                } else {
                    ToastUtil.show(getContext(), "적용가능한 할인액이 없습니다.\n다른 회선의 할인액을 조정해주세요.");
                }
            } else {
                ToastUtil.show(requireContext(), "나눔할인은 모바일 2회선 이상 결합 시 할인 가능합니다.");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs non-null arguments. Saved youth positions, if present, replace the order's set.
        int[] youth_positions = getArguments().getIntArray("_P_YOUTH_POSITIONS");

        if (youth_positions != null) {
            HashSet positions = new HashSet<Integer>();
            for (int p : youth_positions) positions.add(p);
            ((DiscountOrder) frargment_data).setYouthPositions(positions);
        }
        if (frargment_data.getDiscountType() == ContractType.SHARE) {
            int[] discounts = getArguments().getIntArray("_P_SHARE_DISCOUNTS");
            if (discounts != null) {
                ((DiscountOrder) frargment_data).setShareDiscounts(discounts);
            }
        } else {
            // Outside SHARE mode, any saved shares are ignored and every line is reset to -1,
            // sized by the lines array.
            int[] discounts = new int[frargment_data.getLines().length];
            Arrays.fill(discounts, -1);
            ((DiscountOrder) frargment_data).setShareDiscounts(discounts);
        }
    }

    @Override
    protected ContractPlan createState(Carrier self, Carrier opponent, String name, CartItem[] cartItems) {
        // The opponent carrier is not passed on, and two null values fill the last constructor
        // arguments.
        return new DiscountOrder(self, name, cartItems, null, null);
    }

    @Override
    protected boolean canSelectItem(int position) {
        // While share mode is on, changing items is refused, which keeps the entered shares
        // matched to their lines.
        if (shareToggle.isSelected()) {
            ToastUtil.show(getContext(), "모바일 할인액 분배 방식이 나눔으로 설정되어 있습니다.");
            return false;
        }
        return super.canSelectItem(position);
    }

    @Override
    protected boolean validateSelection() {
        // Checks run in order, and either share check returns false before the combination dialog
        // can appear. The share array must have at least as many entries as itemList has rows.
        boolean valid = this.frargment_data.isCombinationValid();
        int discounted_total = 0;
        for (int i = 0; i < itemList.getChildCount(); ++i) {
            if (frargment_data.getDiscountType() == ContractType.SHARE) {
                discounted_total += ((DiscountOrder) frargment_data).getShareDiscounts()[i];
                if (!frargment_data.isLineEmpty(i) && ((DiscountOrder) frargment_data).getShareDiscounts()[i] == -1)
                {
                    ToastUtil.showWithGravity(requireContext(), "할인금액이 입력되지 않은 회선이 있습니다.\n할인금액을 입력해주세요.", Gravity.CENTER, Toast.LENGTH_LONG);
                    return false;
                }
            }
        }
        // Fails when the displayed share total still exceeds the displayed sum of entries, meaning
        // some discount is left undistributed.
        if (frargment_data.getDiscountType() == ContractType.SHARE && DiscountPage.toDisplayAmount(((DiscountOrder) frargment_data).getShareTotal(frargment_data.getLineCount())) > DiscountPage.toDisplayAmount(discounted_total)) {
            ToastUtil.showWithGravity(requireContext(), "적용할 수 있는 모바일 할인액이 남아있습니다.\n월 할인액을 재설정해주세요.", Gravity.CENTER, Toast.LENGTH_LONG);
            return false;
        }
        // The dialog only informs; the result is still the combination check.
        if (!valid) {
            ConfirmDialog dialog = new ConfirmDialog(getContext())
                    .setMessage("결합 조건이 충족되지 않았습니다.\n※500M 이상 인터넷 1회선+모바일 1회선 또는 모바일 2회선 선택 필수")
                    .setConfirmListener(null);
            dialog.show();
        }
        return valid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the base class already inflated the layout, since getView() is used directly.
        View mvno = getView().findViewById(R.id.mvno_discount);
        mvno.setVisibility(View.GONE);

        String __discountNotice___note =
                "※ 인터넷 11,000원 할인은 500M이상 인터넷에만 적용됩니다.\n" +
                "※ 청소년할인이란? 만18세 이하 고객 결합 시 10,000원 추가 할인 제공 (2인 이상 결합필수)";
        infoText.setMaxLines(2);
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(__discountNotice___note);

        // shareToggle must already be assigned by findViews here, or this throws.
        this.shareToggle.setVisibility(View.VISIBLE);
        // Name and phone inputs are added last, after the notice text is set.
        addCustomerInputs((ViewGroup) view);
    }

    @Override
    protected void findViews() {
        super.findViews();
        this.shareToggle = getView().findViewById(R.id.enable_share);
        // Tags the toggle with SHARE; setupListeners attaches getTypeClickListener to it.
        this.shareToggle.setTag(ContractType.SHARE);
    }

    @Override
    protected void setupHeader(View header) {
        super.setupHeader(header);
        TextView optionsLabel = header.findViewById(R.id.plan_options_label);
        optionsLabel.setVisibility(View.VISIBLE);
        optionsLabel.setText("청소년할인");
        header.findViewById(R.id.old_string_2_plus).setVisibility(View.GONE);
    }

    @Override
    protected void bindItem(View container, int index) {
        container.findViewById(R.id.old_string_2_plus).setVisibility(View.GONE);
        container.findViewById(R.id.plan_options_label).setVisibility(View.VISIBLE);
        // Starts every row's youth label in its off image; updateItemColors later sets the
        // selected state from the order.
        container.findViewById(R.id.plan_options_label).setBackgroundResource(R.drawable.plan_ic_agency_young_off);
        // Passes the row container, so toggleOption can find the row's position in its parent.
        container.findViewById(R.id.plan_options_label).setOnClickListener(v -> toggleOption(container, index, v));
        container.findViewById(R.id.price2_info).setOnClickListener(v -> showDiscountInput(index, v));
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        this.shareToggle.setOnClickListener(getTypeClickListener());
        // The confirm button is wired only if setResponseCallback ran before this; a callback set
        // later is never attached.
        if (responseCallback != null) {
            getView().findViewById(R.id.btn_discount_confirm).setOnClickListener(v -> {
                if (validateSelection()) {
                    responseCallback.onResponse(this, BUTTON_CONFIRM);
                }
            });
        }
    }

    @Override
    protected void updateItemColors() {
        super.updateItemColors();
        boolean share_selected, residual_free;
        for (int i = 0; i < itemList.getChildCount(); ++i) {
            TextView price2 = itemList.getChildAt(i).findViewById(R.id.price2_info);
            if (frargment_data.getDiscountType() == ContractType.SHARE) {
                // Prompts in crimson only for a non-empty line with no entered share that is not
                // flagged youth; all other cases show black.
                share_selected = !frargment_data.isLineEmpty(i) && ((DiscountOrder) frargment_data).getShareDiscounts()[i] == -1;
                residual_free = !((DiscountOrder) frargment_data).isYouth(i);
                if (share_selected && residual_free) {
                    (price2).setText("할인 금액을 입력해주세요.");
                    price2.setTextColor(ResourcesCompat.getColor(getResources(), R.color.crimson, null));
                } else {
                    price2.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
                }
            } else {
                price2.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
            }

            // Syncs the youth label's selected state with the order on every redraw.
            itemList.getChildAt(i).findViewById(R.id.plan_options_label)
                    .setSelected(((DiscountOrder) frargment_data).isYouth(i));
        }
    }

    @Override
    public void onItemUpdated(int position, CartItem item) {
        super.onItemUpdated(position, item);
    }

    @Override
    protected void refreshTotals() {
        // Re-derives the toggle state from the order each time, rather than trusting earlier
        // clicks.
        this.shareToggle.setSelected(frargment_data.getDiscountType() == ContractType.SHARE);
        int discounted_total = 0;
        for (int i = 0; i < itemList.getChildCount(); ++i) {
            if (frargment_data.getDiscountType() == ContractType.SHARE) {
                discounted_total += ((DiscountOrder) frargment_data).getShareDiscounts()[i];
                // A non-empty line that lost its share also loses the youth flag, matching the
                // rule enforced in toggleOption.
                if (!frargment_data.isLineEmpty(i) && ((DiscountOrder) frargment_data).getShareDiscounts()[i] == -1) {
                    ((DiscountOrder) frargment_data).removeYouth(i);
                }
            }
        }
        // If entries exceed the displayed share total, every share resets to -1 and every youth
        // flag clears before the totals are drawn.
        if (DiscountPage.toDisplayAmount(((DiscountOrder) frargment_data).getShareTotal(frargment_data.getLineCount())) < DiscountPage.toDisplayAmount(discounted_total)) {
            int[] discounts = new int[frargment_data.getLines().length];
            Arrays.fill(discounts, -1);
            ((DiscountOrder) frargment_data).setShareDiscounts(discounts);
            ((DiscountOrder) frargment_data).getYouthPositions().clear();
            ToastUtil.showWithGravity(requireContext(), "적용된 할인금액이 모바일 결합 할인액을 초과하였습니다.\n월 할인액을 재설정해주세요.", Gravity.CENTER, Toast.LENGTH_LONG);
        }
        // The base refresh runs first, then the totals row is filled from the order's discount,
        // bundle and overall totals.
        super.refreshTotals();
        this.showTotals(((DiscountOrder) frargment_data).getDiscountTotal(frargment_data.getLineCount(), true), ((CableProduct) frargment_data).getBundleTotal(), frargment_data.getTotal());
    }

    @Override
    protected void swapItems(int index) {
        // Swaps the row at index with the currently selected row. Afterwards index becomes the
        // selected position.
        int other_index = frargment_data.getSelectedPosition();
        HashSet<Integer> youth_positions = ((DiscountOrder) frargment_data).getYouthPositions();
        // A youth flag moves only when exactly one of the two positions holds it; if both or
        // neither hold it, nothing changes.
        if (!((DiscountOrder) frargment_data).getYouthPositions().isEmpty()) {
            if (youth_positions.toString().contains("" + index) && !youth_positions.toString().contains("" + other_index)) {
                ((DiscountOrder) frargment_data).removeYouth(index);
                ((DiscountOrder) frargment_data).addYouth(other_index);
            } else if (!youth_positions.toString().contains("" + index) && youth_positions.toString().contains("" + other_index)) {
                ((DiscountOrder) frargment_data).removeYouth(other_index);
                ((DiscountOrder) frargment_data).addYouth(index);
            }
        }
        // Items are swapped through a temporary, then the share amounts are swapped the same way
        // so each amount stays with its item.
        CartItem swap_item = frargment_data.getItem(index);
        frargment_data.setItem(index, frargment_data.getItem(other_index));
        frargment_data.setItem(other_index, swap_item);
        frargment_data.setSelectedPosition(index);
        int discount1 = ((DiscountOrder) frargment_data).getShareDiscounts()[index];
        ((DiscountOrder) frargment_data).setShareDiscount(index, ((DiscountOrder) frargment_data).getShareDiscounts()[other_index]);
        ((DiscountOrder) frargment_data).setShareDiscount(other_index, discount1);
        refreshTotals();
    }

    /**
     * Builder for the fragment's arguments. Youth positions and share amounts are written into the
     * Bundle only when the DiscountOrder constructor filled them; the other constructors leave
     * them null, which onCreate skips.
     */
    public static class DiscountFragmentState extends BaseDiscountFragment.BaseFragmentArgs {

        int[] youthPositions;
        int[] shareDiscounts;
        public DiscountFragmentState(Carrier self, String name, int plan_count, CartItem internetPlanItem) {
            super(self, null, name, plan_count, internetPlanItem);
        }
        @Override
        public DiscountPage createFragment() {
            return new DiscountFragment();
        }

        @Override
        protected Bundle saveState() {
            Bundle bundle = super.saveState();
            // Keys match the ones read in onCreate and addCustomerInputs.
            bundle.putIntArray("_P_YOUTH_POSITIONS", youthPositions);
            bundle.putIntArray("_P_SHARE_DISCOUNTS", shareDiscounts);
            bundle.putString("_P_CUSTOMER", customer);
            return bundle;
        }

        public DiscountFragmentState(DiscountOrder cart) {
            super(cart);
            // The set is flattened into an array in the set's iteration order, so saved positions
            // are not sorted.
            youthPositions = new int[cart.getYouthPositions().size()];
            //해쉬셋 인트배열임!!!
            shareDiscounts = new int[cart.getShareDiscounts().length];
            int i = 0;
            for (int index : (HashSet<Integer>) cart.getYouthPositions()) youthPositions[i++] = index;
            i = 0;
            // Copies each int, so later edits to the order's share array do not reach the saved
            // arguments.
            for (int discount : cart.getShareDiscounts()) shareDiscounts[i++] = discount;
        }

        /**
         * Each single equipment item is wrapped in a one-element array for the base constructor.
         */
        public DiscountFragmentState(Carrier self, String name, CartItem[] cartItems, CableItem internetEquipmentItem, CableItem mobileEquipmentItems) {
            super(self, null, name, cartItems, new CableItem[]{internetEquipmentItem}, new CableItem[]{mobileEquipmentItems});
        }
    

        // The share page opened when a line leaves the bundle (ContractSearchHandler): the
        // customer the share is registered under, and the bundle and options it is priced with.
        private String customer = "";
        private CableProduct region;
        private CableItem[] options;

        public void setCustomer(String customer) {
            // Null becomes "" so the name field in addCustomerInputs never receives null from
            // here.
            this.customer = customer == null ? "" : customer;
        }

        public void setRegion(CableProduct region) {
            this.region = region;
        }

        public void setOptions(CableItem[] options) {
            this.options = options;
        }
    }

    // The answer ContractSearchHandler waits for when the share page is confirmed: the name and
    // mobile number of the customer the share discount is registered under.
    public static final String BUTTON_CONFIRM = "BUTTON_CONFIRM";

    /**
     * Called from the confirm button with BUTTON_CONFIRM, and only after validateSelection passes;
     * the receiver gets this fragment and can read the inputs from it.
     */
    public interface ResponseCallback {
        void onResponse(DiscountFragment fragment, String resultType);
    }

    private ResponseCallback responseCallback;
    private android.widget.EditText contactInput;
    private android.widget.EditText phoneInput;

    public void setResponseCallback(ResponseCallback callback) {
        this.responseCallback = callback;
    }

    /** The customer's name and number inputs, under the totals, the name as the bundle gave it. */
    private void addCustomerInputs(ViewGroup root) {
        // The name field is prefilled from the saved _P_CUSTOMER argument, or left empty if
        // absent.
        contactInput = new android.widget.EditText(requireContext());
        contactInput.setHint("명의자 이름");
        contactInput.setText(requireArguments().getString("_P_CUSTOMER", ""));
        phoneInput = new android.widget.EditText(requireContext());
        phoneInput.setHint("명의자 휴대폰 번호");
        phoneInput.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
        // Each insert lands just before the current last child. With 3 children, the name goes to
        // index 2 and the phone to index 3, so both end up above the original last view.
        root.addView(contactInput, root.getChildCount() - 1);
        root.addView(phoneInput, root.getChildCount() - 1);
    }

    public String getContactInfo() {
        // Returns "" before the view is built; otherwise the typed name with outer spaces trimmed.
        return contactInput == null ? "" : contactInput.getText().toString().trim();
    }

    /** The number's digits only. */
    public String getPhoneNumber() {
        // For example, "010-1234-5678" becomes "01012345678"; before the view exists the result is
        // "".
        return phoneInput == null ? "" : phoneInput.getText().toString().replaceAll("[^0-9]", "");
    }

    /** A mobile number: 010 (or 011, 016 …) and 7 or 8 more digits. */
    public boolean isPhoneNumberValid() {
        // Checks the digits-only form, so the total is 10 or 11 digits, as with 01012345678.
        return getPhoneNumber().matches("01[016789][0-9]{7,8}");
    }
}
