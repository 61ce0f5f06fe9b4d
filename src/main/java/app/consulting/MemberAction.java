/*
 * Builds member account requests. The constructor takes the label from the action type and keeps
 * the type, which parseResponse checks after the common parse. Only a MEMBER_VIEW reply whose
 * first item is a JSON object is reshaped; any other type, or an empty or non-object reply, comes
 * back as the common result.
 */
package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Member account: join, view, update, searches and checks, push registration.
 */
public abstract class MemberAction extends BaseConnector {

    public enum MemberActionType {
        JOIN,
        MEMBER_UPDATE,
        PASSWORD_UPDATE,
        CITY2_UPDATE,
        MEMBER_VIEW,
        ID_SEARCH,
        PASSWORD_SEARCH,
        ID_CHECK,
        UPDATE_REGI,
        PASSWORD_CHECK,
        REGISTER_UUID
    }

    public MemberAction(Context context, MemberActionType type) {
        super(context, LabelStrings.getMemberActionLabel(context, type));
        this.actionType = type;
    }

    private final MemberActionType actionType;

    /** MEMBER_VIEW's row becomes a MemberInfo. */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        if (actionType == MemberActionType.MEMBER_VIEW && !result.getItems().isEmpty()
                && result.getItems().get(0) instanceof org.json.JSONObject) {
            org.json.JSONObject row = (org.json.JSONObject) result.getItems().get(0);
            java.util.ArrayList<Object> items = new java.util.ArrayList<>();
            // Only the first row is read. A missing field becomes an empty string through
            // optString, so a sparse row still yields a MemberInfo.
            items.add(new plan.MemberInfo(row.optString("m_name"), row.optString("m_tel"), row.optString("m_address"),
                    row.optString("m_city"), row.optString("m_city2"), row.optString("m_city3")));
            // The list is replaced, so callers get the single MemberInfo instead of the raw row.
            result.setItems(items);
        }
        return result;
    }
}
