/*
 * Shows a dialog where the user picks a carrier and, optionally, one of several dalmelin rows,
 * then reports the choice through OnSelectListener. Builder packs every option into an arguments
 * Bundle, and onCreate unpacks it into fields. onViewCreated then builds either carrier tabs or a
 * normal/SOHO pair, plus one row per CartItem. Click listeners write picks back into
 * selectedTelecom, sohoType and selectedPosition, and the OK handler checks those against the
 * views' selected states before calling onSelect. The select and cancel listeners are held only in
 * fields, not in the arguments, so they must be set on the instance itself.
 */
package app.form;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.CartItem;
import app.plan.ConnectionMode;

import telecom.Carrier;

public class TelecomSelectDialog extends BaseDialog {

    /**
     * Bundle keys shared by Builder.build() and onCreate(). The carrier list is stored as one
     * entry per index, keyed by listPrefixKey followed by the index, with its length under
     * listSizeKey.
     */
    private static String message = "_P_MESSAGE";
    private static String selectedPositionKey = "_P_SELECTED_POSITION";
    private static String selectTelecomKey = "_P_IS_SELECT_TELECOM";
    private static String selectDalmelinKey = "_P_IS_SELECT_DALMELIN";
    private static String selectedTelecomKey = "_P_SELECTED_TELECOM";
    private static String selectedSubTelecomKey = "_P_SELECTED_SUBTELECOM";
    private static String listSizeKey = "_P_LIST_SIZE";
    private static String listPrefixKey = "_P_LIST_ ";
    private static String dalmelinListKey = "_P_DALMELIN_LIST";

    View.OnClickListener cancelListener;
    OnSelectListener selectListener;
    Carrier[] telecomList;
    /**
     * onCreate replaces this with an array sized to the passed CartItems, so the initial length of
     * 5 is overwritten before any view is built.
     */
    CartItem[] dalmelinList = new CartItem[5];

    Carrier selectedTelecom;
    Carrier selectedSubTelecom;
    boolean selectTelecom;
    boolean selectDalmelin;
    /**
     * Zero-based row of dalmelinContainer that is highlighted and passed to onSelect.
     */
    int selectedPosition = 0;
    ConnectionMode sohoType = ConnectionMode.NORMAL;
    String messageText = "결합정보가 확인됩니다. 연동하시겠습니까?";
    LinearLayout telecomContainer;
    LinearLayout dalmelinContainer;

    public interface OnSelectListener {
        void onSelect(Carrier selectedTelecom, Carrier selectedSubTelecom, int selectedPosition, ConnectionMode sohoType);
    }

