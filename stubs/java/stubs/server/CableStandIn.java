/*
 * Stand-in for the cable (internet/TV/phone) part of the app's backend (see StandInServer): the
 * product lists of the cable consultation screen, the cable notices and the product popups. Its data is seeded from
 * stubs/data/cable.json and kept in memory: products are filtered by carrier (tk_idx), service
 * (cd_model_type), parent product (cd_high_idx) and SOHO (cd_isSOHO), or one asked by its index (cd_idx);
 * notices by carrier and the
 * opening date asked for; discount cards' terms and guide kinds by card code; the carriers' bundle
 * plans (결합) and the promotions running for products.
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class CableStandIn {
    /** A product row as the app reads it (CableItem fields), with the carrier and SOHO flag it is sold under. */
    static class Product {
        String tkIdx, soho = "N";
        String id, parentId = "0", code, name, groupName, serviceType;
        /** The promotion the product is listed under in the promotion dialog, when it has one. */
        String promotionIdx;
        int price, quantity = 1;
        Map<String, Integer> options;
    }

    /** A notice of a carrier, shown for openings from one date to another (yyyy-MM-dd). */
    static class Notice {
        String tkIdx, from, to, text;
    }

    /** A product popup of a carrier, for one product area (category code). */
    static class Popup {
        String tkIdx, category, text;
    }

    /** A bundle plan of a carrier (PlanInfo fields), for SOHO consultations or not. */
    static class Bundle {
        String tkIdx, soho = "N";
        String code, name, groupName, key, description;
        int bundleType;
    }

    static class Seed {
        List<Product> products = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();
        /** The promotions running for products, by the product's promotion number (idx). */
        List<Map<String, String>> promotions = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Popup> popups = new ArrayList<>();
        /** Discount cards' terms (months offered, options, option groups), by card code. */
        List<Map<String, Object>> cards = new ArrayList<>();
    }

    private final Seed data;

    public CableStandIn() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data/cable.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Seed.class);
        }
    }

    void register(Map<String, Function<Map<String, Object>, Map<String, Object>>> routes) {
        routes.put("category_other", this::products);
        routes.put("notice_cable_notice", this::notices);
        routes.put("product_popup", this::popups);
        routes.put("cable_card_terms", this::cardTerms);
        routes.put("list_view_list", this::bundles);
        routes.put("promotion_cab_promotion_view", this::promotion);
        routes.put("_app/discountCard/modeListSelectDiscountCard", this::cardGuides);
    }

    /** The bundle plans of the carrier (tk_idx) for SOHO consultations or not (cd_isSOHO, N when not asked). */
    private Map<String, Object> bundles(Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Gson gson = new Gson();
        for (Bundle bundle : data.bundles) {
            if (bundle.tkIdx.equals(str(p, "tk_idx")) && bundle.soho.equals(str(p, "cd_isSOHO").isEmpty() ? "N" : str(p, "cd_isSOHO"))) {
                rows.add(gson.fromJson(gson.toJson(bundle), Map.class));
            }
        }
        Map<String, Object> out = StandInServer.answer(rows.isEmpty() ? "N" : "Y", rows.isEmpty() ? "등록된 결합상품이 없습니다." : "");
        out.put("LIST", rows);
        return out;
    }

    /** The promotion running under a product's promotion number (pc_idx), as DiscountItem2 rows. */
    private Map<String, Object> promotion(Map<String, Object> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> promotion : data.promotions) {
            if (promotion.get("idx").equals(str(p, "pc_idx"))) {
                rows.add(promotion);
            }
        }
        Map<String, Object> out = StandInServer.answer(rows.isEmpty() ? "N" : "Y", rows.isEmpty() ? "진행중인 프로모션이 없습니다." : "");
        out.put("LIST", rows);
        return out;
    }

    /** The card guides registered for the card codes asked (dcd_idx_arr, comma list): each card's kind. */
    private Map<String, Object> cardGuides(Map<String, Object> p) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String code : str(p, "dcd_idx_arr").split(",")) {
            for (Map<String, Object> card : data.cards) {
                if (!code.isEmpty() && String.valueOf(card.get("code")).equals(code)) {
                    items.add(Map.of("type", card.get("type"), "productCode", code));
                }
            }
        }
        Map<String, Object> out = StandInServer.answer(items.isEmpty() ? "N" : "Y", "");
        out.put("items", items);
        return out;
    }

    /** The terms of the discount card with the code (card_code). */
    private Map<String, Object> cardTerms(Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> card : data.cards) {
            if (String.valueOf(card.get("code")).equals(str(p, "card_code"))) {
                rows.add(card);
            }
        }
        Map<String, Object> out = StandInServer.answer(rows.isEmpty() ? "N" : "Y", rows.isEmpty() ? "카드 정보가 없습니다." : "");
        out.put("LIST", rows);
        return out;
    }

    /** The popups of the carrier (tk_idx) for the product area (category). */
    private Map<String, Object> popups(Map<String, Object> p) {
        List<String> rows = new ArrayList<>();
        for (Popup popup : data.popups) {
            if (popup.tkIdx.equals(str(p, "tk_idx")) && popup.category.equals(str(p, "category"))) {
                rows.add(popup.text);
            }
        }
        Map<String, Object> out = StandInServer.answer("Y", "");
        out.put("LIST", rows);
        return out;
    }

    private Map<String, Object> products(Map<String, Object> p) {
        String parent = str(p, "cd_high_idx");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Product product : data.products) {
            boolean asked = str(p, "cd_idx").isEmpty() ? product.serviceType.equals(str(p, "cd_model_type"))
                    && (parent.isEmpty() || product.parentId.equals(parent)) : product.id.equals(str(p, "cd_idx"));
            if (product.tkIdx.equals(str(p, "tk_idx")) && asked && product.soho.equals(str(p, "cd_isSOHO"))) {
                rows.add(row(product));
            }
        }
        Map<String, Object> out = StandInServer.answer(rows.isEmpty() ? "N" : "Y", rows.isEmpty() ? "등록된 상품이 없습니다." : "");
        out.put("LIST", rows);
        return out;
    }

    private Map<String, Object> notices(Map<String, Object> p) {
        String day = str(p, "openingDate");
        List<String> rows = new ArrayList<>();
        for (Notice notice : data.notices) {
            if (notice.tkIdx.equals(str(p, "tk_idx")) && notice.from.compareTo(day) <= 0 && notice.to.compareTo(day) >= 0) {
                rows.add(notice.text);
            }
        }
        Map<String, Object> out = StandInServer.answer("Y", "");
        out.put("LIST", rows);
        return out;
    }

    /** The row in the app's field names; the carrier and SOHO flag stay on the server. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> row(Product product) {
        Gson gson = new Gson();
        Map<String, Object> row = gson.fromJson(gson.toJson(product), Map.class);
        row.remove("tkIdx");
        row.remove("soho");
        return row;
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString();
    }
}
