/*
 * Provides an abstract dialog that hosts a DocumentPresenter child form and lets the user pick a
 * primary and secondary carrier. PickerBuilder writes the carriers, mobile flag and pre-selected
 * device list into the arguments. onViewCreated reads them back, asks the subclass for its
 * presenter and gives it a bundle built from those arguments. Picking carriers through
 * TelecomChoiceFragment updates the two carrier fields and icons and calls onTelecomSelected.
 * Confirming passes the presenter's selection, the subclass's form config and print data to the
 * SelectionListener. The button handlers use formFragment, so they only work after onViewCreated
 * has assigned it.
 */
package app.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import telecom.choice.TelecomChoiceFragment;

import document.DocumentPresenter;

import app.plan.Device;
import app.plan.FormConfig;
import app.plan.FormData;

import telecom.Carrier;

import app.util.StringUtils;
import app.util.ToastUtil;

import java.util.ArrayList;

/**
 * 신청서 작성 기준 프래그먼트(서식지 선택 UI 제공)
 */
public abstract class BaseTelecomFragment extends BaseDialog {
  /**
   * 선택된 통신사 정보
   */
  Carrier telecom, subTelecom;
  /**
   * DocumentPresenter 인스턴스
   */
  DocumentPresenter formFragment;
  /**
   * 서식지 선택 이벤트 리스너
   */
  SelectionListener selectionListener;

  /**
   * 인터페이스화된 선택 리스너 객체(선택된 각 값 제공)
   */
  public static interface SelectionListener {
    /**
     * On cancel every argument is null; on confirm the primary carrier is passed as both highTel
     * and mainTel.
     */
    void onSelected(FormConfig config, ArrayList<Device> list, FormData printData, Carrier highTel, Carrier lowTel, Carrier mainTel);
  }

  /**
   * 신청서 작성에 필요한 기본 파라미터를 저장
   */
  public static abstract class PickerBuilder {
    Carrier telecom, subTelecom;
    boolean mobile;
    /**
     * Stays null unless setSelectedList is called before build; buildStateBundle then sees no list
     * and passes an empty one to the presenter.
     */
    ArrayList<Device> selectedList;

    public PickerBuilder(Carrier telecom, Carrier subTelecom, boolean mobile) {
      this.telecom = telecom;
      this.subTelecom = subTelecom;
      this.mobile = mobile;
    }

    abstract public BaseTelecomFragment newFragment();

    /**
     * Subclasses supply the instance through newFragment; its arguments are fixed here, so every
     * setter call must come before build.
     */
    public BaseTelecomFragment build() {
      BaseTelecomFragment fragment = newFragment();
      fragment.setArguments(toBundle());
      return fragment;
    }

    /**
     * These keys must match the ones read in onViewCreated and buildStateBundle, or the dialog
     * starts with no carriers or devices.
     */
    public Bundle toBundle() {
      Bundle args = new Bundle();
      args.putSerializable("telecom", telecom);
      args.putSerializable("subTelecom", subTelecom);
      args.putBoolean("_P_IS_MOBILE", mobile);
      args.putParcelableArrayList("_P_SELECTED_LIST", selectedList);
      return args;
    }

    public void setSelectedList(ArrayList<Device> list) {
      selectedList = list;
    }
  }

  /**
   * 서식접수(접수창) 화면 타이틀
   *
   * @return Title
   */
  abstract protected String getTitle();

  /**
   * 통신 설정 업데이트시 호출되어야 하는 메서드
   */
  abstract protected void onTelecomSelected();

  /**
   * 모바일 모드인지 여부를 제공
   */
  abstract protected boolean isMobile();

  /**
   * 서식지 작성 완료 후 selectionListener로 선택된 서식지와 함께 제공할 데이터
   */
  abstract protected FormData getPrintData(boolean fromFormPage);

  abstract protected FormConfig getFormGroup();

  /**
   * 화면 크기에서 여백을 뺀 다이얼로그 크기
   */
  @Override
  protected int getDialogWidth() {
    // The margin is the larger of a dimension resource and twice the status bar height; with a 48
    // px resource and a 30 px status bar it is max(48, 60) = 60.
    int margin = Math.max(getContext().getResources().getDimensionPixelSize(2131165284), StringUtils.getStatusBarHeight(getContext()) * 2);
    // The margin is taken off the screen height from StringUtils, so a 1080 px result with a 60 px
    // margin gives 1020.
    return StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - margin;
  }

