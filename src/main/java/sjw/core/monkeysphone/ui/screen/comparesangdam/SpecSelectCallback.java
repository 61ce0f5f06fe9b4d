/*
 * Stores the spec fetched after a device pick in the currently selected slot, resets that slot's
 * color to the first and repaints it. On failure it shows the server's message when that message
 * is the connection-failure text, and a spec-not-registered notice for anything else.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ApiResult;
import app.consulting.ListMakerAction;
import app.util.ToastUtil;

import android.content.Context;

class SpecSelectCallback extends ListMakerAction {
    final ItemClickHandler handler;

    SpecSelectCallback(ItemClickHandler handler, Context context,
                       ListMakerAction.Mode actionMode, boolean oneLine) {
        super(context, actionMode, oneLine);
        this.handler = handler;
    }

    @Override
    public void onResult(int actionKind, ApiResult apiResult) {
        if (apiResult.getResult().equals("Y")) {
            handler.spec.selected[handler.spec.getSelectedSlot()] = 0;
            handler.spec.setSlotItem(apiResult.getList().get(0), handler.spec.getSelectedSlot());
            handler.spec.bindItem(handler.spec.getSelectedSlot());
        } else {
            String errorMessage = apiResult.getMessage();
            if (errorMessage
                    .equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                ToastUtil.show(ActCompareSpec.getCurrentActivity(), errorMessage);
            } else {
                ToastUtil
                        .show(
                                ActCompareSpec.getCurrentActivity(),
                                "해당 기기의 스펙이 등록되지 않았습니다.");
            }
        }
    }
}