    /**
     * Inflates the two-option view for one carrier, where the normal container and the SOHO
     * container act as an exclusive pair, and returns it sized to the container's full width.
     */
    private View createTelecomView(Carrier telecom) {
        View telecomView = View.inflate(getContext(), R.layout.item_telecom, null);
        View normalContainer = telecomView.findViewById(R.id.mobile_normal_container);
        View sohoContainer = telecomView.findViewById(R.id.mobile_soho_container);
        View[] containers = new View[]{normalContainer, sohoContainer};

        for (int i = 0; i < 2; i++) {
            // The index is copied into a local so each anonymous listener keeps its own value
            // rather than the loop's final one.
            int index = i;
            containers[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected option does nothing, so once chosen an option
                    // stays selected. For example, clicking SOHO (index 1) selects it, clears
                    // normal and sets sohoType to SOHO.
                    if (!v.isSelected()) {
                        for (int j = 0; j < containers.length; j++) {
                            containers[j].setSelected(j == index);
                        }
                        sohoType = containers[1].isSelected() == true ? ConnectionMode.SOHO : ConnectionMode.NORMAL;
                        selectedTelecom = telecom;
                    }
                }
            });
        }
        telecomView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return telecomView;
    }

    /**
     * Builds one clickable carrier tab showing the carrier's icon. Tabs are meant to sit side by
     * side in telecomContainer.
     */
    private View createPlanView(Carrier telecom, boolean hasMargin) {
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.px20);
        final LinearLayout planLine = new LinearLayout(getContext());
        // Width 0 with weight 1 gives every tab an equal share of the row. With three carriers,
        // each gets a third of the width, minus margins.
        planLine.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                getResources().getDimensionPixelSize(R.dimen.dimen32),
                1.0f
        ));
        planLine.setOrientation(LinearLayout.HORIZONTAL);
        planLine.setGravity(Gravity.CENTER);
        planLine.setBackgroundResource(R.drawable.bg_tab);
        planLine.setPadding(margin, margin, margin, margin);

        if (hasMargin) {
            // Only tabs after the first get a left gap, so gaps fall between tabs. The params
            // object fetched here is the one just set, so changing it in place takes effect.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) planLine.getLayoutParams();
            layoutParams.setMargins(margin, 0, 0, 0);
        }

        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        imageView.setLayoutParams(imageParams);
        imageView.setImageResource(telecom.getIconRes());
        planLine.addView(imageView);

        planLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    // Selection is cleared on every sibling in the parent row, so at most one tab
                    // is selected, and the OK check can scan the row for it.
                    ViewGroup me = (ViewGroup) v.getParent();
                    for (int i = 0; i < me.getChildCount(); i++) {
                        me.getChildAt(i).setSelected(v.equals(me.getChildAt(i)));
                    }

                    selectedTelecom = telecom;
                }
            }
        });

        return planLine;
    }

    /**
     * Must run only with a non-empty telecomList, which onViewCreated checks first. Only the first
     * entry decides the layout, so when it matches the special-cased carrier, the rest of the list
     * is not shown.
     */
    private void addTelecomViews() {
        Carrier firstTelecom = telecomList[0];
        // LG offers a normal/SOHO choice instead of one tab per carrier
        if (firstTelecom == Carrier.LG) {
            View telecomView = createTelecomView(firstTelecom);
            telecomContainer.addView(telecomView);
        } else {
            for (int i = 0; i < telecomList.length; i++) {
                View planLine = createPlanView(telecomList[i], i != 0);
                telecomContainer.addView(planLine);
            }
        }
    }

    /**
     * Adds one full-width text row per dalmelinList entry, in order, with a numbered hint.
     */
    private void addDalmelinViews() {
        for (int i = 0; i < dalmelinList.length; i++) {
            TextView counterView = new TextView(getContext());
            counterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.dimen41)));
            counterView.setGravity(Gravity.CENTER);
            counterView.setMaxLines(1);
            counterView.setEllipsize(TextUtils.TruncateAt.END);
            counterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.px25));
            counterView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_color_b87237_e4e4e4));
            counterView.setHint((i + 1) + "회선");
            counterView.setHintTextColor(0xffaaaaaa);
            // A row gets text only when its CartItem has a non-empty label. Other rows show just
            // the hint, which leaves getText() empty, so the click check below rejects them.
            if (dalmelinList[i] != null && !StringUtils.isEmpty(dalmelinList[i].getLabel())) {
                counterView.setBackgroundResource(R.drawable.selector_selectable_permission);
                counterView.setText((i + 1) + "회선 (" + dalmelinList[i].getLabel() + ")");
            } else {
                counterView.setBackgroundColor(0xffffffff);
            }
            // The initial highlight follows selectedPosition even when that row is empty. For
            // example, position 1 highlights the second row.
            counterView.setSelected(i == selectedPosition);
            final int position = i;
            counterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // empty lines cannot be selected
                    if (!v.isSelected() && ((TextView) v).getText().length() > 0) {
                        v.setSelected(true);
                        ViewGroup me = (ViewGroup) v.getParent();
                        for (int i = 0; i < me.getChildCount(); i++) {
                            me.getChildAt(i).setSelected(v.equals(me.getChildAt(i)));
                        }

                        selectedPosition = position;
                    }
                }
            });

            dalmelinContainer.addView(counterView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set, as Builder.build() does.
        Bundle bundle = getArguments();
        messageText = bundle.getString(message);
        selectedPosition = bundle.getInt(selectedPositionKey);
        selectTelecom = bundle.getBoolean(selectTelecomKey);
        selectDalmelin = bundle.getBoolean(selectDalmelinKey);
        selectedTelecom = (Carrier) StringUtils.getSerializable(bundle, selectedTelecomKey, Carrier.class);
        selectedSubTelecom = (Carrier) StringUtils.getSerializable(bundle, selectedSubTelecomKey, Carrier.class);
        // The array is sized from listSizeKey before the loop fills it from the indexed keys.
        telecomList = new Carrier[bundle.getInt(listSizeKey)];
        // The builder writes NORMAL; only a click on the SOHO option changes it.
        sohoType = (ConnectionMode) StringUtils.getSerializable(bundle, "_P_SOHO_TYPE", ConnectionMode.class);
        for (int i = 0; i < telecomList.length; i++) {
            telecomList[i] = (Carrier) StringUtils.getSerializable(bundle, listPrefixKey + i, Carrier.class);
        }

        Parcelable[] items = (Parcelable[]) StringUtils.getParcelableArray(bundle, dalmelinListKey, CartItem.class);
        // Elements are cast one by one into a new CartItem array, so its length matches what was
        // passed.
        dalmelinList = new CartItem[items.length];
        for (int i = 0; i < items.length; i++) {
            dalmelinList[i] = (CartItem) items[i];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_telecom_select, container, false);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        telecomContainer = getView().findViewById(R.id.telecom_select_container);
        dalmelinContainer = getView().findViewById(R.id.dalmelin_select_container);
        TextView messageView = getView().findViewById(R.id.txt_message);

        // Carrier views are built only when requested and the list is non-empty. When skipped, the
        // container has no children, which the OK check relies on.
        if (selectTelecom && telecomList.length > 0) {
            addTelecomViews();
        } else {
            telecomContainer.setVisibility(View.GONE);
        }

        if (selectDalmelin) {
            dalmelinContainer.setVisibility(View.VISIBLE);
            addDalmelinViews();
        } else {
            dalmelinContainer.setVisibility(View.GONE);
        }

        messageView.setText(messageText);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close button shares this handler; its id fails this test, so it only reaches
                // dismiss(). With no selectListener, OK also just dismisses.
                if (v.getId() == R.id.btn_normal_ok && selectListener != null) {
                    String errText = "";
                    // selectedTelecom starts as the builder's first list entry, so this branch
                    // runs only when that entry was null. After the toast, the dialog still closes
                    // below without calling onSelect.
                    if (selectedTelecom == null) {
                        errText = "통신사를 선택해주세요.";
                        ToastUtil.show(getContext(), errText);
                    } else {
                        // A child exists only when carrier views were added. With the carrier
                        // section hidden, the carrier from the arguments is accepted as is.
                        if (telecomContainer.getChildAt(0) != null) {
                            boolean selected = false;
                            // For the special-cased carrier, the single inflated view's children
                            // are scanned for a selected normal or SOHO container. The cast
                            // requires that layout's root to be a ConstraintLayout.
                            if (selectedTelecom == Carrier.LG) {
                                errText = "연동할 상담을 선택해주세요";
                                for (int i = 0; i < ((ConstraintLayout) telecomContainer.getChildAt(0)).getChildCount(); i++) {
                                    selected |= ((ConstraintLayout) telecomContainer.getChildAt(0))
                                            .getChildAt(i)
                                            .isSelected();

                                    if (selected) {
                                        break;
                                    }
                                }
                            } else if (Carrier.isSkGroup(selectedTelecom)) {
                                // For carriers where isSkGroup holds, the tab row is scanned
                                // instead. Because selectedTelecom is preset, this scan is what
                                // makes the user tap a tab before OK succeeds.
                                errText = "연동할 통신사를 선택해주세요";
                                for (int i = 0; i < telecomContainer.getChildCount(); i++) {
                                    selected |= telecomContainer.getChildAt(i).isSelected();

                                    if (selected) {
                                        break;
                                    }
                                }
                            } else {
                                // Other carriers need no explicit tap.
                                selected = true;
                            }

                            // This return is the only path that keeps the dialog open after OK.
                            if (!selected && !StringUtils.isEmpty(errText)) {
                                ToastUtil.show(context, errText);
                                return;
                            }
                        }
                        selectListener.onSelect(selectedTelecom, selectedSubTelecom, selectedPosition, sohoType);
                    }
                }

                dismiss();
            }
        };

        getView().findViewById(R.id.btn_dialog_close).setOnClickListener(onClickListener);
        getView().findViewById(R.id.btn_normal_ok).setOnClickListener(onClickListener);
        // Cancel notifies the optional listener first, then always dismisses, without calling
        // onSelect.
        getView().findViewById(R.id.btn_custom_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }

                dismiss();
            }
        });
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogHeight() {
        // Uses 60% of the screen height. On a 2000-pixel screen the dialog is 1200 pixels tall,
        // and the cast drops any fraction.
        return (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * .6f);
    }

    /**
     * The telecom list and the dalmelin list must both be set before build().
     */
    public static class Builder {
        /**
         * Values copied into the arguments Bundle by build(). selectedPosition defaults to the
         * first row.
         */
        String message;
        int selectedPosition = 0;
        boolean selectTelecom;
        boolean selectDalmelin;
        Carrier selectedTelecom;
        Carrier selectedSubTelecom;
        Carrier[] telecomList;
        CartItem[] dalmelinList;

        /**
         * Reads telecomList.length, so setTelecomList must be called first. The outer key is named
         * TelecomSelectDialog.message because this Builder's own message field hides it. sohoType
         * is always written as NORMAL.
         */
        public TelecomSelectDialog build() {
            Bundle arg = new Bundle();
            arg.putString(TelecomSelectDialog.message, this.message);
            arg.putInt(selectedPositionKey, selectedPosition);
            arg.putBoolean(selectTelecomKey, selectTelecom);
            arg.putBoolean(selectDalmelinKey, selectDalmelin);
            arg.putSerializable(selectedTelecomKey, selectedTelecom);
            arg.putSerializable(selectedSubTelecomKey, selectedSubTelecom);

            arg.putInt(listSizeKey, telecomList.length);
            for (int i = 0; i < telecomList.length; i++) {
                arg.putSerializable(listPrefixKey + i, telecomList[i]);
            }

            arg.putParcelableArray(dalmelinListKey, dalmelinList);
            arg.putSerializable("_P_SOHO_TYPE", ConnectionMode.NORMAL);

            TelecomSelectDialog dialog = new TelecomSelectDialog();
            dialog.setArguments(arg);
            return dialog;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Zero-based index into the dalmelin rows.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public void setTelecomList(Carrier[] telecomList) {
            // An empty array throws ArrayIndexOutOfBoundsException here. Otherwise this sets the
            // preselected carrier to the first entry.
            selectedTelecom = telecomList[0];
            this.telecomList = telecomList;
        }

        public void setSelectTelecom(boolean selectTelecom) {
            this.selectTelecom = selectTelecom;
        }

        public void setSelectDalmelin(boolean selectDalmelin) {
            this.selectDalmelin = selectDalmelin;
        }

        public void setDalmelinList(CartItem[] dalmelinList) {
            // onCreate reads this array's length, so it must be set before the dialog is created.
            this.dalmelinList = dalmelinList;
        }
    }
}
