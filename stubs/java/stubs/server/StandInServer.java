/*
 * Stand-in for the app's backend server, which cannot be had. A JDK HttpServer on 127.0.0.1 that
 * answers the BaseConnector requests (form POSTs to base prefix + path string, see
 * app.util.LabelStrings and res/values/strings.xml) in the JSON shapes the app's parsers read.
 * Its data lives in memory, seeded from stubs/data/seed.json; it checks credentials, binds a
 * member to a device, keeps sessions by the device's APPCONNECTCODE, stores what is sent and
 * filters by the request's parameters. It also serves the files under the alt prefix (/files/,
 * from stubs/data/files) and the carriers' e-contract pages (/files/e_contract/<carrier key>).
 * Started in-process by the tests (StandInRule) and by the start command.
 */
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import crypto.CryptoUtil;

public class StandInServer {
    /** Largest PDF the print service takes. */
    static final int MAX_UPLOAD_BYTES = 30 * 1024 * 1024;

    static class Member {
        String idx, id, password, tempPassword, name;
        String device, deviceModel, loginCode, regi, phone;
        /** A password set through the app (it sends it encrypted), in place of password. */
        String encryptedPassword;

        boolean matches(String encrypted) {
            return encryptedPassword != null ? encryptedPassword.equals(encrypted)
                    : password != null && CryptoUtil.encrypt(password).equals(encrypted);
        }
    }

    static class Seed {
        String appVersion;
        List<Member> members = new ArrayList<>();
        Map<String, String> storeLinks = new HashMap<>();
        Map<String, String> texts = new HashMap<>();
        List<Map<String, String>> notices = new ArrayList<>();
        Map<String, List<Map<String, String>>> subsidies = new HashMap<>();
        /** The carriers' names by carrier key (tk_idx), for their e-contract (전자청약) pages. */
        Map<String, String> eContracts = new HashMap<>();
    }

    private final Gson gson = new Gson();
    private final Seed data;
    /** Logged-in member by device (APPCONNECTCODE). */
    private final Map<String, Member> sessions = new HashMap<>();
    /** Push registration id by app install (p_uuid). */
    private final Map<String, String> installs = new HashMap<>();
    /** Print account (management id) by member index, and the files uploaded to each account. */
    private final Map<String, String> printAccounts = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> printJobs = new HashMap<>();
    /** Form names of the documents each logged-in member sent to the PC print page. */
    private final Map<String, List<String>> printLogs = new HashMap<>();
    private final Map<String, Function<Map<String, Object>, Map<String, Object>>> routes = new HashMap<>();
    private final McareStandIn mcare;
    private final MobileStandIn mobile;
    private final FormStandIn forms;
    private final MainStandIn main;
    private HttpServer server;

