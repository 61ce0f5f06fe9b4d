/*
 * Tests FavoriteUtils.addFavorite against the StandInRule server for cable consultations. One
 * record is saved with an empty index, then saved again under the index the server assigned, and a
 * CONSULTING_VIEW request reads it back. Each asynchronous step waits for its callback before the
 * next one uses the result.
 */
package app.util;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.plan.SavedCableData;
import stubs.server.StandInRule;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class FavoriteUtilsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private static SavedCableData consultation(String title, String memo) {
        // Only the title and memo change between calls, and the rest is a fixed SKB consultation.
        return new SavedCableData("1", "", title, "", Carrier.SKB, null, "홍길동", "", "", "2026-01-02", memo, "", "", null,
                null, null, null, null, null, null, null, null, null, null, null, "", "", null,
                0, 0, 0, 0, false, false, false, false, 0, "", "");
    }

    /** A cable consultation is saved, then overwritten by its index, and the cable screen's view (cb_idx) reads it back. */
    @Test
    public void cableConsultationSavesOverwritesAndViews() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApiResult[] saved = new ApiResult[2];
        // An empty index string saves the consultation as a new record.
        FavoriteUtils.addFavorite(activity, false, true, consultation("상담1", "처음"), "", "", null, (code, result) -> saved[0] = result);
        await(() -> saved[0] != null);
        // The index comes from the server's stored consultation under ds_idx, which is needed for
        // the overwrite.
        String index = standIn.server().mobile().getConsultations().get(0).get("ds_idx");
        FavoriteUtils.addFavorite(activity, false, true, consultation("상담1", "고침"), index, "", null, (code, result) -> saved[1] = result);
        await(() -> saved[1] != null);
        // The count stays at one, so passing the index replaced the record instead of adding a
        // second.
        assertEquals(1, standIn.server().mobile().getConsultations().size());

        SavedCableData[] viewed = new SavedCableData[1];
        // An anonymous subclass overrides onResult to capture the first item the view request
        // returns.
        BaseConnector view = new BasePresetPage(activity, false, BasePresetPage.Action.CONSULTING_VIEW) {
            @Override
            public void onResult(int code, ApiResult result) {
                viewed[0] = (SavedCableData) result.getList().get(0);
            }
        };
        view.addParam("cb_idx", index);
        view.execute(true, true);
        await(() -> viewed[0] != null);
        assertEquals("상담1", viewed[0].getTitle());
        // The memo from the second save comes back, which confirms the overwrite.
        assertEquals("고침", viewed[0].getMemo());
        assertEquals(Carrier.SKB, viewed[0].getCarrier());
    }
}
