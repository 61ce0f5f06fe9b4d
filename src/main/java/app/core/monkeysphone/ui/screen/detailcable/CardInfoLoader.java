package app.core.monkeysphone.ui.screen.detailcable;

import subscriber.PlanInfo;

import app.consulting.ListAction;
import app.consulting.ApiResult;

import telecom.Carrier;

import android.content.Context;

import app.util.StringUtils;

import plan.ItemState;

import java.util.ArrayList;

class CardInfoLoader extends ListAction {

    final StateSyncTask task;
    PlanInfo cardInfo;
    final String key;

    /**
     * cardInfo starts as an empty PlanInfo, so it is never null unless a list entry replaces it.
     */
    CardInfoLoader(StateSyncTask task, Context context, Carrier carrier, boolean isAll, ListAction.Callback callback, String key) {
        super(context, carrier, isAll, callback);

        this.task = task;
        this.cardInfo = new PlanInfo();
        this.key = key;
    }

    private void loadCardInfo() {
        // Captured before applying. Fees are copied from the request only when a card with a key
        // was found.
        boolean empty = StringUtils.isEmpty(cardInfo.getKey());

        task.primaryState = applyCardState(task.phoneRequest.getPlan(), task.primaryState, 0, cardInfo);

        task.activity.cableData.applyCardInfo(cardInfo);

        if (!empty) {
            task.activity.cableData.setNetFee(task.phoneRequest.getNetFee());
            task.activity.cableData.setWifiFee(task.phoneRequest.getWifiFee());
            task.activity.cableData.setTvFee(task.phoneRequest.getTvFee());
            task.activity.cableData.setSettopFee(task.phoneRequest.getSettopFee());
        }

        StateSyncTask.finishStep(task);
    }

    @Override
    public void onResult(int callId, ApiResult result) {
        // Codes other than "Y" do nothing at all, and finishStep is never called for them.
        if (result.getStatus().equals("Y")) {
            ArrayList cardList = result.getData();

            // The first entry whose key equals key replaces cardInfo and takes the plan name as
            // its source.
            for (int i = 0; i < cardList.size(); i++) {
                if (key.equals(((PlanInfo) cardList.get(i)).getKey())) {
                    cardInfo = (PlanInfo) cardList.get(i);
                    cardInfo.setSource(task.phoneRequest.getPlan().getName());

                    break;
                }
            }

            // If a card is found, the slot is shown and the card is loaded. If the key is empty,
            // the slot is only hidden and finishStep is not reached. The last branch runs only
            // when cardInfo is null.
            if (cardInfo != null && !StringUtils.isEmpty(cardInfo.getKey())) {
                task.primaryState.show(0);
                task.primaryState.setChecked(0, false);

                loadCardInfo();
            } else if ((cardInfo != null) && StringUtils.isEmpty(cardInfo.getKey())) {
                task.primaryState.hide(0);
                task.primaryState.setChecked(0, false);
            } else {
                task.primaryState.hide(0);

                loadCardInfo();
            }
        }
    }

    /**
     * The slot is disabled only when the plan has a key but the found card has none. It is always
     * left unchecked.
     */
    private ItemState applyCardState(PlanInfo card, ItemState state, int index, PlanInfo key) {
        state.setVisible(index, true);

        if (card == null || StringUtils.isEmpty(card.getKey())) {
            state.setEnabled(index, true);
        } else if ((key != null) && !StringUtils.isEmpty(key.getKey())) {
            state.setEnabled(index, true);
        } else {
            state.setEnabled(index, false);
        }

        state.setChecked(index, false);

        return state;
    }
}
