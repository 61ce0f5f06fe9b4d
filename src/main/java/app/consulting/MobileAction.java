/*
 * Builds main-screen and mobile requests. The type chosen at construction picks the label and
 * decides whether rows are turned into banners after the common parse. MOBILE and MAIN_COUNT
 * results come back as parsed. For MAIN and MAIN_DETAIL, each JSON object row becomes one
 * BannerItem and any other item is dropped.
 */
package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Main screen banners and mobile data.
 */
public abstract class MobileAction extends BaseConnector {

    public enum MobileType {
        MOBILE,
        MAIN,
        MAIN_DETAIL,
        MAIN_COUNT
    }

    public MobileAction(Context context, MobileType type) {
        super(context, LabelStrings.getMobileMainLabel(context, type));
        this.mobileType = type;
    }

    private final MobileType mobileType;

    /**
     * MAIN and MAIN_DETAIL rows become BannerItems: title, image, background colour (link), and
     * in the detail what the banner opens (IMAGES or LINK) with its contents.
     */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        if (mobileType != MobileType.MAIN && mobileType != MobileType.MAIN_DETAIL) {
            return result;
        }
        java.util.ArrayList<Object> items = new java.util.ArrayList<>();
        for (Object item : result.getItems()) {
            if (!(item instanceof org.json.JSONObject)) {
                continue;
            }
            org.json.JSONObject row = (org.json.JSONObject) item;
            java.util.ArrayList<String> contents = new java.util.ArrayList<>();
            org.json.JSONArray list = row.optJSONArray("contents");
            // A row without a contents array gets an empty list rather than null.
            for (int i = 0; list != null && i < list.length(); i++) {
                contents.add(list.optString(i));
            }
            // Only the exact strings LINK and IMAGES are matched, so any other value leaves the
            // banner type null; for example, a missing type or "link" in lower case gives null.
            plan.BannerType type = "LINK".equals(row.optString("type")) ? plan.BannerType.LINK
                    : "IMAGES".equals(row.optString("type")) ? plan.BannerType.IMAGES : null;
            items.add(new plan.BannerItem(row.optString("title"), row.optString("image"), row.optString("link"), type, contents));
        }
        result.setItems(items);
        return result;
    }
}
