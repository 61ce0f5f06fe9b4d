/*
 * Parses a plan-list answer into one of three typed lists, chosen by the ListMode given at
 * construction. The mode and skipSubsidy flag also select the label passed to BaseConnector, so
 * each loader talks to its own request. DALMELIN_LIST yields UsageSummary rows, DALMELIN_VIEW
 * yields a single CartItem, and GROUP_LIST yields PlanGroup rows. Numeric fields are made tolerant
 * through parseIntOrZero or local fallbacks. The result code is "Y" only when the chosen list is
 * non-empty, and otherwise comes from the server's own result/message when the rows cannot be
 * read.
 */
package app.consulting;

import android.content.Context;

import app.plan.CartItem;
import app.plan.NetworkType;
import app.plan.PlanCategory;
import app.plan.PlanGroup;
import app.plan.UsageSummary;
import app.util.LabelStrings;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlanListLoader extends BaseConnector {

    public enum ListMode {
        DALMELIN_LIST,
        DALMELIN_VIEW,
        GROUP_LIST
    }

    /**
     * Read by parseResponse to pick which row shape to build and which list goes into the
     * ApiResult.
     */
    ListMode mode;
    /**
     * When true, the DALMELIN_VIEW parse leaves every TD_open_subsidy* field and MD_gongsi_date
     * unset.
     */
    boolean skipSubsidy;

    /**
     * @param mode 목록 종류(DALMELIN_LIST / DALMELIN_VIEW / GROUP_LIST).
     * @param skipSubsidy 보조금 정보 파싱을 건너뛸지 여부(DALMELIN_VIEW 에서 사용).
     */
    public PlanListLoader(Context context, ListMode mode, boolean skipSubsidy) {
        super(context, LabelStrings.getDalmelinLabel(context, mode, skipSubsidy));
        this.mode = mode;
        this.skipSubsidy = skipSubsidy;
    }

    /**
     * 빈 값은 0, 정수로 읽을 수 없으면 StringUtils.parseLeadingInt 의 결과를
     * 돌려준다(그 결과가 -1 이면 0).
     */
    private int parseIntOrZero(String raw) {
        if (StringUtils.isEmpty(raw)) {
            return 0;
        }
        try {
            // The fallback below also covers text that Integer.parseInt rejects, such as "1,000"
            // or "3000000000", which is beyond int range.
            return Integer.parseInt(raw);
        } catch (Exception e) {
            int leading = StringUtils.parseLeadingInt(raw);
            return leading == -1 ? 0 : leading;
        }
    }

    @Override
    public ApiResult parseResponse(String response) {
        ApiResult api = new ApiResult();
        ArrayList<CartItem> arCart = null;
        List<UsageSummary> arUsageSummary = null;
        List<PlanGroup> arGroup = null;
        String resultCode = "N";
        String resultMessage = "";

        try {
            JSONObject ja = new JSONObject(response);
            JSONArray jsonArray;
            JSONObject jsonObject;

            if (mode == ListMode.DALMELIN_LIST) {
                // The list is created before LIST is read, so a JSONException from a missing LIST
                // or a bad row still hands back this list: empty, or holding the rows parsed so
                // far.
                arUsageSummary = new ArrayList<>();
                jsonArray = ja.getJSONArray("LIST");

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    UsageSummary item = new UsageSummary();

                    // Each getString here is required. A missing key throws a JSONException, which
                    // ends the loop and sends control to the catch block, where the server's own
                    // result and message are used.
                    item.setLabel(jsonObject.getString("P_idx"));
                    item.setExtraInfo(jsonObject.getString("pg_idx"));
                    item.setExtraDetail(jsonObject.getString("PG_name"));
                    item.setDetail(jsonObject.getString("P_plan_name"));
                    item.setMinutesText(jsonObject.getString("P_tel"));
                    item.setSmsText(jsonObject.getString("P_sms"));
                    item.setDataText(jsonObject.getString("P_lte"));

                    // Customizable only when the minutes text contains either marker word;
                    // otherwise it is explicitly false.
                    if (item.getMinutesText().contains("맞춤형") ||
                            item.getMinutesText().contains("선택형"))
                        item.setCustomizable(true);
                    else item.setCustomizable(false);

                    try {
                        // Any failure, including a missing P_type, defaults the type to PHONE4G.
                        item.setType(NetworkType.fromCode(jsonObject.getString("P_type")));
                    } catch (Exception e) {
                        item.setType(NetworkType.PHONE4G);
                    }

                    try {
                        // valueOf needs the exact enum constant name; other text or a missing key
                        // gives NONE.
                        item.setCategory(PlanCategory.valueOf(jsonObject.getString("P_logAgeType")));
                    } catch (Exception e) {
                        item.setCategory(PlanCategory.NONE);
                    }

                    String strPlanPrice = jsonObject.getString("P_plan_price");
                    // Empty price becomes 0; otherwise it must be a plain integer.
                    item.setRemainder(StringUtils.isEmpty(strPlanPrice) ? 0 : Integer.parseInt(strPlanPrice));

                    int order;
                    try {
                        // A missing or non-numeric P_order gives rank 0.
                        order = Integer.parseInt(jsonObject.getString("P_order"));
                    } catch (Exception e) {
                        order = 0;
                    }
                    item.setRank(order);

                    arUsageSummary.add(item);
                }
            }
            else if (mode == ListMode.DALMELIN_VIEW) {
                arCart = new ArrayList<>();
                jsonArray = ja.getJSONArray("LIST");

                for (int i = 0; i < jsonArray.length(); i++) {

                    // 첫 번째 항목만 사용
                    if (i > 0) break;

                    jsonObject = jsonArray.getJSONObject(i);
                    CartItem item = new CartItem();

                    if (!skipSubsidy) {
                        // TD_open_subsidy and MD_gongsi_date are required, but the other subsidy
                        // keys are optional: isNull is true for a missing key or a JSON null, and
                        // both give 0.
                        item.setOpenSubsidy(parseIntOrZero(jsonObject.getString("TD_open_subsidy")));
                        item.setOpenSubsidySec(jsonObject.isNull("TD_open_subsidy_sec") ? 0 : parseIntOrZero(jsonObject.getString("TD_open_subsidy_sec")));
                        item.setOpenSubsidyNew(jsonObject.isNull("TD_open_subsidy_new") ? 0 : parseIntOrZero(jsonObject.getString("TD_open_subsidy_new")));

                        item.setOpenSubsidy2(jsonObject.isNull("TD_open_subsidy2") ? 0 : parseIntOrZero(jsonObject.getString("TD_open_subsidy2")));
                        item.setOpenSubsidySec2(jsonObject.isNull("TD_open_subsidy_sec2") ? 0 : parseIntOrZero(jsonObject.getString("TD_open_subsidy_sec2")));
                        item.setOpenSubsidyNew2(jsonObject.isNull("TD_open_subsidy_new2") ? 0 : parseIntOrZero(jsonObject.getString("TD_open_subsidy_new2")));
                        item.setGongsiDate(jsonObject.getString("MD_gongsi_date"));
                    }

                    try {
                        // P_info_simple is optional; a failure is only logged and leaves the field
                        // unset.
                        item.setInfoSimple(jsonObject.getString("P_info_simple"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    item.setLabel(jsonObject.getString("P_idx"));
                    item.setType(NetworkType.fromCode(jsonObject.getString("P_type")));

                    try {
                        item.setCategory(PlanCategory.valueOf(jsonObject.getString("P_logAgeType")));
                    } catch (Exception e) {
                        item.setCategory(PlanCategory.NONE);
                    }

                    item.setExtraInfo(jsonObject.getString("pg_idx"));
                    item.setExtraDetail(jsonObject.getString("PG_name"));
                    try {
                        // True only when the value equals the marker word exactly; a missing key
                        // gives false.
                        item.setPure(jsonObject.getString("P_pure_type").equals("순액"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        item.setPure(false);
                    }

                    item.setDetail(jsonObject.getString("P_plan_name"));
                    item.setRemainder(parseIntOrZero(jsonObject.getString("P_plan_price")));
                    item.setDataText(jsonObject.getString("P_lte"));
                    item.setSmsText(jsonObject.getString("P_sms"));

                    String tel = jsonObject.getString("P_tel");
                    // Removes the marker and keeps only the text after the first space: "A무선 B"
                    // becomes "A B", then "B". With no space, indexOf gives -1, +1 gives 0, and
                    // the whole text is kept.
                    if (tel.contains("무선")) {
                        String tmpt = tel.replace("무선", "");
                        tel = tmpt.substring(tmpt.indexOf(" ")+1);
                    }
                    if(tel.contains("유무선")) {
                        tel = tel.replace("유무선", "");
                        if(tel.contains(" ")) {
                            tel = tel.substring(tel.indexOf(" ")+1);
                        }
                    }

                    item.setMinutesText(tel);

                    if(item.getMinutesText().contains("맞춤형") || item.getMinutesText().contains("선택형")) item.setUnlimited(true);
                    else item.setCustomizable(false);

                    // The four term prices, the choice25 price and the real price all use
                    // parseIntOrZero, so empty or unreadable values become 0, but each key must
                    // exist.
                    item.set12MonthPrice(parseIntOrZero(jsonObject.getString("P_plan_price_12month")));
                    item.set24MonthPrice(parseIntOrZero(jsonObject.getString("P_plan_price_24month")));
                    item.set30MonthPrice(parseIntOrZero(jsonObject.getString("P_plan_price_30month")));
                    item.set36MonthPrice(parseIntOrZero(jsonObject.getString("P_plan_price_36month")));
                    item.setChoice25Price(parseIntOrZero(jsonObject.getString("P_plan_price_choice25")));

                    item.setInfo(jsonObject.getString("P_info"));

                    item.setRealPrice(parseIntOrZero(jsonObject.getString("P_plan_realPrice")));
                    item.setRegiDate(jsonObject.getString("P_regi_date"));

                    int order;
                    try {
                        order = Integer.parseInt(jsonObject.getString("P_order"));
                    } catch (Exception e) {
                        order = 0;
                    }
                    item.setRank(order);

                    arCart.add(item);
                }
            }
            else if (mode == ListMode.GROUP_LIST) {
                arGroup = new ArrayList<>();
                jsonArray = ja.getJSONArray("LIST");

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    PlanGroup item = new PlanGroup();
                    item.setIdx(jsonObject.getString("PG_idx"));
                    item.setName(jsonObject.getString("PG_name"));

                    // PG_order is optional; when it is missing or null, the item keeps its default
                    // order.
                    if (!jsonObject.isNull("PG_order")) {
                        item.setOrder(Integer.parseInt(jsonObject.getString("PG_order")));
                    }

                    arGroup.add(item);
                }
            }

            // A successful parse sets the code from the list alone, ignoring the server's
            // "result". For example, an empty LIST gives "N" with an empty message.
            List<?> items = mode == ListMode.DALMELIN_LIST ? arUsageSummary
                    : mode == ListMode.DALMELIN_VIEW ? arCart : arGroup;
            if (items != null && !items.isEmpty()) {
                resultCode = "Y";
            } else resultCode = "N";

        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // The answer is parsed again to take the server's own code and message; for
                // example, {"result":"N","message":"none"} without LIST yields N and none. If that
                // fails as well, the fixed parse-failure text is used.
                JSONObject ja = new JSONObject(response);
                resultCode = ja.getString("result");
                resultMessage = ja.getString("message");
            } catch (JSONException ee) {
                resultCode = "N";
                resultMessage = "메세지 파싱 실패";
            }
        } catch (NullPointerException e) {
            // Reached when the response is null.
            resultCode = "N";
            resultMessage = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        api.setResultCode(resultCode);
        api.setMessage(resultMessage);
        api.setItems((ArrayList) (mode == ListMode.DALMELIN_LIST ? arUsageSummary : mode == ListMode.DALMELIN_VIEW ? arCart : arGroup));
        return api;
    }

}
