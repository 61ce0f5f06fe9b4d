/*
 * Builds display strings by joining a prefix resource with a suffix resource picked from the enum
 * mode passed in. Most methods take the prefix from getBasePrefix. Four methods use getAltPrefix
 * instead, and getCombinedPrefix joins two prefix resources. Each mode method compares its
 * argument with == against enum constants and starts from an empty suffix. When nothing matches,
 * null included, it returns the prefix alone, except where a final unconditional else supplies a
 * fallback id. The methods are static and keep no state, so they can be called in any order.
 */
package app.util;

import android.content.Context;

import sjw.core.monkeysphone.R;

import app.consulting.ApiLoadTask;
import app.consulting.ApiRequest;
import app.consulting.BasePresetPage;
import app.consulting.BohumAction;
import app.consulting.Carrier;
import app.consulting.CategoryAction;
import app.consulting.CheckAction;
import app.consulting.CouponAction;
import app.consulting.DanmalAction;
import app.consulting.FormAction;
import app.consulting.InsertDeleteAction;
import app.consulting.InstallPromotionRequest;
import app.consulting.ListAction;
import app.consulting.ListMakerAction;
import app.consulting.ListViewAction;
import app.consulting.ManagementRequest;
import app.consulting.MemberAction;
import app.consulting.MobileAction;
import app.consulting.MobileNoticeDialog;
import app.consulting.PlanListLoader;
import app.consulting.PopularAction;
import app.consulting.PromotionAction;
import app.consulting.SaveAction;
import app.consulting.SearchAction;
import app.consulting.ServiceType;
import app.consulting.StoreRequest;
import app.consulting.SubsidyListRequest;

/**
 * Declared abstract and holds only static methods, so callers use it without creating instances.
 */
public abstract class LabelStrings {
    /**
     * VIEW, SAVE and MODIFY each pick their own suffix id. Any other SaveMode leaves the suffix
     * empty, so the result equals getBasePrefix(context).
     */
    public static String getViewSaveModifyLabel(Context context, SaveAction.SaveMode saveMode) {

        String modeStr = "";
        if (saveMode == SaveAction.SaveMode.VIEW) {
            modeStr = context.getString(2131886549);
        } else if (saveMode == SaveAction.SaveMode.SAVE) {
            modeStr = context.getString(2131886548);
        } else if (saveMode == SaveAction.SaveMode.MODIFY) {
            modeStr = context.getString(2131886547);
        }
        return getBasePrefix(context) + modeStr;
    }

    /**
     * Picks the suffix in two steps: kind selects a pair of ids, then scope picks the CATEGORY or
     * ALL member of that pair. For example, E_SIM with ALL reads 2131886554, while a kind not
     * tested here with ALL reads 2131886552. A scope other than CATEGORY or ALL returns the bare
     * prefix.
     */
    public static String getServiceTypeLabel(Context context, ServiceType.ServiceScope type, ServiceType.ServiceKind kind) {

        String modeStr = "";

        if (kind == ServiceType.ServiceKind.LIFE_SERVICE) {
            if (type == ServiceType.ServiceScope.CATEGORY)
                modeStr = context.getString(2131886555);
            else if (type == ServiceType.ServiceScope.ALL)
                modeStr = context.getString(2131886556);
        } else if (kind == ServiceType.ServiceKind.PRINT) {

            if (type == ServiceType.ServiceScope.CATEGORY)
                modeStr = context.getString(2131886559);
            else if (type == ServiceType.ServiceScope.ALL)
                modeStr = context.getString(2131886560);
        } else if (kind == ServiceType.ServiceKind.PENALTY_MOBILE || kind == ServiceType.ServiceKind.PENALTY_CABLE) {
            // PENALTY_MOBILE and PENALTY_CABLE share this one pair of ids.
            if (type == ServiceType.ServiceScope.CATEGORY)
                modeStr = context.getString(2131886557);
            else if (type == ServiceType.ServiceScope.ALL)
                modeStr = context.getString(2131886558);
        } else if (kind == ServiceType.ServiceKind.E_SIM) {
            if (type == ServiceType.ServiceScope.CATEGORY)
                modeStr = context.getString(2131886553);
            else if (type == ServiceType.ServiceScope.ALL)
                modeStr = context.getString(2131886554);
        } else {
            // Fallback pair for every kind not matched above, including a null kind, so kind alone
            // never leaves the suffix empty.
            if (type == ServiceType.ServiceScope.CATEGORY)
                modeStr = context.getString(2131886551);
            else if (type == ServiceType.ServiceScope.ALL)
                modeStr = context.getString(2131886552);
        }
        return getBasePrefix(context) + modeStr;

    }