    public StandInServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data/seed.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Seed.class);
        }
        routes.put("update_check", p -> answer("Y", null, "NOW_VERSION", data.appVersion));
        routes.put("check_login_logout_check", this::login);
        routes.put("check_login_logout_login", this::login);
        routes.put("check_login_logout_logout", this::logout);
        routes.put("view_modify_check_reissue_check", this::checkLoginCode);
        routes.put("view_modify_check_reissue_modify", this::setLoginCode);
        routes.put("view_modify_check_reissue_view", this::viewLoginCode);
        routes.put("view_modify_check_reissue_reissue", this::reissueLoginCode);
        routes.put("member_action_update_regi", this::updateRegi);
        routes.put("member_action_register_uuid", this::registerUuid);
        for (String mode : new String[]{"pay", "update", "etc"}) {
            routes.put("pay_update_" + mode, p -> storeLink(mode.toUpperCase()));
        }
        routes.put("install_promotion", p -> text(str(p, "text_type")));
        routes.put("factory_price", p -> subsidies("FACTORY_PRICE", p));
        routes.put("factory_price_gongsi", p -> subsidies("GONGSI", p));
        routes.put("notice_list_request", p -> notices());
        routes.put("register_action_register", this::registerPrintAccount);
        routes.put("register_action_unregister", this::unregisterPrintAccount);
        routes.put("register_action_get_id", this::printAccountId);
        routes.put("register_action_upload", this::upload);
        routes.put("prefixed_label_536", this::printLog);
        mcare = new McareStandIn();
        mcare.register(routes);
        new CableStandIn().register(routes);
        mobile = new MobileStandIn();
        mobile.register(routes);
        forms = new FormStandIn();
        forms.register(routes);
        main = new MainStandIn(data.members);
        main.register(routes);
    }

    /** The mobile consultation part of the server. */
    public MobileStandIn mobile() {
        return mobile;
    }

    /** The forms part of the server. */
    public FormStandIn forms() {
        return forms;
    }

    /** The main screens' part of the server. */
    public MainStandIn main() {
        return main;
    }

    /** The M-Care+ part of the server. */
    public McareStandIn mcare() {
        return mcare;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        mcare.setPort(port);
        forms.setPort(port);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The version the server offers as the latest release. */
    public void setAppVersion(String version) {
        data.appVersion = version;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Function<Map<String, Object>, Map<String, Object>> route = routes.get(path.substring(1));
        byte[] body;
        int status = 200;
        String page;
        if (path.startsWith("/files/e_contract/") && "GET".equals(exchange.getRequestMethod())) {
            // A carrier's e-contract page: a plain page naming the carrier of the key.
            String carrier = data.eContracts.get(path.substring(18));
            status = carrier != null ? 200 : 404;
            body = (carrier != null ? "<html><body><h1>" + carrier + " 전자청약</h1></body></html>" : "not found").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (path.startsWith("/files/") && "GET".equals(exchange.getRequestMethod())) {
            // Files under the alt prefix (guide images): stubs/data/files/<name>.
            java.nio.file.Path file = Paths.get("stubs/data/files", path.substring(7)).normalize();
            boolean found = file.startsWith(Paths.get("stubs/data/files")) && Files.isRegularFile(file);
            status = found ? 200 : 404;
            body = found ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.UTF_8);
        } else if ((page = "GET".equals(exchange.getRequestMethod())
                ? mcare.page(path, exchange.getRequestHeaders().getFirst("Authorization")) : null) != null) {
            status = page.isEmpty() ? 401 : 200;
            body = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (route == null || !("POST".equals(exchange.getRequestMethod())
                // the Retrofit API's @GET paths
                || "GET".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().startsWith("/_app/"))) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, Object> params = readParams(exchange);
            synchronized (this) {
                body = gson.toJson(route.apply(params)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- login, sessions and device binding

    private Map<String, Object> login(Map<String, Object> p) {
        Member m = memberBy(x -> x.id, str(p, "m_id"));
        String pass = str(p, "m_pass");
        boolean temp = m != null && m.tempPassword != null && CryptoUtil.encrypt(m.tempPassword).equals(pass);
        if (m == null || !(temp || m.matches(pass))) {
            return answer("N", "아이디 또는 비밀번호가 일치하지 않습니다.");
        }
        String device = str(p, "APPCONNECTCODE");
        if (m.device != null && !m.device.equals(device)) {
            // Bound to another device: the app asks for that device's login code.
            Map<String, Object> out = answer("CHECK", m.idx);
            out.put("LIST", List.of(m.deviceModel));
            return out;
        }
        m.device = device;
        m.deviceModel = str(p, "m_model");
        m.phone = str(p, "m_deviceHp");
        if (!str(p, "m_regi").isEmpty()) {
            m.regi = str(p, "m_regi");
        }
        sessions.put(device, m);
        return answer(temp ? "T" : "Y", m.idx);
    }

    private Map<String, Object> logout(Map<String, Object> p) {
        return sessions.remove(str(p, "APPCONNECTCODE")) != null ? answer("Y", "") : answer("N", "로그인 상태가 아닙니다.");
    }

    /**
     * A matching code releases the member from the old device, so the next login binds this one;
     * the old device learns it when it finds its code used (view) and withdraws it ("-").
     */
    private Map<String, Object> checkLoginCode(Map<String, Object> p) {
        Member m = memberBy(x -> x.idx, str(p, "m_idx"));
        String code = str(p, "m_logincode");
        if (m == null || m.loginCode == null || m.loginCode.equals("-") || !m.loginCode.equals(code)) {
            return answer("N", "인증코드가 일치하지 않습니다.");
        }
        m.device = null;
        m.loginCode = null;
        return answer("Y", "");
    }

    /** The logged-in device sets the code another device must enter ("-" withdraws it). */
    private Map<String, Object> setLoginCode(Map<String, Object> p) {
        Member m = sessions.get(str(p, "APPCONNECTCODE"));
        if (m == null) {
            return answer("N", "로그인 상태가 아닙니다.");
        }
        m.loginCode = str(p, "m_logincode");
        return answer("Y", "");
    }

    /** A new code for the member (by id) bound to another device, sent to the member's mail. */
    private Map<String, Object> reissueLoginCode(Map<String, Object> p) {
        Member m = memberBy(x -> x.id, str(p, "m_id"));
        if (m == null || m.device == null) {
            return answer("N", "인증코드를 재발급할 수 없습니다.");
        }
        m.loginCode = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        return answer("Y", "인증코드를 재발급하여 " + m.id + "(으)로 보냈습니다.");
    }

    /** The member's current login code (for tests: what the member would find in the mail). */
    public String loginCodeOf(String memberId) {
        Member m = memberBy(x -> x.id, memberId);
        return m == null ? null : m.loginCode;
    }

    private Map<String, Object> viewLoginCode(Map<String, Object> p) {
        Member m = sessions.get(str(p, "APPCONNECTCODE"));
        return m == null ? answer("N", "로그인 상태가 아닙니다.") : answer("Y", m.loginCode);
    }

    // ---- push registration

    private Map<String, Object> updateRegi(Map<String, Object> p) {
        Member m = memberBy(x -> x.idx, str(p, "m_idx"));
        if (m == null) {
            return answer("N", "회원 정보가 없습니다.");
        }
        m.regi = str(p, "m_regi");
        return answer("Y", "");
    }

    private Map<String, Object> registerUuid(Map<String, Object> p) {
        installs.put(str(p, "p_uuid"), str(p, "p_regi"));
        return answer("Y", "");
    }

    // ---- store links, texts, notices, price history

    private Map<String, Object> storeLink(String mode) {
        String link = data.storeLinks.get(mode);
        return link == null ? answer("N", "") : answer("Y", link);
    }

    private Map<String, Object> text(String type) {
        String text = data.texts.get(type);
        return text == null ? answer("N", null, "text", "") : answer("Y", null, "text", text);
    }

    private Map<String, Object> notices() {
        List<Map<String, String>> rows = new ArrayList<>(data.notices);
        rows.sort(Comparator.comparingInt(r -> Integer.parseInt(r.get("NE_item_order"))));
        Map<String, Object> out = answer("Y", "");
        out.put("LIST", rows);
        return out;
    }

    /** History rows of one kind, of the model asked for (md_model) or of all models. */
    private Map<String, Object> subsidies(String kind, Map<String, Object> p) {
        String model = str(p, "md_model");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : data.subsidies.getOrDefault(kind, List.of())) {
            if (model.isEmpty() || model.equals(row.get("md_model"))) {
                rows.add(row);
            }
        }
        Map<String, Object> out = answer(rows.isEmpty() ? "N" : "Y", rows.isEmpty() ? "조회된 내역이 없습니다." : "");
        out.put("LIST", rows);
        return out;
    }

    // ---- PC print accounts and uploads

    private Map<String, Object> registerPrintAccount(Map<String, Object> p) {
        String mngId = str(p, "mngID");
        if (memberBy(x -> x.idx, str(p, "mIdx")) == null || mngId.isEmpty() || str(p, "mngPW").isEmpty()) {
            return answer("N", "출력 계정을 등록할 수 없습니다.");
        }
        printAccounts.put(str(p, "mIdx"), mngId);
        return answer("Y", "출력 계정이 등록되었습니다.");
    }

    private Map<String, Object> unregisterPrintAccount(Map<String, Object> p) {
        return printAccounts.remove(str(p, "mIdx")) != null ? answer("Y", "출력 계정이 해제되었습니다.") : answer("N", "등록된 출력 계정이 없습니다.");
    }

    private Map<String, Object> printAccountId(Map<String, Object> p) {
        String id = printAccounts.get(str(p, "mIdx"));
        return id == null ? answer("N", null, "management_id", "") : answer("Y", null, "management_id", id);
    }

    private Map<String, Object> upload(Map<String, Object> p) {
        String account = str(p, "management_id");
        Object file = p.get("pl_pdf_path");
        if (!printAccounts.containsValue(account) || !(file instanceof byte[])) {
            return answer("N", "출력 계정을 확인해주세요.");
        }
        if (((byte[]) file).length > MAX_UPLOAD_BYTES) {
            return answer("N", "The file is larger than the permitted size.");
        }
        Map<String, Object> job = new LinkedHashMap<>();
        job.put("info", str(p, "pl_print_info"));
        job.put("detail", str(p, "pl_print_detail"));
        job.put("file", file);
        printJobs.computeIfAbsent(account, k -> new ArrayList<>()).add(job);
        return answer("Y", "전송되었습니다.");
    }

    /** The print log of the logged-in member (FormConnector's form_name). */
    private Map<String, Object> printLog(Map<String, Object> p) {
        Member m = sessions.get(str(p, "APPCONNECTCODE"));
        if (m == null || str(p, "form_name").isEmpty()) {
            return answer("N", "로그인 상태가 아닙니다.");
        }
        printLogs.computeIfAbsent(m.idx, k -> new ArrayList<>()).add(str(p, "form_name"));
        return answer("Y", "");
    }

    /** What was uploaded to the print account: info, detail and the file of each job. */
    public synchronized List<Map<String, Object>> printJobs(String managementId) {
        return new ArrayList<>(printJobs.getOrDefault(managementId, List.of()));
    }

    // ---- helpers

    private Member memberBy(Function<Member, String> key, String value) {
        for (Member m : data.members) {
            if (value.equals(key.apply(m))) {
                return m;
            }
        }
        return null;
    }

    static Map<String, Object> answer(String result, String message, Object... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        if (message != null) {
            out.put("message", message);
        }
        for (int i = 0; i < fields.length; i += 2) {
            out.put((String) fields[i], fields[i + 1]);
        }
        return out;
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** Form fields as strings; in a multipart body, file parts as bytes. */
    private static Map<String, Object> readParams(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> params = new HashMap<>();
        if (type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
            return params;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void readMultipart(byte[] body, String boundary, Map<String, Object> params) {
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headerStart = start + delimiter.length() + 2;
            int headerEnd = text.indexOf("\r\n\r\n", headerStart);
            int next = text.indexOf("\r\n" + delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headerStart, headerEnd);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            byte[] value = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
            params.put(name, headers.contains("filename=") ? value : new String(value, StandardCharsets.UTF_8));
            start = next + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