  /**
   * 타입에 따라 통신 설정 아이콘 변경하기
   */
  static void refreshIcons(BaseTelecomFragment context, Carrier SELECTED, Carrier tm) {
    // Forwards to the private updateIcons so the carrier-choice callback can redraw the icons of
    // this dialog.
    context.updateIcons(SELECTED, tm);
  }

  /**
   * Reuses the presenter's own argument bundle when it has one, so keys set on it earlier survive
   * and only the carrier and device entries are overwritten. It reads formFragment, so it needs
   * that field to be assigned first.
   */
  protected Bundle buildStateBundle() {
    Bundle args = formFragment.getArguments();
    if (args == null) {
      args = new Bundle();
    }
    args.putSerializable("telecom", telecom);
    args.putSerializable("subTelecom", subTelecom);
    ArrayList<Device> pList = new ArrayList<>();
    // Each device from this dialog's arguments goes into the new list as a new Device built from
    // the original; a missing list leaves pList empty rather than null.
    ArrayList<Device> selectedList = StringUtils.getParcelableList(getArguments(), "_P_SELECTED_LIST", Device.class);
    if (selectedList != null) {
      for (int i = 0; i < selectedList.size(); i++) {
        pList.add(new Device(selectedList.get(i)));
      }
    }
    args.putParcelableArrayList("_P_SELECTED_LIST", pList);
    return args;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131493031, container, false);
  }

  private void onConfirmClicked(View view) {
    // With nothing selected the dialog stays open and only shows a toast.
    if (formFragment.getSelectedList().size() == 0) {
      ToastUtil.show(getContext(), "서식지를 선택해주세요.");
    } else {
      if (selectionListener != null) {
        selectionListener.onSelected(getFormGroup(), formFragment.getSelectedList(), getPrintData(true), telecom, subTelecom, telecom);
      }
      dismiss();
    }
  }

  private void onCloseClicked(View view) {
    // Only the cancel button reports the all-null selection; the footer close button shares this
    // handler but just dismisses.
    if (view.getId() == R.id.btn_cancel && selectionListener != null) {
      selectionListener.onSelected(null, null, null, null, null, null);
    }
    dismiss();
  }

  private void onResetClicked(View view) {
    resetSelection();
    ToastUtil.show(getContext(), "선택하신 항목이 초기화되었습니다.");
  }

  private void onHistoryClicked(View view) {
    // The toast text says no saved history exists; otherwise the history is loaded.
    if (formFragment.isHistoryEmpty()) {
      ToastUtil.show(getContext(), "저장된 이력이 없습니다.");
    } else {
      ToastUtil.show(getContext(), "저장된 이력을 불러옵니다.");
      // The returned bundle is discarded, but when the presenter already has arguments they are
      // updated in place with the current carriers and devices.
      buildStateBundle();
      view.setSelected(true);
      loadHistory();
    }
  }

  /**
   * 통신사 아이콘/텍스트 클릭시 통신사 선택창이 표시되도록 구성
   */
  private void setupTelecomPicker() {
    // 기본 설정 폼 영역은 통신사 아이콘 표시 안함
    if (this instanceof BaseFormFragment) return;
    // 통신사 아이콘 보이기: 텍스트, 로고 아이콘 클릭 효과 설정
    ImageView telecomIcon = (ImageView) getView().findViewById(R.id.form_telecom_icon);
    TextView selectMessage = (TextView) getView().findViewById(R.id.form_telecom_text);
    // One listener serves both the icon and the text; the choice dialog is shown as a child
    // fragment in the mode given by isMobile.
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (v.getId() == R.id.form_telecom_icon || v.getId() == R.id.form_telecom_text) {
          TelecomChoiceFragment.Companion.Builder builder = new TelecomChoiceFragment.Companion.Builder();
          builder.setMobileMode(isMobile());
          TelecomChoiceFragment choiceFragment = builder.build();
          choiceFragment.setOnChoiceListener(new TelecomChoiceFragment.OnChoiceListener() {
            @Override
            public void onChoice(DialogFragment fragment, Carrier highTel, Carrier lowTel) {
              // Icons are redrawn before the fields change, and onTelecomSelected runs last so the
              // subclass reads the new carriers.
              refreshIcons(BaseTelecomFragment.this, highTel, lowTel);
              telecom = highTel;
              subTelecom = lowTel;
              onTelecomSelected();
              ((DialogFragment) fragment).dismiss();
            }
          });
          choiceFragment.show(getChildFragmentManager(), TelecomChoiceFragment.class.getSimpleName());
        }
      }
    };
    telecomIcon.setOnClickListener(listener);
    selectMessage.setOnClickListener(listener);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Keeps the keyboard hidden and pans instead of resizing. onTelecomSelected runs on every
    // start, so the subclass refreshes with whatever carriers are current.
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    onTelecomSelected();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Missing entries leave the carriers null, which updateIcons shows as the prompt text instead
    // of icons.
    telecom = (Carrier) StringUtils.getSerializable(getArguments(), "telecom", Carrier.class);
    subTelecom = (Carrier) StringUtils.getSerializable(getArguments(), "subTelecom", Carrier.class);

    // formFragment must be assigned before buildStateBundle, which reads its arguments; the
    // presenter then replaces whatever is in main_content.
    formFragment = createFormFragment();
    formFragment.setArguments(buildStateBundle());
    getChildFragmentManager().beginTransaction().replace(R.id.main_content, formFragment).commit();

    // DialogFragment의 화면 바깥영역 터치시 닫기 기능을 무시하도록 설정
    getDialog().setCanceledOnTouchOutside(false);
    // 타이틀 처리
    TextView titleText = (TextView) getView().findViewById(R.id.title);
    titleText.setText(getTitle());

    // setupTelecomPicker returns early for BaseFormFragment subclasses, but updateIcons still runs
    // for every subclass.
    setupTelecomPicker();
    updateIcons(telecom, subTelecom);

    getView().findViewById(R.id.btn_confirm).setOnClickListener((v) -> onConfirmClicked(v));
    // Cancel and footer close share one handler, which tells them apart by view id.
    View.OnClickListener onClickListener = (v) -> onCloseClicked(v);
    getView().findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);
    getView().findViewById(R.id.footer_btn_close).setOnClickListener(onClickListener);
    getView().findViewById(R.id.btn_reset).setOnClickListener((v) -> onResetClicked(v));
    getView().findViewById(R.id.btn_history).setOnClickListener((v) -> onHistoryClicked(v));
  }

  protected void submitSelection(boolean fromFormPage, boolean showToast) {
    // Passes the current carriers to the presenter's submit together with the caller's flags.
    formFragment.submit(fromFormPage, telecom, subTelecom, showToast);
  }

  protected void resetSelection() {
    formFragment.resetSelection();
  }

  protected void loadHistory() {
    formFragment.restoreHistory();
  }

  /**
   * 서식지 작성정보를 제공받기 위한 리스터 등록 함수
   */
  public void setSelectionListener(SelectionListener listener) {
    selectionListener = listener;
  }

  public SelectionListener getSelectionListener() {
    return selectionListener;
  }

  /**
   * 추상화된 폼 프래그먼트를 제공하기 위한 추상화 함수
   */
  abstract protected DocumentPresenter createFormFragment();

  private void updateIcons(Carrier highTel, Carrier lowTel) {
    TextView selectText = (TextView) getView().findViewById(R.id.form_telecom_text);
    ImageView telecomIcon = (ImageView) getView().findViewById(R.id.form_telecom_icon);
    ImageView subTelecomIcon = (ImageView) getView().findViewById(R.id.form_telecom_sub_icon);
    // With no primary carrier the prompt text is shown and both icons are hidden, whatever lowTel
    // is; a non-null lowTel shows the sub icon again below.
    if (highTel == null) {
      selectText.setVisibility(View.VISIBLE);
      telecomIcon.setVisibility(View.GONE);
      subTelecomIcon.setVisibility(View.GONE);
    } else {
      // The three named carriers map to fixed drawables; any other carrier supplies its own
      // through getIconRes.
      int resId = highTel == Carrier.SKT ? 2131231195 : highTel == Carrier.KT ? 2131231174 : highTel == Carrier.LG ? 2131231178 : highTel.getIconRes();
      selectText.setVisibility(View.GONE);
      telecomIcon.setImageResource(resId);
      telecomIcon.setVisibility(View.VISIBLE);
    }

    if (lowTel != null) {
      // SKT and KT have their own sub icons; every other non-null carrier gets the third drawable.
      int resId = lowTel == Carrier.SKT ? 2131231457 : lowTel == Carrier.KT ? 2131231453 : 2131231455;
      subTelecomIcon.setImageResource(resId);
      subTelecomIcon.setVisibility(View.VISIBLE);
    } else {
      subTelecomIcon.setVisibility(View.GONE);
    }
  }
}
