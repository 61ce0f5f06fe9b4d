package app.consulting;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.plan.NetworkType;
import app.plan.PlanAddon;
import app.plan.PlanDetail;
import app.plan.PlanItem2;
import app.util.LabelStrings;

/**
 * Request: Makers and device specs.
 */
public abstract class ListMakerAction extends BaseConnector {

    public enum Mode {
        MAKE_LIST,
        DANMAL_VIEW,
        GET_MODEL_BY_SPEC_IDX,
        SECOND_MAKER
    }

    private final Mode mode;

    public ListMakerAction(Context context, Mode mode, boolean isAlternateRelease) {
        super(context, LabelStrings.getListMakerLabel(context, mode, isAlternateRelease));
        this.mode = mode;
    }

    /**
     * DANMAL_VIEW rows become the device's spec (PlanDetail), GET_MODEL_BY_SPEC_IDX rows the
     * device's model at the carrier (PlanItem2: model code, kind, index, spec index); the other
     * modes keep the common rows.
     */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        if (mode != Mode.DANMAL_VIEW && mode != Mode.GET_MODEL_BY_SPEC_IDX) {
            return result;
        }
        ArrayList<Object> rows = new ArrayList<>();
        for (Object item : result.getItems()) {
            if (!(item instanceof JSONObject)) {
                continue;
            }
            JSONObject row = (JSONObject) item;
            rows.add(mode == Mode.DANMAL_VIEW ? toSpec(row) : toModel(row));
        }
        result.setList(rows);
        return result;
    }

    private static PlanItem2 toModel(JSONObject row) {
        // Built as the screen builds a device it is handed (its name is the entry's name).
        NetworkType kind = NetworkType.fromCode(row.optString("md_kind"));
        PlanItem2 model = new PlanItem2(row.optString("md_idx"), row.optString("md_name"), "", "", "", kind, row.optString("md_model"),
                kind, row.optInt("md_price"), false, row.optString("md_name"), "", "", "", "Y".equals(row.optString("md_checked")));
        model.setPsIdx(row.optString("ps_idx"));
        return model;
    }

    private static PlanDetail toSpec(JSONObject row) {
        PlanDetail spec = new PlanDetail();
        // The cameras are the front and rear lines of the detail text (buildDetailText).
        spec.setPeriodStart(row.optString("ps_camera_front"));
        spec.setPeriodEnd(row.optString("ps_camera_rear"));
        spec.setSimInfo(row.optString("ps_sim"));
        JSONArray colors = row.optJSONArray("colors");
        PlanDetail.ColorOption[] colorOptions = new PlanDetail.ColorOption[colors == null ? 0 : colors.length()];
        // Its colours are also the variants the spec sheet shows (picture and name).
        PlanAddon[] variants = new PlanAddon[colorOptions.length];
        for (int i = 0; i < colorOptions.length; i++) {
            JSONObject color = colors.optJSONObject(i);
            colorOptions[i] = new PlanDetail.ColorOption(color.optString("img"), color.optString("name"), color.optString("code"));
            variants[i] = new PlanAddon(color.optString("name"), color.optString("img"), color.optString("name"));
        }
        spec.setAddons(variants);
        JSONArray images = row.optJSONArray("images");
        PlanDetail.Image[] pictures = new PlanDetail.Image[images == null ? 0 : images.length()];
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = new PlanDetail.Image(images.optString(i));
        }
        spec.setSpec(row.optString("ps_idx"), row.optString("md_name"), row.optString("ps_maker"),
                row.optString("ps_release"), row.optString("ps_os"), row.optString("ps_cpu"), row.optString("ps_display"),
                row.optString("ps_memory"), row.optString("ps_waterproof"), row.optString("ps_battery"),
                row.optString("ps_wireless"), row.optString("ps_amoled"), row.optString("ps_summary"),
                row.optString("ps_note"), NetworkType.fromCode(row.optString("md_kind")), colorOptions, pictures);
        return spec;
    }
}
