/*
 * Stand-in for the mobile consultation part of the app's server (the real one cannot be had): the
 * plans (요금제) of each carrier and the devices they go with, the consultations the screen saves,
 * the standard installment benefit of the member's stores and the carriers' add-on services
 * (부가서비스) and coupon banners. Data in memory, seeded from stubs/data/mobile.json.
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class MobileStandIn {
    static class Seed {
        /** Plan rows (P_idx, P_plan_name, P_plan_price, tk_idx …) as the plan loader reads them. */
        List<Map<String, String>> plans = new ArrayList<>();
        /** Device detail items (code, title, …) by md_idx. */
        Map<String, Map<String, Object>> devices = new HashMap<>();
        /** Standard installment benefit by member index and carrier key ("m_idx/tk_idx"). */
        Map<String, Map<String, String>> benefits = new HashMap<>();
        /** Device specs (ps_idx, md_model, md_name, md_kind, ps_* texts, colors, images) by ps_idx. */
        Map<String, Map<String, Object>> specs = new HashMap<>();
        /** The member's default 4G and 5G plans (MCDP_p_idx_4G/_5G) by "m_idx/tk_idx". */
        Map<String, Map<String, String>> defaultPlans = new HashMap<>();
        /** The member's default months (MCS_installment_month, MCS_contract_month) by "m_idx/tk_idx". */
        Map<String, Map<String, String>> setups = new HashMap<>();
        /** Insurance products (ins_idx, ins_code, ins_name, ins_price, ins_platform, ins_content) by ins_idx. */
        Map<String, Map<String, String>> insurances = new HashMap<>();
        /**
         * Notices of the consultation screen (text) for openings from one date to another
         * (yyyy-MM-dd); every other key is a request field (tk_idx, gongsiChoice, …) that must match.
         */
        List<Map<String, String>> notices = new ArrayList<>();
        /**
         * Changes of a device at a carrier (tk_idx, md_model), each from its day on: daysAgo days
         * before the stand-in starts; its factory price (price) and, for the plan P_idx, the plan's
         * support figures (TD_open_subsidy, TD_open_subsidy_sec).
         */
        List<Map<String, String>> supportChanges = new ArrayList<>();
        /** The carriers' add-on services (부가서비스: tk_idx, code, name, price, group). */
        List<Map<String, String>> services = new ArrayList<>();
        /** The join-fee (JOIN) and USIM choices (code, name, value, detail) by carrier (tk_idx) and type. */
        List<Map<String, String>> consultingOptions = new ArrayList<>();
        /** Each carrier's coupon banner (idx, title, imageUrl, linkUrl) by tk_idx. */
        Map<String, Map<String, String>> couponBanners = new HashMap<>();
    }

    /** A device's figures as of a day: before its last change by then, after it, and the change's day. */
    private record Figures(Map<String, String> before, Map<String, String> now, String day) {
    }

    private final Seed data;
    /** Saved consultations, in the order saved. */
    private final List<Map<String, String>> consultations = new ArrayList<>();
    private int nextIndex = 1;
    private final LocalDate started = LocalDate.now();
    /** How often each carrier's coupon banner was shown, by tk_idx. */
    private final Map<String, Integer> bannerShows = new HashMap<>();

    public MobileStandIn() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data/mobile.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Seed.class);
        }
        data.supportChanges.sort(Comparator.comparing(c -> -Integer.parseInt(c.get("daysAgo"))));
    }

    void register(Map<String, Function<Map<String, Object>, Map<String, Object>>> routes) {
        for (String alt : new String[]{"", "_alt"}) {
            routes.put("dalmelin_list" + alt, this::planList);
            routes.put("dalmelin_view" + alt, this::planView);
            routes.put("preset_consulting_save" + alt, p -> save(p, alt));
            routes.put("preset_consulting_overwrite" + alt, this::overwrite);
            routes.put("preset_consulting_list" + alt, p -> list(p, alt));
            routes.put("preset_consulting_view" + alt, this::view);
            routes.put("list_maker_danmal_view" + alt, this::spec);
        }
        routes.put("list_maker_get_model_by_spec_idx", this::model);
        routes.put("list_save_load", this::defaultPlans);
        routes.put("list_save_list", this::defaultPlanList);
        routes.put("list_save_save", this::saveDefaultPlans);
        routes.put("_app/mobile/modeListMobile_trend", this::trend);
        routes.put("_app/MobileCustomSetup/modeListDataSetupOnce", this::setup);
        routes.put("_app/MobileCustomSetup/modeListDataSetup", this::setupList);
        routes.put("_app/MobileCustomSetup/modeSaveDataSetup", this::saveSetup);
        routes.put("bohum_view", this::insurance);
        routes.put("notice_mobile_notice", this::notices);
        routes.put("_app/ChulGongHistory/modeChulGongDtls", this::supportHistory);
        routes.put("_app/mobile/modeDetailData", this::device);
        routes.put("_app/StandardHalbuYakjung/modeCheckStatus", this::benefit);
        // The list path also answers the add-on service picker (mode LIST_SERVICE); other calls keep the bundle list.
        Function<Map<String, Object>, Map<String, Object>> bundles = routes.get("list_view_list");
        routes.put("list_view_list", p -> "LIST_SERVICE".equals(str(p, "mode")) ? services(p) : bundles.apply(p));
        routes.put("consulting_option_list", this::consultingOptions);
        // The carrier's coupon banner (MobileServiceApi, in the {"data": …} envelope): its image as
        // the screen's banner, its whole row, and one more showing counted.
        routes.put("_app/BannerManagerMobile/modeBannerByIdx", p -> data(Map.of("banner", banner(p).getOrDefault("imageUrl", ""))));
        routes.put("_app/BannerManagerMobile/modeBannerImg", p -> data(banner(p)));
        routes.put("_app/BannerManagerMobile/modeBannerAddCnt", p -> data(Map.of("count", bannerShows.merge(str(p, "tk_idx"), 1, Integer::sum))));
    }

    /** The carrier's (tk_idx) coupon banner; none (empty) for a carrier without one. */
    private Map<String, String> banner(Map<String, Object> p) {
        return data.couponBanners.getOrDefault(str(p, "tk_idx"), Map.of());
    }

    private static Map<String, Object> data(Object body) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", body);
        return out;
    }

    /** The member's saved default plans by carrier key (for tests). */
    public Map<String, Map<String, String>> defaultPlans(String memberIndex) {
        Map<String, Map<String, String>> plans = new HashMap<>();
        synchronized (data) {
            data.defaultPlans.forEach((key, row) -> {
                if (key.startsWith(memberIndex + "/")) {
                    plans.put(key.substring(memberIndex.length() + 1), row);
                }
            });
        }
        return plans;
    }

    /** The saved consultations, as stored (for tests). */
    public List<Map<String, String>> getConsultations() {
        return consultations;
    }

    /** The carrier's plans, of the model asked for (md_model) or for every model. */
    private Map<String, Object> planList(Map<String, Object> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> plan : data.plans) {
            if (plan.get("tk_idx").equals(str(p, "tk_idx")) && (str(p, "md_model").isEmpty()
                    || str(p, "md_model").equals(plan.getOrDefault("md_model", "")) || !plan.containsKey("md_model"))) {
                rows.add(plan);
            }
        }
        return rows(rows, "조회된 요금제가 없습니다.");
    }

    /** The add-on services of the carrier (tk_idx). */
    private Map<String, Object> services(Map<String, Object> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> service : data.services) {
            if (service.get("tk_idx").equals(str(p, "tk_idx"))) {
                rows.add(service);
            }
        }
        return rows(rows, "등록된 부가서비스가 없습니다.");
    }

    /**
     * One plan by its index (p_idx), for the carrier when one is asked (tk_idx); with no index, the
     * carrier's first plan (P_order) of the network of its device md_model.
     */
    private Map<String, Object> planView(Map<String, Object> p) {
        String index = str(p, "p_idx");
        for (Map<String, Object> d : data.devices.values()) {
            if (index.isEmpty() && d.get("code").equals(str(p, "md_model")) && d.get("tk_idx").equals(str(p, "tk_idx"))) {
                index = data.plans.stream().filter(plan -> plan.get("tk_idx").equals(d.get("tk_idx")) && plan.get("P_type").equals(d.get("kind")))
                        .min(Comparator.comparingInt(plan -> Integer.parseInt(plan.get("P_order")))).map(plan -> plan.get("P_idx")).orElse("");
            }
        }
        for (Map<String, String> plan : data.plans) {
            if (plan.get("P_idx").equals(index) && (str(p, "tk_idx").isEmpty() || plan.get("tk_idx").equals(str(p, "tk_idx")))) {
                return rows(List.of(plan), "");
            }
        }
        return rows(List.of(), "요금제 정보를 찾을 수 없습니다.");
    }

    private Map<String, Object> save(Map<String, Object> p, String kind) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("ds_idx", String.valueOf(nextIndex++));
        row.put("kind", kind);
        row.put("ds_title", str(p, "ds_title"));
        row.put("tk_idx", str(p, "tk_idx"));
        row.put("ds_data", str(p, "ds_data"));
        consultations.add(row);
        return answer("Y", "저장되었습니다.", row.get("ds_idx"));
    }

    private Map<String, Object> overwrite(Map<String, Object> p) {
        for (Map<String, String> row : consultations) {
            if (row.get("ds_idx").equals(str(p, "ds_idx"))) {
                row.put("ds_data", str(p, "ds_data"));
                return answer("Y", "저장되었습니다.", row.get("ds_idx"));
            }
        }
        return answer("N", "저장된 상담데이터를 찾을 수 없습니다.", null);
    }

    /** The saved consultations of the kind (cable, or mobile: "_alt") and carrier (none: all), without their data. */
    private Map<String, Object> list(Map<String, Object> p, String kind) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : consultations) {
            if (row.get("kind").equals(kind) && (str(p, "tk_idx").isEmpty() || row.get("tk_idx").equals(str(p, "tk_idx")))) {
                Map<String, String> head = new LinkedHashMap<>(row);
                head.remove("ds_data");
                rows.add(head);
            }
        }
        return rows(rows, "저장된 상담데이터가 없습니다.");
    }

    /** A saved consultation (ds_idx; the cable screen names it cb_idx): the data it was saved with. */
    private Map<String, Object> view(Map<String, Object> p) {
        String index = p.containsKey("cb_idx") ? str(p, "cb_idx") : str(p, "ds_idx");
        for (Map<String, String> row : consultations) {
            if (row.get("ds_idx").equals(index)) {
                return rows(List.of(new Gson().fromJson(row.get("ds_data"), Map.class)), "");
            }
        }
        return rows(List.of(), "해당 저장 데이터를 불러올 수 없습니다.");
    }

    /**
     * A device's detail (md_idx) as the Retrofit API reads it: its items. The screen builds the
     * device with its price in the place it reads countValue from, so that field carries the price.
     */
    private Map<String, Object> device(Map<String, Object> p) {
        Map<String, Object> item = data.devices.get(str(p, "md_idx"));
        if (item != null) {
            item = new LinkedHashMap<>(item);
            item.put("countValue", item.get("price"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", item == null ? List.of() : List.of(item));
        return out;
    }

    /** A device's spec by its spec index (ps_idx). */
    private Map<String, Object> spec(Map<String, Object> p) {
        Map<String, Object> spec = data.specs.get(str(p, "ps_idx"));
        return rows(spec == null ? List.of() : List.of(spec), "단말기 정보를 찾을 수 없습니다.");
    }

    /** The device of a spec index (ps_idx) as sold at the carrier (tk_idx): its device row. */
    private Map<String, Object> model(Map<String, Object> p) {
        for (Map.Entry<String, Map<String, Object>> device : data.devices.entrySet()) {
            Map<String, Object> d = device.getValue();
            if (str(p, "ps_idx").equals(d.get("ps_idx")) && str(p, "tk_idx").equals(d.get("tk_idx"))) {
                return rows(List.of(deviceRow(device.getKey(), d)), "");
            }
        }
        return rows(List.of(), "선택하신 통신사에는 해당 단말기가 없습니다.");
    }

    /** The devices of the carrier (tk_idx; every carrier when empty) and kind (md_kind, when given), by price. */
    private Map<String, Object> trend(Map<String, Object> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> device : data.devices.entrySet()) {
            Map<String, Object> d = device.getValue();
            if ((str(p, "tk_idx").isEmpty() || str(p, "tk_idx").equals(d.get("tk_idx")))
                    && (str(p, "md_kind").isEmpty() || str(p, "md_kind").equals(d.get("kind")))) {
                list.add(deviceRow(device.getKey(), d));
            }
        }
        list.sort((a, b) -> Integer.compare((Integer) b.get("md_price"), (Integer) a.get("md_price")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", Map.of("list", list));
        return out;
    }

    private static Map<String, Object> deviceRow(String index, Map<String, Object> d) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("md_idx", index);
        row.put("md_model", d.get("code"));
        row.put("md_name", d.get("title"));
        row.put("md_kind", d.get("kind"));
        row.put("md_price", Integer.parseInt(String.valueOf(d.get("price"))));
        row.put("ps_idx", d.getOrDefault("ps_idx", ""));
        return row;
    }

    /**
     * A device (md_model) at a carrier (tk_idx) on a day (chGhDate): its spec, its factory price,
     * and each of the carrier's plans with the plan's support (change, new line, porting), each as
     * of that day (the last seeded change by then, and the figure before it).
     */
    private Map<String, Object> supportHistory(Map<String, Object> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> device : this.data.devices.entrySet()) {
            Map<String, Object> d = device.getValue();
            Map<String, Object> spec = this.data.specs.get(String.valueOf(d.get("ps_idx")));
            if (spec == null || !str(p, "md_model").equals(d.get("code")) || !str(p, "tk_idx").equals(d.get("tk_idx"))) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("modelId", spec.get("ps_idx"));
            info.put("modelName", spec.get("md_name"));
            info.put("brand", spec.get("ps_maker"));
            info.put("releaseDate", spec.get("ps_release"));
            info.put("os", spec.get("ps_os"));
            info.put("display", spec.get("ps_display"));
            info.put("chipset", spec.get("ps_cpu"));
            info.put("storage", spec.get("ps_memory"));
            info.put("frontCamera", spec.get("ps_camera_front"));
            info.put("rearCamera", spec.get("ps_camera_rear"));
            info.put("battery", spec.get("ps_battery"));
            info.put("network", spec.get("md_kind"));
            info.put("note", spec.get("ps_summary"));
            info.put("remark", spec.get("ps_note"));
            List<Map<String, Object>> colors = new ArrayList<>();
            for (Object c : (List<?>) spec.get("colors")) {
                Map<?, ?> color = (Map<?, ?>) c;
                colors.add(Map.of("imageUrl", color.get("img"), "colorName", color.get("name"), "colorCode", color.get("code")));
            }
            data.put("spec", Map.of("specId", spec.get("ps_idx"), "colors", colors, "mobileInfo", info));
            LocalDate day = LocalDate.parse(str(p, "chGhDate"));
            List<Map<String, Object>> items = new ArrayList<>();
            String released = "";
            for (Map<String, String> plan : this.data.plans) {
                if (!plan.get("tk_idx").equals(str(p, "tk_idx"))) {
                    continue;
                }
                released = plan.getOrDefault("MD_gongsi_date", "");
                Figures support = asOf(plan, released, d, plan.get("P_idx"), day);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("baseDate", support.day());
                item.put("planCode", plan.get("P_idx"));
                item.put("dalmelinText", plan.get("P_plan_name"));
                item.put("gongsiPrice", support.before().getOrDefault("TD_open_subsidy", ""));
                item.put("gongsiNewPrice", support.now().getOrDefault("TD_open_subsidy", ""));
                item.put("mnpPrice", support.before().getOrDefault("TD_open_subsidy_sec", "18"));
                item.put("mnpNewPrice", support.now().getOrDefault("TD_open_subsidy_sec", "18"));
                item.put("gongsiNotice", support.day());
                items.add(item);
            }
            Figures price = asOf(Map.of("price", String.valueOf(d.get("price"))), released, d, null, day);
            for (Map<String, Object> item : items) {
                item.put("devicePrice", price.now().get("price"));
                item.put("chulgoPrice", price.before().get("price"));
            }
            data.put("history", Map.of("changeDate", price.day(), "currentPrice", price.before().get("price"),
                    "changedPrice", price.now().get("price"), "items", items));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        return out;
    }

    /**
     * The figures of the device d as of day: the seeded changes of its factory price (plan null)
     * or of the plan's support that took effect by then, laid over base (in force from baseDay).
     */
    private Figures asOf(Map<String, String> base, String baseDay, Map<String, Object> d, String plan, LocalDate day) {
        Figures figures = new Figures(base, base, baseDay);
        for (Map<String, String> change : data.supportChanges) {
            LocalDate from = started.minusDays(Integer.parseInt(change.get("daysAgo")));
            if (change.get("tk_idx").equals(d.get("tk_idx")) && change.get("md_model").equals(d.get("code")) && !from.isAfter(day)
                    && (plan == null ? change.containsKey("price") : plan.equals(change.get("P_idx")))) {
                Map<String, String> now = new HashMap<>(figures.now());
                now.putAll(change);
                figures = new Figures(figures.now(), now, from.toString());
            }
        }
        return figures;
    }

    /** The member's default plans at the carrier; one row of empty indices when none is set. */
    private Map<String, Object> defaultPlans(Map<String, Object> p) {
        Map<String, String> plans = data.defaultPlans.get(str(p, "MCDP_m_idx") + "/" + str(p, "MCDP_tk_idx"));
        return rows(List.of(plans == null ? Map.of("MCDP_p_idx_4G", "", "MCDP_p_idx_5G", "") : plans), "");
    }

    /** Every carrier's saved default plans of the member, each with its carrier key (Y even when none). */
    private Map<String, Object> defaultPlanList(Map<String, Object> p) {
        List<Map<String, String>> list = new ArrayList<>();
        String prefix = str(p, "MCDP_m_idx") + "/";
        synchronized (data) {
            for (Map.Entry<String, Map<String, String>> e : data.defaultPlans.entrySet()) {
                if (e.getKey().startsWith(prefix)) {
                    Map<String, String> row = new LinkedHashMap<>(e.getValue());
                    row.put("MCDP_tk_idx", e.getKey().substring(prefix.length()));
                    list.add(row);
                }
            }
        }
        Map<String, Object> out = answer("Y", "");
        out.put("LIST", list);
        return out;
    }

    /** Keeps the member's default 4G and 5G plans (index and name) at one carrier key. */
    private Map<String, Object> saveDefaultPlans(Map<String, Object> p) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : new String[]{"MCDP_p_idx_4G", "MCDP_p_idx_5G", "MCDP_p_plan_name_4G", "MCDP_p_plan_name_5G"}) {
            row.put(key, str(p, key));
        }
        synchronized (data) {
            data.defaultPlans.put(str(p, "MCDP_m_idx") + "/" + str(p, "MCDP_tk_idx"), row);
        }
        return answer("Y", "");
    }

    /** The member's default months at the carrier, as the Retrofit API reads them. */
    private Map<String, Object> setup(Map<String, Object> p) {
        Map<String, String> setup = data.setups.get(str(p, "MCS_m_idx") + "/" + str(p, "MCS_tk_idx"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", setup == null ? Map.of() : setup);
        return out;
    }

    /** Every carrier's default months of the member (MCS_m_idx), each with its carrier key. */
    private Map<String, Object> setupList(Map<String, Object> p) {
        List<Map<String, String>> list = new ArrayList<>();
        String prefix = str(p, "MCS_m_idx") + "/";
        synchronized (data) {
            for (Map.Entry<String, Map<String, String>> e : data.setups.entrySet()) {
                if (e.getKey().startsWith(prefix)) {
                    Map<String, String> row = new LinkedHashMap<>(e.getValue());
                    row.put("MCS_tk_idx", e.getKey().substring(prefix.length()));
                    list.add(row);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", Map.of("list", list));
        return out;
    }

    /** Keeps the member's default months (and their places in the lists) at one carrier key. */
    private Map<String, Object> saveSetup(Map<String, Object> p) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : new String[]{"MCS_installment_month", "MCS_installment_month_position", "MCS_contract_month", "MCS_contract_month_position"}) {
            row.put(key, str(p, key));
        }
        synchronized (data) {
            data.setups.put(str(p, "MCS_m_idx") + "/" + str(p, "MCS_tk_idx"), row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", row);
        return out;
    }

    /** The member's default months by carrier key (for tests). */
    public Map<String, String> savedSetup(String memberIndex, String carrierKey) {
        synchronized (data) {
            return data.setups.get(memberIndex + "/" + carrierKey);
        }
    }

    /** The notices for the opening date (openingDate) whose fields match the request's. */
    private Map<String, Object> notices(Map<String, Object> p) {
        List<String> rows = new ArrayList<>();
        String day = str(p, "openingDate");
        for (Map<String, String> notice : data.notices) {
            boolean shown = notice.get("from").compareTo(day) <= 0 && notice.get("to").compareTo(day) >= 0;
            for (Map.Entry<String, String> field : notice.entrySet()) {
                if (!List.of("from", "to", "text").contains(field.getKey()) && !field.getValue().equals(str(p, field.getKey()))) {
                    shown = false;
                }
            }
            if (shown) {
                rows.add(notice.get("text"));
            }
        }
        Map<String, Object> out = answer("Y", "");
        out.put("LIST", rows);
        return out;
    }

    /** An insurance product by its index (ins_idx). */
    private Map<String, Object> insurance(Map<String, Object> p) {
        Map<String, String> insurance = data.insurances.get(str(p, "ins_idx"));
        return rows(insurance == null ? List.of() : List.of(insurance), "보험 상품 정보를 찾을 수 없습니다.");
    }

    private Map<String, Object> benefit(Map<String, Object> p) {
        Map<String, String> benefit = data.benefits.get(str(p, "m_idx") + "/" + str(p, "tk_idx"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", benefit == null ? Map.of() : benefit);
        return out;
    }

    /** The carrier's join-fee or USIM choices (type JOIN or USIM), in the seed's order. */
    private Map<String, Object> consultingOptions(Map<String, Object> p) {
        List<Map<String, String>> rows = data.consultingOptions.stream()
                .filter(o -> o.get("tk_idx").equals(str(p, "tk_idx")) && o.get("type").equals(str(p, "type"))).toList();
        return rows(rows, "등록된 옵션이 없습니다.");
    }

    private static Map<String, Object> rows(List<?> rows, String emptyMessage) {
        Map<String, Object> out = answer(rows.isEmpty() ? "N" : "Y", rows.isEmpty() ? emptyMessage : "");
        out.put("LIST", rows);
        return out;
    }

    private static Map<String, Object> answer(String result, String message, String... index) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("message", message);
        if (index.length > 0 && index[0] != null) {
            out.put("ds_idx", index[0]);
        }
        return out;
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : "";
    }
}
