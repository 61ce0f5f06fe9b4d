/*
 * Shows a dialog that loads one pre-application form item from the server for the current carriers
 * and wire type. It displays that item in a child form presenter next to the devices passed in,
 * with a two-way toggle labelled fill-in and no fill-in. onCreateView reads the arguments, and
 * onViewCreated sets up the toggles and sends the request. Only a successful response calls
 * setupButtons, which creates the presenter and wires the buttons, so the buttons do nothing until
 * the server answers. The result goes to CardSelectionListener as the toggle state and a device
 * list.
 */
package app.form;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.FormAction;

import app.plan.BasePlanSummary;
import app.plan.Device;
import app.plan.FormConfig;

import telecom.Carrier;

import app.util.StringUtils;
import app.util.ToastUtil;

import document.DocumentPresenter;
import document.FormFragmentBase;
import document.LandlineFormFragment;
import document.MobileFormFragment;

import java.util.ArrayList;

/**
 * 사전 양식지 기입 여부 선택 프래그먼트
 */
public class CardApplyFragment extends BaseDialog {
  CardSelectionListener listener;
  View applyToggle, discountToggle;
  Carrier telecom, subTelecom;
  boolean mobile;
  DocumentPresenter formFragment;
  /**
   * Set only by a successful response; createFormFragment puts it in the base list, so it must not
   * run before that.
   */
  Device selectedItem;

  /**
   * Shared by the builder and the fragment so both read and write the same argument entries.
   */
  private static String applyKey = "_P_CARD_APPLY";
  private static String discountKey = "_P_CARD_DISCOUNT";

  /**
   * discountType defaults to 0, which hides the toggle row, and applyChecked defaults to false.
   */
  public static class CardApplyBuilder {
    Carrier telecom;
    Carrier subTelecom;
    BasePlanSummary printData;
    ArrayList<Device> selectedList;
    int discountType;
    boolean applyChecked;
    boolean mobile;

    public CardApplyBuilder(Carrier telecom, BasePlanSummary printData) {
      this.telecom = telecom;
      this.printData = printData;
    }

    /**
     * DialogFragment 제공
     */
    public CardApplyFragment build() {
      Bundle args = new Bundle();
      args.putSerializable("telecom", telecom);
      args.putSerializable("subTelecom", subTelecom);
      args.putParcelable("_P_PRINT_DATA", printData);
      args.putParcelableArrayList("_P_SELECTED_LIST", selectedList);
      // Zero here hides the toggle row in setupButtons; any other value shows it.
      args.putInt(getDiscountKey(), discountType);
      args.putBoolean(getApplyKey(), applyChecked);
      args.putBoolean("isMobileMode", mobile);
      CardApplyFragment fragment = new CardApplyFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public void setApplyChecked(boolean applyChecked) {
      this.applyChecked = applyChecked;
    }

    public void setDiscountType(int discountType) {
      this.discountType = discountType;
    }

    public void setMobile(boolean mobile) {
      this.mobile = mobile;
    }

    public void setSelectedList(ArrayList<Device> selectedList) {
      this.selectedList = selectedList;
    }

    public void setSubTelecom(Carrier subTelecom) {
      this.subTelecom = subTelecom;
    }
  }

  static interface CardSelectionListener {
    void onSelected(boolean isApply, ArrayList<Device> selectedList);
  }

  /**
   * 신청서 표시하기
   */
  private DocumentPresenter createFormFragment() {
    // An existing child in main_content is reused, for example after the fragment is recreated;
    // otherwise the mobile flag picks the form type.
    FormFragmentBase fragment = (FormFragmentBase) getChildFragmentManager().findFragmentById(R.id.main_content);
    if(fragment == null) {
      if(mobile) {
        fragment = new MobileFormFragment();
      } else {
        fragment = new LandlineFormFragment();
      }
    }
    Bundle args = fragment.getArguments();
    if(args == null) args = new Bundle();
    args.putSerializable("telecom", telecom);
    args.putSerializable("subTelecom", subTelecom);
    args.putParcelable("_P_PRINT_DATA", (Parcelable) StringUtils.getParcelable(getArguments(), "_P_PRINT_DATA", BasePlanSummary.class));
    // The form group is always ADULT, and the flags mark the form as a pre-application that loads
    // automatically.
    args.putSerializable("_P_FORM_GROUP", FormConfig.ADULT);
    args.putBoolean("_P_IS_FOR_PREAPP", true);
    args.putBoolean("_P_AUTO_LOAD", true);
    ArrayList<Device> dbList = StringUtils.getParcelableList(getArguments(), "_P_SELECTED_LIST", Device.class);
    args.putParcelableArrayList("_P_SELECTED_LIST", dbList);
    ArrayList<Device> baseList = new ArrayList<>();
    // The base list always holds exactly the one item the server returned.
    baseList.add(selectedItem);
    args.putParcelableArrayList("_P_BASE_LIST", baseList);
    fragment.setArguments(args);
    return fragment;
  }

