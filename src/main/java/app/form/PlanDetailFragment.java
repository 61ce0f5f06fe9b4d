/*
 * Dialog that shows one plan's name, voice, SMS, data and description, and can open a print dialog
 * to capture a copy of itself. newInstance packs these values and the two carriers into arguments,
 * and onCreateView reads them back and fills the views. Tapping the details area lazily builds a
 * PrintFormFragment and gives it a fresh copy of this dialog. setLoading switches the container
 * between the on-screen size and a capture size, and getCaptureView exposes that container.
 */
package app.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.plan.CartItem;
import app.util.StringUtils;
import app.util.ToastUtil;
import telecom.Carrier;

public class PlanDetailFragment extends ScreenCaptureDialog {

    private static String NAME_KEY = "yName";
    private static String VOICE_KEY = "yVoice";
    private static String SMS_KEY = "ySms";
    private static String DATA_KEY = "yData";
    private static String INFO_KEY = "yInfo";
    private static String TELECOM_KEY = "yTelecom";
    private static String SUB_TELECOM_KEY = "ySubTelecom";

    String planName;
    String voiceText;
    String smsText;
    String dataText;
    String infoText;

    FrameLayout detailsLayout;
    View closeButton;
    ConstraintLayout container;

    Carrier telecom;
    Carrier subTelecom;

    private PrintFormFragment detailsDialog;

    /**
     * Argument keys written here are read back in onCreateView; the sub-carrier may be null.
     */
    public static PlanDetailFragment newInstance(CartItem item, Carrier telecom, Carrier subTelecom) {
        PlanDetailFragment fragment = new PlanDetailFragment();
        Bundle args = new Bundle();
        args.putString(NAME_KEY, item.getDetail());
        args.putString(VOICE_KEY, item.getMinutesText());
        args.putString(SMS_KEY, item.getSmsText());
        args.putString(DATA_KEY, item.getDataText());
        args.putString(INFO_KEY, item.getDescription());
        args.putSerializable(TELECOM_KEY, telecom);
        args.putSerializable(SUB_TELECOM_KEY, subTelecom);
        fragment.setArguments(args);
        return fragment;
    }

    private void onDetailsClick(View v) {
        // Built only on the first click; later clicks reuse it with a new page.
        if ( detailsDialog == null ) {
            TelecomShareFragment.ArgsBuilder builder = new PrintFormFragment.Builder(true);
            builder.setTelecom(telecom);
            builder.setSubTelecom(subTelecom);
            detailsDialog = (PrintFormFragment) builder.build();
        }
        // The page is a copy of this dialog, set on every click: the print task shows it and
        // captures it once it is on screen (this dialog, already shown, would not start again).
        PlanDetailFragment page = new PlanDetailFragment();
        page.setArguments(getArguments());
        detailsDialog.setChargeDetail(page);
        detailsDialog.show(getChildFragmentManager(), PrintFormFragment.class.getSimpleName());
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, the close button keeps its space (invisible) and the details area is
        // removed (gone).
        closeButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        detailsLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        if ( loading ) {
            // The capture size is based on the dialog height: width equals the height and height
            // is 1.418 times it, e.g. 1000 px gives 1000 x 1418.
            container.setLayoutParams(new FrameLayout.LayoutParams(getDialogHeight(), (int)(1.418*getDialogHeight())));
        }
        else {
            container.setLayoutParams(new FrameLayout.LayoutParams(getDialogWidth(), getDialogHeight()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call comes first, before this layout is inflated into the given container.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_plan_detail, container);

        // Without a plan name there is nothing to show: warn, close, and return the bare view with
        // the fields unset.
        if ( getArguments() == null || getArguments().getString(NAME_KEY) == null ) {
            ToastUtil.show(getContext(), "요금제 정보를 찾을 수 없습니다");
            dismiss();
            return v;
        }

        planName = getArguments().getString(NAME_KEY);
        // A name holding either of the two markers is cut just after the first occurrence of the
        // character they both end in, dropping what follows.
        if ( planName.contains("맞춤형") || planName.contains("선택형") ) {
            planName = planName.substring(0, planName.indexOf("형") + 1);
        }

        voiceText = getArguments().getString(VOICE_KEY);
        smsText = getArguments().getString(SMS_KEY);
        dataText = getArguments().getString(DATA_KEY);
        infoText = getArguments().getString(INFO_KEY);

        telecom = (Carrier)StringUtils.getSerializable(getArguments(), TELECOM_KEY, Carrier.class);
        subTelecom = (Carrier)StringUtils.getSerializable(getArguments(), SUB_TELECOM_KEY, Carrier.class);

        // These views must be found here, since setLoading and getCaptureView use them later.
        detailsLayout = v.findViewById(R.id.layDetails);
        closeButton = v.findViewById(R.id.btnClose);
        this.container = v.findViewById(R.id.container);

        detailsLayout.setOnClickListener(v1 -> {
            PlanDetailFragment.this.onDetailsClick(v1);
        });
        closeButton.setOnClickListener(v12 -> {
            PlanDetailFragment.this.onCloseClick(v12);
        });

        ((TextView)v.findViewById(R.id.tvName)).setText(planName);
        ((TextView)v.findViewById(R.id.tvVoice)).setText(voiceText);
        ((TextView)v.findViewById(R.id.tvSms)).setText(smsText);
        ((TextView)v.findViewById(R.id.tvData)).setText(dataText);
        ((TextView)v.findViewById(R.id.tvInfo)).setText(StringUtils.nullToEmpty(infoText));

        return v;
    }

    @Override
    protected int getDialogWidth() {
        // Screen width less the larger of the tab-bar height and twice the status bar; e.g. 1920 -
        // max(56, 48) = 1864.
        int gap = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.plan_form_tabLayout_height), StringUtils.getStatusBarHeight(getContext())*2);
        int screenWidth = StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager());
        return screenWidth - gap;
    }

    @Override
    protected int getDialogHeight() {
        // Same gap applied to the height, e.g. 1200 - 56 = 1144.
        int gap = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.plan_form_tabLayout_height), StringUtils.getStatusBarHeight(getContext())*2);
        int screenHeight = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager());
        return screenHeight - gap;
    }

    @Override
    public View getCaptureView() {
        // The capture covers only the content container, at whatever size setLoading last set.
        return container;
    }
}
