/*
 * Stand-in for the forms part of the app's backend (part of StandInServer): the carriers' form
 * groups and forms (wireless and wired), pre-application, receipt-request and consulting forms,
 * welfare discounts, life-service images, the guide images and each member's print settings (font, guide marks).
 * Seeded from stubs/data/forms.json; every form's template is the blank A4 PDF under /files/forms/.
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class FormStandIn {
    static class Seed {
        Map<String, List<String>> groups = new HashMap<>();
        List<Map<String, String>> forms = new ArrayList<>();
        List<Map<String, String>> preApplications = new ArrayList<>();
        List<Map<String, String>> receipts = new ArrayList<>();
        List<Map<String, String>> consulting = new ArrayList<>();
        List<Map<String, String>> welfareDiscounts = new ArrayList<>();
        Map<String, List<String>> lifeServices = new HashMap<>();
        Map<String, String> guides = new HashMap<>();
        Map<String, Map<String, Object>> pointGuides = new HashMap<>();
    }

    private static final String TEMPLATE = "/files/forms/blank_a4.pdf";
    private final Seed data;
    /** Print settings by member index. */
    private final Map<String, Map<String, String>> settings = new HashMap<>();
    private int port;

    public FormStandIn() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data/forms.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Seed.class);
        }
    }

    void setPort(int port) {
        this.port = port;
    }

    void register(Map<String, Function<Map<String, Object>, Map<String, Object>>> routes) {
        // Wireless forms under the form_form_* paths, wired ones under form_auto_form_*.
        routes.put("form_form_group", p -> groups("M", p));
        routes.put("form_auto_form_group", p -> groups("W", p));
        routes.put("form_form_list", p -> forms("M", p));
        routes.put("form_auto_form_list", p -> forms("W", p));
        routes.put("form_consulting", p -> list(data.consulting, r -> true));
        routes.put("form_pre_application", p -> list(data.preApplications,
                r -> r.get("tk_idx").equals(str(p, "tk_idx")) && r.get("type").equals(str(p, "type"))));
        routes.put("form_receipt", p -> list(data.receipts, r -> r.get("tk_idx").equals(str(p, "tk_idx"))));
        routes.put("form_life_service", this::lifeService);
        routes.put("welfare_discount_list", p -> {
            Map<String, Object> out = answer(data.welfareDiscounts.isEmpty() ? "N" : "Y", "");
            out.put("LIST", data.welfareDiscounts);
            return out;
        });
        routes.put("point_coupon_list", this::pointGuide);
        routes.put("guide_view", this::guide);
        routes.put("guide_form_preview", this::preview);
        routes.put("view_save_modify_view", this::viewSetting);
        routes.put("view_save_modify_save", p -> saveSetting(p, false));
        routes.put("view_save_modify_modify", p -> saveSetting(p, true));
    }

    private Map<String, Object> groups(String kind, Map<String, Object> p) {
        List<String> groups = data.groups.get(kind + str(p, "tk_idx"));
        Map<String, Object> out = answer(groups == null ? "N" : "Y", groups == null ? "등록된 서식지 유형이 없습니다." : "");
        out.put("LIST", groups == null ? List.of() : groups);
        return out;
    }

    /** The carrier's forms of one kind; with a group, that group's forms and the common ones. */
    private Map<String, Object> forms(String kind, Map<String, Object> p) {
        String group = str(p, "fg_name");
        return list(data.forms, r -> r.get("kind").equals(kind) && r.get("tk_idx").equals(str(p, "tk_idx"))
                && (group.isEmpty() || r.get("group").isEmpty() || r.get("group").equals(group)));
    }

    private Map<String, Object> list(List<Map<String, String>> rows, Predicate<Map<String, String>> wanted) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (wanted.test(row)) {
                Map<String, String> form = new LinkedHashMap<>(row);
                form.put("F_url", "http://127.0.0.1:" + port + TEMPLATE);
                out.add(form);
            }
        }
        Map<String, Object> answer = answer(out.isEmpty() ? "N" : "Y", out.isEmpty() ? "등록된 서식지가 없습니다." : "");
        answer.put("LIST", out);
        return answer;
    }

    private Map<String, Object> lifeService(Map<String, Object> p) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : data.lifeServices.entrySet()) {
            if (str(p, "dl_name").contains(e.getKey())) {
                for (String path : e.getValue()) urls.add("http://127.0.0.1:" + port + path);
            }
        }
        Map<String, Object> out = answer(urls.isEmpty() ? "N" : "Y", "");
        out.put("LIST", urls);
        return out;
    }

    /** A guide's images by guide type (VI_type): the first as the message, all in the list. */
    private Map<String, Object> guide(Map<String, Object> p) {
        String path = data.guides.get(str(p, "VI_type"));
        if (path == null) return answer("N", "등록된 안내 이미지가 없습니다.");
        Map<String, Object> out = answer("Y", "http://127.0.0.1:" + port + path);
        out.put("LIST", List.of(out.get("message")));
        return out;
    }

    /** A carrier's coupon or point guide (PPD_type, tk_idx): the guide images and the issuing page. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> pointGuide(Map<String, Object> p) {
        Map<String, Object> guide = data.pointGuides.get(str(p, "PPD_type") + str(p, "tk_idx"));
        if (guide == null) return answer("N", "등록된 안내가 없습니다.");
        Map<String, Object> out = answer("Y", "");
        List<String> images = new ArrayList<>();
        for (String path : (List<String>) guide.get("images")) images.add("http://127.0.0.1:" + port + path);
        out.put("LIST", images);
        out.put("url", guide.get("url"));
        return out;
    }

    /** The preview of a printed form in the asked font (its size and guide marks drawn the same). */
    private Map<String, Object> preview(Map<String, Object> p) {
        String path = data.guides.get("PREVIEW_" + str(p, "ui_font"));
        return path == null ? answer("N", "") : answer("Y", "http://127.0.0.1:" + port + path);
    }

    private Map<String, Object> viewSetting(Map<String, Object> p) {
        Map<String, String> setting = settings.get(str(p, "m_idx"));
        Map<String, Object> out = answer(setting == null ? "N" : "Y", setting == null ? "저장된 설정이 없습니다." : "");
        out.put("LIST", setting == null ? List.of() : List.of(setting));
        return out;
    }

    /** Save makes the member's settings, modify changes the existing ones. */
    private Map<String, Object> saveSetting(Map<String, Object> p, boolean modify) {
        String member = str(p, "m_idx");
        if (member.isEmpty() || settings.containsKey(member) != modify) {
            return answer("N", modify ? "수정할 설정이 없습니다." : "이미 저장된 설정이 있습니다.");
        }
        Map<String, String> setting = new LinkedHashMap<>();
        setting.put("fpt_idx", modify ? settings.get(member).get("fpt_idx") : String.valueOf(settings.size() + 1));
        for (String key : new String[]{"fpt_font_size", "fpt_font_type", "fpt_guide_type", "fpt_guide_scope"}) {
            setting.put(key, str(p, key));
        }
        settings.put(member, setting);
        return answer("Y", "저장되었습니다.");
    }

    /** A member's saved print settings (for tests), or null. */
    public Map<String, String> settingOf(String memberIdx) {
        return settings.get(memberIdx);
    }

    private static Map<String, Object> answer(String result, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("message", message);
        return out;
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : "";
    }
}
