package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Notices: board list, mobile, cable and coupon notices, main screen settings, server notice.
 */
public abstract class MobileNoticeDialog extends BaseConnector {

    public enum NoticeType {
        LIST,
        MOBILE_NOTICE,
        CABLE_NOTICE,
        COUPON_NOTICE,
        MAIN,
        SERVER_NOTICE
    }

    public MobileNoticeDialog(Context context, NoticeType type) {
        super(context, LabelStrings.getNoticeLabel(context, type));
        this.noticeType = type;
    }

    private final NoticeType noticeType;

    /**
     * LIST and SERVER_NOTICE rows become RecordItems (title, text, picture, date); MAIN's reply
     * gives the screen title, effect name, notice text and font name as four texts.
     */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        java.util.ArrayList<Object> items = new java.util.ArrayList<>();
        try {
            org.json.JSONObject data = new org.json.JSONObject(response);
            if (noticeType == NoticeType.MAIN) {
                for (String key : new String[]{"title", "effect", "notice", "font"}) {
                    if (data.has(key)) {
                        items.add(data.getString(key));
                    }
                }
            } else if (noticeType == NoticeType.LIST || noticeType == NoticeType.SERVER_NOTICE) {
                org.json.JSONArray list = data.optJSONArray("LIST");
                for (int i = 0; list != null && i < list.length(); i++) {
                    org.json.JSONObject row = list.getJSONObject(i);
                    items.add(new app.plan.RecordItem(row.optInt("BD_idx"), row.optString("BD_title"),
                            row.optString("BD_content"), row.optString("BD_img_path"),
                            row.optString("BD_regi_date"), row.optString("BD_writer")));
                }
            } else {
                return result;
            }
        } catch (Exception e) {
            return result;
        }
        result.setItems(items);
        return result;
    }
}
