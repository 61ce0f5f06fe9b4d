/*
 * Stand-in for the M-Care+ part of the app's backend (see StandInServer): the MobileServiceApi
 * paths under _app/Mcare*, answered in the ApiResponse envelope {"data": ...}. Its data (products,
 * stores, the policy in force) is seeded from stubs/data/mcare.json and kept in memory: products
 * are filtered by device, store numbers are checked and tied to members.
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

public class McareStandIn {
    static class Product {
        String code, name, type, coverage, platform;
        int price;
        List<String> models = new ArrayList<>();
    }

    static class Store {
        String bizNo, storeName, status;
    }

    static class Seed {
        String policyIdx;
        List<Product> products = new ArrayList<>();
        List<Store> stores = new ArrayList<>();
    }

    private final Seed data;
    /** Business number registered by each member (m_idx). */
    private final Map<String, String> memberStores = new HashMap<>();

    public McareStandIn() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data/mcare.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Seed.class);
        }
    }

    void register(Map<String, Function<Map<String, Object>, Map<String, Object>>> routes) {
        routes.put("_app/McareIns/modeGetMcareList", p -> data(products(null)));
        routes.put("_app/McareIns/modeGetMcareListbyIdx", p -> data(products(str(p, "PS_idx"))));
        routes.put("_app/McareIns/modeGetMcarePolicyList", p -> data(fields("psIdx", data.policyIdx)));
        routes.put("_app/Mcare/modeGetBizno", p -> data(fields("bizNo", memberStores.getOrDefault(str(p, "m_idx"), ""))));
        routes.put("_app/Mcare/modeCheckBizno", p -> data(checkStore(str(p, "bizno"))));
        routes.put("_app/Mcare/modeInsertBizno", this::insertBizNo);
    }

    /** The business number the member registered, or null. */
    public String storeOf(String memberIdx) {
        return memberStores.get(memberIdx);
    }

    private Map<String, Object> products(String model) {
        List<Product> out = new ArrayList<>();
        for (Product product : data.products) {
            if (model == null || product.models.contains(model)) {
                out.add(product);
            }
        }
        return fields("items", out);
    }

    private Store store(String bizNo) {
        for (Store store : data.stores) {
            if (store.bizNo.equals(bizNo)) {
                return store;
            }
        }
        return null;
    }

    private Map<String, Object> checkStore(String bizNo) {
        Store store = store(bizNo);
        if (store == null) {
            return fields("bizNo", bizNo, "storeName", "", "status", "", "success", false);
        }
        return fields("bizNo", bizNo, "storeName", store.storeName, "status", store.status,
                "success", "Y".equals(store.status));
    }

    private Map<String, Object> insertBizNo(Map<String, Object> p) {
        Store store = store(str(p, "bizno"));
        if (str(p, "m_idx").isEmpty() || store == null || !"Y".equals(store.status)) {
            return data(fields("result", "N", "message", "등록할 수 없는 사업자 번호입니다."));
        }
        memberStores.put(str(p, "m_idx"), store.bizNo);
        return data(fields("result", "Y", "message", "등록되었습니다."));
    }

    static Map<String, Object> data(Object body) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", body);
        return out;
    }

    static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }

    static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : "";
    }
}
