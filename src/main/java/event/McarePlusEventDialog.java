package event;

import app.mcare.McareDialog;
import app.util.ConfigUtils;
import dialog.PlainDialog;
import kotlin.Unit;

/**
 * The M-Care+ partner event: stores that register as M-Care+ sellers get a gift voucher. Its
 * button opens the store registration.
 */
public class McarePlusEventDialog extends PlainDialog {

    public static McarePlusEventDialog newInstance() {
        return new McarePlusEventDialog();
    }

    @Override
    public void buildContent() {
        text("M Care+ 파트너 사전등록 EVENT", true);
        text("새로운 휴대폰 케어 서비스 M Care+ 판매점으로 등록하시면 선착순으로 WELCOME 상품권을 드립니다.", false);
        button("판매점 등록하기", () -> {
            McareDialog.Companion.newInstance(ConfigUtils.getMemberIdx(requireContext()), "", "")
                    .show(getParentFragmentManager(), McareDialog.class.getName());
            dismiss();
            return Unit.INSTANCE;
        });
        button("닫기", () -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }
}