  private void setupButtons() {
    formFragment = createFormFragment();
    getChildFragmentManager().beginTransaction().replace(R.id.main_content, formFragment).commit();

    // 할인 유형 값이 없으면 선택 버튼을 숨김
    if (getArguments().getInt(discountKey) == 0) {
      getView().findViewById(R.id.btn_selector).setVisibility(View.GONE);
    } else {
      getView().findViewById(R.id.btn_selector).setVisibility(View.VISIBLE);
      // The saved apply flag picks the starting side: true selects the fill-in toggle, false the
      // no-fill-in toggle.
      boolean checked = getArguments().getBoolean(applyKey);
      applyToggle.setSelected(checked);
      discountToggle.setSelected(!checked);
    }
    // Clicking an already selected toggle does nothing, and clicking the other one swaps the two,
    // so after setup exactly one stays selected.
    View.OnClickListener toggleHandler = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!view.isSelected()) {
          applyToggle.setSelected(view.equals(applyToggle));
          discountToggle.setSelected(view.equals(discountToggle));
        }
      }
    };
    applyToggle.setOnClickListener(toggleHandler);
    discountToggle.setOnClickListener(toggleHandler);

    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Confirm needs a non-empty selection and reports it; cancel reports a null list with the
        // current toggle state.
        if (v.getId() == R.id.btn_confirm || v.getId() == R.id.btn_cancel) {
          ArrayList<Device> pList = null;
          if (v.getId() == R.id.btn_confirm) {
            // 작성된 신청서가 없는 경우 처리 차단
            if (formFragment.getSelectedList().isEmpty()) {
              // Returning here skips dismiss, so the dialog stays open.
              ToastUtil.show(getContext(), "서식지를 선택해주세요.");
              return;
            } else {
              pList = formFragment.getSelectedList();
            }
          }
          if (listener != null)
            listener.onSelected(applyToggle.isSelected(), pList);
        } else if (listener != null) {
          // Footer close reports a new list from the original argument devices and the original
          // apply flag, so changes made in the dialog are dropped.
          ArrayList<Device> pList = new ArrayList<>(StringUtils.getParcelableList(getArguments(), "_P_SELECTED_LIST", Device.class));
          listener.onSelected(getArguments().getBoolean(getApplyKey(), false), pList);
        }
        // Every path reaches this except an empty confirm.
        dismiss();
      }
    };
    getView().findViewById(R.id.btn_confirm).setOnClickListener(onClickListener);
    getView().findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);
    getView().findViewById(R.id.footer_btn_close).setOnClickListener(onClickListener);
  }

  private void setupToggles() {
    // Both toggles use the same inner layout, so each label is found under its own toggle view.
    applyToggle = getView().findViewById(R.id.phase_2_toggle_button_left);
    discountToggle = getView().findViewById(R.id.phase_2_toggle_button_right);
    TextView fLabel = (TextView) applyToggle.findViewById(R.id.phase_2_toggle_text);
    fLabel.setText("기입");
    TextView dLabel = (TextView) discountToggle.findViewById(R.id.phase_2_toggle_text);
    dLabel.setText("미기입");
    applyToggle.setBackgroundResource(2131231604);
    discountToggle.setBackgroundResource(2131231603);
  }

  public String getTitle() {
    // Each of the three named carriers gets its own title; any other carrier, including null, gets
    // the generic one. The title is also used in the failure toast.
    return telecom == Carrier.SKT ? "T폼" : telecom == Carrier.KT ? "스마트 신청서" : telecom == Carrier.LG ? "U+ 전자신청서" : "전자청약";
  }

  @Override
  protected int getDialogWidth() {
    // Same margin rule as the base fragment: the larger of the dimension resource and twice the
    // status bar height, taken off the screen height.
    int margin = Math.max(getContext().getResources().getDimensionPixelSize(2131165284), StringUtils.getStatusBarHeight(getContext()) * 2);
    return StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - margin;
  }

  public void setListener(CardSelectionListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getDialogHeight() {
    // Three quarters of screen height, truncated; a 2000 px screen gives 1500.
    return (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.75f);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Read before inflating so getTitle and the request built in onViewCreated see the carriers
    // and mode.
    telecom = (Carrier) StringUtils.getSerializable(getArguments(), "telecom", Carrier.class);
    subTelecom = (Carrier) StringUtils.getSerializable(getArguments(), "subTelecom", Carrier.class);
    mobile = getArguments().getBoolean("isMobileMode");
    return inflater.inflate(2131493032, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setCancelOnTouchOutside(false);
    setupToggles();

    // 타이틀 처리
    TextView titleText = (TextView) getView().findViewById(R.id.title);
    titleText.setText(getTitle());
    BaseConnector c = new FormAction(getActivity(), true, FormAction.FormListMode.PRE_APPLICATION) {
      @Override
      public void onResponse(int i, ApiResult r) {
        // Success needs the result "Y" and a non-empty list; only the first entry is used. It is
        // renamed and marked selected and checked with a count of 1.
        if (r.getResult().equals("Y") && r.getList() != null && r.getList().size() > 0) {
          selectedItem = (Device) r.getList().get(0);
          selectedItem.setName("사전 양식지");
          selectedItem.setSelected(true);
          selectedItem.setChecked(true);
          selectedItem.setCount(1);
          setupButtons();
        } else {
          // Any other response shows a toast built from the title and closes the dialog, so
          // setupButtons never runs.
          ToastUtil.show(CardApplyFragment.this.context, "등록된 " + CardApplyFragment.this.getTitle() + "가 없습니다.");
          CardApplyFragment.this.dismiss();
        }
      }
    };
    // The carrier index comes from both carriers; the type sends the Korean word for wireless in
    // mobile mode and the word for wired otherwise.
    c.putParam("tk_idx", Carrier.toIndex(telecom, subTelecom));
    c.putParam("type", mobile ? "무선" : "유선");
    c.execute(true, false);
  }

  /**
   * Package-level accessors for the shared keys so other classes can read the same argument
   * entries.
   */
  static String getApplyKey() {
    return applyKey;
  }

  static String getDiscountKey() {
    return discountKey;
  }
}