    /**
     * Reads its suffix through StringUtils.getString rather than context.getString, the same way
     * getBasePrefix reads the prefix.
     */
    public static String getListViewLabel(Context context, ListAction.ListViewMode viewMode) {

        String modeStr = "";

        if (viewMode == ListAction.ListViewMode.LIST) modeStr = StringUtils.getString(context, 2131886561);
        else if (viewMode == ListAction.ListViewMode.VIEW) modeStr = StringUtils.getString(context, 2131886562);

        return getBasePrefix(context) + modeStr;
    }

    /**
     * Takes no mode and always appends one fixed resource to the base prefix. The empty initial
     * value is overwritten before it is used.
     */
    public static String getPrefixedLabel564(Context context) {

        String modeStr = "";

        modeStr = StringUtils.getString(context, 2131886564);

        return getBasePrefix(context) + modeStr;
    }

    public static String getPrefixedLabel565(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886565);

        return getBasePrefix(context) + msgStr;
    }
    /**
     * Fixed-suffix variant that reads its id through StringUtils.getString.
     */
    public static String getPrefixedLabel569(Context context) {

        String msgStr = "";
        msgStr = StringUtils.getString(context, 2131886569);

        return getBasePrefix(context) + msgStr;
    }

    public static String getPrefixedLabel570(Context context) {

        String msgStr = "";
        msgStr = StringUtils.getString(context, 2131886570);

        return getBasePrefix(context) + msgStr;
    }


    /**
     * CHECK, LOGIN and LOGOUT each read a distinct id. Any other request type returns only the
     * base prefix.
     */
    public static String getCheckLoginLogoutLabel(Context context, ApiRequest.ApiRequestType requestType) {

        String modeStr = "";

        if (requestType == ApiRequest.ApiRequestType.CHECK) modeStr = context.getString(2131886575);
        else if (requestType==ApiRequest.ApiRequestType.LOGIN)modeStr=context.getString(2131886576);
        else if (requestType==ApiRequest.ApiRequestType.LOGOUT)modeStr=context.getString(2131886577);

        return getBasePrefix(context) + modeStr;
    }


    /**
     * The four ModifyOrViewMode branches use ids 2131886578 to 2131886581, but not in the order
     * they are tested. For example, VIEW reads 2131886581 and CHECK reads 2131886578.
     */
    public static String getViewModifyCheckReissueLabel(Context context, CheckAction.ModifyOrViewMode viewMode) {

        String modeStr = "";

        if (viewMode == CheckAction.ModifyOrViewMode.VIEW) modeStr = context.getString(2131886581);
        else if (viewMode == CheckAction.ModifyOrViewMode.MODIFY) modeStr = context.getString(2131886579);
        else if (viewMode == CheckAction.ModifyOrViewMode.CHECK) modeStr = context.getString(2131886578);
        else if (viewMode == CheckAction.ModifyOrViewMode.REISSUE) modeStr = context.getString(2131886580);

        return getBasePrefix(context) + modeStr;
    }

    /**
     * Eleven MemberActionType values are tested in turn, each mapped to its own id. An unlisted
     * value yields only the prefix.
     */
    public static String getMemberActionLabel(Context context, MemberAction.MemberActionType actionType) {

        String modeStr = "";


        if (actionType == MemberAction.MemberActionType.JOIN) modeStr = context.getString(2131886588);
        else if (actionType == MemberAction.MemberActionType.MEMBER_UPDATE)
            modeStr = context.getString(2131886589);
        else if (actionType == MemberAction.MemberActionType.PASSWORD_UPDATE)
            modeStr = context.getString(2131886591);
        else if (actionType == MemberAction.MemberActionType.CITY2_UPDATE)
            modeStr = context.getString(2131886590);
        else if (actionType == MemberAction.MemberActionType.MEMBER_VIEW)
            modeStr = context.getString(2131886587);
        else if (actionType == MemberAction.MemberActionType.ID_SEARCH)
            modeStr = context.getString(2131886585);
        else if (actionType == MemberAction.MemberActionType.PASSWORD_SEARCH)
            modeStr = context.getString(2131886586);
        else if (actionType == MemberAction.MemberActionType.ID_CHECK)
            modeStr = context.getString(2131886584);
        else if (actionType == MemberAction.MemberActionType.UPDATE_REGI)
            modeStr = context.getString(2131886592);
        else if (actionType == MemberAction.MemberActionType.PASSWORD_CHECK)
            modeStr = context.getString(2131886582);
        else if (actionType == MemberAction.MemberActionType.REGISTER_UUID)
            modeStr = context.getString(2131886593);

        return getBasePrefix(context) + modeStr;
    }

    /**
     * Six NoticeType values each choose one id. SERVER_NOTICE is tested last, and any other type
     * leaves just the prefix.
     */
    public static String getNoticeLabel(Context context, MobileNoticeDialog.NoticeType noticeType) {

        String modeStr = "";

        if (noticeType == MobileNoticeDialog.NoticeType.LIST) modeStr = context.getString(2131886597);
        else if (noticeType == MobileNoticeDialog.NoticeType.MOBILE_NOTICE)
            modeStr = context.getString(2131886601);
        else if (noticeType == MobileNoticeDialog.NoticeType.CABLE_NOTICE)
            modeStr = context.getString(2131886598);
        else if (noticeType == MobileNoticeDialog.NoticeType.COUPON_NOTICE)
            modeStr = context.getString(2131886599);
        else if (noticeType == MobileNoticeDialog.NoticeType.MAIN)
            modeStr = context.getString(2131886600);

        else if (noticeType == MobileNoticeDialog.NoticeType.SERVER_NOTICE)
            modeStr = context.getString(2131886602);

        return getBasePrefix(context) + modeStr;
    }

    /**
     * Fixed suffix with no mode, read through StringUtils.getString.
     */
    public static String getPrefixedLabel583(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886583);

        return getBasePrefix(context) + msgStr;
    }



    /**
     * isAlternateRelease changes the id only for MAKE_LIST and DANMAL_VIEW. For example, MAKE_LIST
     * reads 2131886595 when the flag is false and 2131886640 when it is true.
     * GET_MODEL_BY_SPEC_IDX and SECOND_MAKER always read one id each.
     */
    public static String getListMakerLabel(Context context, ListMakerAction.Mode listMakerType, boolean isAlternateRelease) {

        String modeStr = "";
        if (listMakerType == ListMakerAction.Mode.MAKE_LIST)
            modeStr = context.getString(!isAlternateRelease?2131886595:2131886640);
        else if (listMakerType == ListMakerAction.Mode.DANMAL_VIEW)
            modeStr = context.getString(!isAlternateRelease?2131886596:2131886642);
        else if (listMakerType == ListMakerAction.Mode.GET_MODEL_BY_SPEC_IDX)
            modeStr = context.getString(2131886594);
        else if (listMakerType == ListMakerAction.Mode.SECOND_MAKER)
            modeStr = context.getString(2131886641);
        return getBasePrefix(context) + modeStr;
    }

    /**
     * Unlike getPrefixedLabel564, this reads its fixed suffix with context.getString directly
     * instead of going through StringUtils.getString.
     */
    public static String getPrefixedLabel571(Context context) {

        String msgStr = "";

        msgStr = context.getString(2131886571);

        return getBasePrefix(context) + msgStr;
    }




    /**
     * Only MOB_PROMOTION_LIST and CAB_PROMOTION_VIEW add a suffix. CAB_PROMOTION_VIEW reads id
     * 2131886619, the same id getPrefixedLabel619 appends through StringUtils.getString.
     */
    public static String getPromotionLabel(Context context, PromotionAction.PromotionType promotionType) {
        String modeStr = "";

        if (promotionType == PromotionAction.PromotionType.MOB_PROMOTION_LIST)
            modeStr = context.getString(2131886620);
        else if (promotionType == PromotionAction.PromotionType.CAB_PROMOTION_VIEW)
            modeStr = context.getString(2131886619);

        return getBasePrefix(context) + modeStr;
    }

    public static String getPrefixedLabel619(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886619);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * LIST, DETAIL_DATA and CHECK_DANMAL choose the suffix. Any other DanmalType returns the base
     * prefix unchanged.
     */
    public static String getDanmalLabel(Context context, DanmalAction.DanmalType danmalType) {

        String modeStr = "";
        if (danmalType == DanmalAction.DanmalType.LIST)
            modeStr = context.getString(2131886622);
        else if (danmalType == DanmalAction.DanmalType.DETAIL_DATA)
            modeStr = context.getString(2131886623);
        else if (danmalType == DanmalAction.DanmalType.CHECK_DANMAL)
            modeStr = context.getString(2131886621);

        return getBasePrefix(context) + modeStr;
    }




    /**
     * Each Action tested here has two ids, and isAlternateRelease picks between them: false takes
     * the first, true the second. So CONSULTING_LIST yields 2131886626 or 2131886633. The
     * CONSULTING_ group and the PRESET_ group draw on separate id ranges. An unlisted Action or
     * null gives the bare prefix.
     */
    public static String getPresetLabel(Context context, boolean isAlternateRelease, BasePresetPage.Action action) {

        String modeStr = "";
        if (action == BasePresetPage.Action.CONSULTING_LIST)
            modeStr = context.getString(!isAlternateRelease ? 2131886626 : 2131886633);
        else if (action == BasePresetPage.Action.CONSULTING_VIEW)
            modeStr = context.getString(!isAlternateRelease ? 2131886630 : 2131886637);
        else if (action == BasePresetPage.Action.CONSULTING_SAVE)
            modeStr = context.getString(!isAlternateRelease ? 2131886629 : 2131886636);
        else if (action == BasePresetPage.Action.CONSULTING_MODIFY)
            modeStr = context.getString(!isAlternateRelease ? 2131886627 : 2131886634);
        else if (action == BasePresetPage.Action.CONSULTING_OVERWRITE)
            modeStr = context.getString(!isAlternateRelease ? 2131886628 : 2131886635);
        else if (action == BasePresetPage.Action.CONSULTING_DELETE)
            modeStr = context.getString(!isAlternateRelease ? 2131886624 : 2131886631);
        else if (action == BasePresetPage.Action.CONSULTING_DELETE_ALL)
            modeStr = context.getString(!isAlternateRelease ? 2131886625 : 2131886632);
        else if (action == BasePresetPage.Action.PRESET_LIST)
            modeStr = context.getString(!isAlternateRelease ? 2131886606 : 2131886613);
        else if (action == BasePresetPage.Action.PRESET_VIEW)
            modeStr = context.getString(!isAlternateRelease ? 2131886610 : 2131886617);
        else if (action == BasePresetPage.Action.PRESET_SAVE)
            modeStr = context.getString(!isAlternateRelease ? 2131886608 : 2131886615);
        else if (action == BasePresetPage.Action.PRESET_MODIFY)
            modeStr = context.getString(!isAlternateRelease ? 2131886607 : 2131886614);
        else if (action == BasePresetPage.Action.PRESET_DELETE)
            modeStr = context.getString(!isAlternateRelease ? 2131886604 : 2131886611);
        else if (action == BasePresetPage.Action.PRESET_DELETE_ALL)
            modeStr = context.getString(!isAlternateRelease ? 2131886605 : 2131886612);
        else if (action == BasePresetPage.Action.PRESET_SORT)
            modeStr = context.getString(!isAlternateRelease ? 2131886609 : 2131886616);

        return getBasePrefix(context) + modeStr;
    }


    /**
     * Only SEARCH and SEARCH_SETTING_DALMELIN add a suffix.
     */
    public static String getSearchLabel(Context context, SearchAction.SearchType searchMode) {

        String modeStr = "";
        if (searchMode == SearchAction.SearchType.SEARCH)
            modeStr = context.getString(2131886638);
        else if (searchMode == SearchAction.SearchType.SEARCH_SETTING_DALMELIN)
            modeStr = context.getString(2131886639);

        return getBasePrefix(context) + modeStr;
    }


    /**
     * The final else has no condition, so every LoadMode other than LIST and SAVE, null included,
     * reads 2131886644. The suffix is therefore never empty here.
     */
    public static String getListSaveLabel(Context context, ApiLoadTask.LoadMode mode) {

        String modeStr = "";

        if (mode == ApiLoadTask.LoadMode.LIST) modeStr = context.getString(2131886643);
        else if(mode == ApiLoadTask.LoadMode.SAVE) modeStr = context.getString(2131886645);
        else modeStr=context.getString(2131886644);
        return getBasePrefix(context) +modeStr;
    }


    /**
     * PAY, UPDATE and ETC each choose one id. Any other RequestMode, or null, gives the prefix
     * alone.
     */
    public static String getPayUpdateLabel(Context context, StoreRequest.RequestMode mode) {
        String msgStr = "";
        if (mode == StoreRequest.RequestMode.PAY) msgStr = context.getString(2131886603);
        else if (mode == StoreRequest.RequestMode.UPDATE) msgStr = context.getString(2131886649);
        else if (mode == StoreRequest.RequestMode.ETC) msgStr = context.getString(2131886533);
        return getBasePrefix(context) + msgStr;
    }

    /**
     * Fixed suffix read with context.getString and appended to the base prefix.
     */
    public static String getPrefixedLabel648(Context context) {

        String msgStr = "";
        msgStr = context.getString(2131886648);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * Only INSTALL_PROMOTION adds a suffix. Every other TextType returns getBasePrefix(context)
     * alone.
     */
    public static String getInstallPromotionLabel(Context context, InstallPromotionRequest.TextType textType) {
        String msgStr = "";
        if (textType == InstallPromotionRequest.TextType.INSTALL_PROMOTION)
            msgStr = context.getString(2131886518);


        return getBasePrefix(context) + msgStr;
    }

    public static String getPrefixedLabel650(Context context) {

        String msgStr = "";
        msgStr = context.getString(2131886650);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * FACTORY_PRICE and GONGSI each map to one id. Other SubsidyType values leave the suffix
     * empty.
     */
    public static String getFactoryPriceLabel(Context context, SubsidyListRequest.SubsidyType itemType) {
        String msgStr = "";
        if (itemType == SubsidyListRequest.SubsidyType.FACTORY_PRICE)
            msgStr = context.getString(2131886534);
        else if (itemType == SubsidyListRequest.SubsidyType.GONGSI)
            msgStr = context.getString(2131886550);
        return getBasePrefix(context) + msgStr;
    }

    /**
     * Fixed suffix read through StringUtils.getString, with no mode to choose from.
     */
    public static String getPrefixedLabel651(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886651);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * Starts from getAltPrefix rather than getBasePrefix, so its result begins with a different
     * resource than most labels here.
     */
    public static String getAltPrefixedLabel568(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886568);

        return getAltPrefix(context) + msgStr;
    }

    /**
     * REGISTER, UNREGISTER, GET_ID and UPLOAD each read their own id. No match leaves just the
     * base prefix.
     */
    public static String getRegisterActionLabel(Context context, ManagementRequest.ManagementAction registerAction) {

        String msgStr = "";

        if (registerAction == ManagementRequest.ManagementAction.REGISTER) msgStr = context.getString(2131886653);
        else if(registerAction== ManagementRequest.ManagementAction.UNREGISTER)msgStr=context.getString(2131886654);
        else if(registerAction== ManagementRequest.ManagementAction.GET_ID)msgStr=context.getString(2131886652);
        else if(registerAction== ManagementRequest.ManagementAction.UPLOAD)msgStr=context.getString(2131886655);
        return getBasePrefix(context) + msgStr;
    }


    /**
     * Like getAltPrefixedLabel568, this joins its fixed suffix onto getAltPrefix.
     */
    public static String getAltPrefixedLabel572(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886572);

        return getAltPrefix(context) + msgStr;
    }

    /**
     * GROUP_LIST ignores isAlternateRelease. DALMELIN_LIST and DALMELIN_VIEW read their second id when
     * it is true.
     */
    public static String getDalmelinLabel(Context context, PlanListLoader.ListMode mode, boolean isAlternateRelease) {
        // An unmatched mode, null included, leaves the suffix empty and returns only the prefix.
        String msgStr = "";

        if (mode == PlanListLoader.ListMode.GROUP_LIST) msgStr = context.getString(2131886658);
        else if (mode == PlanListLoader.ListMode.DALMELIN_LIST)
            msgStr = context.getString(!isAlternateRelease ? 2131886659 : 2131886660);
        else if (mode == PlanListLoader.ListMode.DALMELIN_VIEW)
            msgStr = context.getString(!isAlternateRelease ? 2131886661 : 2131886662);
        return getBasePrefix(context) + msgStr;
    }

    /**
     * Here the flag test is written the other way round from the other flag methods. ADD reads
     * 2131886493 when isAlternateRelease is true and 2131886494 when it is false. TELECOM and
     * ALL_TELECOM ignore the flag.
     */
    public static final String getTelecomLabel(Context context, Carrier.CarrierOption mode, boolean isAlternateRelease) {

        String msgStr = "";
        if (mode == Carrier.CarrierOption.ADD) msgStr = context.getString(isAlternateRelease ? 2131886493 : 2131886494);
        else if (mode == Carrier.CarrierOption.TELECOM) msgStr = context.getString(2131886496);
        else if (mode == Carrier.CarrierOption.ALL_TELECOM) msgStr = context.getString(2131886495);
        return getBasePrefix(context) + msgStr;
    }

    /**
     * Prefix shared by nearly every label here, so changing resource 2131886157 changes every
     * result built on it. getCombinedPrefix also reads this id directly.
     */
    public static String getBasePrefix(Context context) {
        return StringUtils.getString(context, 2131886157);
    }


    /**
     * Uses the generated R.string field rather than a numeric literal. The result is the base
     * prefix followed by that resource.
     */
    public static String getNoticeListLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.notice_list_request);
    }

    public static String getUpdateCheckLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.update_check);
    }

    /**
     * The guide page shown when the update button cannot be found.
     */
    public static String getUpdateGuideLabel(Context context) {
        // Built on getAltPrefix rather than getBasePrefix.
        return getAltPrefix(context) + context.getString(R.string.update_guide);
    }

    /**
     * The guide page on getting a device login code.
     */
    public static String getAltPrefixLabelA(Context context) {
        // Also starts with getAltPrefix and appends a named R.string resource.
        return getAltPrefix(context) + context.getString(R.string.alt_prefix_label_a);
    }

    /**
     * Reads its fixed suffix with context.getString and appends it to the base prefix.
     */
    public static String getPrefixedLabel497(Context context) {
        String msgStr = context.getString(2131886497);
        return getBasePrefix(context) + msgStr;
    }

    /**
     * Second prefix, id 2131886158, used by the four alt-prefixed methods in place of
     * getBasePrefix.
     */
    public static String getAltPrefix(Context context) {
        return StringUtils.getString(context, 2131886158);
    }


    /**
     * Reads every suffix through StringUtils.getString. MOBILE, MAIN, MAIN_DETAIL and MAIN_COUNT
     * each pick one id, and other values give the bare prefix.
     */
    public static String getMobileMainLabel(Context context, MobileAction.MobileType mode) {

        String msgStr = "";

        if (mode == MobileAction.MobileType.MOBILE) msgStr = StringUtils.getString(context, 2131886567);
        else if (mode == MobileAction.MobileType.MAIN) msgStr = StringUtils.getString(context, 2131886498);
        else if (mode == MobileAction.MobileType.MAIN_DETAIL) msgStr = StringUtils.getString(context, 2131886500);
        else if (mode == MobileAction.MobileType.MAIN_COUNT) msgStr = StringUtils.getString(context, 2131886499);
        return getBasePrefix(context) + msgStr;
    }

    /**
     * Reads 2131886157 itself instead of calling getBasePrefix, then appends 2131886159. It takes
     * no mode and always joins the same two resources.
     */
    public static String getCombinedPrefix(Context context) {
        return StringUtils.getString(context, 2131886157) + StringUtils.getString(context, 2131886159);
    }



    /**
     * Handles only the BOHUM_ values and EXTRA_VIEW. The BUGA_ values of the same enum give the
     * bare prefix here and are mapped by getBugaLabel.
     */
    public static String getBohumLabel(Context context, BohumAction.BohumType mode) {

        String msgStr = "";
        if (mode == BohumAction.BohumType.BOHUM_CATEGORY)
            msgStr = context.getString(2131886502);
        else if (mode == BohumAction.BohumType.BOHUM_VIEW)
            msgStr = context.getString(2131886504);
        else if (mode == BohumAction.BohumType.BOHUM_LIST)
            msgStr = context.getString(2131886503);
        else if (mode == BohumAction.BohumType.EXTRA_VIEW)
            msgStr = context.getString(2131886501);

        return getBasePrefix(context) + msgStr;
    }

    public static String getPrefixedLabel505(Context context) {
        String msgStr = context.getString(2131886505);
        return getBasePrefix(context) + msgStr;
    }


    /**
     * Counterpart of getBohumLabel over the BUGA_ values of BohumType. Passing a BOHUM_ value or
     * EXTRA_VIEW returns only the prefix.
     */
    public static String getBugaLabel(Context context, BohumAction.BohumType mode) {

        String msgStr = "";
        if (mode == BohumAction.BohumType.BUGA_CATEGORY)
            msgStr = context.getString(2131886509);
        else if (mode == BohumAction.BohumType.BUGA_VIEW)
            msgStr = context.getString(2131886513);
        else if (mode == BohumAction.BohumType.BUGA_LIST)
            msgStr = context.getString(2131886510);

        return getBasePrefix(context) + msgStr;
    }


    /**
     * LIST and VIEW each pick one id. Any other ListViewType leaves the suffix empty.
     */
    public static String getListViewTypeLabel(Context context, ListViewAction.ListViewType mode) {

        String msgStr = "";
        if (mode == ListViewAction.ListViewType.LIST)
            msgStr = context.getString(2131886511);
        else if (mode == ListViewAction.ListViewType.VIEW)
            msgStr = context.getString(2131886512);
        return getBasePrefix(context) + msgStr;
    }

    /**
     * Like getListSaveLabel, this ends in an unconditional else. Any CategoryType other than
     * CATEGORY, ENABLE_CATEGORY and DUAL, null included, reads 2131886515.
     */
    public static String getCategoryLabel(Context context, CategoryAction.CategoryType mode) {

        String msgStr = "";
        if (mode == CategoryAction.CategoryType.CATEGORY)
            msgStr = context.getString(2131886514);
        else if (mode == CategoryAction.CategoryType.ENABLE_CATEGORY)
            msgStr = context.getString(2131886517);
        else if (mode == CategoryAction.CategoryType.DUAL)
            msgStr = context.getString(2131886516);
        else
            msgStr = context.getString(2131886515);

        return getBasePrefix(context) + msgStr;
    }


    /**
     * Only POPULAR adds a suffix. Any other PopularType yields getBasePrefix(context) alone.
     */
    public static final String getPopularLabel(Context context, PopularAction.PopularType mode) {

        String msgStr = "";
        if (mode == PopularAction.PopularType.POPULAR)
            msgStr = context.getString(2131886519);

        return getBasePrefix(context) + msgStr;
    }

    public static String getPrefixedLabel520(Context context) {
        String msgStr = context.getString(2131886520);
        return getBasePrefix(context) + msgStr;
    }


    /**
     * Fixed suffix read through StringUtils.getString.
     */
    public static String getPrefixedLabel525(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886525);

        return getBasePrefix(context) + msgStr;
    }


    /**
     * The four CouponType values tested map to ids 2131886526 to 2131886529. Other values leave
     * the suffix empty.
     */
    public static String getCouponLabel(Context context, CouponAction.CouponType mode) {

        String msgStr = "";
        if (mode == CouponAction.CouponType.COUPON_LIST)
            msgStr = context.getString(2131886527);
        else if (mode == CouponAction.CouponType.COUPON_ARR_USE)
            msgStr = context.getString(2131886529);
        else if (mode == CouponAction.CouponType.COUPON_GIFT)
            msgStr = context.getString(2131886528);
        else if (mode == CouponAction.CouponType.COUPON_DELETE)
            msgStr = context.getString(2131886526);


        return getBasePrefix(context) + msgStr;
    }

    public static String getPrefixedLabel657(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886657);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * Fixed suffix read with context.getString.
     */
    public static String getPrefixedLabel530(Context context) {

        String msgStr = "";

        msgStr = context.getString(2131886530);

        return getBasePrefix(context) + msgStr;
    }

    public static String getPrefixedLabel531(Context context) {

        String msgStr = "";

        msgStr = context.getString(2131886531);

        return getBasePrefix(context) + msgStr;
    }

    public static String getPrefixedLabel532(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886532);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * LIST, INSERT and DELETE choose among three ids. Anything else gives the prefix alone.
     */
    public static String getInsertDeleteLabel(Context context, InsertDeleteAction.InsertDeleteMode mode) {

        String msgStr = "";
        if (mode == InsertDeleteAction.InsertDeleteMode.LIST)
            msgStr = context.getString(2131886508);
        else if (mode == InsertDeleteAction.InsertDeleteMode.INSERT)
            msgStr = context.getString(2131886506);
        else if (mode == InsertDeleteAction.InsertDeleteMode.DELETE)
            msgStr = context.getString(2131886507);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * Seven FormListMode values each choose one id. CONSULTING, PRE_APPLICATION, RECEIPT and
     * LIFE_SERVICE read the same ids that getPrefixedLabel540, getPrefixedLabel541,
     * getPrefixedLabel545 and getPrefixedLabel546 append without a mode.
     */
    public static String getFormLabel(Context context, FormAction.FormListMode mode) {

        String msgStr = "";
        if (mode == FormAction.FormListMode.FORM_GROUP)
            msgStr = context.getString(2131886544);
        else if (mode == FormAction.FormListMode.FORM_AUTO)
            msgStr = context.getString(2131886543);
        else if (mode == FormAction.FormListMode.FORM_LIST)
            msgStr = context.getString(2131886542);
        else if (mode == FormAction.FormListMode.CONSULTING)
            msgStr = context.getString(2131886540);
        else if (mode == FormAction.FormListMode.PRE_APPLICATION)
            msgStr = context.getString(2131886541);
        else if (mode == FormAction.FormListMode.RECEIPT)
            msgStr = context.getString(2131886545);
        else if (mode == FormAction.FormListMode.LIFE_SERVICE)
            msgStr = context.getString(2131886546);

        return getBasePrefix(context) + msgStr;
    }

    public static final String getPrefixedLabel536(Context context) {

        String msgStr = context.getString(2131886536);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * Takes the same FormListMode as getFormLabel but maps FORM_GROUP, FORM_AUTO and FORM_LIST to
     * other ids, 2131886537 to 2131886539. The four modes getFormLabel adds return only the prefix
     * here.
     */
    public static String getFormAutoLabel(Context context, FormAction.FormListMode mode) {

        String msgStr = "";
        if (mode == FormAction.FormListMode.FORM_GROUP)
            msgStr = context.getString(2131886539);
        else if (mode == FormAction.FormListMode.FORM_AUTO)
            msgStr = context.getString(2131886538);
        else if (mode == FormAction.FormListMode.FORM_LIST)
            msgStr = context.getString(2131886537);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * Same suffix id as the CONSULTING branch of getFormLabel, read with context.getString.
     */
    public static String getPrefixedLabel540(Context context) {

        String msgStr = "";

        msgStr = context.getString(2131886540);

        return getBasePrefix(context) + msgStr;
    }

    /**
     * Same id as the PRE_APPLICATION branch of getFormLabel, but read through
     * StringUtils.getString instead of context.getString.
     */
    public static String getPrefixedLabel541(Context context) {

        String msgStr = "";

        msgStr = StringUtils.getString(context, 2131886541);

        return getBasePrefix(context) + msgStr;
    }

    public static String getPrefixedLabel545(Context context) {

        String msgStr = "";

        msgStr = context.getString(2131886545);

        return getBasePrefix(context) + msgStr;
    }

    public static String getPrefixedLabel546(Context context) {

        String msgStr = "";

        msgStr = context.getString(2131886546);

        return getBasePrefix(context) + msgStr;
    }

    /** The member's paid-period check (VIP auth). */
    public static String getAdultAuthLabel(Context context, consulting.AdultAuthRequest.Type type) {
        return getBasePrefix(context) + context.getString(R.string.adult_auth_pay_check);
    }

    /** The district lookup of an address. */
    public static String getCityLookupLabel(Context context) {
        // Joins the base prefix with the named resource R.string.city_lookup and takes no mode.
        return getBasePrefix(context) + context.getString(R.string.city_lookup);
    }
}
