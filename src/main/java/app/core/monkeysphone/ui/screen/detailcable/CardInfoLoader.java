/*
 * Finds the saved bundle card among the rows of a list request and applies it to the bundle slot
 * and the activity's cable data. parseResponse first turns every raw row into a PlanInfo. onResult
 * then picks the row whose key equals the constructor's key and chooses how slot 0 is shown. Every
 * branch ends in StateSyncTask.finishStep, either directly or through loadCardInfo. A status other
 * than "Y" does nothing, so the step is not finished.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import subscriber.PlanInfo;

import app.consulting.ListAction;
import app.consulting.ApiResult;

import telecom.Carrier;

import android.content.Context;

import app.util.StringUtils;

import app.plan.NumberInputDialog;

import com.google.gson.Gson;

import java.util.ArrayList;

class CardInfoLoader extends ListAction {

    final StateSyncTask task;
    /**
     * Starts as a new PlanInfo rather than null, and is replaced only by a row whose key equals
     * key.
     */
    PlanInfo cardInfo;
    final String key;

    CardInfoLoader(StateSyncTask task, Context context, Carrier carrier, boolean isAll, ListAction.ListViewMode mode, String key) {
        super(context, carrier, isAll, mode);

        this.task = task;
        this.cardInfo = new PlanInfo();
        this.key = key;
    }

    private void loadCardInfo() {
        // Emptiness is read before applying the card; it decides whether the saved fees are copied
        // back.
        boolean empty = StringUtils.isEmpty(cardInfo.getKey());

        // applyCardState is called with the saved plan as card and the found card as key, and
        // returns the same NumberInputDialog it was given.
        task.bundleSlots = applyCardState(task.savedData.getPlan(), task.bundleSlots, 0, cardInfo);

        task.activity.cableData.applyCardInfo(cardInfo);

        // The four saved fees are written after applyCardInfo, so they are the last values this
        // method sets, and only when the card has a key.
        if (!empty) {
            task.activity.cableData.setNetFee(task.savedData.getNetFee());
            task.activity.cableData.setWifiFee(task.savedData.getWifiFee());
            task.activity.cableData.setTvFee(task.savedData.getTvFee());
            task.activity.cableData.setSettopFee(task.savedData.getSettopFee());
        }

        StateSyncTask.finishStep(task);
    }

    @Override
    public void onResult(int callId, ApiResult result) {
        if (result.getStatus().equals("Y")) {
            ArrayList cardList = result.getData();

            // The first row with an equal key wins, and its source is set to the saved plan's
            // name.
            for (int i = 0; i < cardList.size(); i++) {
                if (key.equals(((PlanInfo) cardList.get(i)).getKey())) {
                    cardInfo = (PlanInfo) cardList.get(i);
                    cardInfo.setSource(task.savedData.getPlan().getName());

                    break;
                }
            }

            // If a card is found, the slot is shown and the card is loaded. If the key is empty, the
            // saved bundle is no longer offered: the slot is done, no longer matches, and the step
            // is finished without loading. The last branch runs only
            // when cardInfo is null.
            if (cardInfo != null && !StringUtils.isEmpty(cardInfo.getKey())) {
                task.bundleSlots.show(0);
                task.bundleSlots.setChecked(0, false);

                loadCardInfo();
            } else if ((cardInfo != null) && StringUtils.isEmpty(cardInfo.getKey())) {
                task.bundleSlots.hide(0);
                task.bundleSlots.setChecked(0, false);
                task.bundleSlots.setMatched(0, false);

                StateSyncTask.finishStep(task);
            } else {
                task.bundleSlots.hide(0);

                loadCardInfo();
            }
        }
    }

    private NumberInputDialog applyCardState(PlanInfo card, NumberInputDialog state, int index, PlanInfo key) {
        state.setVisible(index, true);

        // Slot enabled when the saved plan has no key, or when the found card has one; disabled
        // only when a keyed saved plan has no keyed card.
        if (card == null || StringUtils.isEmpty(card.getKey())) {
            state.setEnabled(index, true);
        } else if ((key != null) && !StringUtils.isEmpty(key.getKey())) {
            state.setEnabled(index, true);
        } else {
            state.setEnabled(index, false);
        }

        // The checkbox is cleared whatever the enabled state.
        state.setChecked(index, false);

        return state;
    }

    /** The bundle list's rows, read as PlanInfo. */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        ArrayList<Object> plans = new ArrayList<>();
        // Each row's toString is parsed as JSON into a PlanInfo, and the parsed list replaces the
        // result's items.
        for (Object row : result.getItems()) {
            plans.add(new Gson().fromJson(row.toString(), PlanInfo.class));
        }
        result.setItems(plans);
        return result;
    }
}
