/*
 * Stand-in for the main screens' part of the app's backend (see StandInServer): the main screen's
 * settings, board and banners, the carrier list, member details, the paid-period check, coupons,
 * sign-up and account look-ups, rankings, search and district look-ups.
 * Seeded from stubs/data/main.json, kept in memory. No member has a paid period and no coupon
 * exists until a test sets one (setPaidUntil, addCoupon); a coupon's days extend the period of a
 * member who has one.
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import crypto.CryptoUtil;

public class MainStandIn {
    static class Seed {
        Map<String, String> mainConfig = new HashMap<>();
        List<Map<String, String>> board = new ArrayList<>();
        List<Map<String, String>> serverNotices = new ArrayList<>();
        String bannerPager;
        List<Map<String, Object>> banners = new ArrayList<>();
        List<String> telecoms = new ArrayList<>();
        Map<String, Map<String, String>> profiles = new HashMap<>();
        List<Map<String, String>> cities = new ArrayList<>();
        List<Map<String, String>> popular = new ArrayList<>();
        List<Map<String, String>> catalogue = new ArrayList<>();
        Map<String, String> priceNotice = new HashMap<>();
        List<Map<String, Object>> priceChanges = new ArrayList<>();
    }

    private final Seed data;
    private final List<StandInServer.Member> members;
    private final Map<String, LocalDate> paidUntil = new HashMap<>();
    /** Coupons by number: owner index, days, name, used flag. */
    private final Map<String, Map<String, String>> coupons = new LinkedHashMap<>();
    private LocalDate today = LocalDate.now();
    /** Members' phrases (t_idx, m_idx, t_sort, t_macro), in insertion order. */
    private final List<Map<String, Object>> phrases = new ArrayList<>();
    private int nextPhrase = 1;

    MainStandIn(List<StandInServer.Member> members) throws IOException {
        this.members = members;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data/main.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Seed.class);
        }
    }

    void register(Map<String, Function<Map<String, Object>, Map<String, Object>>> routes) {
        routes.put("notice_main", p -> mainConfig());
        routes.put("notice_list", p -> list(data.board));
        routes.put("notice_server_notice", p -> list(data.serverNotices));
        routes.put("mobile_main", p -> banners());
        routes.put("mobile_main_detail", this::bannerDetail);
        routes.put("telecom_all_telecom", p -> telecoms());
        routes.put("member_action_member_view", this::memberView);
        routes.put("member_action_member_update", this::memberUpdate);
        routes.put("member_action_city2_update", this::cityUpdate);
        routes.put("member_action_password_check", this::passwordCheck);
        routes.put("member_action_password_update", this::passwordUpdate);
        routes.put("member_action_join", this::join);
        routes.put("member_action_id_search", this::idSearch);
        routes.put("member_action_password_search", this::passwordSearch);
        routes.put("adult_auth_pay_check", this::payCheck);
        routes.put("coupon_list", this::couponList);
        routes.put("coupon_arr_use", this::couponUse);
        routes.put("city_lookup", this::cityLookup);
        routes.put("popular", p -> list(data.popular));
        routes.put("search", this::search);
        routes.put("view_modify_check_reissue_reissue", this::reissue);
        routes.put("_app/ChulGongHistory/modeGongsiWordsData", p -> Map.of("data", Map.of("notice", data.priceNotice)));
        routes.put("_app/ChulGongHistory/modeChulGongEntireList", this::priceChanges);
        routes.put("_app/textBaustein/modeTextBau", this::phraseList);
        routes.put("_app/textBaustein/modeAddTextBau", this::phraseAdd);
        routes.put("_app/textBaustein/modeDelTextBau", this::phraseDelete);
        routes.put("_app/textBaustein/modeEditTextBau", this::phraseEdit);
        routes.put("_app/textBaustein/modeEditSort", this::phraseSort);
    }

    /** A test's own call: the member's paid period runs until that day (null: none). */
    public void setPaidUntil(String memberIdx, LocalDate lastDay) {
        if (lastDay == null) {
            paidUntil.remove(memberIdx);
        } else {
            paidUntil.put(memberIdx, lastDay);
        }
    }

    /** A test's own call: gives the member an unused coupon of so many days. */
    public void addCoupon(String memberIdx, String number, String name, int days) {
        Map<String, String> coupon = new HashMap<>();
        coupon.put("owner", memberIdx);
        coupon.put("c_num", number);
        coupon.put("c_name", name);
        coupon.put("c_days", String.valueOf(days));
        coupon.put("c_use", "N");
        coupons.put(number, coupon);
    }

    /** The server's date (tests may move it). */
    public void setToday(LocalDate today) {
        this.today = today;
    }

    /** A test's own call: a change of a device's price published on that day. */
    public void addPriceChange(Map<String, Object> change) {
        data.priceChanges.add(change);
    }

    public Map<String, String> profile(String memberIdx) {
        return data.profiles.get(memberIdx);
    }

    private Map<String, Object> mainConfig() {
        Map<String, Object> out = answer("Y", "");
        out.putAll(data.mainConfig);
        return out;
    }

    private Map<String, Object> banners() {
        Map<String, Object> out = answer(data.banners.isEmpty() ? "N" : "Y", data.bannerPager);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> banner : data.banners) {
            Map<String, Object> row = new LinkedHashMap<>(banner);
            row.remove("type");
            row.remove("contents");
            rows.add(row);
        }
        out.put("LIST", rows);
        return out;
    }

    private Map<String, Object> bannerDetail(Map<String, Object> p) {
        for (Map<String, Object> banner : data.banners) {
            if (banner.get("title").equals(str(p, "title"))) {
                Map<String, Object> out = answer("Y", "");
                out.put("LIST", List.of(banner));
                return out;
            }
        }
        return answer("N", "등록된 내용이 없습니다.");
    }

    private Map<String, Object> telecoms() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String name : data.telecoms) {
            rows.add(Map.of("TK_name", name));
        }
        return list(rows);
    }

    private Map<String, Object> memberView(Map<String, Object> p) {
        StandInServer.Member m = member(str(p, "m_idx"));
        if (m == null) {
            return answer("N", "회원 정보가 없습니다.");
        }
        Map<String, String> row = new LinkedHashMap<>(data.profiles.getOrDefault(m.idx, new HashMap<>()));
        row.put("m_name", m.name);
        return list(List.of(row));
    }

    private Map<String, Object> memberUpdate(Map<String, Object> p) {
        StandInServer.Member m = member(str(p, "m_idx"));
        if (m == null) {
            return answer("N", "회원 정보가 없습니다.");
        }
        m.name = str(p, "m_name");
        Map<String, String> profile = data.profiles.computeIfAbsent(m.idx, k -> new HashMap<>());
        profile.put("m_tel", str(p, "m_tel"));
        profile.put("m_address", str(p, "m_address"));
        if (!str(p, "m_pass").isEmpty()) {
            m.password = null;
            m.encryptedPassword = str(p, "m_pass");
        }
        return answer("Y", "");
    }

    private Map<String, Object> cityUpdate(Map<String, Object> p) {
        Map<String, String> profile = data.profiles.get(str(p, "m_idx"));
        if (profile == null) {
            return answer("N", "회원 정보가 없습니다.");
        }
        profile.put("m_city2", str(p, "m_city2"));
        profile.put("m_city3", str(p, "m_city3"));
        return answer("Y", "");
    }

    private Map<String, Object> passwordCheck(Map<String, Object> p) {
        StandInServer.Member m = member(str(p, "m_idx"));
        return m != null && m.matches(str(p, "m_pass")) ? answer("Y", "") : answer("N", "비밀번호가 일치하지 않습니다.");
    }

    private Map<String, Object> passwordUpdate(Map<String, Object> p) {
        StandInServer.Member m = member(str(p, "m_idx"));
        if (m == null) {
            return answer("N", "회원 정보가 없습니다.");
        }
        m.password = null;
        m.encryptedPassword = str(p, "m_pass");
        m.tempPassword = null;
        return answer("Y", "");
    }

    private Map<String, Object> join(Map<String, Object> p) {
        String id = str(p, "m_id");
        for (StandInServer.Member m : members) {
            if (m.id.equals(id)) {
                return answer("N", "이미 가입된 이메일입니다.");
            }
        }
        StandInServer.Member m = new StandInServer.Member();
        m.idx = String.valueOf(100 + members.size() + 1);
        m.id = id;
        m.encryptedPassword = str(p, "m_pass");
        m.name = str(p, "m_name");
        members.add(m);
        Map<String, String> profile = new HashMap<>();
        profile.put("m_tel", str(p, "m_tel"));
        data.profiles.put(m.idx, profile);
        return answer("Y", "가입이 완료되었습니다.");
    }

    private Map<String, Object> idSearch(Map<String, Object> p) {
        for (StandInServer.Member m : members) {
            Map<String, String> profile = data.profiles.get(m.idx);
            if (m.name.equals(str(p, "m_name")) && profile != null && str(p, "m_tel").equals(profile.get("m_tel"))) {
                return answer("Y", "가입하신 이메일은 " + m.id + " 입니다.");
            }
        }
        return answer("N", "일치하는 회원 정보가 없습니다.");
    }

    /** Issues a temporary password (sent to the member's phone); logging in with it answers "T". */
    private Map<String, Object> passwordSearch(Map<String, Object> p) {
        for (StandInServer.Member m : members) {
            Map<String, String> profile = data.profiles.get(m.idx);
            if (m.id.equals(str(p, "m_id")) && profile != null && str(p, "m_tel").equals(profile.get("m_tel"))) {
                m.tempPassword = UUID.randomUUID().toString().substring(0, 8);
                return answer("Y", "임시 비밀번호가 휴대폰으로 발송되었습니다.");
            }
        }
        return answer("N", "일치하는 회원 정보가 없습니다.");
    }

    /** "Y" with the last paid day while the member's period runs; "N" otherwise. */
    private Map<String, Object> payCheck(Map<String, Object> p) {
        LocalDate last = paidUntil.get(str(p, "m_idx"));
        if (last == null || last.isBefore(today)) {
            return answer("N", "VIP 종사자 인증 후 사용가능합니다.");
        }
        return answer("Y", "", "end_date", last.toString());
    }

    private Map<String, Object> couponList(Map<String, Object> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> coupon : coupons.values()) {
            if (coupon.get("owner").equals(str(p, "m_idx"))) {
                rows.add(coupon);
            }
        }
        return list(rows);
    }

    /** Uses the coupons of the JSON array c_num_arr; each adds its days to a running period. */
    private Map<String, Object> couponUse(Map<String, Object> p) {
        String idx = str(p, "m_idx");
        List<String> numbers;
        try {
            numbers = List.of(new Gson().fromJson(str(p, "c_num_arr"), String[].class));
        } catch (RuntimeException e) {
            return answer("N", "쿠폰 번호를 확인해주세요.");
        }
        for (String number : numbers) {
            Map<String, String> coupon = coupons.get(number);
            if (coupon == null || !coupon.get("owner").equals(idx)) {
                return answer("N", "존재하지 않는 쿠폰입니다.");
            }
            if ("Y".equals(coupon.get("c_use"))) {
                return answer("N", "이미 사용한 쿠폰입니다.");
            }
        }
        for (String number : numbers) {
            Map<String, String> coupon = coupons.get(number);
            coupon.put("c_use", "Y");
            LocalDate last = paidUntil.get(idx);
            if (last != null && !last.isBefore(today)) {
                paidUntil.put(idx, last.plusDays(Long.parseLong(coupon.get("c_days"))));
            }
        }
        return answer("Y", "");
    }

    private Map<String, Object> cityLookup(Map<String, Object> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> city : data.cities) {
            if (str(p, "address").startsWith(city.get("prefix"))) {
                rows.add(city);
            }
        }
        return rows.isEmpty() ? answer("N", "주소를 찾을 수 없습니다.") : list(rows);
    }

    private Map<String, Object> search(Map<String, Object> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : data.catalogue) {
            if (row.get("name").toLowerCase().contains(str(p, "keyword").toLowerCase())) {
                rows.add(row);
            }
        }
        return list(rows);
    }

    /** The price changes of the day chGhDate (yyyy-MM-dd). */
    private Map<String, Object> priceChanges(Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> change : data.priceChanges) {
            if (change.get("date").equals(str(p, "chGhDate"))) {
                rows.add(change);
            }
        }
        return Map.of("data", Map.of("items", rows));
    }

    // ---- phrases (the {"data": ...} envelope of MobileServiceApi)

    private Map<String, Object> phraseList(Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> phrase : phrases) {
            if (phrase.get("m_idx").equals(str(p, "m_idx"))) {
                Map<String, Object> row = new LinkedHashMap<>(phrase);
                row.remove("m_idx");
                rows.add(row);
            }
        }
        return Map.of("data", Map.of("list", rows));
    }

    /** Adds a phrase (at most 20 a member, 48 characters each) at the end of the member's order. */
    private Map<String, Object> phraseAdd(Map<String, Object> p) {
        String text = str(p, "t_macro");
        long count = phrases.stream().filter(x -> x.get("m_idx").equals(str(p, "m_idx"))).count();
        if (text.isEmpty() || text.length() > 48 || count >= 20) {
            return Map.of("data", Map.of());
        }
        Map<String, Object> phrase = new LinkedHashMap<>();
        phrase.put("t_idx", nextPhrase++);
        phrase.put("m_idx", str(p, "m_idx"));
        phrase.put("t_sort", String.format("%02d", count + 1));
        phrase.put("t_macro", text);
        phrases.add(phrase);
        return Map.of("data", Map.of("phrase", phrase));
    }

    private Map<String, Object> phraseDelete(Map<String, Object> p) {
        Map<String, Object> phrase = phrase(str(p, "t_idx"));
        if (phrase == null) {
            return Map.of("data", Map.of());
        }
        phrases.remove(phrase);
        return Map.of("data", Map.of("phrase", phrase));
    }

    private Map<String, Object> phraseEdit(Map<String, Object> p) {
        Map<String, Object> phrase = phrase(str(p, "t_idx"));
        String text = str(p, "t_macro");
        if (phrase == null || text.isEmpty() || text.length() > 48) {
            return Map.of("data", Map.of());
        }
        phrase.put("t_macro", text);
        return Map.of("data", Map.of("phrase", phrase));
    }

    /** Sets each phrase of t_idx_arr to the sort key at the same place in t_sort_arr. */
    private Map<String, Object> phraseSort(Map<String, Object> p) {
        String[] indexes = str(p, "t_idx_arr").split(",");
        String[] sorts = str(p, "t_sort_arr").split(",");
        if (indexes.length != sorts.length) {
            return Map.of("data", Map.of());
        }
        for (int i = 0; i < indexes.length; i++) {
            Map<String, Object> phrase = phrase(indexes[i]);
            if (phrase != null) {
                phrase.put("t_sort", String.format("%02d", Integer.parseInt(sorts[i].trim())));
            }
        }
        return Map.of("data", Map.of("result", "Y"));
    }

    private Map<String, Object> phrase(String idx) {
        for (Map<String, Object> phrase : phrases) {
            if (String.valueOf(phrase.get("t_idx")).equals(idx)) {
                return phrase;
            }
        }
        return null;
    }

    private Map<String, Object> reissue(Map<String, Object> p) {
        for (StandInServer.Member m : members) {
            if (m.id.equals(str(p, "m_id")) && m.device != null) {
                m.loginCode = String.valueOf(100000 + new java.util.Random().nextInt(900000));
                return answer("Y", "인증코드가 이전 단말기로 재발급되었습니다.");
            }
        }
        return answer("N", "재발급할 수 없습니다.");
    }

    private StandInServer.Member member(String idx) {
        for (StandInServer.Member m : members) {
            if (m.idx.equals(idx)) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> list(List<? extends Map<String, ?>> rows) {
        Map<String, Object> out = answer(rows.isEmpty() ? "N" : "Y", rows.isEmpty() ? "조회된 내역이 없습니다." : "");
        out.put("LIST", rows);
        return out;
    }

    private static Map<String, Object> answer(String result, String message, Object... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("message", message);
        for (int i = 0; i < fields.length; i += 2) {
            out.put((String) fields[i], fields[i + 1]);
        }
        return out;
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : "";
    }
}
