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
    }
}
