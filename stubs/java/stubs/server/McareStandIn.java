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

    static class Partner {
        String companyId, partnerCode;
        Map<String, String> memberCodes = new HashMap<>();
    }

    /** A store's M-Care+ business at the partner; rows carry monthOffset (0: this month). */
    static class Sales {
        List<Map<String, Object>> performances = new ArrayList<>();
        List<Map<String, Object>> commissions = new ArrayList<>();
        List<Map<String, Object>> certificates = new ArrayList<>();
        Map<String, String> account = new HashMap<>();
    }

    static class Seed {
        String policyIdx;
        List<Product> products = new ArrayList<>();
        List<Store> stores = new ArrayList<>();
        Partner partner;
        Map<String, Sales> sales = new HashMap<>();
        /** Phone specs (colours, SKU code, model code) by spec index. */
        Map<String, Map<String, Object>> specs = new HashMap<>();
        /** The device SKUs the partner insures. */
        List<String> skus = new ArrayList<>();
        /** E&Se terms and consents. */
        List<Map<String, String>> eanseTerms = new ArrayList<>();
    }

    private final Seed data;
    private int port;
    /** E&Se applications taken, by business number. */
    private final Map<String, Map<String, Object>> eanseApplications = new LinkedHashMap<>();
    /** Bearer tokens handed out. */
    private final List<String> tokens = new ArrayList<>();
    /** Joins: the form fields sent, by certificate number (the partner's validation token). */
    private final Map<String, Map<String, Object>> certificates = new LinkedHashMap<>();
    /** Customers validated at the partner, by certificate number. */
    private final Map<String, String> validated = new HashMap<>();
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
        routes.put("_app/Mcare/modeGetBizno", p -> data(fields("bizNo", memberStores.getOrDefault(str(p, "m_idx"), ""),
                "code", data.partner.memberCodes.getOrDefault(str(p, "m_idx"), ""))));
        routes.put("_app/Mcare/modeCheckBizno", p -> data(checkStore(str(p, "bizno"))));
        routes.put("_app/Mcare/modeInsertBizno", this::insertBizNo);
        routes.put("_app/Mcare/modeGetAssurantBaseUrl", p -> data(fields("url", "http://127.0.0.1:" + port + "/assurant/",
                "companyId", data.partner.companyId, "partnerCode", data.partner.partnerCode)));
        routes.put("_app/ServerTime/modeGetTime", p -> data(fields("date",
                new java.text.SimpleDateFormat("yyyy-M-d", java.util.Locale.KOREA).format(new java.util.Date()))));
        routes.put("_app/phoneSpec/modeDetailData", p -> data(data.specs.get(str(p, "ps_idx"))));
        routes.put("_app/Mcare/modeGetBrarerKey", p -> {
            String token = java.util.UUID.randomUUID().toString();
            tokens.add(token);
            return data(fields("token", token));
        });
        routes.put("_app/McareJoin/CreateMcareCertificates", this::createCertificate);
        routes.put("_app/McareJoin/modeUploadFileElita", this::uploadFiles);
        routes.put("_app/ObvaviaTerms/modeListTermsData", p -> data(fields("terms", data.eanseTerms)));
        routes.put("_app/ObvaviaConsultJoin/modeAddJoinData", this::addEanseApplication);
        // the partner (insurer) API
        routes.put("assurant/sku/check", p -> fields("skuNumber", str(p, "sku"),
                "success", data.partner.partnerCode.equals(str(p, "partnerCode")) && data.skus.contains(str(p, "sku"))));
        routes.put("assurant/identity/validate", this::validate);
        routes.put("assurant/certificates/status", p -> validated.containsKey(str(p, "certificateNumber"))
                ? fields("result", "Y", "message", "가입 정보가 확인되었습니다.") : fields("result", "N", "message", "가입 정보가 없습니다."));
        routes.put("assurant/performance/summary", p -> partner(p, s -> fields("performances",
                rows(s.performances, str(p, "ym"), str(p, "ym"), "settlementYm", "performanceYm"), "paging", paging(1, 1))));
        routes.put("assurant/performance/detail", p -> partner(p, s -> page(p, "certificates", s.certificates)));
        routes.put("assurant/commission/summary", p -> partner(p, s -> page(p, "commissions",
                rows(s.commissions, null, null, "settlementYm", "performanceYm"))));
        routes.put("assurant/commission/detail", p -> partner(p, s -> page(p, "certificates",
                rows(s.certificates, str(p, "ymFrom"), str(p, "ymTo")))));
        routes.put("assurant/account", p -> partner(p, s -> s.account.get("phoneLast4").equals(str(p, "phoneLast4"))
                ? new LinkedHashMap<>(s.account) : fields("success", false, "message", "본인 확인에 실패했습니다.")));
    }

    /** The join the app sent under a certificate number: its form fields and uploaded files. */
    public Map<String, Object> certificate(String certificateNumber) {
        return certificates.get(certificateNumber);
    }

    private Map<String, Object> validate(Map<String, Object> p) {
        if (str(p, "firstName").isEmpty() || str(p, "lastName").isEmpty() || !str(p, "dateOfBirth").matches("\\d{8}")
                || !productCodes().contains(str(p, "clientProductCode"))) {
            return fields("success", "N", "message", "가입 대상이 아닙니다.");
        }
        String certificateNumber = String.format("C%06d", validated.size() + 1);
        validated.put(certificateNumber, str(p, "lastName") + str(p, "firstName"));
        return fields("success", "Y", "code", "OK", "token", certificateNumber, "message", "");
    }

    private List<String> productCodes() {
        List<String> codes = new ArrayList<>();
        for (Product product : data.products) {
            codes.add(product.code);
        }
        return codes;
    }

    /** The join form: the customer must have been validated, the product known and the IMEI given. */
    private Map<String, Object> createCertificate(Map<String, Object> p) {
        String certificateNumber = str(p, "mongToken");
        if (!validated.containsKey(certificateNumber)) {
            return data(fields("status", "N", "message", "본인 확인이 필요합니다."));
        }
        if (!productCodes().contains(str(p, "clientProductCode")) || str(p, "imelNumber").isEmpty()) {
            return data(fields("status", "N", "message", "가입 정보가 올바르지 않습니다."));
        }
        certificates.put(certificateNumber, new LinkedHashMap<>(p));
        return data(fields("status", "Y", "url", "join/" + certificateNumber, "message", ""));
    }

    private Map<String, Object> uploadFiles(Map<String, Object> p) {
        Map<String, Object> certificate = certificates.get(str(p, "certificateNumber"));
        List<Map<String, Object>> upload = new ArrayList<>();
        Map<String, Object> files = new LinkedHashMap<>();
        for (String name : new String[]{"ProofofIMElBlockage", "PictureOfDeviceFront", "PictureOfDeviceBack", "ProofOfPurchase"}) {
            Object file = p.get(name);
            boolean ok = certificate != null && file instanceof byte[] && ((byte[]) file).length > 0;
            if (ok) {
                files.put(name, file);
            }
            upload.add(fields("type", name, "name", name, "http", ok ? 200 : 400, "ok", ok));
        }
        boolean all = files.size() == 4;
        if (all) {
            certificate.put("files", files);
        }
        return data(fields("result", all ? "Y" : "N", "upload", upload));
    }

    /**
     * The partner's web pages, or null for another path: the identity page (for a bearer token
     * handed out; "" when refused), which answers window.monkey.validated(...), and a join page,
     * which answers window.AndroidBridge.onComplete(json) with the certificate and its document.
     */
    String page(String path, String authorization) {
        if (path.equals("/page/nice/init.do")) {
            if (authorization == null || !tokens.contains(authorization.replace("Bearer ", ""))) {
                return "";
            }
            return "<html><body><script>function v(id) { return document.getElementById(id).value; }</script>"
                    + "<input id=n placeholder=이름><input id=p placeholder=휴대폰><input id=b placeholder=생년월일>"
                    + "<select id=g><option value=1>남</option><option value=0>여</option></select>"
                    + "<button onclick=\"window.monkey.validated('0000', v('n'), v('p'), v('b'), v('g'), 'CI-' + v('p'), '')\">"
                    + "본인인증</button></body></html>";
        }
        if (path.startsWith("/join/") && certificates.containsKey(path.substring(6))) {
            // JSON in the attribute: its quotes as &quot;, which the browser turns back into quotes.
            String json = ("{'result':'success','certificateNumber':'" + path.substring(6)
                    + "','joinDocumentImgs':['" + documentImage(path.substring(6)) + "']}").replace("'", "&quot;");
            return "<html><body><button onclick=\"window.AndroidBridge.onComplete('" + json + "')\">가입 완료</button>"
                    + "</body></html>";
        }
        return null;
    }

    /** The join document: an A4-shaped page naming the certificate, as Base64 PNG. */
    private static String documentImage(String certificateNumber) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(210, 297, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 210, 297);
        g.setColor(java.awt.Color.BLACK);
        g.drawString("M-Care+ " + certificateNumber, 20, 40);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** An E&Se application as sent, or null. */
    public Map<String, Object> eanseApplication(String bizNumber) {
        return eanseApplications.get(bizNumber);
    }

    /** Taken when the business, its owner and account are named and both documents are attached. */
    private Map<String, Object> addEanseApplication(Map<String, Object> p) {
        for (String key : new String[]{"serviceType", "joinType", "bizNumber", "companyName", "ceoName", "accountNumber"}) {
            if (str(p, key).isEmpty()) {
                return data(fields("result", "N", "message", "필수 정보가 없습니다: " + key));
            }
        }
        if (!(p.get("companyFile") instanceof byte[]) || !(p.get("ceoFile") instanceof byte[])) {
            return data(fields("result", "N", "message", "첨부 서류가 없습니다."));
        }
        eanseApplications.put(str(p, "bizNumber"), new LinkedHashMap<>(p));
        return data(fields("result", "Y", "message", "신청되었습니다."));
    }

    void setPort(int port) {
        this.port = port;
    }

    /**
     * A partner call for the store whose business number is phoneNumberInput: refused unless the
     * company and the member code are known; success added to the answer.
     */
    private Map<String, Object> partner(Map<String, Object> p, Function<Sales, Map<String, Object>> answer) {
        Sales sales = data.sales.get(str(p, "phoneNumberInput"));
        if (!data.partner.companyId.equals(str(p, "companyId"))
                || !data.partner.memberCodes.containsValue(str(p, "memberCode"))) {
            return fields("success", false, "message", "인증되지 않은 요청입니다.", "errorCode", "E401");
        }
        Map<String, Object> out = answer.apply(sales == null ? new Sales() : sales);
        out.putIfAbsent("success", true);
        out.putIfAbsent("message", "");
        return out;
    }

    private static String ym(Object monthOffset) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(java.util.Calendar.MONTH, ((Number) monthOffset).intValue());
        return new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The rows of the months from..to (yyyyMM; an empty or null end leaves that side open), with
     * their month written into the keys.
     */
    private static List<Map<String, Object>> rows(List<Map<String, Object>> rows, String from, String to, String... ymKeys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            String rowYm = ym(row.get("monthOffset"));
            if ((from == null || from.isEmpty() || from.compareTo(rowYm) <= 0) && (to == null || to.isEmpty() || rowYm.compareTo(to) <= 0)) {
                Map<String, Object> copy = new LinkedHashMap<>(row);
                for (String key : ymKeys) {
                    copy.put(key, rowYm);
                }
                out.add(copy);
            }
        }
        return out;
    }

    private static Map<String, Object> page(Map<String, Object> p, String name, List<Map<String, Object>> rows) {
        int page = Math.max(1, Integer.parseInt(str(p, "page").isEmpty() ? "1" : str(p, "page")));
        int size = Math.max(1, Integer.parseInt(str(p, "pageSize").isEmpty() ? "20" : str(p, "pageSize")));
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return fields(name, rows.subList(from, to), "paging", paging(page, Math.max(1, (rows.size() + size - 1) / size)));
    }

    private static Map<String, Object> paging(int pageNumber, int totalPages) {
        return fields("pageNumber", pageNumber, "totalPages", totalPages);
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
