package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.util.LabelStrings;

import app.plan.PlanOption;

import java.time.LocalDate;
import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import plan.PlanResult;
import sjw.core.monkeysphone.R;
import usage.UsageData;
import usage.UsageGroup;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State of the cable consultation screen that outlives its views: the opening date the notices
 * are read for, the notices read for it, the font size of the memo and the notice rows and whether the side panel is open.
 */
public class CableDetailViewModel extends AndroidViewModel {
    /** Font-size steps of the seek bar; step 0 is the normal size. */
    private static final float FONT_STEP = 0.1f;

    private NoticeDate noticeDate;
    private ArrayList<String> notices = new ArrayList<>();
    private final MutableLiveData<Integer> textSize = new MutableLiveData<>(0);
    private boolean panelOpen = true;

    /** Month is zero-based. */
    public void setDate(int year, int month, int day) {
        noticeDate = new NoticeDate(year, month, day);
    }

    /** The date chosen, or null before one is set. */
    public NoticeDate getNoticeDate() {
        return noticeDate;
    }

    /** The date the notices are read for: the one chosen, else today. */
    public NoticeDate getOpeningDate() {
        if (noticeDate == null) {
            LocalDate today = LocalDate.now();
            return new NoticeDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        }
        return noticeDate;
    }

    public void setNotices(ArrayList<String> notices) {
        this.notices = notices == null ? new ArrayList<>() : new ArrayList<>(notices);
    }

    /** A copy of the notices read for the current date. */
    public ArrayList<String> getNotices() {
        return new ArrayList<>(notices);
    }

    /** Drops notices read for an earlier date; they are read again for the date now set. */
    public void refresh() {
        if (noticeDate == null) {
            notices.clear();
        }
    }

    public void setFontSize(int step) {
        textSize.setValue(step);
    }

    public LiveData<Integer> getTextSize() {
        return textSize;
    }

    /** Scale of the font-size step: step 2 gives 1.2. */
    public float getFontScale(int step) {
        return 1.0f + step * FONT_STEP;
    }

    public boolean isPanelOpen() {
        return panelOpen;
    }

    public void setPanelOpen(boolean open) {
        panelOpen = open;
    }

    /** Back to a new consultation: no date, no notices. */
    public void reset() {
        noticeDate = null;
        notices.clear();
    }

    // The discount card's terms, read again when a saved consultation is checked (StateSyncTask).
    private final MutableStateFlow<PlanResult> cardData = StateFlowKt.MutableStateFlow(new PlanResult.Idle());

    public CableDetailViewModel(Application application) {
        super(application);
    }

    /** Idle, then Loading, then Success with the card's UsageData or Error. */
    public StateFlow<PlanResult> getCardData() {
        return cardData;
    }

    /** Asks the server for the terms of the discount card with the code. */
    public void loadCard(String code) {
        cardData.setValue(new PlanResult.Loading());
        BaseConnector connector = new BaseConnector(getApplication(), LabelStrings.getBasePrefix(getApplication()) + getApplication().getString(R.string.cable_card_terms)) {
            @Override
            public void onResult(int requestCode, ApiResult result) {
                if ("Y".equals(result.getResultCode()) && result.getItems() != null && !result.getItems().isEmpty()) {
                    cardData.setValue(new PlanResult.Success(toUsageData((JSONObject) result.getItems().get(0))));
                } else {
                    cardData.setValue(new PlanResult.Error(new IllegalStateException(result.getMessage())));
                }
            }
        };
        connector.putParam("card_code", code);
        connector.setRefreshing(false, false);
    }

    /** A card's terms from its row: {counts: [months], items: [option], groups: [{code, count, items}]}. */
    public static UsageData toUsageData(JSONObject row) {
        UsageData data = new UsageData();
        JSONArray counts = row.optJSONArray("counts");
        int[] months = new int[counts == null ? 0 : counts.length()];
        for (int i = 0; i < months.length; i++) {
            months[i] = counts.optInt(i);
        }
        data.setCounts(months);
        data.setItems(toOptions(row.optJSONArray("items")));
        ArrayList<UsageGroup> groups = new ArrayList<>();
        JSONArray rows = row.optJSONArray("groups");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject group = rows.optJSONObject(i);
            groups.add(new UsageGroup(group.optString("code"), group.optInt("count"), toOptions(group.optJSONArray("items"))));
        }
        data.setGroups(groups);
        return data;
    }

    /** Options by code and name, their amount as the rank. */
    private static ArrayList<PlanOption> toOptions(JSONArray rows) {
        ArrayList<PlanOption> options = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            PlanOption option = new PlanOption();
            option.setCode(row.optString("code"));
            option.setName(row.optString("name"));
            option.setRank(row.optInt("rank"));
            options.add(option);
        }
        return options;
    }
}
