/*
 * Retrofit callback for the month-options query in SlotClickHandler. When the body has items and
 * the first status is not Y, the first entry of the local month list is removed before the list is
 * shown. On failure or an empty body, no dialog is shown.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dto.ApiItem;
import dto.ApiPayload;

import java.util.ArrayList;

// 조회 결과가 "Y" 가 아니면 첫 할부개월 항목을 빼고 할부개월 목록을 띄운다.
class PlanListCallback implements Callback {

    final ArrayList list;

    final SlotClickHandler slotHandler;

    PlanListCallback(SlotClickHandler slotHandler, ArrayList list) {
        this.slotHandler = slotHandler;
        this.list = list;
    }

    @Override
    public void onFailure(Call apiCall, Throwable t) {
    }

    @Override
    public void onResponse(Call apiCall, Response result) {
        if(result.body() != null && ((ApiPayload) result.body()).getItems().size() > 0) {
            if(!((ApiItem) ((ApiPayload) result.body()).getItems().get(0)).getStatus().equals("Y")) {
                list.remove(0);
            }

            slotHandler.showMonthOptions(list, slotHandler.index);
        }
    }
}
